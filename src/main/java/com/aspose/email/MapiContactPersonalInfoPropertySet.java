/*
 * Holds a contact's personal details as independent strings plus an int gender code, and converts
 * them between three forms. Three constructors fill the fields from a MapiMessage, from a
 * MapiPropertyCollection or from a VCard. saveToMessage and saveToVCard write them back out.
 * Gender uses 1 and 2 as its known codes and 0 when nothing usable was read. The setters do no
 * validation, so callers may store any value, and the save methods decide what is emitted.
 */
package com.aspose.email;

import com.aspose.email.private_.headers.StringIndexMap;

public final class MapiContactPersonalInfoPropertySet {
    private String hobbies;
    private String spouseName;
    private String language;
    private String personalHomePage;
    /**
     * Filled from the message body or a vCard NOTE property, but neither save method writes it
     * back.
     */
    private String notes;
    private String location;
    private String instantMessagingAddress;
    private String organizationalIdNumber;
    private String customerId;
    private String governmentIdNumber;
    private String freeBusyLocation;
    private String account;
    private String html;
    private String businessHomePage;
    private String ftpSite;
    private String computerNetworkName;

    /**
     * The readers produce 1 or 2, or 0 for unknown, and saveToMessage writes only 1 or 2. Any
     * other value stays in memory only.
     */
    private int gender;
    private String referredByName;

    public MapiContactPersonalInfoPropertySet() {
    }

    /**
     * Every setter is called, present or not, so each field takes whatever tryGetPropertyString
     * yields for a missing property. Notes come from the message body rather than a tagged
     * property.
     */
    MapiContactPersonalInfoPropertySet(MapiMessage message) {
        setHobbies(message.tryGetPropertyString(MapiPropertyTag.PR_HOBBIES));
        setSpouseName(message.tryGetPropertyString(MapiPropertyTag.PR_SPOUSE_NAME));
        setLanguage(message.tryGetPropertyString(MapiPropertyTag.PR_LANGUAGE));
        setPersonalHomePage(message.tryGetPropertyString(MapiPropertyTag.PR_PERSONAL_HOME_PAGE));
        setNotes(message.getBody());
        setLocation(message.tryGetPropertyString(MapiPropertyTag.PR_LOCATION));
        // This value, the free/busy location and the HTML value are named properties, so their
        // tags are resolved through findTagByNamedId instead of fixed constants.
        setInstantMessagingAddress(message.tryGetPropertyString(message.findTagByNamedId(0x8062)));
        setOrganizationalIdNumber(message
                .tryGetPropertyString(MapiPropertyTag.PR_ORGANIZATIONAL_ID_NUMBER));
        setCustomerId(message.tryGetPropertyString(MapiPropertyTag.PR_CUSTOMER_ID));
        setGovernmentIdNumber(message
                .tryGetPropertyString(MapiPropertyTag.PR_GOVERNMENT_ID_NUMBER));
        setFreeBusyLocation(message.tryGetPropertyString(message.findTagByNamedId(0x80D8)));
        setAccount(message.tryGetPropertyString(MapiPropertyTag.PR_ACCOUNT));
        setHtml(message.tryGetPropertyString(message.findTagByNamedId(0x802B)));
        setBusinessHomePage(message.tryGetPropertyString(MapiPropertyTag.PR_BUSINESS_HOME_PAGE));
        setFtpSite(message.tryGetPropertyString(MapiPropertyTag.PR_FTP_SITE));
        setComputerNetworkName(message.tryGetPropertyString(MapiPropertyTag.PR_COMPUTER_NETWORK_NAME));
        // readGender reduces any stored value other than 1 or 2 to 0.
        setGender(readGender(message));
        setReferredByName(message.tryGetPropertyString(MapiPropertyTag.PR_REFERRED_BY_NAME));
    }

