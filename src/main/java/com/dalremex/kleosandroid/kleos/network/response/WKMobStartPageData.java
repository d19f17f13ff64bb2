/*
 * Gson-bound payload for the start page: lists of cases, tasks and appointments plus two counts,
 * with a toString that prints each part.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;

import java.util.List;

public class WKMobStartPageData {

    @Expose
    public List<WKMobCaseDO> LastCases;

    @Expose
    public List<WKMobTaskDO> Tasks;

    @Expose
    public List<WKMobAppointmentDO> Appointments;

    /**
     * The counts are primitive ints, so missing counts parse as 0, while missing lists stay null.
     */
    @Expose
    public int DocsCount;

    @Expose
    public int ActivityCount;

    @Override
    public String toString() {
        return "WKMobStartPageData{" +
                "LastCases=" + LastCases +
                ", Tasks=" + Tasks +
                ", Appointments=" + Appointments +
                ", DocsCount=" + DocsCount +
                ", ActivityCount=" + ActivityCount +
                '}';
    }
}
