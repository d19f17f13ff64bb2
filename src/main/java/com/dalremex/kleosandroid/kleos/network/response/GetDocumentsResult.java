/*
 * Reads the GetDocumentsResult array into a list of WKDocumentDO entries; the field stays null
 * when the key is absent.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDocumentsResult {
    @Expose
    @SerializedName("GetDocumentsResult")
    public List<WKDocumentDO> result;
}
