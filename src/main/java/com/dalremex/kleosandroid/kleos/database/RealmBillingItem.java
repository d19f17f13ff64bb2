/*
 * A Realm-persisted billing line, keyed by a unique id. It holds its figures as doubles: amount,
 * quantity, rate, and default values for amount and rate. It also holds billable and deleted
 * flags, two int kind codes, descriptive names, a fee table code, and the ids of its category,
 * type, work type and activity. Each accessor reads or writes one field as is, so no amount is
 * derived from quantity and rate here, and no value is checked.
 */
package com.dalremex.kleosandroid.kleos.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class RealmBillingItem extends RealmObject {

    @PrimaryKey
    private long id;

    private double amount;
    /**
     * This is paired with amount. setAmount leaves it untouched, so the two values can differ.
     */
    private double amountDefault;

    private boolean billable;

    private String categoryName;
    private String description;
    private String feeTableCode;
    private String typeName;

    private double quantity;
    private double rate;
    private double rateDefault;

    /**
     * The kind codes are plain ints, and this class gives them no fixed meaning.
     */
    private int categoryKind;
    private int kind;

    /**
     * Other records are referenced by raw id rather than by Realm links, so nothing here checks
     * that the referenced record exists.
     */
    private long categoryID;
    private long typeID;
    private long workTypeID;
    private long activityID;

    /**
     * Deletion is a flag on the record. Setting it does not remove the object from Realm.
     */
    private boolean isDeleted;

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

    public boolean isDeleted() {
        return isDeleted;
    }

    /**
     * The setter keeps the is prefix, unlike the getter isDeleted.
     */
    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }
}
