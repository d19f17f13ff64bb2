/*
 * Unwraps the start page reply, whose single object under "GetStartPageDataResult" becomes a
 * WKMobStartPageData.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetStartPageDataResult {

    @Expose
    @SerializedName("GetStartPageDataResult")
    public WKMobStartPageData result;
}
