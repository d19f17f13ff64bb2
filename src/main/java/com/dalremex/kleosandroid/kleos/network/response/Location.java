/*
 * Holds a latitude and longitude pair, each 0.0 when its key is missing.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;

public class Location {

    @Expose
    public double lat;

    @Expose
    public double lng;
}
