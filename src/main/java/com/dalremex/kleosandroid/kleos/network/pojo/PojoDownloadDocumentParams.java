/*
 * Request body with a stream id and a deleteAfterDownload flag that Gson writes as a number rather
 * than a boolean.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.google.gson.annotations.Expose;

public class PojoDownloadDocumentParams {
    @Expose
    public String streamID;
    @Expose
    public int deleteAfterDownload;

    public PojoDownloadDocumentParams(String streamID, int deleteAfterDownload) {
        this.streamID = streamID;
        this.deleteAfterDownload = deleteAfterDownload;
    }
}
