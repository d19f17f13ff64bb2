/*
 * Carries one end date as its only payload, in a mutable public field.
 */
package com.dalremex.kleosandroid.kleos.event;

import java.util.Date;

public class SwipeRefreshEvent {
    public Date endDate;

    public SwipeRefreshEvent(Date endDate) {
        this.endDate = endDate;
    }
}
