/*
 * Request body carrying one int typology value set at construction.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.google.gson.annotations.Expose;

public class PojoGetFollowUpBaseParams {

    @Expose public int typology;

    public PojoGetFollowUpBaseParams(int typology) {
        this.typology = typology;
    }
}
