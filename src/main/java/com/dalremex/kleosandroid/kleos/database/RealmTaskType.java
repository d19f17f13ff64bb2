/*
 * Persists one task type as a Realm record keyed by id, holding a color ID, background color
 * values, a description, two flags and a category ID. Red, green and blue are stored as separate
 * ints next to a combined backColorRGB, and each has an independent setter. Writing one component
 * therefore leaves the combined value unchanged, and writing the combined value leaves the
 * components unchanged.
 */
package com.dalremex.kleosandroid.kleos.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmTaskType extends RealmObject {

    @PrimaryKey
    private long id;
    private long colorID;
    /**
     * The fields are declared in R, B, G order, but each component has its own named accessor, so
     * the declaration order does not matter to callers.
     */
    private int backColorR;
    private int backColorB;
    private int backColorG;
    private int backColorRGB;
    private String description;
    /**
     * These boolean fields carry an is prefix, so their getters are isActive and isHearing and
     * their setters are setIsActive and setIsHearing.
     */
    private boolean isActive;
    private boolean isHearing;
    /**
     * The category is stored as a bare ID with no Realm link, and it reads as 0 on a new instance
     * until set.
     */
    private long typeCategoryID;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getColorID() {
        return colorID;
    }

    public void setColorID(long colorID) {
        this.colorID = colorID;
    }

    public int getBackColorR() {
        return backColorR;
    }

    public void setBackColorR(int backColorR) {
        this.backColorR = backColorR;
    }

    public int getBackColorB() {
        return backColorB;
    }

    public void setBackColorB(int backColorB) {
        this.backColorB = backColorB;
    }

    public int getBackColorG() {
        return backColorG;
    }

    public void setBackColorG(int backColorG) {
        this.backColorG = backColorG;
    }

    public int getBackColorRGB() {
        return backColorRGB;
    }

    public void setBackColorRGB(int backColorRGB) {
        this.backColorRGB = backColorRGB;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isHearing() {
        return isHearing;
    }

    public void setIsHearing(boolean isHearing) {
        this.isHearing = isHearing;
    }

    public long getTypeCategoryID() {
        return typeCategoryID;
    }

    public void setTypeCategoryID(long typeCategoryID) {
        this.typeCategoryID = typeCategoryID;
    }
}
