/*
 * Request body holding the id of one task to delete, keyed taskID.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.google.gson.annotations.Expose;

public class PojoDeleteTaskParams {
    @Expose
    public long taskID;

    public PojoDeleteTaskParams(long taskID) {
        this.taskID = taskID;
    }
}
