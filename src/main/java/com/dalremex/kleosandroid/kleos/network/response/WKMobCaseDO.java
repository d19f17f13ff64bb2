/*
 * Converts a case between its Gson-bound JSON fields and a RealmCase. Both directions copy the
 * fifteen fields one to one with no null checks, so a null in the source becomes a null in the
 * target. The two methods cover exactly the same fields.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.dalremex.kleosandroid.kleos.database.RealmCase;
import com.google.gson.annotations.Expose;

import java.util.Date;

public class WKMobCaseDO implements CacheableResponse<RealmCase> {

    /**
     * This is a primitive long, so a response without an ID parses as 0 rather than null.
     */
    @Expose
    public long ID;

    @Expose
    public String Type;

    @Expose
    public String Description;

    @Expose
    public boolean Archived;

    @Expose
    public Date ArchivingDate;

    @Expose
    public String Name;

    @Expose
    public String Field_Title;

    @Expose
    public String Field_Description;

    @Expose
    public String Field_Type;

    @Expose
    public String Field_Details;

    @Expose
    public String Field_Info;

    @Expose
    public Date CreationDate;

    @Expose
    public String CaseReference;

    @Expose
    public String CourtCaseNumber;

    @Expose
    public String Reference;


    /**
     * Creates a new RealmCase on each call. Archived is a primitive boolean, so it is stored as
     * false when the JSON omits it.
     */
    @Override
    public RealmCase toRealmObject() {
        RealmCase wkCase = new RealmCase();
        wkCase.setId (ID);
        wkCase.setCaseReference (CaseReference);
        wkCase.setCourtCaseNumber (CourtCaseNumber);
        wkCase.setName (Name);
        wkCase.setDescription (Description);
        wkCase.setArchived (Archived);
        wkCase.setArchivingDate (ArchivingDate);
        wkCase.setFieldTitle (Field_Title);
        wkCase.setFieldDescription (Field_Description);
        wkCase.setFieldType (Field_Type);
        wkCase.setFieldDetails (Field_Details);
        wkCase.setFieldInfo (Field_Info);
        wkCase.setType (Type);
        wkCase.setCreationDate (CreationDate);
        wkCase.setReference (Reference);
        return wkCase;
    }

    /**
     * Unlike the task and appointment converters, this takes no agenda-flow flag and keeps the
     * stored ID as it is.
     */
    public static WKMobCaseDO fromRealmObject(RealmCase realmCase){

        WKMobCaseDO wkMobCaseDO = new WKMobCaseDO ();

        wkMobCaseDO.ID = realmCase.getId ();
        wkMobCaseDO.Type = realmCase.getType ();
        wkMobCaseDO.CaseReference = realmCase.getCaseReference ();
        wkMobCaseDO.Name = realmCase.getName ();
        wkMobCaseDO.Description = realmCase.getDescription ();
        wkMobCaseDO.Archived = realmCase.isArchived ();
        wkMobCaseDO.ArchivingDate = realmCase.getArchivingDate ();
        wkMobCaseDO.CreationDate = realmCase.getCreationDate ();
        wkMobCaseDO.CourtCaseNumber = realmCase.getCourtCaseNumber ();
        wkMobCaseDO.Reference = realmCase.getReference ();
        wkMobCaseDO.Field_Title = realmCase.getFieldTitle ();
        wkMobCaseDO.Field_Description = realmCase.getFieldDescription ();
        wkMobCaseDO.Field_Details = realmCase.getFieldDetails ();
        wkMobCaseDO.Field_Info = realmCase.getFieldInfo ();
        wkMobCaseDO.Field_Type = realmCase.getFieldType ();

        return wkMobCaseDO;
    }
}
