/*
 * Parses an identity record with address, contact and display fields, and copies it into a
 * RealmIdentity for storage. toRealmObject takes the stored id from its caller rather than from
 * the parsed ID, then copies the address, contact, field, name, gender and party-type values one
 * by one.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.dalremex.kleosandroid.kleos.database.RealmIdentity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * POJO used for parsing json and saving in the database.
 */
public class Identity {

    /**
     * Primitive long, so an absent key leaves 0; toRealmObject uses the caller's id in its place.
     */
    @Expose
    public long ID;

    @Expose
    public String Address;

    @Expose
    public String AddressCity;

    @Expose
    public String AddressCountry;

    @Expose
    public String AddressCountryCode;

    @Expose
    public String AddressInfo;

    @Expose
    public String AddressProvince;

    @Expose
    public String AddressStreet;

    @Expose
    public String AddressStreetNumber;

    @Expose
    public String AddressZip;

    @Expose
    public String ContactEmail;

    @Expose
    public String ContactFax;

    @Expose
    public String ContactMobilePhone;

    @Expose
    public String ContactTelephone;

    @Expose
    public String ContactWebSite;

    @Expose
    @SerializedName("Field_Description")
    public String FieldDescription;

    @Expose
    @SerializedName("Field_Info")
    public String FieldInfo;

    @Expose
    @SerializedName("Field_Details")
    public String FieldDetails;

    @Expose
    @SerializedName("Field_Title")
    public String FieldTitle;

    @Expose
    @SerializedName("Field_Type")
    public String FieldType;

    @Expose
    public String FirstName;

    @Expose
    public String Gender;

    @Expose
    public String LastName;

    @Expose
    public String MiddleName;

    /**
     * Primitive int, so a missing PartyTypeID parses as 0.
     */
    @Expose
    public int PartyTypeID;

    @Expose
    public String PartyTypeName;

    @Expose
    public String Type;

    /**
     * Typed Object, so Gson accepts any JSON shape here and produces a map, list, string, number
     * or boolean as the value dictates.
     */
    @Expose
    public Object Address1;

    @Expose
    public Object Address2;

    @Expose
    public Object Address3;

    /**
     * Builds a new RealmIdentity with the given id and copies the parsed fields into it; the
     * argument, not ID, becomes the stored id, so callers must pass the id they want in the
     * database.
     */
    public RealmIdentity toRealmObject(int id){

        RealmIdentity ldo = new RealmIdentity();

        ldo.setId(id);
        ldo.setAddress(Address);
        ldo.setAddressCity(AddressCity);
        ldo.setAddressCountry(AddressCountry);
        ldo.setAddressCountryCode(AddressCountryCode);
        ldo.setAddressInfo(AddressInfo);
        ldo.setAddressProvince(AddressProvince);
        ldo.setAddressStreet(AddressStreet);
        ldo.setAddressCountryCode(AddressCountryCode);
        ldo.setAddressStreetNumber(AddressStreetNumber);
        ldo.setAddressZip(AddressZip);
        ldo.setContactEmail(ContactEmail);
        ldo.setContactFax(ContactFax);
        ldo.setContactMobilePhone(ContactMobilePhone);
        ldo.setContactTelephone(ContactTelephone);
        ldo.setContactWebSite(ContactWebSite);
        ldo.setFieldDescription(FieldDescription);
        ldo.setFieldDetails(FieldDetails);
        ldo.setFieldInfo(FieldInfo);
        ldo.setFieldTitle(FieldTitle);
        ldo.setFieldType(FieldType);
        ldo.setFirstName(FirstName);
        ldo.setLastName(LastName);

        ldo.setGender(Gender);
        ldo.setMiddleName(MiddleName);
        // Copied as a primitive, so an identity lacking PartyTypeID is stored with 0.
        ldo.setPartyTypeID(PartyTypeID);
        ldo.setPartyTypeName(PartyTypeName);
        ldo.setType(Type);


        return ldo;
    }
}
