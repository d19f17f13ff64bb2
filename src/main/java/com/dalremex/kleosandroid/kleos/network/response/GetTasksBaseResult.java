/*
 * Unwraps the task base data reply, binding the object under "GetTaskBaseDataResult" to a
 * GetTaskBaseDataResult.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * POJO used for parsing server response.
 */
public class GetTasksBaseResult {

    @Expose
    @SerializedName("GetTaskBaseDataResult")
    public GetTaskBaseDataResult result;
}
