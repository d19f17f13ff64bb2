/*
 * Converts a billing item that belongs to a calendar activity between its JSON form and its Realm
 * record, in both directions. fromRealmObject builds a response object from a stored
 * RealmBillingItem. toRealmObject builds a new record from this object, and its overload also
 * stamps the id of the owning activity. Most numeric fields are boxed, so a value absent from the
 * JSON stays null instead of becoming 0.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.dalremex.kleosandroid.kleos.database.RealmBillingItem;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Activity billing item (item associated to a calendar activity). See also BillingItemType.
 */
public class BillingItem implements CacheableResponse<RealmBillingItem>, Serializable {
    @Expose
    public Long ID;
    @Expose
    public Double Amount;
    @Expose
    public boolean Billable;
    @Expose
    public Double Rate;
    @Expose
    public Integer Kind;
    @Expose
    public String Description;
    @Expose
    public Long CategoryID;
    @Expose
    public Double RateDefault;
    @Expose
    public String FeeTableCode;
    @Expose
    public String CategoryName;
    @Expose
    public Integer CategoryKind;
    @Expose
    public Long TypeID;
    @Expose
    public Double AmountDefault;
    @Expose
    public String TypeName;
    @Expose
    public Double Quantity;
    @Expose
    public Long WorkTypeID;

    /**
     * Copies every field that this class declares from the stored record. The record's activity id
     * is not carried over, because this class has no field to hold it.
     */
    public static BillingItem fromRealmObject(RealmBillingItem rbi) {
        BillingItem bi = new BillingItem();
        bi.ID = rbi.getId();
        bi.Amount = rbi.getAmount();
        bi.Billable = rbi.isBillable();
        bi.Rate = rbi.getRate();
        bi.Kind = rbi.getKind();
        bi.Description = rbi.getDescription();
        bi.CategoryID = rbi.getCategoryID();
        bi.RateDefault = rbi.getRateDefault();
        bi.FeeTableCode = rbi.getFeeTableCode();
        bi.CategoryName = rbi.getCategoryName();
        bi.CategoryKind = rbi.getCategoryKind();
        bi.TypeID = rbi.getTypeID();
        bi.AmountDefault = rbi.getAmountDefault();
        bi.TypeName = rbi.getTypeName();
        bi.Quantity = rbi.getQuantity();
        bi.WorkTypeID = rbi.getWorkTypeID();
        return bi;
    }

    /**
     * Builds a new record. ID and the three string fields are always set, even when they are null.
     * Each boxed number is passed only when it is non-null; for example, Amount null and Rate 12.5
     * sets only the rate and leaves the record's amount as it started.
     */
    @Override
    public RealmBillingItem toRealmObject() {
        RealmBillingItem realmObj = new RealmBillingItem();
        realmObj.setId(ID);
        if (Amount != null) {
            realmObj.setAmount(Amount);
        }
        realmObj.setBillable(Billable);
        if (Rate != null) {
            realmObj.setRate(Rate);
        }
        if (Kind != null) {
            realmObj.setKind(Kind);
        }
        realmObj.setDescription(Description);
        if (CategoryID != null) {
            realmObj.setCategoryID(CategoryID);
        }
        if (RateDefault != null) {
            realmObj.setRateDefault(RateDefault);
        }
        realmObj.setFeeTableCode(FeeTableCode);
        realmObj.setCategoryName(CategoryName);
        if (CategoryKind != null) {
            realmObj.setCategoryKind(CategoryKind);
        }
        if (TypeID != null) {
            realmObj.setTypeID(TypeID);
        }
        if (AmountDefault != null) {
            realmObj.setAmountDefault(AmountDefault);
        }
        realmObj.setTypeName(TypeName);
        if (Quantity != null) {
            realmObj.setQuantity(Quantity);
        }
        if (WorkTypeID != null) {
            realmObj.setWorkTypeID(WorkTypeID);
        }
        return realmObj;
    }

    /**
     * Runs the plain conversion and then sets the activity id, for callers that store the item
     * under a known activity.
     */
    public RealmBillingItem toRealmObject(long activityId) {
        RealmBillingItem realmObj = toRealmObject();
        realmObj.setActivityID(activityId);
        return realmObj;
    }
}
