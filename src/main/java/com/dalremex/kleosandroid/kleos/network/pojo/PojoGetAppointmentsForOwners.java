/*
 * Appointment query over a date range for lists of identity ids and group ids, with the dates as
 * Strings formatted by the caller.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.google.gson.annotations.Expose;

import java.util.List;

public class PojoGetAppointmentsForOwners {

    @Expose public String startDate;
    @Expose public String endDate;
    @Expose public List<Long> identityIDs;
    @Expose public List<Long> groupsIDs;
    @Expose public int appType;
    @Expose public int dateFilterMode;
    @Expose public int dateSort;

    public PojoGetAppointmentsForOwners(String startDate, String endDate, List<Long> identityIDs, List<Long> groupsIDs, int appType) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.identityIDs = identityIDs;
        this.groupsIDs = groupsIDs;
        this.appType = appType;
        // The constructor fixes dateFilterMode to 0 and dateSort to 1; callers who want other
        // values must assign the public fields afterwards.
        this.dateFilterMode = 0;
        this.dateSort = 1;
    }

}
