package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This class is used for parsing tasks response from the server. Every
 * server response has a wrapper.
 */
public class GetTasksResult {

    /**
     * The response key is GetTasksFromSearchResult, which differs from the class name.
     */
    @Expose
    @SerializedName("GetTasksFromSearchResult")
    public List<WKMobTaskDO> result;
}
