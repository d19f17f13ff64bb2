/*
 * Bundles a task with an integer operation type into one exposed request body, with the same shape
 * as the appointment save parameters.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.dalremex.kleosandroid.kleos.network.response.WKMobTask;
import com.google.gson.annotations.Expose;

public class PojoSaveTaskParams {
    public PojoSaveTaskParams(WKMobTask task, int operationType) {
        this.task = task;
        this.operationType = operationType;
    }

    @Expose
    public WKMobTask task;

    @Expose
    public int operationType;
}
