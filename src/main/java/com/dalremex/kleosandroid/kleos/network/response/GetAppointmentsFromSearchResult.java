package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Retrieves the array of the Mobile Appointment Data related to search result.
 */
public class GetAppointmentsFromSearchResult {
    /**
     * Same item type as the other appointment lists; only the key GetAppointmentsFromSearchResult
     * is different.
     */
    @Expose
    @SerializedName("GetAppointmentsFromSearchResult")
    public List<WKMobAppointmentDO> result;
}
