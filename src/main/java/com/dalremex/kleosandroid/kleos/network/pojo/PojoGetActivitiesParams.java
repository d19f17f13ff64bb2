/*
 * Carries the filter, sort and paging fields for an activity query. No constructor is declared, so
 * callers fill it by assigning the public fields directly, and the paging fields come from
 * BaseParams.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.google.gson.annotations.Expose;

import java.util.Date;

public class PojoGetActivitiesParams extends BaseParams {

    @Expose
    public Date startDate;
    @Expose
    public Date endDate;
    @Expose
    public long ownerID;
    @Expose
    public long caseID;
    @Expose
    public KleoService.WKSortOrder startDateSort;
    @Expose
    public KleoService.WKSortOrder caseSort;


    /**
     * Builds a multi-line dump with one field per line, including the inherited paging fields;
     * dates print through Date.toString and sort orders through the enum's toString.
     */
    @Override
    public String toString() {
        return "Parameters\n" +
                "startDate " + startDate + "\n" +
                "endDate " + endDate + "\n" +
                "ownerID " + ownerID + "\n" +
                "caseID " + caseID + "\n" +
                "startDateSort " + startDateSort + "\n" +
                "caseSort " + caseSort + "\n" +
                "pageNumber " + pageNumber + "\n" +
                "itemsPerPage " + itemsPerPage + "\n";
    }
}
