/*
 * Maps one contact to a Realm row made only of flat columns: name, several address forms, contact
 * channels, party type and the five field texts. It holds no links, but appointment rows link to
 * it through their partecipants list, so deleting a contact row removes it from those lists.
 * Accessors are bare field reads and writes that Realm routes to the database once the object is
 * managed, and writes then need an open write transaction.
 */
package com.dalremex.kleosandroid.kleos.database;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Contact row as stored in Realm, keyed by id: name, address and contact details as flat strings.
 */
@RealmClass
public class RealmContact extends RealmObject {

    /**
     * Realm keeps id unique: copyToRealmOrUpdate with a stored id overwrites this row, which also
     * happens when an appointment that carries the contact is copied that way.
     */
    @PrimaryKey
    private long id;
    /**
     * The address is held in several overlapping forms: three numbered lines, a single address
     * string, street and number, city, zip, province, country and country code, plus addressInfo.
     * Each is its own nullable string, and no setter builds one from the others.
     */
    private String address1;
    private String address2;
    private String address3;
    private String addressStreet;
    private String addressCountryCode;
    /**
     * Email, fax, telephone, mobile phone and web site are stored as plain strings, with no format
     * checked here.
     */
    private String contactEmail;
    private String contactFax;
    private String addressInfo;
    private String addressStreetNumber;
    private String address;
    /**
     * lastName and firstName are separate nullable strings; there is no middle-name column here,
     * unlike the owner names on activities and appointments.
     */
    private String lastName;
    private String contactTelephone;
    /**
     * partyTypeId is a primitive int, so it reads 0 when unset, and partyTypeName is an
     * independent string beside it rather than a lookup.
     */
    private int partyTypeId;
    private String firstName;
    private String partyTypeName;
    private String contactMobilePhone;
    private String addressCountry;
    private String addressProvince;
    private String addressCity;
    private String addressZip;
    private String contactWebSite;
    /**
     * gender and type are free-text columns; nothing here limits their values.
     */
    private String gender;
    private String type;
    /**
     * The five field texts share their names with columns on activities, appointments and cases,
     * but each model stores its own copy.
     */
    private String fieldTitle;
    private String fieldDescription;
    private String fieldDetails;
    private String fieldInfo;
    private String fieldType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public void setAddressStreet(String addressStreet) {
        this.addressStreet = addressStreet;
    }

    public String getAddressCountryCode() {
        return addressCountryCode;
    }

    public void setAddressCountryCode(String addressCountryCode) {
        this.addressCountryCode = addressCountryCode;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getContactFax() {
        return contactFax;
    }

    public void setContactFax(String contactFax) {
        this.contactFax = contactFax;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getAddressStreetNumber() {
        return addressStreetNumber;
    }

    public void setAddressStreetNumber(String addressStreetNumber) {
        this.addressStreetNumber = addressStreetNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getContactTelephone() {
        return contactTelephone;
    }

    public void setContactTelephone(String contactTelephone) {
        this.contactTelephone = contactTelephone;
    }

    public int getPartyTypeId() {
        return partyTypeId;
    }

    /**
     * Takes an int, so a caller holding a long party type id must narrow it before calling.
     */
    public void setPartyTypeId(int partyTypeId) {
        this.partyTypeId = partyTypeId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getPartyTypeName() {
        return partyTypeName;
    }

    public void setPartyTypeName(String partyTypeName) {
        this.partyTypeName = partyTypeName;
    }

    public String getContactMobilePhone() {
        return contactMobilePhone;
    }

    public void setContactMobilePhone(String contactMobilePhone) {
        this.contactMobilePhone = contactMobilePhone;
    }

    public String getAddressCountry() {
        return addressCountry;
    }

    public void setAddressCountry(String addressCountry) {
        this.addressCountry = addressCountry;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public String getAddressZip() {
        return addressZip;
    }

    public void setAddressZip(String addressZip) {
        this.addressZip = addressZip;
    }

    public String getContactWebSite() {
        return contactWebSite;
    }

    public void setContactWebSite(String contactWebSite) {
        this.contactWebSite = contactWebSite;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFieldTitle() {
        return fieldTitle;
    }

    public void setFieldTitle(String fieldTitle) {
        this.fieldTitle = fieldTitle;
    }

    public String getFieldDescription() {
        return fieldDescription;
    }

    public void setFieldDescription(String fieldDescription) {
        this.fieldDescription = fieldDescription;
    }

    public String getFieldDetails() {
        return fieldDetails;
    }

    public void setFieldDetails(String fieldDetails) {
        this.fieldDetails = fieldDetails;
    }

    public String getFieldInfo() {
        return fieldInfo;
    }

    public void setFieldInfo(String fieldInfo) {
        this.fieldInfo = fieldInfo;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        // Like every setter here, it writes straight to the column on a managed contact and throws
        // outside a write transaction.
        this.fieldType = fieldType;
    }
}
