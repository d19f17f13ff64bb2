/*
 * Task query with filters on dates, subject text, status, case, and identity or group ids, along
 * with two sort orders and inherited paging. Callers set it by assigning the public fields
 * directly.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.google.gson.annotations.Expose;

import java.util.Date;
import java.util.List;

public class PojoGetTasksParams extends BaseParams{

    @Expose public Date startDate;
    @Expose public Date endDate;
    @Expose public String subjectDescription;
    /**
     * statusID and caseID are primitive longs, so Gson always writes them, as 0 when unset, unlike
     * the nullable date and list filters.
     */
    @Expose public long statusID;
    @Expose public long caseID;
    @Expose public List<Long> identityIDs;
    @Expose public List<Long> groupsIDs;
    @Expose public KleoService.WKSortOrder dateSort;
    @Expose public KleoService.WKSortOrder caseSort;


    /**
     * Dumps every field, the inherited paging included, one field per line.
     */
    @Override
    public String toString() {
        return "Parameters\n" +
                "startDate " + startDate + "\n" +
                "endDate " + endDate + "\n" +
                "subjectDescription " + subjectDescription + "\n" +
                "statusID " + statusID + "\n" +
                "caseID " + caseID + "\n" +
                "identityIDs " + identityIDs + "\n" +
                "groupsIDs " + groupsIDs + "\n" +
                "dateSort " + dateSort + "\n" +
                "caseSort " + caseSort + "\n" +
                "pageNumber " + pageNumber + "\n" +
                "itemsPerPage " + itemsPerPage + "\n";
    }
}
