/*
 * Parses a task type with its ID, colour data, description and flags, and copies every parsed
 * field into a new RealmTaskType. Colour arrives both as separate red, green and blue ints and as
 * a single BackColorRGB int, and both forms are kept side by side.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.dalremex.kleosandroid.kleos.database.RealmTaskType;
import com.google.gson.annotations.Expose;

/**
 * This class is POJO used for parsing json and saving in the database.
 */
public class TaskType implements CacheableResponse<RealmTaskType> {

    /**
     * Every field here is a primitive, so a key missing from the JSON leaves 0 or false instead of
     * null.
     */
    @Expose
    private long ID;

    @Expose
    private long ColorID;

    /**
     * The channels are declared R, B, G, but toRealmObject sets them by name, so this order has no
     * effect.
     */
    @Expose
    private int BackColorR;

    @Expose
    private int BackColorB;

    @Expose
    private int BackColorG;

    /**
     * Copied unchanged; nothing here checks that it agrees with the separate channel values.
     */
    @Expose
    private int BackColorRGB;

    @Expose
    private String Description;

    @Expose
    private boolean IsActive;

    @Expose
    private boolean IsHearing;

    @Expose
    private long TypeCategoryID;

    public long getID() {
        return ID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public long getColorID() {
        return ColorID;
    }

    public void setColorID(long ColorID) {
        this.ColorID = ColorID;
    }

    public int getBackColorR() {
        return BackColorR;
    }

    public void setBackColorR(int BackColorR) {
        this.BackColorR = BackColorR;
    }

    public int getBackColorB() {
        return BackColorB;
    }

    public void setBackColorB(int BackColorB) {
        this.BackColorB = BackColorB;
    }

    public int getBackColorG() {
        return BackColorG;
    }

    public void setBackColorG(int BackColorG) {
        this.BackColorG = BackColorG;
    }

    public int getBackColorRGB() {
        return BackColorRGB;
    }

    public void setBackColorRGB(int BackColorRGB) {
        this.BackColorRGB = BackColorRGB;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    /**
     * The boolean getters use the is prefix and drop "Is" from the field name, so IsActive is read
     * through isActive().
     */
    public boolean isActive() {
        return IsActive;
    }

    public void setIsActive(boolean IsActive) {
        this.IsActive = IsActive;
    }

    public boolean isHearing() {
        return IsHearing;
    }

    public void setIsHearing(boolean IsHearing) {
        this.IsHearing = IsHearing;
    }

    public long getTypeCategoryID() {
        return TypeCategoryID;
    }

    public void setTypeCategoryID(long TypeCategoryID) {
        this.TypeCategoryID = TypeCategoryID;
    }

    @Override
    public RealmTaskType toRealmObject() {

        // Builds a fresh RealmTaskType and copies all ten parsed fields into it, so none of them
        // keep a Realm default.
        RealmTaskType realm = new RealmTaskType();
        realm.setId(this.getID());
        realm.setBackColorR(this.getBackColorR());
        realm.setBackColorG(this.getBackColorG());
        realm.setBackColorB(this.getBackColorB());
        realm.setBackColorRGB(this.getBackColorRGB());
        realm.setColorID(this.getColorID());
        realm.setDescription(this.getDescription());
        realm.setIsActive(this.isActive());
        realm.setIsHearing(this.isHearing());
        realm.setTypeCategoryID(this.getTypeCategoryID());

        return realm;
    }
}
