/*
 * Holds the fields of one calendar appointment as a mutable bean: case link, court details, owner
 * identity, participants, timing and display colour. Each field has a getter and setter that store
 * or return the value unchanged. No method validates input, derives one field from another or
 * keeps related fields consistent. The class has no Realm conversion methods, so instances are
 * filled and read only through these accessors.
 */
package com.dalremex.kleosandroid.kleos.model;

import java.util.Date;

/**
 * Android-friendly representation of an Appointment
 */
public class KAppointment extends KleosModel {

    /**
     * Identifier of the appointment; it is 0 on a new instance until setId is called.
     */
    private long id;

    /**
     * The three channel values and the packed backColorRGB are independent fields. Setting one
     * channel does not update backColorRGB, or the reverse, so a caller that changes the colour
     * must set both forms itself.
     */
    private int backColorB;
    private int backColorG;
    private int backColorR;
    private int backColorRGB;
	private long caseId;
	private String caseName;
	private String caseReference;
	/**
	 * colorId sits alongside the explicit colour values, and no method here ties it to them.
	 */
	private long colorId;
	private String courtCaseNumber;
	private String courtName;
	private String courtOrder;
	private String description;
	private boolean displayAsPrivate;
	/**
	 * duration, startTime and endTime are stored separately. Setting startTime does not recompute
	 * endTime or duration, so the three can disagree unless the caller keeps them in step.
	 */
	private int duration;
	private boolean fullDay;
	private String instructorJudge;
	private boolean isHearing;
	private String location;
	/**
	 * Date fields stay null until set, while primitive fields default to 0 or false.
	 */
	private Date originDate;
	private String owner;
	/**
	 * ownerId, owner and the three identity name parts are separate storage, and no method builds
	 * a display name from them.
	 */
	private long ownerId;
	private String ownerIdentityFirstName;
	private String ownerIdentityLastName;
	private String ownerIdentityMiddleName;
	/**
	 * Both participant fields are single Strings rather than lists, and this class does no
	 * splitting or counting on them.
	 */
	private String partecipantIds;
	private String partecipants;
	/**
	 * scope is a plain int, and setScope applies no range check.
	 */
	private int scope;
	private Date startTime;
	private Date endTime;
	private String subject;
	private String type;
	private long typeCategoryId;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    /**
     * Uses the get prefix, whereas isFullDay and isHearing use is. JavaBeans introspection accepts
     * either form for a boolean property, so both kinds are found as readable properties.
     */
    public boolean getDisplayAsPrivate() {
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

    public boolean isFullDay() {
        return fullDay;
    }

    public void setFullDay(boolean fullDay) {
        this.fullDay = fullDay;
    }

    public String getInstructorJudge() {
        return instructorJudge;
    }

    public void setInstructorJudge(String instructorJudge) {
        this.instructorJudge = instructorJudge;
    }

    /**
     * The field and this getter share the name isHearing, which Java allows because fields and
     * methods live in separate namespaces.
     */
    public boolean isHearing() {
        return isHearing;
    }

    /**
     * The parameter is named hearing, so the field can be assigned without this.
     */
    public void setHearing(boolean hearing) {
        isHearing = hearing;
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

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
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

    public String getPartecipants() {
        return partecipants;
    }

    public void setPartecipants(String partecipants) {
        this.partecipants = partecipants;
    }

    public int getScope() {
        return scope;
    }

    public void setScope(int scope) {
        this.scope = scope;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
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

    public long getTypeCategoryId() {
        return typeCategoryId;
    }

    public void setTypeCategoryId(long typeCategoryId) {
        this.typeCategoryId = typeCategoryId;
    }

}
