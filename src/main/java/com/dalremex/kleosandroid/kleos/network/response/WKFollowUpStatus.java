/*
 * Follow-up status read from JSON: a numeric id, a value and a description.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;

public class WKFollowUpStatus {

    @Expose public long ID;
    @Expose public String Value;
    @Expose public String Description;
}
