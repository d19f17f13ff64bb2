/*
 * Unwraps the upload reply, binding the object under "UploadDocumentResult" to an
 * UploadDocumentResult.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadDocumentResultWrapper {

    @Expose
    @SerializedName("UploadDocumentResult")
    public UploadDocumentResult result;
}
