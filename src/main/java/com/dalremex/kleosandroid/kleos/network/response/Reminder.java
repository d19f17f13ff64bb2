/*
 * Parses a reminder with an ID, description and value, and copies those three fields into a new
 * RealmReminder through toRealmObject.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.dalremex.kleosandroid.kleos.database.RealmReminder;
import com.google.gson.annotations.Expose;

/**
 * This class is POJO used for parsing json and saving in the database.
 *
 */
public class Reminder implements CacheableResponse<RealmReminder> {

    /**
     * Boxed Integer, left null when the JSON lacks an ID key; toRealmObject passes it on
     * unchanged.
     */
    @Expose
    private Integer ID;

    @Expose
    private String Description;

    @Expose
    private String Value;

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    @Override
    public RealmReminder toRealmObject() {
        // Each call builds a separate RealmReminder, so repeated calls give distinct objects
        // holding the same values.
        RealmReminder realmReminder = new RealmReminder();
        realmReminder.setId(this.getID());
        realmReminder.setValue(this.getValue());
        realmReminder.setDescription(this.getDescription());

        return realmReminder;
    }
}
