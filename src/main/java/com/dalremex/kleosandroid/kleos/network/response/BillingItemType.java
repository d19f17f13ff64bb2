/*
 * Describes a kind of billing item that can be attached to a calendar activity, with its category
 * and a NotBillable flag, and converts it to a RealmBillingItemType for caching. Every field is a
 * primitive or a String, so a key absent from the JSON arrives as 0, false or null and is copied
 * over as that value.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.dalremex.kleosandroid.kleos.database.RealmBillingItemType;
import com.google.gson.annotations.Expose;

/**
 * Item associated to a calendar activity.
 */
public class BillingItemType implements CacheableResponse<RealmBillingItemType> {
    @Expose
    public long ID;
    @Expose
    public String Description;
    @Expose
    public long CategoryID;
    @Expose
    public int CategoryKind;
    @Expose
    public String CategoryName;
    @Expose
    public boolean NotBillable;
    @Expose
    public int Kind;

    @Override
    public RealmBillingItemType toRealmObject() {
        RealmBillingItemType realmType = new RealmBillingItemType();
        realmType.setId(ID);
        realmType.setDescription(Description);
        realmType.setCategoryID(CategoryID);
        realmType.setCategoryKind(CategoryKind);
        realmType.setCategoryName(CategoryName);
        realmType.setNotBillable(NotBillable);
        realmType.setKind(Kind);
        return realmType;
    }
}
