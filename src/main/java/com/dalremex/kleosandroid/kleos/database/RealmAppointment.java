/*
 * Maps one appointment to a Realm row: timing, colour, court, owner, type and status columns
 * stored flat, plus a list of links to contact rows for the participants. Every accessor is a bare
 * field read or write that Realm routes to the database once the object is managed, and writes to
 * a managed instance need an open write transaction. Several facts are stored twice in different
 * forms, such as the colour, the start and end times and the participants, and no accessor keeps
 * the pairs in step.
 */
package com.dalremex.kleosandroid.kleos.database;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

/**
 * Appointment row as stored in Realm, keyed by id. The participants are linked RealmContact rows;
 * case, owner, type and status are kept as flat ids and names.
 */
@RealmClass
public class RealmAppointment extends RealmObject {

    /**
     * Realm keeps id unique: copyToRealm with a stored id throws, while copyToRealmOrUpdate
     * overwrites that row. Because RealmContact also has a primary key, the contacts in
     * partecipants are copied or updated along with it.
     */
    @PrimaryKey
    private long id;
    private String fieldDescription;
    private String fieldDetails;
    private String fieldInfo;
    private String fieldTitle;
    private String fieldType;
    /**
     * Appointments carry a sixth field text, fieldRG, beside the five shared with the other
     * models; all six are independent nullable strings.
     */
    private String fieldRG;
    /**
     * The three channels and backColorRGB are four separate int columns; setting one leaves the
     * others as they were, and an unset one reads as 0.
     */
    private int backColorB;
    private int backColorG;
    private int backColorR;
    private int backColorRGB;
    /**
     * Case id, name and reference are flat copies, not a link to a case row; the key column here
     * is "caseId", while activities use "caseID".
     */
    private long caseId;
    private String caseName;
    private String caseReference;
    /**
     * colorId is a plain long, not a link to a RealmColor row, so the appointment keeps it even if
     * no colour with that id is stored.
     */
    private long colorId;
    /**
     * The court and instructorJudge columns are free text with no link to any other row.
     */
    private String courtCaseNumber;
    private String courtName;
    private String courtOrder;
    private String description;
    /**
     * endDateTime and endTime, like startDateTime and startTime, are separate nullable date
     * columns; neither setter fills in the other.
     */
    private Date endDateTime;
    /**
     * displayAsPrivate and fullDay are plain booleans, false until set; fullDay does not clear or
     * adjust any time column.
     */
    private boolean displayAsPrivate;
    /**
     * duration is an int with no unit fixed here, and it is not derived from the start and end
     * columns.
     */
    private int duration;
    private Date endTime;
    private boolean fullDay;
    /**
     * Each has-prefixed flag is its own boolean column, false when unset; nothing here sets it
     * when the matching courtOrder, originDate or statusId is written.
     */
    private boolean hasCourtOrder;
    private boolean hasOriginDate;
    private boolean hasStatusID;
    private String instructorJudge;
    /**
     * The field is isHearing, so queries use "isHearing"; the accessors are isHearing() and
     * setIsHearing().
     */
    private boolean isHearing;
    private String location;
    private Date originDate;
    /**
     * owner is one string held beside the split name parts and the separate ownerIdentity name
     * parts; all seven strings and ownerId are written independently.
     */
    private String owner;
    private String ownerFirstName;
    private long ownerId;
    private String ownerLastName;
    private String ownerMiddleName;
    private String ownerIdentityFirstName;
    private String ownerIdentityLastName;
    private String ownerIdentityMiddleName;
    /**
     * partecipantIds is a single string column that is not parsed here; setting it does not change
     * the partecipants list, nor the reverse.
     */
    private String partecipantIds;
    /**
     * Linked contacts. On a stored appointment the setter replaces every link with the elements
     * of the given list, which must be stored contacts.
     */
    private RealmList<RealmContact> partecipants;
    /**
     * reminder and reminderValue are stored as strings, with no format checked here.
     */
    private String reminder;
    private String reminderValue;
    /**
     * scope is a plain int, with no range checked here.
     */
    private int scope;
    private Date startDateTime;
    private String status;
    /**
     * statusId is a primitive long and reads 0 when unset; the status text beside it is stored
     * independently.
     */
    private long statusId;
    private Date startTime;
    private String subject;
    private String type;
    /**
     * typeId, typeCategoryId and the type text are three independent columns; none is looked up
     * from another.
     */
    private long typeId;
    private long typeCategoryId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getFieldTitle() {
        return fieldTitle;
    }

