/*
 * Parses a task status of an ID and a description and copies both into a new RealmTaskStatus for
 * the local database.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.dalremex.kleosandroid.kleos.database.RealmTaskStatus;
import com.google.gson.annotations.Expose;

/**
 * This class is POJO used for parsing json and saving in the database.
 *
 */
public class TaskStatus implements CacheableResponse<RealmTaskStatus> {

    /**
     * Primitive long, so a status sent without an ID parses as 0 rather than null.
     */
    @Expose
    private long ID;

    @Expose
    private String Description;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    @Override
    public RealmTaskStatus toRealmObject() {
        // A new RealmTaskStatus is built on each call; the ID passes through as a long with no
        // narrowing.
        RealmTaskStatus realm = new RealmTaskStatus();
        realm.setId(this.getID());
        realm.setDescription(this.getDescription());

        return realm;
    }
}
