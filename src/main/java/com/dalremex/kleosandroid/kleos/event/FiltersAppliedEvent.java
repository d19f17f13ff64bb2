/*
 * Empty event posted by ActivitiesFilterFragment once new activity filters are committed to Realm.
 */
package com.dalremex.kleosandroid.kleos.event;

public class FiltersAppliedEvent {

    public FiltersAppliedEvent() {
    }
}
