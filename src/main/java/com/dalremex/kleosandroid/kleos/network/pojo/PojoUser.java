/*
 * Holds a user's site, identity, culture, login and session fields as a plain bean.
 * @SerializedName maps each Java name to a capitalized JSON key, so uICulture reads and writes as
 * UICulture. Each field has a getter and setter that copy the value with no checks, so callers
 * fill the object and Gson reads or writes it whole.
 */
package com.dalremex.kleosandroid.kleos.network.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PojoUser {

    @SerializedName("Site")
    @Expose
    private String site;
    @SerializedName("IdentityName")
    @Expose
    private String identityName;
    @SerializedName("FormatCulture")
    @Expose
    private String formatCulture;
    /**
     * Typed as double, so a JSON integer id arrives as a floating value, and callers comparing it
     * with whole-number ids must convert it.
     */
    @SerializedName("IdeID")
    @Expose
    private double ideID;
    @SerializedName("UICulture")
    @Expose
    private String uICulture;

    @SerializedName("UserName")
    @Expose
    private String userName;
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("SessionID")
    @Expose
    private String sessionID;
    @SerializedName("Extension")
    @Expose
    private String extension;


    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getIdentityName() {
        return identityName;
    }

    public void setIdentityName(String identityName) {
        this.identityName = identityName;
    }

    public String getFormatCulture() {
        return formatCulture;
    }

    public void setFormatCulture(String formatCulture) {
        this.formatCulture = formatCulture;
    }

    public double getIdeID() {
        return ideID;
    }

    public void setIdeID(double ideID) {
        this.ideID = ideID;
    }

    /**
     * The accessor names keep the field's lowercase u, getuICulture and setuICulture, rather than
     * getUICulture.
     */
    public String getuICulture() {
        return uICulture;
    }

    public void setuICulture(String uICulture) {
        this.uICulture = uICulture;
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

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
