/*
 * Carries a single boolean flag named invisible as its only payload.
 */
package com.dalremex.kleosandroid.kleos.event;

public class SchedulerBackgroundEvent {

    public boolean invisible;

    public SchedulerBackgroundEvent(boolean invisible) {
        this.invisible = invisible;
    }
}