    public void setFieldTitle(String fieldTitle) {
        this.fieldTitle = fieldTitle;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getFieldRG() {
        return fieldRG;
    }

    public void setFieldRG(String fieldRG) {
        this.fieldRG = fieldRG;
    }

    public int getBackColorB() {
        return backColorB;
    }

    public void setBackColorB(int backColorB) {
        this.backColorB = backColorB;
    }

    public int getBackColorG() {
        return backColorG;
    }

    public void setBackColorG(int backColorG) {
        this.backColorG = backColorG;
    }

    public int getBackColorR() {
        return backColorR;
    }

    public void setBackColorR(int backColorR) {
        this.backColorR = backColorR;
    }

    public int getBackColorRGB() {
        return backColorRGB;
    }

    public void setBackColorRGB(int backColorRGB) {
        this.backColorRGB = backColorRGB;
    }

    public long getCaseId() {
        return caseId;
    }

    public void setCaseId(long caseId) {
        this.caseId = caseId;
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

    public long getColorId() {
        return colorId;
    }

    public void setColorId(long colorId) {
        this.colorId = colorId;
    }

    public String getCourtCaseNumber() {
        return courtCaseNumber;
    }

    public void setCourtCaseNumber(String courtCaseNumber) {
        this.courtCaseNumber = courtCaseNumber;
    }

    public String getCourtName() {
        return courtName;
    }

    public void setCourtName(String courtName) {
        this.courtName = courtName;
    }

    public String getCourtOrder() {
        return courtOrder;
    }

    public void setCourtOrder(String courtOrder) {
        this.courtOrder = courtOrder;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(Date endDateTime) {
        this.endDateTime = endDateTime;
    }

    public boolean isDisplayAsPrivate() {
        return displayAsPrivate;
    }

    public void setDisplayAsPrivate(boolean displayAsPrivate) {
        this.displayAsPrivate = displayAsPrivate;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public boolean isFullDay() {
        return fullDay;
    }

    public void setFullDay(boolean fullDay) {
        this.fullDay = fullDay;
    }

    public boolean isHasCourtOrder() {
        return hasCourtOrder;
    }

    public void setHasCourtOrder(boolean hasCourtOrder) {
        this.hasCourtOrder = hasCourtOrder;
    }

    public boolean isHasOriginDate() {
        return hasOriginDate;
    }

    public void setHasOriginDate(boolean hasOriginDate) {
        this.hasOriginDate = hasOriginDate;
    }

    public boolean isHasStatusID() {
        return hasStatusID;
    }

    public void setHasStatusID(boolean hasStatusID) {
        this.hasStatusID = hasStatusID;
    }

    public String getInstructorJudge() {
        return instructorJudge;
    }

    public void setInstructorJudge(String instructorJudge) {
        this.instructorJudge = instructorJudge;
    }

    public boolean isHearing() {
        return isHearing;
    }

    public void setIsHearing(boolean isHearing) {
        this.isHearing = isHearing;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Date getOriginDate() {
        return originDate;
    }

    public void setOriginDate(Date originDate) {
        this.originDate = originDate;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwnerFirstName() {
        return ownerFirstName;
    }

    public void setOwnerFirstName(String ownerFirstName) {
        this.ownerFirstName = ownerFirstName;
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

    public String getOwnerIdentityFirstName() {
        return ownerIdentityFirstName;
    }

    public void setOwnerIdentityFirstName(String ownerIdentityFirstName) {
        this.ownerIdentityFirstName = ownerIdentityFirstName;
    }

    public String getOwnerIdentityLastName() {
        return ownerIdentityLastName;
    }

    public void setOwnerIdentityLastName(String ownerIdentityLastName) {
        this.ownerIdentityLastName = ownerIdentityLastName;
    }

    public String getOwnerIdentityMiddleName() {
        return ownerIdentityMiddleName;
    }

    public void setOwnerIdentityMiddleName(String ownerIdentityMiddleName) {
        this.ownerIdentityMiddleName = ownerIdentityMiddleName;
    }

    public String getPartecipantIds() {
        return partecipantIds;
    }

    public void setPartecipantIds(String partecipantIds) {
        this.partecipantIds = partecipantIds;
    }

    public RealmList<RealmContact> getPartecipants() {
        // On a managed appointment this is the live list, never null, and the same contact row may
        // appear in it more than once; on an unmanaged one it is null until setPartecipants is
        // called.
        return partecipants;
    }

    public void setPartecipants(RealmList<RealmContact> partecipants) {
        this.partecipants = partecipants;
    }

    public String getReminder() {
        return reminder;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    public String getReminderValue() {
        return reminderValue;
    }

    public void setReminderValue(String reminderValue) {
        this.reminderValue = reminderValue;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public Date getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(Date startDateTime) {
        // Nothing checks that startDateTime falls before endDateTime; the setter stores whatever
        // Date it is given, including null.
        this.startDateTime = startDateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getStatusId() {
        return statusId;
    }

    public void setStatusId(long statusId) {
        this.statusId = statusId;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getTypeId() {
        return typeId;
    }

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public long getTypeCategoryId() {
        return typeCategoryId;
    }

    public void setTypeCategoryId(long typeCategoryId) {
        // Like every setter here, this writes straight to the column on a managed appointment and
        // throws outside a write transaction.
        this.typeCategoryId = typeCategoryId;
    }
}
