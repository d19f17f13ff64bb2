/*
 * Holds a date range as Strings formatted by the caller; nothing here parses the dates or checks
 * that the start comes before the end.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.google.gson.annotations.Expose;

public class PojoGetAppointmentsByDate {

    @Expose
    public String startDate;
    @Expose
    public String endDate;

    public PojoGetAppointmentsByDate(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

}
