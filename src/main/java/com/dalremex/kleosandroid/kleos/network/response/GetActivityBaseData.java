package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wrapper class for get Activity base data request.
 */
public class GetActivityBaseData {
    /**
     * Unwraps the GetActivityBaseDataResult key into the three base-data lists.
     */
    @Expose
    @SerializedName("GetActivityBaseDataResult")
    public GetActivityBaseDataResult result;
}
