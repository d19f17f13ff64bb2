/*
 * Persists one set of document-list filter and sort settings as a Realm record keyed by id. Each
 * accessor only reads or writes one field, with no validation, so any combination of values can be
 * stored.
 */
package com.dalremex.kleosandroid.kleos.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class RealmDocumentFilters extends RealmObject {
    /**
     * On a fresh instance, unset longs read as 0 and unset strings as null. Code that applies
     * these filters must decide whether those defaults mean "no filter".
     */
    private String nameOrDescription;
    private long assignedToID;
    private long caseID;
    private String partyName;
    /**
     * The sort key is free text next to a direction flag. Nothing here checks that sortName names
     * a real field.
     */
    private String sortName;
    private boolean sortAscending;
    private long createdBy;

    /**
     * The primary key keeps each stored filter record unique by id.
     */
    @PrimaryKey
    private long id;

    public String getNameOrDescription() {
        return nameOrDescription;
    }

    public void setNameOrDescription(String nameOrDescription) {
        this.nameOrDescription = nameOrDescription;
    }

    public long getAssignedToID() {
        return assignedToID;
    }

    public void setAssignedToID(long assignedToID) {
        this.assignedToID = assignedToID;
    }

    public long getCaseID() {
        return caseID;
    }

    public void setCaseID(long caseID) {
        this.caseID = caseID;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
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

    public long getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(long createdBy) {
        this.createdBy = createdBy;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
