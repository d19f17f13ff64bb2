/*
 * Reads a calendar activity status from JSON and converts it into a RealmActivityStatus for local
 * caching.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.dalremex.kleosandroid.kleos.database.RealmActivityStatus;
import com.google.gson.annotations.Expose;

/**
 * Describes the status of a calendar activity.
 */
public class ActivityStatus implements CacheableResponse<RealmActivityStatus> {

    @Expose
    public int Category;
    @Expose
    public boolean Closed;
    @Expose
    public String Description;
    @Expose
    public int ID;
    @Expose
    public int Kind;

    /**
     * Copies all five fields into a new record one to one. The JSON ID becomes the Realm id, and
     * no values are changed on the way.
     */
    @Override
    public RealmActivityStatus toRealmObject() {
        RealmActivityStatus realmType = new RealmActivityStatus();
        realmType.setId(ID);
        realmType.setCategory(Category);
        realmType.setClosed(Closed);
        realmType.setDescription(Description);
        realmType.setKind(Kind);
        return realmType;
    }
}
