/*
 * Carries one contact as exchanged in JSON and converts it to and from RealmContact, the form kept
 * in the local database. Gson fills the @Expose fields, toRealmObject copies each of them into a
 * new RealmContact, and fromRealmObject builds a response object back from a stored row. The two
 * directions are not mirror images: the reverse copy skips empty strings, a non-positive party
 * type and every Field_* value, so a round trip through the cache can lose data.
 */
package com.dalremex.kleosandroid.kleos.network.response;

import com.dalremex.kleosandroid.kleos.database.RealmContact;
import com.google.gson.annotations.Expose;

public class WKContact implements CacheableResponse<RealmContact> {

    @Expose public String Address;
    @Expose public String Address1;
    @Expose public String Address2;
    @Expose public String Address3;

    @Expose public String AddressStreet;
    @Expose public String AddressCountryCode;
    @Expose public String ContactEmail;
    @Expose public String ContactFax;
    @Expose public String AddressInfo;
    @Expose public String AddressStreetNumber;
    @Expose public String LastName;
    @Expose public String FirstName;
    @Expose public String ContactTelephone;
    /**
     * ID is a primitive long, so a JSON object without this key deserializes with 0 rather than
     * null.
     */
    @Expose public long ID;
    /**
     * PartyTypeID likewise defaults to 0, and fromRealmObject treats 0 and negative values as
     * unset.
     */
    @Expose public int PartyTypeID;
    @Expose public String PartyTypeName;
    @Expose public String ContactMobilePhone;
    @Expose public String AddressCountry;
    @Expose public String AddressProvince;
    @Expose public String AddressCity;
    @Expose public String AddressZip;
    @Expose public String ContactWebSite;
    @Expose public String Gender;
    @Expose public String Field_Title;
    @Expose public String Field_Description;
    @Expose public String Field_Type;
    @Expose public String Field_Details;
    @Expose public String Field_Info;
    @Expose public String Type;

    /**
     * Copies each field one-to-one, nulls included, into a fresh RealmContact; the object is built
     * with new, so it is unmanaged and lives in no Realm until the caller writes it.
     */
    public RealmContact toRealmObject() {
        RealmContact contact = new RealmContact();

        contact.setId(ID);
        contact.setAddress(Address);
        contact.setAddress1(Address1);
        contact.setAddress2(Address2);
        contact.setAddress3(Address3);
        contact.setAddressStreet(AddressStreet);
        contact.setAddressCountryCode(AddressCountryCode);
        contact.setContactEmail(ContactEmail);
        contact.setContactFax(ContactFax);
        contact.setAddressInfo(AddressInfo);
        contact.setAddressStreetNumber(AddressStreetNumber);
        contact.setLastName(LastName);
        contact.setFirstName(FirstName);
        contact.setContactTelephone(ContactTelephone);
        contact.setPartyTypeId(PartyTypeID);
        contact.setPartyTypeName(PartyTypeName);
        contact.setContactMobilePhone(ContactMobilePhone);
        contact.setAddressCountry(AddressCountry);
        contact.setAddressProvince(AddressProvince);
        contact.setAddressCity(AddressCity);
        contact.setAddressZip(AddressZip);
        contact.setContactWebSite(ContactWebSite);
        contact.setGender(Gender);
        contact.setFieldTitle(Field_Title);
        contact.setFieldDescription(Field_Description);
        contact.setFieldType(Field_Type);
        contact.setFieldDetails(Field_Details);
        contact.setFieldInfo(Field_Info);
        contact.setType(Type);

        return contact;
    }

