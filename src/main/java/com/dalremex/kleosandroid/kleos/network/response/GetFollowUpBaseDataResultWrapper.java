/*
 * Unwraps the follow-up base data reply, whose payload sits under the key
 * "GetFollowUpBaseDataResult" in the JSON object.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * POJO used for parsing server response.
 */
public class GetFollowUpBaseDataResultWrapper {

    @SerializedName("GetFollowUpBaseDataResult")
    @Expose
    public GetFollowUpBaseDataResult result;
}
