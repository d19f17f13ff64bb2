/*
 * Pairs a document with a saveAsNew flag so both travel as one request body; Gson serializes the
 * two @Expose fields under their Java names.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.dalremex.kleosandroid.kleos.network.response.WKDocument;
import com.google.gson.annotations.Expose;

public class PojoSaveDocumentParams {
    public PojoSaveDocumentParams(WKDocument doc, boolean saveAsNew) {
        this.doc = doc;
        this.saveAsNew = saveAsNew;
    }

    @Expose
    public WKDocument doc;

    @Expose
    public boolean saveAsNew;
}
