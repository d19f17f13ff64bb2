/*
 * Holds a case type's id and description read from JSON, with plain accessors, and turns it into a
 * RealmCaseType for local storage. ID is a primitive long, so an absent key yields 0 rather than
 * null, and that 0 is copied into the record.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.dalremex.kleosandroid.kleos.database.RealmCaseType;
import com.google.gson.annotations.Expose;

public class CaseType implements CacheableResponse<RealmCaseType> {
    @Expose
    private long ID;
    @Expose
    private String Description;

    public long getID() {
        return ID;
    }

    public void setID(long value) {
        this.ID = value;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String value) {
        this.Description = value;
    }

    @Override
    public RealmCaseType toRealmObject() {
        RealmCaseType rCaseType = new RealmCaseType();
        rCaseType.setId(ID);
        rCaseType.setDescription(Description);
        return rCaseType;
    }
}
