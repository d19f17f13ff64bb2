/*
 * The JSON key is GetCasesSortableResult, not GetCasesResult, and the list holds WKMobCaseDO
 * entries.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCasesResult {
    @Expose
    @SerializedName("GetCasesSortableResult")
    public List<WKMobCaseDO> result;
}
