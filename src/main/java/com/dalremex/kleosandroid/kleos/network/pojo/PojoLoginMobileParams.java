package com.dalremex.kleosandroid.kleos.network.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Login request body of the mobile client: the office and extension, the credentials, and the
 * client's description with the same keys as PojoLoginParams. Uri is the server URL the session
 * is opened on.
 */
public class PojoLoginMobileParams {

    @Expose
    @SerializedName("Office")
    private String office;

    @Expose
    @SerializedName("Extension")
    private String extension;

    @Expose
    @SerializedName("UserName")
    private String userName;

    @Expose
    @SerializedName("Password")
    private String password;

    @Expose
    @SerializedName("CLientDeviceType")
    private int clientDeviceType;

    @Expose
    @SerializedName("ClientType")
    private int clientType;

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

    @Expose
    @SerializedName("Uri")
    private String uri;

    public PojoLoginMobileParams(String office, String extension, String userName, String password,
                                 int clientDeviceType, int clientType, String clientTimeZoneId,
                                 String clientVersionNumber, String clientDeviceOS,
                                 String clientDeviceName, String uri) {
        this.office = office;
        this.extension = extension;
        this.userName = userName;
        this.password = password;
        this.clientDeviceType = clientDeviceType;
        this.clientType = clientType;
        this.clientTimeZoneId = clientTimeZoneId;
        this.clientVersionNumber = clientVersionNumber;
        this.clientDeviceOS = clientDeviceOS;
        this.clientDeviceName = clientDeviceName;
        this.uri = uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
