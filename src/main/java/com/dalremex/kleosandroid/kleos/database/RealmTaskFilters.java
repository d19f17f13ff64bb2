/*
 * Persists one task-list filter as a Realm record keyed by id. It holds a period choice, optional
 * start and end dates, IDs for identity, group, case and status, a subject text and sort settings.
 * The accessors only read and write fields, so nothing here keeps the three period flags mutually
 * exclusive or checks that startDate comes before endDate. The code that builds the task query
 * decides how these values combine.
 */
package com.dalremex.kleosandroid.kleos.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

@RealmClass
public class RealmTaskFilters extends RealmObject {
    @PrimaryKey
    private long id;

    /**
     * These period flags are all false on a new instance. The start and end dates below are stored
     * whatever the flags say.
     */
    private boolean untilToday;
    private boolean week;

    private Date startDate;
    private Date endDate;
    private boolean customPeriod;

    /**
     * On a new instance, any filter ID that was never set reads as 0.
     */
    private long identityID;
    private long groupID;
    private String subjectDescription;
    private long caseId;
    private long statusId;

    /**
     * The sort field name is free text with a separate direction flag, and nothing here checks the
     * name against real task fields.
     */
    private String sortName;
    private boolean sortAscending;

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public boolean isUntilToday() {
        return untilToday;
    }

    public void setUntilToday(boolean untilToday) {
        this.untilToday = untilToday;
    }

    public boolean isWeek() {
        return week;
    }

    public void setWeek(boolean week) {
        this.week = week;
    }

    public boolean isCustomPeriod() {
        return customPeriod;
    }

    public void setCustomPeriod(boolean customPeriod) {
        this.customPeriod = customPeriod;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getSubjectDescription() {
        return subjectDescription;
    }

    public void setSubjectDescription(String subjectDescription) {
        this.subjectDescription = subjectDescription;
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getIdentityID() {
        return identityID;
    }

    public void setIdentityID(long identityID) {
        this.identityID = identityID;
    }

    public long getGroupID() {
        return groupID;
    }

    public void setGroupID(long groupID) {
        this.groupID = groupID;
    }
}
