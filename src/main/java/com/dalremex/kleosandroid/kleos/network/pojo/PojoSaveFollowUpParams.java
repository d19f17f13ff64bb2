/*
 * Wraps a single WKDocumentDO under the JSON key doc, so it serializes as one request body.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.dalremex.kleosandroid.kleos.network.response.WKDocumentDO;
import com.google.gson.annotations.Expose;

public class PojoSaveFollowUpParams {
    public PojoSaveFollowUpParams(WKDocumentDO doc) {
        this.doc = doc;
    }

    @Expose
    public WKDocumentDO doc;
}
