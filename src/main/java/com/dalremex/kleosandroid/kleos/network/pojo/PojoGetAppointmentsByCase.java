/*
 * Request body holding a boxed case id, which Gson leaves out when it is null unless Gson is set
 * to serialize nulls.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.google.gson.annotations.Expose;

public class PojoGetAppointmentsByCase {

    @Expose
    public Long caseID;

    public PojoGetAppointmentsByCase(Long caseID) {
        this.caseID = caseID;
    }
}
