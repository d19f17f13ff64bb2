/*
 * Request body carrying one file name, sent under the JSON key filename.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.google.gson.annotations.Expose;

public class PojoGetDocumentByNameParams {
    @Expose
    public String filename;

    public PojoGetDocumentByNameParams(String filename) {
        this.filename = filename;
    }
}
