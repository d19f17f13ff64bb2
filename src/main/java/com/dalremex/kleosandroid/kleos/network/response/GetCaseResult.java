/*
 * Carries one case's details from JSON, including its archive state, its dates and a list of
 * header summary items. It implements Serializable so the whole object can be passed as a unit,
 * and Java serialization then requires the list's contents to be serializable too.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Class related to GetCase method
 */

public class GetCaseResult implements Serializable {
    @Expose
    public boolean Archived;
    @Expose
    public Date ArchivingDate;
    @Expose
    public Date CreationDate;
    @Expose
    public String Description;
    @Expose
    public List<HeaderSummaryItem> HeaderSummary;
    @Expose
    public long ID;
    @Expose
    public String Name;
    @Expose
    public String Reference;
    @Expose
    public String Type;
}
