package com.dalremex.kleosandroid.kleos.network.response;

import com.dalremex.kleosandroid.kleos.database.RealmColor;
import com.google.gson.annotations.Expose;

/**
 * Describes appointment color.
 */
public class Color implements CacheableResponse<RealmColor> {

    /**
     * Boxed fields, so an ID or channel missing from the JSON stays null.
     */
    @Expose
    private Integer ID;
    /**
     * The channels are declared out of R, G, B order. Gson matches keys by field name, so the
     * declaration order has no effect.
     */
    @Expose
    private Integer ColorB;
    @Expose
    private String ColorDescription;
    @Expose
    private Integer ColorG;
    @Expose
    private Integer ColorR;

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
     * Gets the value of the colorB property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getColorB() {
        return ColorB;
    }

    /**
     * Sets the value of the colorB property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setColorB(Integer value) {
        this.ColorB = value;
    }

    /**
     * Gets the value of the colorDescription property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getColorDescription() {
        return ColorDescription;
    }

    /**
     * Sets the value of the colorDescription property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setColorDescription(String value) {
        this.ColorDescription = value;
    }

    /**
     * Gets the value of the colorG property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getColorG() {
        return ColorG;
    }

    /**
     * Sets the value of the colorG property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setColorG(Integer value) {
        this.ColorG = value;
    }

    /**
     * Gets the value of the colorR property.
     *
     * @return possible object is
     * {@link Integer }
     */
    public Integer getColorR() {
        return ColorR;
    }

    /**
     * Sets the value of the colorR property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setColorR(Integer value) {
        this.ColorR = value;
    }

    /**
     * Copies the three channels and the description into a new unmanaged Realm object. Nulls are
     * passed on unchanged, and no channel value is checked against the range 0 to 255.
     */
    @Override
    public RealmColor toRealmObject() {
        RealmColor realmColor = new RealmColor();
        realmColor.setId(ID);
        realmColor.setColorR(ColorR);
        realmColor.setColorG(ColorG);
        realmColor.setColorB(ColorB);
        realmColor.setColorDescription(ColorDescription);
        return realmColor;
    }
}
