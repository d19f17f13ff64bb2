/*
 * Request body holding the id of the activity to delete, which Gson writes under the key
 * activityID.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.google.gson.annotations.Expose;

public class PojoDeleteActivityParams {
    @Expose
    public long activityID;

    public PojoDeleteActivityParams(long activityID) {
        this.activityID = activityID;
    }
}
