package com.dalremex.kleosandroid.kleos.network.response;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The session the server opens at login. IdeID is the user's own identity, the owner id of what
 * the user creates. The grants are not part of the reply: they are fetched after the login and
 * kept here.
 */
public class WKSessionMobile {

    @Expose
    public long SessionID;

    @Expose
    public long IdeID;

    @Expose
    public String UserName;

    @Expose
    public String Site;

    @Expose
    public String IdentityName;

    @Expose
    public String UICulture;

    @Expose
    public String FormatCulture;

    public List<WKMobAuthorizationItem> objectTypesGrants;

    public long getSessionID() {
        return SessionID;
    }

    public long getIdeID() {
        return IdeID;
    }

    public String getUserName() {
        return UserName;
    }

    public String getSite() {
        return Site;
    }

    public String getUICulture() {
        return UICulture;
    }
}
