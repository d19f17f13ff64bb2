/*
 * Unwraps the user authorizations reply, binding the single object under
 * "GetUserAuthorizationsResult" to WKMobUserAuthorizations.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * POJO used for parsing server response.
 */
public class GetUserAuthorizationsResult {

    @Expose
    @SerializedName("GetUserAuthorizationsResult")
    public WKMobUserAuthorizations result;
}
