/*
 * Carries one appointment and an integer operation type together as a single request body; both
 * fields are marked @Expose, so Gson includes them even when it is set to write only exposed
 * fields.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.dalremex.kleosandroid.kleos.network.response.WKMobAppointment;
import com.google.gson.annotations.Expose;

public class PojoSaveAppointmentParams {
    public PojoSaveAppointmentParams(WKMobAppointment appoinment, int operationType) {
        this.appoinment = appoinment;
        this.operationType = operationType;
    }

    @Expose
    public WKMobAppointment appoinment;

    @Expose
    public int operationType;
}
