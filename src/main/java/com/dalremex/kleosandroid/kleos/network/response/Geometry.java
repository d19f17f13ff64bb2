package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;

/**
 * Wrapper class for a Location object
 */
public class Geometry {
    /**
     * Only location is read; Gson ignores any other keys inside geometry.
     */
    @Expose
    public Location location;
}
