/*
 * Request body holding one boxed document id, which is left out of the JSON when null unless Gson
 * serializes nulls.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.google.gson.annotations.Expose;

public class PojoGetDocumentParams {

    @Expose
    public Long docID;

    public PojoGetDocumentParams(Long docID) {
        this.docID = docID;
    }
}
