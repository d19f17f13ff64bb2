package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Retrieves the array of the Mobile Appointments Data related to the provided Case Identifier.
 */
public class GetAppointmentsByCaseResult {
    /**
     * Items are WKMobAppointmentDO, a different type from WKMobAppointment. A missing key leaves
     * result null.
     */
    @Expose
    @SerializedName("GetAppointmentsByCaseResult")
    public List<WKMobAppointmentDO> result;
}
