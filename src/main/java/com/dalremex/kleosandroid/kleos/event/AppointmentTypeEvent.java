/*
 * Carries the chosen appointment type code (0 all, 1 appointments, 2 hearings) when the
 * appointment filter is applied.
 */
package com.dalremex.kleosandroid.kleos.event;

public class AppointmentTypeEvent {

    public int appType;

    public AppointmentTypeEvent(int appType) {
        this.appType = appType;
    }
}
