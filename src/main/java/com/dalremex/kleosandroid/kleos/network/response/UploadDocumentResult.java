/*
 * Holds an upload reply: the Result flag, a nullable boxed ID and a Message string.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;

public class UploadDocumentResult {

    @Expose
    public boolean Result;

    @Expose
    public Long ID;

    @Expose
    public String Message;
}
