package com.dalremex.kleosandroid.kleos.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Billing item type from the server's base data, keyed by id, with the category it belongs to.
 */
@RealmClass
public class RealmBillingItemType extends RealmObject {

    /**
     * Primary key: copyToRealmOrUpdate with an id already stored overwrites that row.
     */
    @PrimaryKey
    private long id;
    private String description;
    private long categoryID;
    private int categoryKind;
    private String categoryName;
    /**
     * True for a type whose items are not billed.
     */
    private boolean notBillable;
    private int kind;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getCategoryKind() {
        return categoryKind;
    }

    public void setCategoryKind(int categoryKind) {
        this.categoryKind = categoryKind;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public boolean isNotBillable() {
        return notBillable;
    }

    public void setNotBillable(boolean notBillable) {
        this.notBillable = notBillable;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }
}
