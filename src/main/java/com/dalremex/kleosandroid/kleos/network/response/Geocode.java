package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;

/**
 * Single geocoding result parsed from a json response.
 */

public class Geocode {
    /**
     * The snake_case field names are the JSON keys, so renaming a field stops it from being
     * filled.
     */
    @Expose
    public String formatted_address;
    @Expose
    public Geometry geometry;
}
