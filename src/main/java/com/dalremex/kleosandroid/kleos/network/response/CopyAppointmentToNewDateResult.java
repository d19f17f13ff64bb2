package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wrapper class for copying Appointment to different date.
 */
public class CopyAppointmentToNewDateResult {
    /**
     * The copied appointment comes back under the key CopyAppointmentToNewDateResult.
     */
    @Expose
    @SerializedName("CopyAppointmentToNewDateResult")
    public WKMobAppointment appointment;
}
