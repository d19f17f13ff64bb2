/*
 * Holds one document's metadata as a Realm-persisted record: its id, name and file details, the
 * creator, six free-form field strings, follow-up state and the case it belongs to. The class has
 * no logic of its own, and each accessor reads or writes exactly one field. Realm's generated
 * proxy takes over these accessors once an instance is managed by a Realm, so callers should use
 * getters and setters rather than the fields. Writes to a managed instance must happen inside a
 * Realm transaction. RealmHelper.clearDocument deletes every stored instance in one transaction.
 */
package com.dalremex.kleosandroid.kleos.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

@RealmClass
public class RealmDocument extends RealmObject {

    /**
     * The creator is stored flattened, as an ID plus three name strings copied onto the document
     * rather than as a link to another Realm object, so these values change only through their
     * setters here. On a fresh instance the ID reads as 0 and the names as null.
     */
    private long creatorID;
    private String creatorFirstName;
    private String creatorLastName;
    private String creatorMiddleName;

    /**
     * Six optional strings with no validation or format rules in this class. Any of them is null
     * on a new instance until its setter is called.
     */
    private String fieldTitle;
    private String fieldDescription;
    private String fieldDetails;
    private String fieldInfo;
    private String fieldType;
    private String fieldRG;

    /**
     * Primary key: Realm keeps id unique across all stored RealmDocument objects, so two documents
     * can never be saved under the same id.
     */
    @PrimaryKey
    private long id;

    private String name;

    /**
     * The extension, description and modification date are plain values. The Date is null on a new
     * instance until set.
     */
    private String extension;
    private String documentDescription;
    private Date lastModificationDate;

    /**
     * The size is a double, so it can hold fractional values; no unit is fixed by this class.
     */
    private double size;
    /**
     * Follow-up state is held as plain longs and strings. Because an unset long reads as 0, a
     * follow-up that was never filled in cannot be told apart here from one whose ID, status or
     * priority really is 0.
     */
    private long followUpID;
    private long followUpCreatorID;
    private long followUpStatus;
    private String followUpOwnerFirstName;
    private String followUpOwnerMiddleName;
    private String followUpOwnerLastName;
    private long followUpOwnerID;
    private long followUpActionID;
    private long followUpPriority;
    private String followUpNote;
    /**
     * Defaults to false on a new instance, so a document counts as not openable on mobile until
     * this is set.
     */
    private boolean canOpenOnMobile;
    private long typology;
    /**
     * The case is referenced by caseID together with copied name and reference strings, not by a
     * Realm link, so the copied strings must be set along with the ID.
     */
    private long caseID;
    private String caseName;
    private String caseReference;

    /**
     * Returns the primary key; on a managed object the read goes through Realm's proxy rather than
     * this field.
     */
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

    public String getFieldRG() {
        return fieldRG;
    }

    public void setFieldRG(String fieldRG) {
        this.fieldRG = fieldRG;
    }
}
