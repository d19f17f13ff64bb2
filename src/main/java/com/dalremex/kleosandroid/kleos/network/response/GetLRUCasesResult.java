/*
 * Unwraps the LRU cases reply, reading the "GetLRUCasesResult" array as a list of WKMobCaseDO.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLRUCasesResult {

    @Expose
    @SerializedName("GetLRUCasesResult")
    public List<WKMobCaseDO> result;
}
