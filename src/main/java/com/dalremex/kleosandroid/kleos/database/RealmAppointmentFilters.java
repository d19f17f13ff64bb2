package com.dalremex.kleosandroid.kleos.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Stored choice of which appointments the calendar shows, kept as the single row with id 0.
 */
@RealmClass
public class RealmAppointmentFilters extends RealmObject {

    /**
     * Primary key: copyToRealmOrUpdate with an id already stored overwrites that row.
     */
    @PrimaryKey
    private long id;
    /**
     * Which appointments to show; the filter screen switches on this value.
     */
    private int appointmentFilterType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getAppointmentFilterType() {
        return appointmentFilterType;
    }

    public void setAppointmentFilterType(int appointmentFilterType) {
        this.appointmentFilterType = appointmentFilterType;
    }
}
