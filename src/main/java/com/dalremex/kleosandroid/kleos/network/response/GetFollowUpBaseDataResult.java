/*
 * Carries the lookup lists of a follow-up base data reply, each bound by Gson to the JSON key
 * spelled like its field.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * POJO used for parsing server response.
 */
public class GetFollowUpBaseDataResult implements Serializable {

    @Expose
    public List<Owner> Owners;

    @Expose
    public List<WKFollowUpStatus> Status;

    @Expose
    public List<WKFollowUpAction> Actions;

    @Expose
    public List<WKFollowUpPriority> Priorities;
}
