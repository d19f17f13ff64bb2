/*
 * Holds a document's metadata, covering its case, creator and follow-up details, as received in
 * JSON, and converts it to and from RealmDocument for the local cache. toRealmObject copies every
 * exposed field into a new RealmDocument, and fromRealmObject copies every one back with no null
 * or empty filtering. The class is Serializable, so instances, including subclasses such as
 * WKDocument, can also pass through Java serialization.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.dalremex.kleosandroid.kleos.database.RealmDocument;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;

public class WKDocumentDO implements CacheableResponse<RealmDocument>, Serializable {
    /**
     * ID, like the other long fields, is primitive, so a missing JSON key yields 0 and the value
     * can never be null.
     */
    @Expose
    public long ID;
    @Expose public long CaseID;
    @Expose public String CaseName;
    @Expose public String CaseReference;
    @Expose public String Extension;
    @Expose public boolean CanOpenOnMobile;
    @Expose public String CreatorFirstName;
    @Expose public long CreatorID;
    @Expose public String CreatorLastName;
    @Expose public String CreatorMiddleName;
    @Expose public String Name;
    @Expose public String DocumentDescription;
    /**
     * A missing key leaves LastModificationDate null, and that null is passed to RealmDocument
     * unchanged.
     */
    @Expose public Date LastModificationDate;
    /**
     * Size is held as a double and handed to setSize and back without rounding.
     */
    @Expose public double Size;
    @Expose public long Typology;
    @Expose public long FollowUpID;
    @Expose public long FollowUpCreatorID;
    @Expose public long FollowUpStatus;
    @Expose public String FollowUpOwnerFirstName;
    @Expose public long FollowUpOwnerID;
    @Expose public long FollowUpActionID;
    @Expose public long FollowUpPriority;
    @Expose public String FollowUpOwnerLastName;
    @Expose public String FollowUpOwnerMiddleName;
    @Expose public String FollowUpNote;
    @Expose public String Field_Title;
    @Expose public String Field_Description;
    @Expose public String Field_Details;
    @Expose public String Field_Info;
    @Expose public String Field_Type;
    @Expose public String Field_RG;

    /**
     * Builds a new, unmanaged RealmDocument by one-to-one copying. Nulls are copied too, so the
     * result mirrors this response field for field and is in no Realm until the caller writes it.
     */
    public RealmDocument toRealmObject() {
        RealmDocument document = new RealmDocument();

        document.setId(ID);
        document.setName(Name);
        document.setExtension(Extension);
        document.setDocumentDescription(DocumentDescription);
        document.setSize(Size);
        document.setFollowUpID(FollowUpID);
        document.setFollowUpCreatorID(FollowUpCreatorID);
        document.setFollowUpStatus(FollowUpStatus);
        document.setFollowUpOwnerFirstName(FollowUpOwnerFirstName);
        document.setFollowUpOwnerMiddleName(FollowUpOwnerMiddleName);
        document.setFollowUpOwnerLastName(FollowUpOwnerLastName);
        document.setFollowUpOwnerID(FollowUpOwnerID);
        document.setFollowUpActionID(FollowUpActionID);
        document.setFollowUpPriority(FollowUpPriority);
        document.setFollowUpNote(FollowUpNote);
        document.setCanOpenOnMobile(CanOpenOnMobile);
        document.setTypology(Typology);
        document.setCaseID(CaseID);
        document.setCaseName(CaseName);
        document.setCaseReference(CaseReference);
        document.setLastModificationDate(LastModificationDate);
        document.setCreatorID(CreatorID);
        document.setCreatorFirstName(CreatorFirstName);
        document.setCreatorLastName(CreatorLastName);
        document.setCreatorMiddleName(CreatorMiddleName);
        document.setFieldTitle(Field_Title);
        document.setFieldDescription(Field_Description);
        document.setFieldDetails(Field_Details);
        document.setFieldInfo(Field_Info);
        document.setFieldType(Field_Type);
        document.setFieldRG(Field_RG);

        return document;
    }

    /**
     * Returns the base type even for a document that arrived as a WKDocument, because
     * RealmDocument never received its version or file fields. The document must be non-null.
     * Unlike WKContact.fromRealmObject, nothing is filtered here, so empty strings and zero ids
     * come back exactly as stored.
     */
    public static WKDocumentDO fromRealmObject(RealmDocument document) {
        WKDocumentDO wkDocumentDO = new WKDocumentDO();

        wkDocumentDO.ID = document.getId();
        wkDocumentDO.CaseID = document.getCaseID();
        wkDocumentDO.CaseName = document.getCaseName();
        wkDocumentDO.CaseReference = document.getCaseReference();
        wkDocumentDO.Extension = document.getExtension();
        wkDocumentDO.CanOpenOnMobile = document.isCanOpenOnMobile();
        wkDocumentDO.CreatorFirstName = document.getCreatorFirstName();
        wkDocumentDO.CreatorID = document.getCreatorID();
        wkDocumentDO.CreatorLastName = document.getCreatorLastName();
        wkDocumentDO.CreatorMiddleName = document.getCreatorMiddleName();
        wkDocumentDO.DocumentDescription = document.getDocumentDescription();
        wkDocumentDO.FollowUpActionID = document.getFollowUpActionID();
        wkDocumentDO.FollowUpCreatorID = document.getFollowUpCreatorID();
        wkDocumentDO.FollowUpID = document.getFollowUpID();
        wkDocumentDO.FollowUpNote = document.getFollowUpNote();
        wkDocumentDO.FollowUpOwnerFirstName = document.getFollowUpOwnerFirstName();
        wkDocumentDO.FollowUpOwnerID = document.getFollowUpOwnerID();
        wkDocumentDO.FollowUpOwnerLastName = document.getFollowUpOwnerLastName();
        wkDocumentDO.FollowUpOwnerMiddleName = document.getFollowUpOwnerMiddleName();
        wkDocumentDO.FollowUpPriority = document.getFollowUpPriority();
        wkDocumentDO.FollowUpStatus = document.getFollowUpStatus();
        wkDocumentDO.Name = document.getName();
        wkDocumentDO.LastModificationDate = document.getLastModificationDate();
        wkDocumentDO.Size = document.getSize();
        wkDocumentDO.Typology = document.getTypology();
        wkDocumentDO.Field_Title = document.getFieldTitle();
        wkDocumentDO.Field_Description = document.getFieldDescription();
        wkDocumentDO.Field_Details = document.getFieldDetails();
        wkDocumentDO.Field_Info = document.getFieldInfo();
        wkDocumentDO.Field_Type = document.getFieldType();
        wkDocumentDO.Field_RG = document.getFieldRG();

        return wkDocumentDO;
    }
}
