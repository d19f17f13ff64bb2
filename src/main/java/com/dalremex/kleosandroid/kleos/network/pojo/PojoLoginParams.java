/*
 * Login request body carrying the password and client details: device type, time zone id, version
 * number, OS and device name. Unlike the other request classes, its fields are private with getter
 * and setter pairs, and each field carries an explicit JSON key.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PojoLoginParams {

    @Expose
    @SerializedName("Password")
    private String password;

    /**
     * Gson takes the JSON key from this annotation exactly as written, not from the field name, so
     * renaming the Java field leaves the request unchanged.
     */
    @Expose
    @SerializedName("CLientDeviceType")
    private int clientDeviceType;

    @Expose
    @SerializedName("ClientTimeZoneId")
    private String clientTimeZoneId;

    @Expose
    @SerializedName("ClientVersionNumber")
    private String clientVersionNumber;

    @Expose
    @SerializedName("ClientDeviceOS")
    private String clientDeviceOS;

    @Expose
    @SerializedName("ClientDeviceName")
    private String clientDeviceName;

    /**
     * Takes every field at once and checks no argument, so a null argument is stored as is.
     */
    public PojoLoginParams(String password, int clientDeviceType, String clientTimeZoneId, String clientVersionNumber, String clientDeviceOS, String clientDeviceName) {
        this.password = password;
        this.clientDeviceType = clientDeviceType;
        this.clientTimeZoneId = clientTimeZoneId;
        this.clientVersionNumber = clientVersionNumber;
        this.clientDeviceOS = clientDeviceOS;
        this.clientDeviceName = clientDeviceName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getClientDeviceType() {
        return clientDeviceType;
    }

    public void setClientDeviceType(int clientDeviceType) {
        this.clientDeviceType = clientDeviceType;
    }

    public String getClientTimeZoneId() {
        return clientTimeZoneId;
    }

    public void setClientTimeZoneId(String clientTimeZoneId) {
        this.clientTimeZoneId = clientTimeZoneId;
    }

    public String getClientVersionNumber() {
        return clientVersionNumber;
    }

    public void setClientVersionNumber(String clientVersionNumber) {
        this.clientVersionNumber = clientVersionNumber;
    }

    public String getClientDeviceOS() {
        return clientDeviceOS;
    }

    public void setClientDeviceOS(String clientDeviceOS) {
        this.clientDeviceOS = clientDeviceOS;
    }

    public String getClientDeviceName() {
        return clientDeviceName;
    }

    public void setClientDeviceName(String clientDeviceName) {
        this.clientDeviceName = clientDeviceName;
    }
}
