/*
 * Persists one set of activity-list filter and sort choices as a Realm row. Callers read and write
 * it through the plain accessors, which Realm redirects to the stored columns once the object is
 * managed. Writes to a managed instance must run inside a write transaction.
 */
package com.dalremex.kleosandroid.kleos.database;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

/**
 * Stored filter and sort settings of the activity list, keyed by id. The identities are kept as a
 * list of RealmLongValue rows.
 */
@RealmClass
public class RealmActivitiesFilters extends RealmObject {

    /**
     * Realm keeps id unique: copyToRealm with an id already stored throws, while
     * copyToRealmOrUpdate replaces that row, so saving under a fixed id keeps a single settings
     * row.
     */
    @PrimaryKey
    private long id;
    /**
     * Date columns are nullable, so either bound of the range can be absent.
     */
    private Date startDate;
    private Date endDate;
    /**
     * The three ids are primitive longs, so an unset one reads as 0 and cannot be told apart from
     * an id of 0.
     */
    private long statusId;
    private long caseId;
    /**
     * The selected identity ids, one RealmLongValue row each.
     */
    private RealmList<RealmLongValue> identityIDs;
    private long ownerID;
    private String sortName;
    private boolean sortAscending;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public long getStatusId() {
        return statusId;
    }

    public void setStatusId(long statusId) {
        this.statusId = statusId;
    }

    public long getCaseId() {
        return caseId;
    }

    public void setCaseId(long caseId) {
        this.caseId = caseId;
    }

    public RealmList<RealmLongValue> getIdentityIDs() {
        return identityIDs;
    }

    public void setIdentityIDs(RealmList<RealmLongValue> identityIDs) {
        this.identityIDs = identityIDs;
    }

    public long getOwnerID() {
        return ownerID;
    }

    public void setOwnerID(long ownerID) {
        this.ownerID = ownerID;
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
}
