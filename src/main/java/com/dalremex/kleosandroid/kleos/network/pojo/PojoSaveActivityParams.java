/*
 * Save request that pairs one WKActivityDO with an int operationType; both are fixed by the
 * constructor and Gson writes them as given.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.dalremex.kleosandroid.kleos.network.response.WKActivityDO;
import com.google.gson.annotations.Expose;

public class PojoSaveActivityParams {
    @Expose
    public WKActivityDO activity;
    @Expose
    public int operationType;

    public PojoSaveActivityParams(WKActivityDO activity, int operationType) {
        this.activity = activity;
        this.operationType = operationType;
    }
}
