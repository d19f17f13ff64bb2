/*
 * Gson-bound record of one authorization entry: two string keys, an ID and a nullable Denied flag.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;

public class WKMobAuthorizationItem {
    @Expose
    public String ObjectID;

    @Expose
    public String ItemKey;

    @Expose
    public Long ID;

    @Expose
    public Boolean Denied;
}
