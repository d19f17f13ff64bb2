/*
 * Unwraps the sortable identities reply; its "GetIdentitiesSortableResult" array is read as
 * WKContact entries, not as Identity.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * POJO used for parsing server response.
 */
public class GetIdentitiesSortableResult {

    @Expose
    @SerializedName("GetIdentitiesSortableResult")
    public List<WKContact> result;

}
