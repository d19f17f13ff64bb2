/*
 * Reads a geocode reply, mapping its "results" array into a list of Geocode entries.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetGeocodeResult {

    @Expose
    @SerializedName("results")
    public List<Geocode> result;
}
