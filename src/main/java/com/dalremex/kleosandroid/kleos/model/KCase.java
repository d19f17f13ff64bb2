/*
 * Represents a matter or case and converts it to and from the Realm entity RealmCase. Both
 * conversions copy the id, references, court case number, name, description, archive state and
 * dates, type, and the Field values from KleosModel. instructorJudge, parties and officeMembers
 * are set only through their setters and take part in neither conversion.
 */
package com.dalremex.kleosandroid.kleos.model;

import com.dalremex.kleosandroid.kleos.database.RealmCase;

import java.util.Date;
import java.util.List;

/**
 * Android friendly representation of a Matter/Case
 */
public class KCase extends KleosModel {

	private long id;
	private String type;
	private String caseReference;
	private String courtCaseNumber;
	/**
	 * reference and caseReference are separate strings, each copied on its own in both
	 * conversions.
	 */
	private String reference;
	private String name;
	private String description;
	/**
	 * archived and archivingDate are independent; setArchived neither sets nor clears
	 * archivingDate.
	 */
	private boolean archived;
	private Date archivingDate;
	private Date creationDate;

	/**
	 * Kept only on this object, since neither conversion method reads or writes it.
	 */
	private String instructorJudge;

	/**
	 * Both lists stay null unless a setter is called. The setters store the given list reference,
	 * so later changes to that list are visible here.
	 */
	private List<KIdentity> parties;
	private List<KIdentity> officeMembers;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

	public String getCaseReference() {
		return caseReference;
	}

	public void setCaseReference(String caseReference) {
		this.caseReference = caseReference;
	}

	public String getCourtCaseNumber() {
		return courtCaseNumber;
	}

	public void setCourtCaseNumber(String courtCaseNumber) {
		this.courtCaseNumber = courtCaseNumber;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isArchived() {
		return archived;
	}

	public void setArchived(boolean archived) {
		this.archived = archived;
	}

	public Date getArchivingDate() {
		return archivingDate;
	}

	public void setArchivingDate(Date archivingDate) {
		this.archivingDate = archivingDate;
	}

	public String getInstructorJudge() {
		return instructorJudge;
	}

	public void setInstructorJudge(String instructorJudge) {
		this.instructorJudge = instructorJudge;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public List<KIdentity> getParties() {
		return parties;
	}

	public void setParties(List<KIdentity> parties) {
		this.parties = parties;
	}

	public List<KIdentity> getOfficeMembers() {
		return officeMembers;
	}

	public void setOfficeMembers(List<KIdentity> officeMembers) {
		this.officeMembers = officeMembers;
	}

	/**
	 * Builds a new RealmCase on each call, so two calls give two separate objects.
	 */
	public RealmCase toRealmObject() {

		RealmCase obj = new RealmCase();

		obj.setId(this.id);
		obj.setCaseReference(this.caseReference);
		obj.setCourtCaseNumber(this.courtCaseNumber);
		obj.setName(this.name);
		obj.setDescription(this.description);
		obj.setArchived(this.archived);
		obj.setArchivingDate(this.archivingDate);
		obj.setFieldTitle(this.fieldTitle);
		obj.setFieldDescription(this.fieldDescription);
		obj.setFieldType(this.fieldType);
		obj.setFieldDetails(this.fieldDetails);
		obj.setFieldInfo(this.fieldInfo);
		obj.setType(this.type);
		obj.setCreationDate(this.creationDate);
		obj.setReference(this.reference);

		return obj;
	}

	/**
	 * Throws NullPointerException on a null argument, because its getters are called without a
	 * check. This class's own fields go through setters, while the inherited KleosModel fields are
	 * assigned directly.
	 */
	public static KCase fromRealmObject(RealmCase obj) {

		KCase kCase = new KCase();

		kCase.setId(obj.getId());
		kCase.setType(obj.getType());
		kCase.setCaseReference(obj.getCaseReference());
		kCase.setName(obj.getName());
		kCase.setDescription(obj.getDescription());
		kCase.setArchived(obj.isArchived());
		kCase.setArchivingDate(obj.getArchivingDate());
		kCase.setCreationDate(obj.getCreationDate());
		kCase.setCourtCaseNumber(obj.getCourtCaseNumber());
		kCase.setReference(obj.getReference());
		kCase.fieldTitle = obj.getFieldTitle();
		kCase.fieldDescription = obj.getFieldDescription();
		kCase.fieldDetails = obj.getFieldDetails();
		kCase.fieldInfo = obj.getFieldInfo();
		kCase.fieldType = obj.getFieldType();

		return kCase;
	}
}
