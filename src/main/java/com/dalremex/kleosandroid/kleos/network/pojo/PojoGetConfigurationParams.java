package com.dalremex.kleosandroid.kleos.network.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Configuration request body: which office and extension the device asks the server URLs for,
 * and the device type ("3" tablet, "1" phone).
 */
public class PojoGetConfigurationParams {

    @Expose
    @SerializedName("Office")
    private String office;

    @Expose
    @SerializedName("Extension")
    private String extension;

    @Expose
    @SerializedName("DeviceType")
    private String deviceType;

    public PojoGetConfigurationParams(String office, String extension, String deviceType) {
        this.office = office;
        this.extension = extension;
        this.deviceType = deviceType;
    }
}
