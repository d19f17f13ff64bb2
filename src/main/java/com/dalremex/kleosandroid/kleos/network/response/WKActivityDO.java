/*
 * Represents an activity as exchanged with the server and stored locally, converting both ways
 * with RealmActivity. toRealmObject copies the scalar fields into a new RealmActivity, skipping
 * the three nullable IDs when they are absent. fromRealmObject rebuilds the object from storage,
 * optionally zeroing the ID, and converts each stored billing item through
 * BillingItem.fromRealmObject.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.dalremex.kleosandroid.kleos.database.RealmActivity;
import com.dalremex.kleosandroid.kleos.database.RealmBillingItem;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WKActivityDO implements CacheableResponse<RealmActivity>, Serializable {

    @Expose
    public Long CaseID;

    @Expose
    public String CaseName;

    @Expose
    public String CaseReference;

    @Expose
    public String Description;

    @Expose
    public Long ID;

    @Expose
    public Long OwnerID;

    @Expose
    public String OwnerFirstName;

    @Expose
    public String OwnerLastName;

    @Expose
    public String OwnerMiddleName;

    @Expose
    public Date RecordingDateTime;

    @Expose
    public String Status;

    @Expose
    public Integer BillingStatus;

    /**
     * Starts as an empty list, which Gson keeps when the key is absent because it builds the
     * object through the no-argument constructor; fromRealmObject replaces it only when the stored
     * list is not null.
     */
    @Expose
    public List<BillingItem> BillingItems = new ArrayList<>();

    @Expose
    public String FeeTableCode;

    @Expose
    public String Field_Description;

    @Expose
    public String Field_Details;

    @Expose
    public String Field_Info;

    @Expose
    public String Field_Title;

    @Expose
    public String Field_Type;

    @Expose
    public String TypeName;

    @Expose
    public Long TypeID;

    @Override
    public RealmActivity toRealmObject() {
        RealmActivity realmActivity = new RealmActivity();
        // ID is passed without a null check.
        realmActivity.setId(this.ID);
        // A null TypeID skips the setter, so the RealmActivity keeps its own default for that
        // field; CaseID and OwnerID below follow the same rule.
        if (this.TypeID != null)
            realmActivity.setTypeId(this.TypeID);
        realmActivity.setTypeName(this.TypeName);
        if (this.CaseID != null)
            realmActivity.setCaseID(this.CaseID);
        realmActivity.setCaseName(this.CaseName);
        realmActivity.setCaseReference(this.CaseReference);
        realmActivity.setDescription(this.Description);
        if (OwnerID != null)
            realmActivity.setOwnerId(this.OwnerID);
        realmActivity.setOwnerFirstName(this.OwnerFirstName);
        realmActivity.setOwnerLastName(this.OwnerLastName);
        realmActivity.setOwnerMiddleName(this.OwnerMiddleName);
        realmActivity.setRecordingDateTime(this.RecordingDateTime);
        realmActivity.setStatus(this.Status);
        realmActivity.setFeeTableCode(this.FeeTableCode);
        realmActivity.setFieldTitle(this.Field_Title);
        realmActivity.setFieldDescription(this.Field_Description);
        realmActivity.setFieldDetails(this.Field_Details);
        realmActivity.setFieldInfo(this.Field_Info);
        realmActivity.setFieldType(this.Field_Type);
        return realmActivity;
    }

    /**
     * Rebuilds an activity from its stored form; with resetId true the copy gets ID 0 instead of
     * the stored ID, so a stored activity with ID 42 comes back with ID 0 and the same type, case,
     * owner and text fields.
     */
    public static WKActivityDO fromRealmObject(RealmActivity realmActivity, boolean resetId) {
        WKActivityDO mobAdo = new WKActivityDO();
        if (resetId) {
            mobAdo.ID = 0L;
        } else {
            mobAdo.ID = realmActivity.getId();
        }

        mobAdo.TypeID = realmActivity.getTypeId();
        mobAdo.TypeName = realmActivity.getTypeName();
        mobAdo.Description = realmActivity.getDescription();
        mobAdo.RecordingDateTime = realmActivity.getRecordingDateTime();
        mobAdo.CaseID = realmActivity.getCaseID();
        mobAdo.CaseName = realmActivity.getCaseName();
        mobAdo.CaseReference = realmActivity.getCaseReference();
        mobAdo.OwnerID = realmActivity.getOwnerId();
        mobAdo.OwnerFirstName = realmActivity.getOwnerFirstName();
        mobAdo.OwnerLastName = realmActivity.getOwnerLastName();
        mobAdo.OwnerMiddleName = realmActivity.getOwnerMiddleName();
        mobAdo.Status = realmActivity.getStatus();
        mobAdo.FeeTableCode = realmActivity.getFeeTableCode();

        mobAdo.Field_Title = realmActivity.getFieldTitle();
        mobAdo.Field_Description = realmActivity.getFieldDescription();
        mobAdo.Field_Details = realmActivity.getFieldDetails();
        mobAdo.Field_Info = realmActivity.getFieldInfo();
        mobAdo.Field_Type = realmActivity.getFieldType();

        // A null stored list leaves the initialiser's empty list in place; otherwise each
        // RealmBillingItem becomes a BillingItem in the same order, so two stored items yield a
        // list of two.
        if (realmActivity.getBillingItems() != null) {
            List<BillingItem> billingItems = new ArrayList<>();
            for (RealmBillingItem realmBillingItem : realmActivity.getBillingItems()) {
                billingItems.add(BillingItem.fromRealmObject(realmBillingItem));
            }
            mobAdo.BillingItems = billingItems;
        }

        return mobAdo;
    }

}
