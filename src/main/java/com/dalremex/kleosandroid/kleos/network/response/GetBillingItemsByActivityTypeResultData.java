package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wrapper class for get billing items associated with specific activity.
 */
public class GetBillingItemsByActivityTypeResultData {
    /**
     * The billing items come back inside a whole WKActivityDO, not as a bare list.
     */
    @Expose
    @SerializedName("GetBillingItemsByActivityTypeResult")
    public WKActivityDO result;
}
