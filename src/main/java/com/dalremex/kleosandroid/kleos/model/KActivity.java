/*
 * Converts non-appointment activity records between the Realm entity RealmActivity and a plain
 * mutable model. fromRealmObject copies each scalar column and the five Field values inherited
 * from KleosModel. It also converts every RealmBillingItem through KBillingItem.fromRealmObject.
 * toRealmObject copies the same scalars and Field values back into a fresh RealmActivity but sets
 * no billing items on it, so the item list travels only in the Realm-to-model direction.
 */
package com.dalremex.kleosandroid.kleos.model;

import com.dalremex.kleosandroid.kleos.database.RealmActivity;
import com.dalremex.kleosandroid.kleos.database.RealmBillingItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Android friendly representation of a Non-Appointment Activity
 */
public class KActivity extends KleosModel {
    
    /**
     * Primary key of the activity, copied both ways as is; it is 0 on an instance built with new
     * KActivity() until set.
     */
    private long id;
    private long typeId;
    private String typeName;
    /**
     * caseID, caseName and caseReference are stored independently, and nothing here checks that
     * they describe the same case.
     */
    private long caseID;
    private String caseName;
    private String caseReference;
    private String description;
    /**
     * The owner id and the three name parts are kept apart, and no method joins them into a
     * display name. Each string stays null until it is set.
     */
    private long ownerId;
    private String ownerLastName;
    private String ownerMiddleName;
    private String ownerFirstName;
    private Date   recordingDateTime;
    private String status;
    private String feeTableCode;
    
    /**
     * Null when built from a RealmActivity whose billing item list is null. An empty Realm list
     * yields an empty ArrayList instead.
     */
    private List<KBillingItem> billingItems;

    /**
     * The argument must not be null, because its getters are called without a check and a null
     * would throw NullPointerException.
     */
    public static KActivity fromRealmObject(RealmActivity realmObj) {
        KActivity obj = new KActivity();

        obj.id = realmObj.getId();
        obj.typeId = realmObj.getTypeId();
        obj.typeName = realmObj.getTypeName();
        obj.caseID = realmObj.getCaseID();
        obj.caseName = realmObj.getCaseName();
        obj.caseReference = realmObj.getCaseReference();
        obj.description = realmObj.getDescription();
        obj.ownerId = realmObj.getOwnerId();
        obj.ownerFirstName = realmObj.getOwnerFirstName();
        obj.ownerLastName = realmObj.getOwnerLastName();
        obj.ownerMiddleName = realmObj.getOwnerMiddleName();
        obj.recordingDateTime = realmObj.getRecordingDateTime();
        obj.status = realmObj.getStatus();
        obj.feeTableCode = realmObj.getFeeTableCode();
        // These five fields are declared in KleosModel and are set directly rather than through
        // setters.
        obj.fieldTitle = realmObj.getFieldTitle();
        obj.fieldDescription = realmObj.getFieldDescription();
        obj.fieldDetails = realmObj.getFieldDetails();
        obj.fieldInfo = realmObj.getFieldInfo();
        obj.fieldType = realmObj.getFieldType();

        // This check keeps billingItems null rather than empty when Realm has no list, so callers
        // of getBillingItems must handle both null and empty.
        if (realmObj.getBillingItems() != null) {

            List<KBillingItem> billingItems = new ArrayList<>();

            // Items are converted in list order. KBillingItem.fromRealmObject does not copy
            // activityID, so each converted item reports 0 there.
            for (RealmBillingItem realmBillingItem : realmObj.getBillingItems()) {
                KBillingItem billingItem = KBillingItem.fromRealmObject(realmBillingItem);
                billingItems.add(billingItem);
            }

            // The list is a new ArrayList owned by this object, separate from the Realm list it
            // was filled from.
            obj.setBillingItems(billingItems);
        }

        return obj;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getRecordingDateTime() {
        return recordingDateTime;
    }

    public void setRecordingDateTime(Date recordingDateTime) {
        this.recordingDateTime = recordingDateTime;
    }

    public long getCaseID() {
        return caseID;
    }

    public void setCaseID(long caseID) {
        this.caseID = caseID;
    }

    public String getCaseName() {
        return caseName;
    }

    public void setCaseName(String caseName) {
        this.caseName = caseName;
    }

    public String getCaseReference() {
        return caseReference;
    }

    public void setCaseReference(String caseReference) {
        this.caseReference = caseReference;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerLastName() {
        return ownerLastName;
    }

    public void setOwnerLastName(String ownerLastName) {
        this.ownerLastName = ownerLastName;
    }

    public String getOwnerMiddleName() {
        return ownerMiddleName;
    }

    public void setOwnerMiddleName(String ownerMiddleName) {
        this.ownerMiddleName = ownerMiddleName;
    }

    public String getOwnerFirstName() {
        return ownerFirstName;
    }

    public void setOwnerFirstName(String ownerFirstName) {
        this.ownerFirstName = ownerFirstName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<KBillingItem> getBillingItems() {
        return billingItems;
    }

    public void setBillingItems(List<KBillingItem> billingItems) {
        this.billingItems = billingItems;
    }

    public String getFeeTableCode() {
        return feeTableCode;
    }

    public void setFeeTableCode(String feeTableCode) {
        this.feeTableCode = feeTableCode;
    }

    /**
     * Creates a new RealmActivity and copies every scalar field plus the five KleosModel fields.
     * billingItems is not written, so a RealmActivity built here carries no billing items even
     * when this object holds some.
     */
    public RealmActivity toRealmObject() {

        RealmActivity obj = new RealmActivity();

        obj.setId(this.id);
        obj.setTypeId(this.typeId);
        obj.setTypeName(this.typeName);
        obj.setCaseID(this.caseID);
        obj.setCaseName(this.caseName);
        obj.setCaseReference(this.caseReference);
        obj.setDescription(this.description);
        obj.setOwnerId(this.ownerId);
        obj.setOwnerFirstName(this.ownerFirstName);
        obj.setOwnerLastName(this.ownerLastName);
        obj.setOwnerMiddleName(this.ownerMiddleName);
        obj.setRecordingDateTime(this.recordingDateTime);
        obj.setStatus(this.status);
        obj.setFeeTableCode(this.feeTableCode);
        obj.setFieldTitle(this.fieldTitle);
        obj.setFieldDescription(this.fieldDescription);
        obj.setFieldType(this.fieldType);
        obj.setFieldDetails(this.fieldDetails);
        obj.setFieldInfo(this.fieldInfo);

        return obj;
    }
}
