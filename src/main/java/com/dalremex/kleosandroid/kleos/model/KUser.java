/*
 * Holds the signed-in user's session data as a mutable bean: ids, culture strings, site,
 * credentials, an encoded context and client details. Each private field has a plain getter and
 * setter with no validation, so unset longs and ints read as 0 and unset Strings read as null.
 */
package com.dalremex.kleosandroid.kleos.model;

/**
 * Unlike KDocument this class extends nothing, so it carries only the fields declared here.
 */
public class KUser {

    private long id;
    private String formatCulture;
    private long ideId;
    private String identityName;
    private long sessionId;
    private String site;
    private String uiCulture;
    private String userName;
    /**
     * Kept as a plain String and returned unchanged by getPassword, so the value stays in memory
     * for as long as this object is reachable.
     */
    private String password;
    private String encodedContext;
    /**
     * An int, like the clientDeviceType that PojoLoginParams sends; what each value means is
     * decided by the code that sets it.
     */
    private int clientDeviceType;
    private String clientVersion;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getFormatCulture() {
        return formatCulture;
    }

    public void setFormatCulture(String formatCulture) {
        this.formatCulture = formatCulture;
    }

    public long getIdeId() {
        return ideId;
    }

    public void setIdeId(long ideId) {
        this.ideId = ideId;
    }

    public String getIdentityName() {
        return identityName;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getUiCulture() {
        return uiCulture;
    }

    public void setUiCulture(String uiCulture) {
        this.uiCulture = uiCulture;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEncodedContext() {
        return encodedContext;
    }

    public void setEncodedContext(String encodedContext) {
        this.encodedContext = encodedContext;
    }

    public int getClientDeviceType() {
        return clientDeviceType;
    }

    public void setClientDeviceType(int clientDeviceType) {
        this.clientDeviceType = clientDeviceType;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }
}
