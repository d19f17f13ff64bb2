package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Retrieves the array of the Mobile Appointment Data related to the occurrence search.
 */
public class GetAppointmentsResult {
    /**
     * A missing GetAppointmentsResult key leaves result null rather than an empty list.
     */
    @Expose
    @SerializedName("GetAppointmentsResult")
    public List<WKMobAppointmentDO> result;
}
