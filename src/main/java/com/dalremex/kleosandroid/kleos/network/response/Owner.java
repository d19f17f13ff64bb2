/*
 * Parses an owner entry from JSON and converts it into a RealmOwner for the local database,
 * copying the ID, active flag and name parts as they are.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.dalremex.kleosandroid.kleos.database.RealmOwner;
import com.google.gson.annotations.Expose;

/**
 * This class is POJO used for parsing json and saving in the database.
 *
 */
public class Owner implements CacheableResponse<RealmOwner> {

    /**
     * Boxed, so it is null when the key is absent, which toRealmObject cannot handle.
     */
    @Expose
    private Integer ID;

    @Expose
    private String FirstName;

    /**
     * Boxed Boolean, so a missing IsActive stays null instead of false.
     */
    @Expose
    private Boolean IsActive;

    @Expose
    private String LastName;

    @Expose
    private String MiddleName;

    /**
     * Read as sent; nothing here builds it from the first, middle and last names.
     */
    @Expose
    private String OwnerName;

    public Integer getID() {
        return ID;
    }

    public void setID(Integer ID) {
        this.ID = ID;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public Boolean getIsActive() {
        return IsActive;
    }

    public void setIsActive(Boolean IsActive) {
        this.IsActive = IsActive;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String MiddleName) {
        this.MiddleName = MiddleName;
    }

    public String getOwnerName() {
        return OwnerName;
    }

    public void setOwnerName(String OwnerName) {
        this.OwnerName = OwnerName;
    }

    @Override
    public RealmOwner toRealmObject() {
        RealmOwner realmOwner = new RealmOwner();
        // intValue() throws NullPointerException for an owner parsed without an ID, so every owner
        // reaching this method must carry one.
        realmOwner.setId(this.getID().intValue());
        realmOwner.setActive(this.getIsActive());
        realmOwner.setFirstName(this.getFirstName());
        realmOwner.setLastName(this.getLastName());
        realmOwner.setMiddleName(this.getMiddleName());
        realmOwner.setOwnerName(this.getOwnerName());

        return realmOwner;
    }
}
