/*
 * Holds one header summary entry exactly as the server sends it, with no conversion or checks
 * applied.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;

public class HeaderSummaryItem {
    @Expose
    public long ID;
    @Expose
    public String Label;
    @Expose
    public String Value;
    @Expose
    public String Type;
    @Expose
    public int Position;
    @Expose
    public String JsonValue;

}
