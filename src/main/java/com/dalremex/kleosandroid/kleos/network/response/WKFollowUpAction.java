/*
 * Pairs a follow-up action id with its description, as read from JSON.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;

public class WKFollowUpAction {

    @Expose public long ID;
    @Expose public String Description;
}
