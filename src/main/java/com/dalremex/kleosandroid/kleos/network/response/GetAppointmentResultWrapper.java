/*
 * Unwraps the single GetAppointmentResult key into the appointment it carries; the field stays
 * null when the key is missing.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wrapper class for Get Appointment request.
 */
public class GetAppointmentResultWrapper {
    @Expose
    @SerializedName("GetAppointmentResult")
    public WKMobAppointment appointment;
}
