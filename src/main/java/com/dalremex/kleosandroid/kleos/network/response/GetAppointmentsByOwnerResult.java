package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Retrieves the array of the Mobile Appointment Data related to the owner.
 */
public class GetAppointmentsByOwnerResult {
    /**
     * The key must match GetAppointmentsByOwnerResult exactly, because Gson matches keys
     * case-sensitively.
     */
    @Expose
    @SerializedName("GetAppointmentsByOwnerResult")
    public List<WKMobAppointmentDO> result;
}
