/*
 * Holds one document record as a mutable bean: identity and file details, a set of follow-up
 * fields, the owning case, the last modification time and the creator's name parts. Each private
 * field is reached only through its matching getter and setter pair, with no checks or conversions
 * between them. Fields that are never set keep Java defaults: 0 for the longs and the double,
 * false for canOpenOnMobile, and null for each String and for the Date.
 */
package com.dalremex.kleosandroid.kleos.model;

import java.util.Date;

/**
 * Extends KleosModel, so any state or behaviour declared there comes along; nothing in this class
 * calls or overrides it.
 */
public class KDocument extends KleosModel{

    private long id;
    private String name;
    private String extension;
    private String documentDescription;
    /**
     * Stored as a double with no unit conversion; the setter keeps whatever value the caller
     * passes, negatives included.
     */
    private double size;
    /**
     * The follow-up group from here to followUpNote sits flat on this class rather than in a
     * nested object, so a document holds the data of at most one follow-up at a time.
     */
    private long followUpID;

    private long followUpCreatorID;
    private long followUpStatus;
    /**
     * The owner's name is kept as three separate parts and no method here joins them, so callers
     * building a display name must handle any part being null.
     */
    private String followUpOwnerFirstName;
    private String followUpOwnerMiddleName;
    private String followUpOwnerLastName;
    private long followUpOwnerID;
    private long followUpActionID;
    private long followUpPriority;
    private String followUpNote;

    /**
     * Stays false until setCanOpenOnMobile is called; its getter uses the boolean is-prefix
     * naming.
     */
    private boolean canOpenOnMobile;
    private long typology;
    /**
     * caseID, caseName and caseReference are independent, so setting the id does not fill in the
     * name or the reference.
     */
    private long caseID;
    private String caseName;
    private String caseReference;
    /**
     * The setter stores the caller's Date reference and the getter hands back the same reference,
     * so changing the returned Date also changes this object's value.
     */
    private Date lastModificationDate;

    /**
     * The creator fields mirror the follow-up owner's: an id plus first, last and middle name
     * parts, each held separately.
     */
    private long creatorID;
    private String creatorFirstName;
    private String creatorLastName;
    private String creatorMiddleName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getDocumentDescription() {
        return documentDescription;
    }

    public void setDocumentDescription(String documentDescription) {
        this.documentDescription = documentDescription;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public long getFollowUpID() {
        return followUpID;
    }

    public void setFollowUpID(long followUpID) {
        this.followUpID = followUpID;
    }

    public long getFollowUpCreatorID() {
        return followUpCreatorID;
    }

    public void setFollowUpCreatorID(long followUpCreatorID) {
        this.followUpCreatorID = followUpCreatorID;
    }

    public long getFollowUpStatus() {
        return followUpStatus;
    }

    public void setFollowUpStatus(long followUpStatus) {
        this.followUpStatus = followUpStatus;
    }

    public String getFollowUpOwnerFirstName() {
        return followUpOwnerFirstName;
    }

    public void setFollowUpOwnerFirstName(String followUpOwnerFirstName) {
        this.followUpOwnerFirstName = followUpOwnerFirstName;
    }

    public String getFollowUpOwnerMiddleName() {
        return followUpOwnerMiddleName;
    }

    public void setFollowUpOwnerMiddleName(String followUpOwnerMiddleName) {
        this.followUpOwnerMiddleName = followUpOwnerMiddleName;
    }

    public String getFollowUpOwnerLastName() {
        return followUpOwnerLastName;
    }

    public void setFollowUpOwnerLastName(String followUpOwnerLastName) {
        this.followUpOwnerLastName = followUpOwnerLastName;
    }

    public long getFollowUpOwnerID() {
        return followUpOwnerID;
    }

    public void setFollowUpOwnerID(long followUpOwnerID) {
        this.followUpOwnerID = followUpOwnerID;
    }

    public long getFollowUpActionID() {
        return followUpActionID;
    }

    public void setFollowUpActionID(long followUpActionID) {
        this.followUpActionID = followUpActionID;
    }

    public long getFollowUpPriority() {
        return followUpPriority;
    }

    public void setFollowUpPriority(long followUpPriority) {
        this.followUpPriority = followUpPriority;
    }

    public String getFollowUpNote() {
        return followUpNote;
    }

    public void setFollowUpNote(String followUpNote) {
        this.followUpNote = followUpNote;
    }

    public boolean isCanOpenOnMobile() {
        return canOpenOnMobile;
    }

    public void setCanOpenOnMobile(boolean canOpenOnMobile) {
        this.canOpenOnMobile = canOpenOnMobile;
    }

    public long getTypology() {
        return typology;
    }

    public void setTypology(long typology) {
        this.typology = typology;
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

    public Date getLastModificationDate() {
        return lastModificationDate;
    }

    public void setLastModificationDate(Date lastModificationDate) {
        this.lastModificationDate = lastModificationDate;
    }

    public long getCreatorID() {
        return creatorID;
    }

    public void setCreatorID(long creatorID) {
        this.creatorID = creatorID;
    }

    public String getCreatorFirstName() {
        return creatorFirstName;
    }

    public void setCreatorFirstName(String creatorFirstName) {
        this.creatorFirstName = creatorFirstName;
    }

    public String getCreatorLastName() {
        return creatorLastName;
    }

    public void setCreatorLastName(String creatorLastName) {
        this.creatorLastName = creatorLastName;
    }

    public String getCreatorMiddleName() {
        return creatorMiddleName;
    }

    public void setCreatorMiddleName(String creatorMiddleName) {
        this.creatorMiddleName = creatorMiddleName;
    }
}
