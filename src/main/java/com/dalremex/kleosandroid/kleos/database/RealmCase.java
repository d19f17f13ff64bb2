/*
 * Maps one case to a Realm row: scalar text and date columns plus two lists of links to identity
 * rows, one for parties and one for office members. Accessors are bare field reads and writes that
 * Realm routes to the database once the object is managed, so writes need an open write
 * transaction. Copying a case with copyToRealm or copyToRealmOrUpdate copies the identities in
 * both lists along with it.
 */
package com.dalremex.kleosandroid.kleos.database;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Case row as stored in Realm, keyed by id. Parties and office members are linked RealmIdentity
 * rows.
 */
@RealmClass
public class RealmCase extends RealmObject {

    /**
     * Realm keeps id unique: copyToRealm with a stored id throws, and copyToRealmOrUpdate
     * overwrites the row.
     */
    @PrimaryKey
    private long id;
    /**
     * The fully qualified java.lang.String and java.util.Date are the same types the other models
     * import, so these map to nullable string and date columns.
     */
    private java.lang.String caseReference;
    /**
     * type holds the type's text, not an id or a link, so it stays as written if the type list
     * changes.
     */
    private java.lang.String type;
    /**
     * archived and archivingDate are separate columns; setting one does not set or clear the
     * other.
     */
    private java.util.Date archivingDate;
    private boolean archived;
    private java.lang.String name;
    private java.lang.String description;
    private java.lang.String courtCaseNumber;
    private java.lang.String fieldTitle;
    private java.lang.String fieldDescription;
    private java.lang.String fieldType;
    private java.lang.String fieldDetails;
    private java.lang.String fieldInfo;
    private java.lang.String instructorJudge;
    private java.util.Date creationDate;
    /**
     * reference and caseReference are two independent string columns; neither accessor reads the
     * other.
     */
    private java.lang.String reference;
    /**
     * Linked identities. On a stored case the setters replace every link with the elements of
     * the given list, which must be stored identities.
     */
    private RealmList<RealmIdentity> parties;
    /**
     * officeMembers is a second, independent list of the same identity type. One identity row may
     * sit in both lists, or twice in one, and deleting that row removes it from every list that
     * links it.
     */
    private RealmList<RealmIdentity> officeMembers;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public java.lang.String getCaseReference() {
        return caseReference;
    }

    public void setCaseReference(java.lang.String caseReference) {
        this.caseReference = caseReference;
    }

    public java.lang.String getType() {
        return type;
    }

    public void setType(java.lang.String type) {
        this.type = type;
    }

    public java.util.Date getArchivingDate() {
        return archivingDate;
    }

    public void setArchivingDate(java.util.Date archivingDate) {
        this.archivingDate = archivingDate;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public java.lang.String getName() {
        return name;
    }

    public void setName(java.lang.String name) {
        this.name = name;
    }

    public java.lang.String getDescription() {
        return description;
    }

    public void setDescription(java.lang.String description) {
        this.description = description;
    }

    public java.lang.String getCourtCaseNumber() {
        return courtCaseNumber;
    }

    public void setCourtCaseNumber(java.lang.String courtCaseNumber) {
        this.courtCaseNumber = courtCaseNumber;
    }

    public java.lang.String getFieldTitle() {
        return fieldTitle;
    }

    public void setFieldTitle(java.lang.String fieldTitle) {
        this.fieldTitle = fieldTitle;
    }

    public java.lang.String getFieldDescription() {
        return fieldDescription;
    }

    public void setFieldDescription(java.lang.String fieldDescription) {
        this.fieldDescription = fieldDescription;
    }

    public java.lang.String getFieldType() {
        return fieldType;
    }

    public void setFieldType(java.lang.String fieldType) {
        this.fieldType = fieldType;
    }

    public java.lang.String getFieldDetails() {
        return fieldDetails;
    }

    public void setFieldDetails(java.lang.String fieldDetails) {
        this.fieldDetails = fieldDetails;
    }

    public java.lang.String getFieldInfo() {
        return fieldInfo;
    }

    public void setFieldInfo(java.lang.String fieldInfo) {
        this.fieldInfo = fieldInfo;
    }

    public java.lang.String getInstructorJudge() {
        return instructorJudge;
    }

    public void setInstructorJudge(java.lang.String instructorJudge) {
        this.instructorJudge = instructorJudge;
    }

    public java.util.Date getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(java.util.Date creationDate) {
        this.creationDate = creationDate;
    }

    public java.lang.String getReference() {
        return reference;
    }

    public void setReference(java.lang.String reference) {
        this.reference = reference;
    }

    public RealmList<RealmIdentity> getParties() {
        // On a managed case this is the live list and never null; on an unmanaged one it is null
        // until setParties is called.
        return parties;
    }

    public void setParties(RealmList<RealmIdentity> parties) {
        this.parties = parties;
    }

    public RealmList<RealmIdentity> getOfficeMembers() {
        return officeMembers;
    }

    public void setOfficeMembers(RealmList<RealmIdentity> officeMembers) {
        this.officeMembers = officeMembers;
    }
}
