/*
 * Appointment query with Date bounds, identity and group id lists, an appointment type, a sort
 * order and paging. It declares its own pageNumber and itemsPerPage instead of extending
 * BaseParams, so it cannot be used where a BaseParams is expected.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.google.gson.annotations.Expose;

import java.util.Date;
import java.util.List;

public class PojoGetAppointmentsParams {
    @Expose
    public Date startDate;
    @Expose
    public Date endDate;
    @Expose
    public List<Long> identityIDs;
    @Expose
    public List<Long> groupsIDs;
    @Expose
    public int appType;
    @Expose
    public KleoService.WKSortOrder dateSort;
    @Expose
    public int pageNumber;
    @Expose
    public int itemsPerPage;

    /**
     * Leaves every field at its default, null or 0, for callers that fill the public fields one by
     * one.
     */
    public PojoGetAppointmentsParams() {

    }

    public PojoGetAppointmentsParams(Date startDate, Date endDate, List<Long> identityIDs, List<Long> groupsIDs, int appType, KleoService.WKSortOrder dateSort, int pageNumber, int itemsPerPage) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.identityIDs = identityIDs;
        this.groupsIDs = groupsIDs;
        this.appType = appType;
        this.dateSort = dateSort;
        this.pageNumber = pageNumber;
        this.itemsPerPage = itemsPerPage;
    }

    /**
     * Lists each field on its own line; a null list or date prints as null.
     */
    @Override
    public String toString() {
        return "Parameters\n" +
                "startDate " + startDate + "\n" +
                "endDate " + endDate + "\n" +
                "identityIDs " + identityIDs + "\n" +
                "groupsIDs " + groupsIDs + "\n" +
                "appType " + appType + "\n" +
                "startDateSort " + dateSort + "\n" +

                "pageNumber " + pageNumber + "\n" +
                "itemsPerPage " + itemsPerPage + "\n";
    }
}
