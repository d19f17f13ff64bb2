package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class is used for parsing task response from the server. Every
 * server response has a wrapper.
 */
public class GetTaskResultWrapper {

    /**
     * Expects {"GetTaskResult": {...}}; the Java field name itself plays no part in parsing.
     */
    @Expose
    @SerializedName("GetTaskResult")
    public WKMobTask task;
}
