/*
 * Reads an activity type, a numeric ID and a description, from JSON and converts it to a
 * RealmActivityType by copying both fields into a new object.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.dalremex.kleosandroid.kleos.database.RealmActivityType;
import com.google.gson.annotations.Expose;

public class ActivityType implements CacheableResponse<RealmActivityType> {
    @Expose
    public long ID;
    @Expose
    public String Description;

    @Override
    public RealmActivityType toRealmObject() {
        RealmActivityType realmType = new RealmActivityType();
        realmType.setId(ID);
        realmType.setDescription(Description);
        return realmType;
    }
}
