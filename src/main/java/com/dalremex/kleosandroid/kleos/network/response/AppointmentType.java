package com.dalremex.kleosandroid.kleos.network.response;

import com.dalremex.kleosandroid.kleos.database.RealmAppointmentType;
import com.google.gson.annotations.Expose;

/**
 * Appointment type as read from the server. Every field is boxed, so a key missing from the JSON
 * stays null rather than 0 or false.
 */
public class AppointmentType implements CacheableResponse<RealmAppointmentType> {

    @Expose
    private Integer BackColorB;
    @Expose
    private Integer BackColorG;
    @Expose
    private Integer BackColorR;
    /**
     * BackColorRGB is read as a value of its own; nothing here derives it from the three channel
     * fields or checks it against them.
     */
    @Expose
    private Integer BackColorRGB;
    @Expose
    private Integer ColorID;
    @Expose
    private String Description;
    @Expose
    private Integer ID;
    /**
     * A Boolean rather than a boolean, so it can be null as well as true or false.
     */
    @Expose
    private Boolean IsHearing;
    @Expose
    private Integer TypeCategoryID;

    /**
     * Gets the value of the iD property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getID() {
        return ID;
    }

    /**
     * Sets the value of the iD property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setID(Integer value) {
        this.ID = value;
    }

    /**
     * Gets the value of the backColorB property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getBackColorB() {
        return BackColorB;
    }

    /**
     * Sets the value of the backColorB property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setBackColorB(Integer value) {
        this.BackColorB = value;
    }

    /**
     * Gets the value of the backColorG property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getBackColorG() {
        return BackColorG;
    }

    /**
     * Sets the value of the backColorG property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setBackColorG(Integer value) {
        this.BackColorG = value;
    }

    /**
     * Gets the value of the backColorR property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getBackColorR() {
        return BackColorR;
    }

    /**
     * Sets the value of the backColorR property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setBackColorR(Integer value) {
        this.BackColorR = value;
    }

    /**
     * Gets the value of the backColorRGB property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getBackColorRGB() {
        return BackColorRGB;
    }

    /**
     * Sets the value of the backColorRGB property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setBackColorRGB(Integer value) {
        this.BackColorRGB = value;
    }

    /**
     * Gets the value of the colorID property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getColorID() {
        return ColorID;
    }

    /**
     * Sets the value of the colorID property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setColorID(Integer value) {
        this.ColorID = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDescription() {
        return Description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDescription(String value) {
        this.Description = value;
    }

    /**
     * Gets the value of the isHearing property.
     *
     * @return possible object is
     * {@link Boolean }
     */
    public Boolean getIsHearing() {
        return IsHearing;
    }

    /**
     * Sets the value of the isHearing property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setIsHearing(Boolean value) {
        this.IsHearing = value;
    }

    /**
     * Gets the value of the typeCategoryID property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getTypeCategoryID() {
        return TypeCategoryID;
    }

    /**
     * Sets the value of the typeCategoryID property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setTypeCategoryID(Integer value) {
        this.TypeCategoryID = value;
    }

    /**
     * Copies all nine fields, nulls included, into a new unmanaged Realm object; whether a null is
     * accepted is up to the Realm setters. The setter names differ from the field names, for
     * example IsHearing goes to setHearing and BackColorRGB to setBackColorRgb.
     */
    @Override
    public RealmAppointmentType toRealmObject() {
        RealmAppointmentType realmType = new RealmAppointmentType();
        realmType.setId(ID);
        realmType.setDescription(Description);
        realmType.setBackColorB(BackColorB);
        realmType.setBackColorG(BackColorG);
        realmType.setBackColorR(BackColorR);
        realmType.setBackColorRgb(BackColorRGB);
        realmType.setColorId(ColorID);
        realmType.setHearing(IsHearing);
        realmType.setTypeCategoryId(TypeCategoryID);
        return realmType;
    }

}
