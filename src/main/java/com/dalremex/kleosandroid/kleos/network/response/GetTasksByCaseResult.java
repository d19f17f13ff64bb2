/*
 * Unwraps the tasks-by-case reply, reading the "GetTasksByCaseResult" array as a list of
 * WKMobTaskDO.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTasksByCaseResult {

    @Expose
    @SerializedName("GetTasksByCaseResult")
    public List<WKMobTaskDO> result;

}
