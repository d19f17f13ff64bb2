/*
 * Maps one activity to a Realm row: scalar columns for type, case, owner, status and the field
 * texts, plus a list of links to billing item rows. Reads and writes go through the accessors,
 * which Realm routes to the database once the object is managed, and changing a managed instance
 * needs an open write transaction. Copying an activity into Realm also copies the billing items
 * held in its list.
 */
package com.dalremex.kleosandroid.kleos.database;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

/**
 * Activity row as stored in Realm, keyed by id. Its billing items are linked rows; the case and
 * owner are kept as flat ids and names.
 */
@RealmClass
public class RealmActivity extends RealmObject {

    /**
     * Realm keeps id unique: copyToRealm with an id already stored throws, and copyToRealmOrUpdate
     * overwrites the existing row.
     */
    @PrimaryKey
    private long id;
    private long typeId;
    private String typeName;
    private String description;
    private Date recordingDateTime;
    /**
     * Field names are the column names that string-based queries use, and they are case-sensitive,
     * so this column is "caseID" while the owner column is "ownerId". Renaming either needs a
     * schema migration and breaks such queries.
     */
    private long caseID;
    private String caseName;
    private String caseReference;
    private long ownerId;
    /**
     * The owner's name parts are plain copies; nothing links them to ownerId, so they stay as
     * written when the owner changes elsewhere.
     */
    private String ownerLastName;
    private String ownerMiddleName;
    private String ownerFirstName;
    /**
     * The status is held as text, not as a status id, so it keeps whatever description was written
     * even if the status list changes later.
     */
    private String status;
    private String feeTableCode;
    /**
     * Accessors isDeleted() and setDeleted(), unlike RealmBillingItem.isDeleted.
     */
    private boolean deleted;
    /**
     * The five field texts are independent nullable string columns; no accessor derives one from
     * another.
     */
    private String fieldTitle;
    private String fieldDescription;
    private String fieldDetails;
    private String fieldInfo;
    private String fieldType;
    /**
     * Linked billing items. On a stored activity the setter replaces every link with the elements
     * of the given list, which must be stored billing items.
     */
    private RealmList<RealmBillingItem> billingItems;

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

    public String getFeeTableCode() {
        return feeTableCode;
    }

    public void setFeeTableCode(String feeTableCode) {
        this.feeTableCode = feeTableCode;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * This only changes the column; the row stays stored until something deletes it, so a query
     * still returns it unless it filters on "deleted".
     */
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getFieldTitle() {
        return fieldTitle;
    }

    public void setFieldTitle(String fieldTitle) {
        this.fieldTitle = fieldTitle;
    }

    public String getFieldDescription() {
        return fieldDescription;
    }

    public void setFieldDescription(String fieldDescription) {
        this.fieldDescription = fieldDescription;
    }

    public String getFieldDetails() {
        return fieldDetails;
    }

    public void setFieldDetails(String fieldDetails) {
        this.fieldDetails = fieldDetails;
    }

    public String getFieldInfo() {
        return fieldInfo;
    }

    public void setFieldInfo(String fieldInfo) {
        this.fieldInfo = fieldInfo;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public RealmList<RealmBillingItem> getBillingItems() {
        // On a managed activity this is the live list and never null, and changes made to it
        // inside a transaction are stored; on an unmanaged one it is null until setBillingItems is
        // called.
        return billingItems;
    }

    public void setBillingItems(RealmList<RealmBillingItem> billingItems) {
        this.billingItems = billingItems;
    }
}
