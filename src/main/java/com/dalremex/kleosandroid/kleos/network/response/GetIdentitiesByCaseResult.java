/*
 * Unwraps the identities-by-case reply, whose array under "GetIdentitiesByCaseResult" Gson turns
 * into a list of Identity objects.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * POJO used for parsing server response.
 */
public class GetIdentitiesByCaseResult {

    @Expose
    @SerializedName("GetIdentitiesByCaseResult")
    public List<Identity> result;

}
