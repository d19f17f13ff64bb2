/*
 * Task query by one case id; the inherited paging ints stay 0 unless they are assigned after
 * construction.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.google.gson.annotations.Expose;

public class PojoGetTasksByCase extends BaseParams{

    @Expose
    public long caseID;

    public PojoGetTasksByCase(long caseID) {
        this.caseID = caseID;
    }

}
