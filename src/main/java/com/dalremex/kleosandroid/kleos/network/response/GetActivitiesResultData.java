package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wrapper class for Get Activity request.
 */
public class GetActivitiesResultData {
    /**
     * The key is the singular GetActivityResult, although the class name is plural.
     */
    @Expose
    @SerializedName("GetActivityResult")
    public WKActivityDO result;
}
