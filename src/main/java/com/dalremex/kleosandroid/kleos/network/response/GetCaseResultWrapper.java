/*
 * Unwraps the GetCaseResult key into the single case it contains.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCaseResultWrapper {
    @Expose
    @SerializedName("GetCaseResult")
    public GetCaseResult result;
}
