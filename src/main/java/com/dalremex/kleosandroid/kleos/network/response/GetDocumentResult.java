package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wrapper class for get Document data request.
 */
public class GetDocumentResult {
    /**
     * The document arrives under the GetDocumentResult key and stays null if that key is missing.
     */
    @Expose
    @SerializedName("GetDocumentResult")
    public WKDocument document;
}
