/*
 * Wraps one WKActivityDO under the "activity" key for a billing-items lookup, the same body shape
 * as PojoCalculateBillingItem.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.dalremex.kleosandroid.kleos.network.response.WKActivityDO;
import com.google.gson.annotations.Expose;

public class PojoGetBillingItemsByActivityType {

    @Expose
    public WKActivityDO activity;



    public PojoGetBillingItemsByActivityType(WKActivityDO activity) {
        this.activity = activity;
    }   // End of "Constructor"

}
