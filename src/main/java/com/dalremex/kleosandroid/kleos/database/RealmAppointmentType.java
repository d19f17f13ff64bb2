/*
 * A Realm-persisted appointment type, keyed by a unique id. It holds a description, a background
 * colour given both as separate red, green and blue parts and as one combined value, a colour id,
 * a type category id and a hearing flag. Each accessor only stores or returns its field, with no
 * checks or conversion.
 */
package com.dalremex.kleosandroid.kleos.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class RealmAppointmentType extends RealmObject{

    @PrimaryKey
    private long id;

    /**
     * The parts are kept separately from backColorRgb. Nothing here keeps the parts and the
     * combined value in step, so whoever writes one must also set the other.
     */
    private int backColorB;
    private int backColorG;
    private int backColorR;
    private int backColorRgb;
    private int colorId;
    private String description;
    private boolean isHearing;
    private int typeCategoryId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public int getBackColorR() {
        return backColorR;
    }

    public void setBackColorR(int backColorR) {
        this.backColorR = backColorR;
    }

    public int getBackColorRgb() {
        return backColorRgb;
    }

    public void setBackColorRgb(int backColorRgb) {
        this.backColorRgb = backColorRgb;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isHearing() {
        return isHearing;
    }

    /**
     * The setter is named setHearing while the getter is isHearing, following bean naming for a
     * boolean field.
     */
    public void setHearing(boolean hearing) {
        isHearing = hearing;
    }

    public int getTypeCategoryId() {
        return typeCategoryId;
    }

    public void setTypeCategoryId(int typeCategoryId) {
        this.typeCategoryId = typeCategoryId;
    }
}
