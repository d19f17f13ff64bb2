/*
 * Realm row holding everything a task list needs about one task in a single object: due date,
 * subject and description, the owner's name parts, owner group, case reference and name, court
 * case number, location, a colour both as an id and as three channels, a deleted flag and the
 * server's display strings. Because ids and their texts are copied into the row, a task can be
 * shown without reading any other table. A renamed owner, case or status changes here only when
 * the task row itself is written again. All members are plain accessors with no checks.
 */
package com.dalremex.kleosandroid.kleos.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

/**
 * Task row as stored in Realm, keyed by id. Case, owner, type and status are kept as flat ids and
 * names.
 */
@RealmClass
public class RealmTask extends RealmObject {

    /**
     * Primary key, so it is unique among tasks; once the object is managed Realm does not let it
     * change, so setId can only take effect on an unmanaged copy.
     */
    @PrimaryKey
    private long id;
    /**
     * Stored as an instant; null when no due date was set.
     */
    private Date dueDate;
    /**
     * The field is isLinkedTask; the accessors are isLinkedTask() and setIsLinkedTask().
     */
    private boolean isLinkedTask;
    /**
     * Type id and type text are set independently; setting one leaves the other as it was, so both
     * have to be updated together when the type changes.
     */
    private long typeId;
    private String type;
    /**
     * Same pairing for status: the id and its text, each with its own setter.
     */
    private long statusId;
    private String status;
    private String subject;
    private String description;
    /**
     * Owner name parts; the owner field further down is a separate single text, and nothing here
     * builds one from the other.
     */
    private String ownerLastName;
    private String ownerMiddleName;
    private String ownerFirstName;
    /**
     * Reads 0 when no owner group was set, since long fields default to 0.
     */
    private long ownerGroupId;
    private String ownerGroupName;
    /**
     * Likewise 0 when the task was stored without a case; caseReference and caseName then stay
     * null unless they were set.
     */
    private long caseId;
    private String caseReference;
    private String caseName;
    /**
     * Owner id, paired with the owner text below in the same way as type and status.
     */
    private long ownerId;
    private String owner;
    /**
     * Back colour as separate red, green and blue ints. Nothing bounds them, so code that combines
     * them, for example 255, 128, 0, must keep each value within 0 to 255 itself.
     */
    private int backColorR;
    private int backColorG;
    private int backColorB;
    /**
     * Court case number stored as text, so leading zeros and letters are kept as received.
     */
    private String courtCaseNumber;
    private String location;
    /**
     * Only a flag: setting it does not remove the row from Realm.
     */
    private boolean deleted;
    /**
     * Display strings the server composes for the task, the same set as KleosModel's fields.
     */
    private String fieldTitle;
    private String fieldDescription;
    private String fieldType;
    private String fieldDetails;
    private String fieldInfo;
    /**
     * One more field string that tasks carry beyond that set.
     */
    private String fieldRG;
    /**
     * Colour id, held apart from the three channels above; nothing here keeps the two in
     * agreement.
     */
    private long colorId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public boolean isLinkedTask() {
        return isLinkedTask;
    }

    public void setIsLinkedTask(boolean isLinkedTask) {
        this.isLinkedTask = isLinkedTask;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getStatusId() {
        return statusId;
    }

    public void setStatusId(long statusId) {
        this.statusId = statusId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public long getOwnerGroupId() {
        return ownerGroupId;
    }

    public void setOwnerGroupId(long ownerGroupId) {
        this.ownerGroupId = ownerGroupId;
    }

    public String getOwnerGroupName() {
        return ownerGroupName;
    }

    public void setOwnerGroupName(String ownerGroupName) {
        this.ownerGroupName = ownerGroupName;
    }

    public long getCaseId() {
        return caseId;
    }

    public void setCaseId(long caseId) {
        this.caseId = caseId;
    }

    public String getCaseReference() {
        return caseReference;
    }

    public void setCaseReference(String caseReference) {
        this.caseReference = caseReference;
    }

    public String getCaseName() {
        return caseName;
    }

    public void setCaseName(String caseName) {
        this.caseName = caseName;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getBackColorR() {
        return backColorR;
    }

    public void setBackColorR(int backColorR) {
        this.backColorR = backColorR;
    }

    public int getBackColorG() {
        return backColorG;
    }

    public void setBackColorG(int backColorG) {
        this.backColorG = backColorG;
    }

    public int getBackColorB() {
        return backColorB;
    }

    public void setBackColorB(int backColorB) {
        this.backColorB = backColorB;
    }

    public String getCourtCaseNumber() {
        return courtCaseNumber;
    }

    public void setCourtCaseNumber(String courtCaseNumber) {
        this.courtCaseNumber = courtCaseNumber;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Only reads the flag; a task marked deleted is still returned by any query that does not
     * filter on this field.
     */
    public boolean isDeleted() {
        return deleted;
    }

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

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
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

    public String getFieldRG() {
        return fieldRG;
    }

    public void setFieldRG(String fieldRG) {
        this.fieldRG = fieldRG;
    }

    public long getColorId() {
        return colorId;
    }

    /**
     * Like every setter here, on a managed task this must run inside a Realm write transaction.
     */
    public void setColorId(long colorId) {
        this.colorId = colorId;
    }
}
