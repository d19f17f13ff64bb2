package com.dalremex.kleosandroid.kleos.network.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Login request body of the mobile client: the login's password and client description, plus the
 * office and extension, the user name and the server URL the session is opened on.
 */
public class PojoLoginMobileParams extends PojoLoginParams {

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
    @SerializedName("ClientType")
    private int clientType;

    @Expose
    @SerializedName("Uri")
    private String uri;

    public PojoLoginMobileParams(String office, String extension, String userName, String password,
                                 int clientDeviceType, int clientType, String clientTimeZoneId,
                                 String clientVersionNumber, String clientDeviceOS,
                                 String clientDeviceName, String uri) {
        super(password, clientDeviceType, clientTimeZoneId, clientVersionNumber, clientDeviceOS, clientDeviceName);
        this.office = office;
        this.extension = extension;
        this.userName = userName;
        this.clientType = clientType;
        this.uri = uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
