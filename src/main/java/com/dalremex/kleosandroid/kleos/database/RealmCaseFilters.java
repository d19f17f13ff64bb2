/*
 * A Realm-persisted set of case-list filter values, keyed by a unique id. It holds text values for
 * name or description, parties and court case number, and a case type given as an id plus a name.
 * It also holds a sort field and direction, and archived and lastCase flags. Each accessor stores
 * or returns its field unchanged.
 */
package com.dalremex.kleosandroid.kleos.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class RealmCaseFilters extends RealmObject{

    @PrimaryKey
    private long id;

    private String nameDescription;
    private String parties;
    private String courtCaseNumber;
    private String sortName;
    private String caseTypeName;

    private boolean sortAscending;
    /**
     * The type is kept both as this id and as caseTypeName. They have separate setters, so a
     * change must update both.
     */
    private long caseType;
    private boolean lastCase;
    private boolean archived;

    public String getNameDescription() {
        return nameDescription;
    }

    public void setNameDescription(String nameDescription) {
        this.nameDescription = nameDescription;
    }

    public String getParties() {
        return parties;
    }

    public void setParties(String parties) {
        this.parties = parties;
    }

    public long getCaseType() {
        return caseType;
    }

    public String getCaseTypeName() {
        return caseTypeName;
    }

    public void setCaseTypeName(String caseTypeName) {
        this.caseTypeName = caseTypeName;
    }

    public void setCaseType(long caseType) {
        this.caseType = caseType;
    }

    public String getCourtCaseNumber() {
        return courtCaseNumber;
    }

    public void setCourtCaseNumber(String courtCaseNumber) {
        this.courtCaseNumber = courtCaseNumber;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public boolean isSortAscending() {
        return sortAscending;
    }

    public void setSortAscending(boolean sortAscending) {
        this.sortAscending = sortAscending;
    }

    /**
     * Unlike the other boolean flags here, this one is read through getLastCase rather than an
     * is-prefixed getter.
     */
    public void setLastCase(boolean lastCase) {
        this.lastCase = lastCase;
    }

    public boolean getLastCase() {
        return lastCase;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
