/*
 * Realm row for one party or office member of a case, found and replaced by its id. It keeps the
 * server's display strings, the address both whole and in parts, contact details, name parts and
 * the party type, each as a flat value with its own plain accessor and no checks. The two
 * RealmCase lists tie the identity to the cases it takes part in, one list per role, so the same
 * identity can be reached from either side of a case.
 */
package com.dalremex.kleosandroid.kleos.database;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Identity (a party or office member) as stored in Realm, keyed by id. It links back to the cases
 * it is a party or office member of.
 */
@RealmClass
public class RealmIdentity extends RealmObject {

    /**
     * Primary key, so it is unique among stored identities; two identities sent with the same id
     * end up as one row when saved through Realm's insert-or-update path.
     */
    @PrimaryKey
    private long id;
    /**
     * The five field strings are the display texts the server composes for each record, the same
     * set KleosModel carries; they are stored exactly as received.
     */
    private String fieldDescription;
    private String fieldDetails;
    private String fieldInfo;
    private String fieldTitle;
    private String fieldType;
    /**
     * The whole address as one string; the address parts below are separate fields, and nothing in
     * this class keeps them consistent with it.
     */
    private String address;
    private String addressCity;
    private String addressCountry;
    /**
     * Country code is kept apart from the country name; both are plain strings with no format
     * check.
     */
    private String addressCountryCode;
    private String addressInfo;
    private String addressProvince;
    private String addressStreet;
    private String addressStreetNumber;
    private String addressZip;
    /**
     * Contact details are free text as received; a field that was never set reads as null.
     */
    private String contactEmail;
    private String contactFax;
    private String contactMobilePhone;
    private String contactTelephone;
    private String contactWebSite;
    /**
     * Name parts are stored separately, and this class joins none of them into a single name.
     */
    private String firstName;
    private String gender;
    private String lastName;
    private String middleName;
    /**
     * An int, unlike the long id; an identity whose party type was never set reads 0 here.
     */
    private int partyTypeID;
    private String partyTypeName;
    /**
     * A free-text type, set independently of partyTypeID and fieldType.
     */
    private String type;
    /**
     * Cases this identity is a party or office member of, as linked rows.
     */
    private RealmList<RealmCase> casesParties;
    /**
     * Cases in which this identity is an office member; like casesParties it is a to-many link, so
     * nothing stops the same case from appearing in both lists.
     */
    private RealmList<RealmCase> casesOffice;

    public long getId() {
        return id;
    }

    /**
     * Once the object is managed Realm does not let its primary key change, so setId can only take
     * effect on an unmanaged copy.
     */
    public void setId(long id) {
        this.id = id;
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

    public String getFieldTitle() {
        return fieldTitle;
    }

    public void setFieldTitle(String fieldTitle) {
        this.fieldTitle = fieldTitle;
    }

    public String getFieldType() {
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public String getAddressCountry() {
        return addressCountry;
    }

    public void setAddressCountry(String addressCountry) {
        this.addressCountry = addressCountry;
    }

    public String getAddressCountryCode() {
        return addressCountryCode;
    }

    public void setAddressCountryCode(String addressCountryCode) {
        this.addressCountryCode = addressCountryCode;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public void setAddressStreet(String addressStreet) {
        this.addressStreet = addressStreet;
    }

    public String getAddressStreetNumber() {
        return addressStreetNumber;
    }

    public void setAddressStreetNumber(String addressStreetNumber) {
        this.addressStreetNumber = addressStreetNumber;
    }

    public String getAddressZip() {
        return addressZip;
    }

    public void setAddressZip(String addressZip) {
        this.addressZip = addressZip;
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

    public String getContactMobilePhone() {
        return contactMobilePhone;
    }

    public void setContactMobilePhone(String contactMobilePhone) {
        this.contactMobilePhone = contactMobilePhone;
    }

    public String getContactTelephone() {
        return contactTelephone;
    }

    public void setContactTelephone(String contactTelephone) {
        this.contactTelephone = contactTelephone;
    }

    public String getContactWebSite() {
        return contactWebSite;
    }

    public void setContactWebSite(String contactWebSite) {
        this.contactWebSite = contactWebSite;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public int getPartyTypeID() {
        return partyTypeID;
    }

    public void setPartyTypeID(int partyTypeID) {
        this.partyTypeID = partyTypeID;
    }

    public String getPartyTypeName() {
        return partyTypeName;
    }

    public void setPartyTypeName(String partyTypeName) {
        this.partyTypeName = partyTypeName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * On a managed identity this is Realm's live list, so changes to it need a write transaction
     * and show in later reads; on an unmanaged one it is the plain field and stays null until set.
     */
    public RealmList<RealmCase> getCasesParties() {
        return casesParties;
    }

    /**
     * Replaces the list as a whole; on a managed identity this must also run inside a write
     * transaction.
     */
    public void setCasesParties(RealmList<RealmCase> casesParties) {
        this.casesParties = casesParties;
    }

    public RealmList<RealmCase> getCasesOffice() {
        return casesOffice;
    }

    /**
     * Same rules as setCasesParties: a whole-list replacement, done inside a write transaction
     * when the identity is managed.
     */
    public void setCasesOffice(RealmList<RealmCase> casesOffice) {
        this.casesOffice = casesOffice;
    }
}
