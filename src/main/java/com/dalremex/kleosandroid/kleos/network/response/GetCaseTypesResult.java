/*
 * Reads the GetCaseTypesResult array into a list of case types, each of which can be converted to
 * a Realm record.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper class for get Case type.
 */
public class GetCaseTypesResult {
    @Expose
    @SerializedName("GetCaseTypesResult")
    public List<CaseType> data;
}
