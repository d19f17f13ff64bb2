/*
 * Request body holding one appointment id, sent under the JSON key appID.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.google.gson.annotations.Expose;

public class PojoDeleteAppointmentParams {

    @Expose
    public long appID;

    public PojoDeleteAppointmentParams(long appID) {
        this.appID = appID;
    }
}