    /**
     * Sets a field only when its tag is present, so absent properties leave fields null and gender
     * 0. Notes are never set here.
     */
    public MapiContactPersonalInfoPropertySet(MapiPropertyCollection properties) {
        if (properties.contains(MapiPropertyTag.PR_HOBBIES)) {
            setHobbies(properties.getProperty(MapiPropertyTag.PR_HOBBIES).toString());
        }

        if (properties.contains(MapiPropertyTag.PR_SPOUSE_NAME)) {
            setSpouseName(properties.getProperty(MapiPropertyTag.PR_SPOUSE_NAME).toString());
        }

        if (properties.contains(MapiPropertyTag.PR_LANGUAGE)) {
            setLanguage(properties.getProperty(MapiPropertyTag.PR_LANGUAGE).toString());
        }

        if (properties.contains(MapiPropertyTag.PR_PERSONAL_HOME_PAGE)) {
            setPersonalHomePage(properties.getProperty(MapiPropertyTag.PR_PERSONAL_HOME_PAGE).toString());
        }

        if (properties.contains(MapiPropertyTag.PR_LOCATION)) {
            setLocation(properties.getProperty(MapiPropertyTag.PR_LOCATION).toString());
        }

        // The named properties are matched by fixed full tag values here, not resolved through
        // findTagByNamedId as in the message constructor.
        if (properties.contains(0x8062001EL)) {
            setInstantMessagingAddress(properties.getProperty(0x8062001EL).toString());
        }

        if (properties.contains(MapiPropertyTag.PR_ORGANIZATIONAL_ID_NUMBER)) {
            setOrganizationalIdNumber(properties.getProperty(MapiPropertyTag.PR_ORGANIZATIONAL_ID_NUMBER).toString());
        }

        if (properties.contains(MapiPropertyTag.PR_CUSTOMER_ID)) {
            setCustomerId(properties.getProperty(MapiPropertyTag.PR_CUSTOMER_ID).toString());
        }

        if (properties.contains(MapiPropertyTag.PR_GOVERNMENT_ID_NUMBER)) {
            setGovernmentIdNumber(properties.getProperty(MapiPropertyTag.PR_GOVERNMENT_ID_NUMBER).toString());
        }

        if (properties.contains(0x80D8001EL)) {
            setFreeBusyLocation(properties.getProperty(0x80D8001EL).toString());
        }

        if (properties.contains(MapiPropertyTag.PR_ACCOUNT)) {
            setAccount(properties.getProperty(MapiPropertyTag.PR_ACCOUNT).toString());
        }

        if (properties.contains(0x802B001EL)) {
            setHtml(properties.getProperty(0x802B001EL).toString());
        }

        if (properties.contains(MapiPropertyTag.PR_BUSINESS_HOME_PAGE)) {
            setBusinessHomePage(properties.getProperty(MapiPropertyTag.PR_BUSINESS_HOME_PAGE).toString());
        }

        if (properties.contains(MapiPropertyTag.PR_FTP_SITE)) {
            setFtpSite(properties.getProperty(MapiPropertyTag.PR_FTP_SITE).toString());
        }

        if (properties.contains(MapiPropertyTag.PR_COMPUTER_NETWORK_NAME)) {

            setComputerNetworkName(
                    properties.getProperty(MapiPropertyTag.PR_COMPUTER_NETWORK_NAME).toString());
        }

        if (properties.contains(MapiPropertyTag.PR_GENDER)) {

            // Stored as read, without the 1 or 2 filter that readGender applies. Any short value
            // can end up in gender.
            setGender(properties.getProperty(MapiPropertyTag.PR_GENDER).getShort());
        }

        if (properties.contains(MapiPropertyTag.PR_REFERRED_BY_NAME)) {

            setReferredByName(
                    properties.getProperty(MapiPropertyTag.PR_REFERRED_BY_NAME).toString());
        }
    }

