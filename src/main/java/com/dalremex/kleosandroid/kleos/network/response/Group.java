/*
 * Parses a group entry from JSON and turns it into a RealmGroup for the local database through
 * toRealmObject.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.dalremex.kleosandroid.kleos.database.RealmGroup;
import com.google.gson.annotations.Expose;

/**
 * This class is POJO used for parsing json and saving in the database.
 */
public class Group implements CacheableResponse<RealmGroup> {

    /**
     * Boxed, so it stays null when the JSON has no ID key.
     */
    @Expose
    private Integer ID;

    @Expose
    private String GroupName;

    @Expose
    private String MembersIDs;

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getMembersIDs() {
        return MembersIDs;
    }

    public void setMembersIDs(String MembersIDs) {
        this.MembersIDs = MembersIDs;
    }

    @Override
    public RealmGroup toRealmObject() {
        // A fresh RealmGroup is built on every call, so each conversion yields a separate
        // unmanaged object.
        RealmGroup realmGroup = new RealmGroup();
        // intValue() unboxes ID, so a group parsed without an ID throws NullPointerException here.
        realmGroup.setId(this.getID().intValue());
        realmGroup.setGroupName(this.getGroupName());

        return realmGroup;
    }

}
