/*
 * Holds a single start date as the whole payload of a date-filter event.
 */
package com.dalremex.kleosandroid.kleos.event;

import java.util.Date;

public class DateFilterAppliedEvent {

    public Date startDate;

    public DateFilterAppliedEvent(Date startDate) {
        this.startDate = startDate;
    }
}
