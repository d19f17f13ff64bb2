/*
 * Wraps one WKMobAppointment for a copy request; Gson takes the JSON key from the field name, so
 * renaming the field changes the body.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.dalremex.kleosandroid.kleos.network.response.WKMobAppointment;
import com.google.gson.annotations.Expose;

public class PojoCopyAppointmentParams {

    @Expose
    public WKMobAppointment appoinment;

    public PojoCopyAppointmentParams(WKMobAppointment appoinment) {
        this.appoinment = appoinment;
    }
}
