/*
 * Groups the three lists returned with activity base data. These lists have no initializer, so a
 * missing key leaves them null.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Struct to encapsulate data for getActivityBaseData method
 */

public class GetActivityBaseDataResult {
    @Expose
    public List<ActivityType> ActivityTypes;
    @Expose
    public List<BillingItemType> BillingItemsTypes;
    @Expose
    public List<Owner> Owners;
}
