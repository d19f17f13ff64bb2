/*
 * Wraps one WKActivityDO so that Gson writes it under an "activity" key in the billing-calculation
 * request body.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.dalremex.kleosandroid.kleos.network.response.WKActivityDO;
import com.google.gson.annotations.Expose;

public class PojoCalculateBillingItem {

    @Expose
    public WKActivityDO activity;

    public PojoCalculateBillingItem(WKActivityDO activity) {
        this.activity = activity;
    }
}
