/*
 * Unwraps the response whose single JSON key, CalculateBillingItemResult, holds the activity that
 * the calculation returns.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wrapper class for CalculateBillingItem request.
 */
public class CalculateBillingItemResultData {
    @Expose
    @SerializedName("CalculateBillingItemResult")
    public WKActivityDO result;
}