    /**
     * Several vCard names can feed one field, and each later check overwrites the earlier one. For
     * example, a card with both X-INTERESTS and X-MS-INTERESTS keeps the X-MS-INTERESTS value.
     * Among the spouse names, the last one present in this order wins.
     */
    MapiContactPersonalInfoPropertySet(VCard vCard) {
        if (vCard.hasProperty("X-INTERESTS")) {
            setHobbies(vCard.getProperty("X-INTERESTS").getValue());
        }

        if (vCard.hasProperty("X-MS-INTERESTS")) {
            setHobbies(vCard.getProperty("X-MS-INTERESTS").getValue());
        }

        if (vCard.hasProperty("X-SPOUSE")) {
            setSpouseName(vCard.getProperty("X-SPOUSE").getValue());
        }

        if (vCard.hasProperty("X-MS-SPOUSE")) {
            setSpouseName(vCard.getProperty("X-MS-SPOUSE").getValue());
        }

        // Evolution X-EVOLUTION-SPOUSE
        if (vCard.hasProperty("X-EVOLUTION-SPOUSE")) {
            setSpouseName(vCard.getProperty("X-EVOLUTION-SPOUSE").getValue());
        }

        // KAddressBook X-KADDRESSBOOK-X-SpouseName
        if (vCard.hasProperty("X-KADDRESSBOOK-X-SpouseName")) {
            setSpouseName(vCard.getProperty("X-KADDRESSBOOK-X-SpouseName").getValue());
        }

        if (vCard.hasProperty("NOTE")) {
            setNotes(vCard.getProperty("NOTE").getValue());
        }

        if (vCard.hasProperty("X-MS-IMADDRESS")) {
            setInstantMessagingAddress(vCard.getProperty("X-MS-IMADDRESS").getValue());
        }

        // KAddressBook X-KADDRESSBOOK-X-IMAddress
        if (vCard.hasProperty("X-KADDRESSBOOK-X-IMAddress")) {
            setInstantMessagingAddress(vCard.getProperty("X-KADDRESSBOOK-X-IMAddress").getValue());
        }

        if (vCard.hasProperty("X-GENDER")) {
            // "Male" in any case gives 2, and any other value gives 1. So "male" gives 2, while
            // "Female" or an unrecognized word gives 1.
            if (com.aspose.email.ms.System.StringUtil.areEqual(vCard.getProperty("X-GENDER").getValue(), "Male",
                    com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase)) {
                setGender(2);
            } else {
                setGender(1);
            }
        }

        // Each URL is routed to the personal or business home page by its type parameters. Later
        // URLs overwrite earlier ones of the same kind.
        VCardProperty[] urlProperties = vCard.getProperties("URL");
        if (urlProperties != null) {
            for (VCardProperty prop : urlProperties) {

                // A URL property whose parameter array is null is skipped entirely. Its value is
                // not stored even as an untyped URL.
                if (prop.getParameters() != null) {

                    boolean personal = false;

                    boolean business = false;

                    for (String t : prop.getParameters()) {

                        if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(t)) {

                            String[] types;
                            // Handles both "TYPE=WORK,HOME" (the list after '=' is split on
                            // commas) and a bare "WORK" parameter. If "TYPE" has no '=', indexOf
                            // gives -1, so the whole string becomes the single token and matches
                            // nothing.
                            if (com.aspose.email.ms.System.StringUtil.startsWith(t, "TYPE",
                                    com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase)) {
                                types = com.aspose.email.ms.System.StringUtil.split(t.substring(t.indexOf("=") + 1),
                                        ',');
                            } else {
                                types = new String[] { t };
                            }

                            for (String tt : types) {

                                // Tokens are upper-cased before lookup, so "home" and "Home" both
                                // map to index 1. Tokens other than WORK and HOME fall through the
                                // switch without effect.
                                switch (typeLookup.indexOf(tt.toUpperCase())) {
                                    case 0:
                                        business = true;
                                        break;

                                    case 1:
                                        personal = true;
                                        break;
                                }
                            }
                        }
                    }

                    // A URL typed both WORK and HOME sets both home pages to the same value.
                    if (personal) {
                        setPersonalHomePage(prop.getValue());
                    }

                    if (business) {
                        setBusinessHomePage(prop.getValue());
                    }

                    // An untyped URL fills the business page if it is still empty, otherwise the
                    // personal page. With untyped A, B, C in order, business becomes A and
                    // personal ends as C.
                    if (!business && !personal) {
                        if (com.aspose.email.ms.System.StringUtil.isNullOrEmpty(getBusinessHomePage())) {
                            setBusinessHomePage(prop.getValue());
                        } else {
                            setPersonalHomePage(prop.getValue());

                        }
                    }
                }
            }
        }
    }

    /**
     * Its index order drives the switch above: "WORK" is 0 (business) and "HOME" is 1 (personal).
     */
    private static final StringIndexMap typeLookup = new StringIndexMap("WORK", "HOME");

    /**
     * Returns 1 or 2 only when PR_GENDER is present with exactly that value. A missing property or
     * any other number gives 0. The single-element array receives the value from
     * tryGetPropertyInt32.
     */
    private int readGender(MapiMessage message) {

        // get a gender value from a message
        int gender;
        int[] value = new int[1];
        boolean found = message.tryGetPropertyInt32(MapiPropertyTag.PR_GENDER, value);
        gender = value[0];

        if (found) {
            if (gender == 1) {
                return 1;
            }
            if (gender == 2) {
                return 2;
            }

        }
        return 0;
    }

    /**
     * The plain fields go to wide-string tags through MapiUtil.setStringProperty. The three named
     * properties are written under the local GUID only when non-empty. Notes are not written.
     */
    void saveToMessage(MapiMessage message) {
        com.aspose.email.ms.System.Guid ContactPersonalInfo =
                new com.aspose.email.ms.System.Guid("00062004-0000-0000-C000-000000000046");

        MapiUtil.setStringProperty(MapiPropertyTag.PR_HOBBIES_W, getHobbies(), message);
        MapiUtil.setStringProperty(MapiPropertyTag.PR_SPOUSE_NAME_W, getSpouseName(), message);
        MapiUtil.setStringProperty(MapiPropertyTag.PR_LANGUAGE_W, getLanguage(), message);
        MapiUtil.setStringProperty(MapiPropertyTag.PR_PERSONAL_HOME_PAGE_W,
                getPersonalHomePage(), message);

        MapiUtil.setStringProperty(MapiPropertyTag.PR_LOCATION_W, getLocation(), message);
        MapiUtil.setStringProperty(MapiPropertyTag.PR_COMPUTER_NETWORK_NAME_W,
                getComputerNetworkName(), message);

        MapiUtil.setStringProperty(MapiPropertyTag.PR_ACCOUNT_W, getAccount(), message);
        MapiUtil.setStringProperty(MapiPropertyTag.PR_BUSINESS_HOME_PAGE_W,
                getBusinessHomePage(), message);
        MapiUtil.setStringProperty(MapiPropertyTag.PR_FTP_SITE_W, getFtpSite(), message);

        MapiUtil.setStringProperty(MapiPropertyTag.PR_REFERRED_BY_NAME_W,
                getReferredByName(), message);

        MapiUtil.setStringProperty(MapiPropertyTag.PR_ORGANIZATIONAL_ID_NUMBER_W,
                getOrganizationalIdNumber(), message);
        MapiUtil.setStringProperty(MapiPropertyTag.PR_CUSTOMER_ID_W, getCustomerId(), message);
        MapiUtil.setStringProperty(MapiPropertyTag.PR_GOVERNMENT_ID_NUMBER_W,
                getGovernmentIdNumber(), message);

        // The string is encoded with the Unicode code page before being stored. Each call receives
        // its own copy of the GUID rather than the shared local instance.
        if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(getInstantMessagingAddress())) {
            message.setNamedPropertyById(0x1f,
                    com.aspose.email.private_.text.CodePage.UnicodeEncoding.getBytes(getInstantMessagingAddress()),
                    0x8062L, ContactPersonalInfo.copy());
        }

        if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(getFreeBusyLocation())) {
            message.setNamedPropertyById(0x1f,
                    com.aspose.email.private_.text.CodePage.UnicodeEncoding.getBytes(getFreeBusyLocation()),
                    0x80d8L, ContactPersonalInfo.copy());
        }

        if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(getHtml())) {
            message.setNamedPropertyById(0x1f,
                    com.aspose.email.private_.text.CodePage.UnicodeEncoding.getBytes(getHtml()),
                    0x802bL, ContactPersonalInfo.copy());
        }

        // Only the codes 1 and 2 are written. A gender of 0 or any other value leaves the
        // message's existing PR_GENDER untouched.
        if (getGender() == 2) {
            message.setProperty(MapiProperty.createLong(MapiPropertyTag.PR_GENDER, 2L));
        } else if (getGender() == 1) {
            message.setProperty(MapiProperty.createLong(MapiPropertyTag.PR_GENDER, 1L));
        }
    }

    /**
     * Writes only four fields: the two home pages, the spouse name and the hobbies. Empty or null
     * values produce no property.
     */
    void saveToVCard(VCard vCard) {
        if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(getPersonalHomePage())) {
            VCardProperty urlProp = new VCardProperty();
            urlProp.setName("URL");
            // TYPE=HOME and TYPE=WORK are read back by the vCard constructor as personal and
            // business respectively. That is because typeLookup matches those exact tokens.
            urlProp.setParameters(new String[] { "TYPE=HOME" });
            urlProp.setValue(getPersonalHomePage());
            vCard.addProperty(urlProp);
        }

        if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(getBusinessHomePage())) {
            VCardProperty urlProp = new VCardProperty();
            urlProp.setName("URL");
            urlProp.setParameters(new String[] { "TYPE=WORK" });
            urlProp.setValue(getBusinessHomePage());
            vCard.addProperty(urlProp);
        }

        // Written as X-MS-SPOUSE, which the vCard constructor reads back unless a later-checked
        // spouse property is also present.
        if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(getSpouseName())) {
            VCardProperty occupationProp = new VCardProperty();
            occupationProp.setName("X-MS-SPOUSE");
            occupationProp.setParameters(new String[] { "TYPE=N" });
            occupationProp.setValue(getSpouseName());
            vCard.addProperty(occupationProp);
        }

        if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(getHobbies())) {
            VCardProperty occupationProp = new VCardProperty();
            occupationProp.setName("X-MS-INTERESTS");
            occupationProp.setValue(getHobbies());
            vCard.addProperty(occupationProp);
        }

    }

    public String getAccount() {
        return account;
    }

    public String getBusinessHomePage() {
        return businessHomePage;
    }

    public String getComputerNetworkName() {
        return computerNetworkName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getFreeBusyLocation() {
        return freeBusyLocation;
    }

    public String getFtpSite() {
        return ftpSite;
    }

    /**
     * 0 means no usable gender was read from a message or property collection.
     */
    public int getGender() {
        return gender;
    }

    public String getGovernmentIdNumber() {
        return governmentIdNumber;
    }

    public String getHobbies() {
        return hobbies;
    }

    public String getHtml() {
        return html;
    }

    public String getInstantMessagingAddress() {
        return instantMessagingAddress;
    }

    public String getLanguage() {
        return language;
    }

    public String getLocation() {
        return location;
    }

    public String getNotes() {
        return notes;
    }

    public String getOrganizationalIdNumber() {
        return organizationalIdNumber;
    }

    public String getPersonalHomePage() {
        return personalHomePage;
    }

    public String getReferredByName() {
        return referredByName;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public void setAccount(String value) {
        account = value;
    }

    public void setBusinessHomePage(String value) {
        businessHomePage = value;
    }

    public void setComputerNetworkName(String value) {
        computerNetworkName = value;
    }

    public void setCustomerId(String value) {
        customerId = value;
    }

    public void setFreeBusyLocation(String value) {
        freeBusyLocation = value;
    }

    public void setFtpSite(String value) {
        ftpSite = value;
    }

    /**
     * Accepts any int, but only 1 and 2 survive saveToMessage, and saveToVCard does not write
     * gender at all.
     */
    public void setGender(int value) {
        gender = value;
    }

    public void setGovernmentIdNumber(String value) {
        governmentIdNumber = value;
    }

    public void setHobbies(String value) {
        hobbies = value;
    }

    public void setHtml(String value) {
        html = value;
    }

    /**
     * A null or empty value is skipped by saveToMessage instead of being written as an empty named
     * property.
     */
    public void setInstantMessagingAddress(String value) {
        instantMessagingAddress = value;
    }

    public void setLanguage(String value) {
        language = value;
    }

    public void setLocation(String value) {
        location = value;
    }

    /**
     * Whatever is set here is not emitted by saveToMessage or saveToVCard.
     */
    public void setNotes(String value) {
        notes = value;
    }

    public void setOrganizationalIdNumber(String value) {
        organizationalIdNumber = value;
    }

    /**
     * The vCard constructor may assign this more than once, and the last matching URL is the one
     * kept.
     */
    public void setPersonalHomePage(String value) {
        personalHomePage = value;
    }

    public void setReferredByName(String value) {
        referredByName = value;
    }

    public void setSpouseName(String value) {
        spouseName = value;
    }
}
