package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Retrieves the array of the WKActivityDO, related to the occurence search.
 */
public class GetActivitiesResult {

    /**
     * If the GetActivitiesResult key is missing, result stays null rather than becoming an empty
     * list.
     */
    @Expose
    @SerializedName("GetActivitiesResult")
    public List<WKActivityDO> result;
}
