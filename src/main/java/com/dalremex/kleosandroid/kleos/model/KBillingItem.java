/*
 * Models one billing line of an activity (amount, rate, quantity, their defaults, category and
 * type) and converts it to and from the Realm entity RealmBillingItem. fromRealmObject and the
 * no-argument toRealmObject copy the same sixteen fields and leave activityID out.
 * toRealmObject(long) reuses the no-argument form and then sets the given activity id on the
 * RealmBillingItem.
 */
package com.dalremex.kleosandroid.kleos.model;

import com.dalremex.kleosandroid.kleos.database.RealmBillingItem;

public class KBillingItem extends KleosModel {

    /**
     * Id of the owning activity. Neither fromRealmObject nor the no-argument toRealmObject copies
     * it, so it is 0 on items built from Realm and reaches Realm only through toRealmObject(long).
     */
    private long activityID;
    private long id;
    /**
     * amount, rate, quantity and their default counterparts are independent doubles. Nothing here
     * multiplies rate by quantity or checks amount against them.
     */
    private double amount;
    private boolean billable;
    private double rate;
    /**
     * kind and categoryKind are raw ints, and their setters apply no range check.
     */
    private int kind;
    private String description;
    private long categoryID;
    private double rateDefault;
    private String feeTableCode;
    /**
     * categoryName and typeName are stored next to their ids without any lookup, so they can drift
     * from categoryID and typeID if only one of each pair is changed.
     */
    private String categoryName;
    private int categoryKind;
    private long typeID;
    private double amountDefault;
    private String typeName;
    private double quantity;
    private long workTypeID;
    
    /**
     * Requires a non-null RealmBillingItem and copies each value through this class's setters. The
     * Field values inherited from KleosModel are not copied here, unlike in KActivity and KCase.
     */
    public static KBillingItem fromRealmObject(RealmBillingItem obj) {
        KBillingItem item = new KBillingItem();
        item.setId(obj.getId());
        item.setAmount(obj.getAmount());
        item.setBillable(obj.isBillable());
        item.setRate(obj.getRate());
        item.setKind(obj.getKind());
        item.setDescription(obj.getDescription());
        item.setCategoryID(obj.getCategoryID());
        item.setRateDefault(obj.getRateDefault());
        item.setFeeTableCode(obj.getFeeTableCode());
        item.setCategoryName(obj.getCategoryName());
        item.setCategoryKind(obj.getCategoryKind());
        item.setTypeID(obj.getTypeID());
        item.setAmountDefault(obj.getAmountDefault());
        item.setTypeName(obj.getTypeName());
        item.setQuantity(obj.getQuantity());
        item.setWorkTypeID(obj.getWorkTypeID());

        return item;
    }
    
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public boolean isBillable() {
        return billable;
    }

    public void setBillable(boolean billable) {
        this.billable = billable;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(long categoryID) {
        this.categoryID = categoryID;
    }

    public double getRateDefault() {
        return rateDefault;
    }

    public void setRateDefault(double rateDefault) {
        this.rateDefault = rateDefault;
    }

    public String getFeeTableCode() {
        return feeTableCode;
    }

    public void setFeeTableCode(String feeTableCode) {
        this.feeTableCode = feeTableCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryKind() {
        return categoryKind;
    }

    public void setCategoryKind(int categoryKind) {
        this.categoryKind = categoryKind;
    }

    public long getTypeID() {
        return typeID;
    }

    public void setTypeID(long typeID) {
        this.typeID = typeID;
    }

    public double getAmountDefault() {
        return amountDefault;
    }

    public void setAmountDefault(double amountDefault) {
        this.amountDefault = amountDefault;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public long getWorkTypeID() {
        return workTypeID;
    }

    public void setWorkTypeID(long workTypeID) {
        this.workTypeID = workTypeID;
    }

    public long getActivityID() {
        return activityID;
    }

    public void setActivityID(long activityID) {
        this.activityID = activityID;
    }

    /**
     * Builds a new RealmBillingItem from the same sixteen fields that fromRealmObject reads.
     * activityID is not set here.
     */
    public RealmBillingItem toRealmObject() {
        RealmBillingItem obj = new RealmBillingItem();

        obj.setId(this.id);
        obj.setAmount(this.amount);
        obj.setBillable(this.billable);
        obj.setRate(this.rate);
        obj.setKind(this.kind);
        obj.setDescription(this.description);
        obj.setCategoryID(this.categoryID);
        obj.setRateDefault(this.rateDefault);
        obj.setFeeTableCode(this.feeTableCode);
        obj.setCategoryName(this.categoryName);
        obj.setCategoryKind(this.categoryKind);
        obj.setTypeID(this.typeID);
        obj.setAmountDefault(this.amountDefault);
        obj.setTypeName(this.typeName);
        obj.setQuantity(this.quantity);
        obj.setWorkTypeID(this.workTypeID);

        return obj;
    }

    /**
     * Uses the parameter, not this item's activityID field. For example, an item whose activityID
     * is 7 yields a RealmBillingItem with activityID 42 when called as toRealmObject(42), and the
     * field on this object stays 7.
     */
    public RealmBillingItem toRealmObject(long activityId) {
        RealmBillingItem obj = toRealmObject();
        obj.setActivityID(activityId);

        return obj;
    }
}