    /**
     * The contact must be non-null, since getId is called on it first. ID is always copied, but
     * each string only when it is non-null and non-empty, so a stored email of "" leaves
     * ContactEmail null. Field_Title, Field_Description, Field_Type, Field_Details and Field_Info
     * are never read back and stay null.
     */
    public static WKContact fromRealmObject(RealmContact contact) {
        WKContact wkContact = new WKContact();

        wkContact.ID = contact.getId();

        if (contact.getAddress() != null && !contact.getAddress().isEmpty()) {
            wkContact.Address = contact.getAddress();
        }
        if (contact.getAddress1() != null && !contact.getAddress1().isEmpty()) {
            wkContact.Address1 = contact.getAddress1();
        }
        if (contact.getAddress2() != null && !contact.getAddress2().isEmpty()) {
            wkContact.Address2 = contact.getAddress2();
        }
        if (contact.getAddress3() != null && !contact.getAddress3().isEmpty()) {
            wkContact.Address3 = contact.getAddress3();
        }
        if (contact.getAddressStreet() != null && !contact.getAddressStreet().isEmpty()) {
            wkContact.AddressStreet = contact.getAddressStreet();
        }
        if (contact.getAddressCountryCode() != null && !contact.getAddressCountryCode().isEmpty()) {
            wkContact.AddressCountryCode = contact.getAddressCountryCode();
        }
        if (contact.getContactEmail() != null && !contact.getContactEmail().isEmpty()) {
            wkContact.ContactEmail = contact.getContactEmail();
        }
        if (contact.getContactFax() != null && !contact.getContactFax().isEmpty()) {
            wkContact.ContactFax = contact.getContactFax();
        }
        if (contact.getAddressInfo() != null && !contact.getAddressInfo().isEmpty()) {
            wkContact.AddressInfo = contact.getAddressInfo();
        }
        if (contact.getAddressStreetNumber() != null && !contact.getAddressStreetNumber().isEmpty()) {
            wkContact.AddressStreetNumber = contact.getAddressStreetNumber();
        }
        if (contact.getLastName() != null && !contact.getLastName().isEmpty()) {
            wkContact.LastName = contact.getLastName();
        }
        if (contact.getFirstName() != null && !contact.getFirstName().isEmpty()) {
            wkContact.FirstName = contact.getFirstName();
        }
        if (contact.getContactTelephone() != null && !contact.getContactTelephone().isEmpty()) {
            wkContact.ContactTelephone = contact.getContactTelephone();
        }
        // Only positive ids are kept: a stored 7 becomes PartyTypeID 7, while 0 or -1 leaves the
        // field at its default 0.
        if (contact.getPartyTypeId() > 0) {
            wkContact.PartyTypeID = contact.getPartyTypeId();
        }
        if (contact.getPartyTypeName() != null && !contact.getPartyTypeName().isEmpty()) {
            wkContact.PartyTypeName = contact.getPartyTypeName();
        }
        if (contact.getContactMobilePhone() != null && !contact.getContactMobilePhone().isEmpty()) {
            wkContact.ContactMobilePhone = contact.getContactMobilePhone();
        }
        if (contact.getAddressCountry() != null && !contact.getAddressCountry().isEmpty()) {
            wkContact.AddressCountry = contact.getAddressCountry();
        }
        if (contact.getAddressProvince() != null && !contact.getAddressProvince().isEmpty()) {
            wkContact.AddressProvince = contact.getAddressProvince();
        }
        if (contact.getAddressCity() != null && !contact.getAddressCity().isEmpty()) {
            wkContact.AddressCity = contact.getAddressCity();
        }
        if (contact.getAddressZip() != null && !contact.getAddressZip().isEmpty()) {
            wkContact.AddressZip = contact.getAddressZip();
        }
        if (contact.getContactWebSite() != null && !contact.getContactWebSite().isEmpty()) {
            wkContact.ContactWebSite = contact.getContactWebSite();
        }
        if (contact.getGender() != null && !contact.getGender().isEmpty()) {
            wkContact.Gender = contact.getGender();
        }
        // Type is copied back even though the Field_* values written next to it in toRealmObject
        // are not.
        if (contact.getType() != null && !contact.getType().isEmpty()) {
            wkContact.Type = contact.getType();
        }

        return wkContact;
    }
}
