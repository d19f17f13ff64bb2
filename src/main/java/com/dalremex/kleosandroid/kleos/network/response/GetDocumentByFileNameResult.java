/*
 * Reads the document stored under the GetMobDocumentByFileNameResult key, whose name differs from
 * the class name.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDocumentByFileNameResult {
    @Expose
    @SerializedName("GetMobDocumentByFileNameResult")
    public WKDocument document;
}
