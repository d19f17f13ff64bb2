/*
 * Request body holding the id of one document to delete, keyed documentID.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.google.gson.annotations.Expose;

public class PojoDeleteDocumentParams {
    @Expose
    public long documentID;

    public PojoDeleteDocumentParams(long documentID) {
        this.documentID = documentID;
    }
}
