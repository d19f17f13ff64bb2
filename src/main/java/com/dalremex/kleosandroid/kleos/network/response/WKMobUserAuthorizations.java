/*
 * Gson-bound wrapper holding the list of authorization items, with a toString that prints the
 * list.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WKMobUserAuthorizations {
    /**
     * SerializedName binds the JSON key ObjectTypeGrants to this differently spelled field.
     */
    @Expose
    @SerializedName("ObjectTypeGrants")
    public List<WKMobAuthorizationItem> objectTypesGrants;

    @Override
    public String toString() {
        return "WKMobUserAuthorizations{" +
                "ObjectTypesGrants=" + objectTypesGrants +
                '}';
    }
}
