package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.java.EnumBase;
import com.aspose.email.private_.headers.StringIndexMap;

/**
 * The delivery address of vCard.
 * 
 */
public final class VCardDeliveryAddress {
    /**
     * The index order must match the case numbers in the constructor's switch. Reordering the
     * keywords remaps the flags.
     */
    private static final StringIndexMap typeKeywords = new StringIndexMap(
            "PREF", "WORK", "HOME", "POSTAL", "DOM", "INTL", "PARCEL");
    private String poBox;
    private String extendedAddress;
    private String street;
    private String locality;
    private String region;
    private String postalCode;
    private String countryName;
    private int addressType;

    /**
     * Initializes the VCardDeliveryAddress class.
     */
    public VCardDeliveryAddress() {
    }

    VCardDeliveryAddress(VCardProperty adrProperty) {
        if (adrProperty == null) {
            throw new IllegalArgumentException("adrProperty");
        }

        // Components are positional: PO box, extended address, street, locality, region, postal
        // code, country. With 3 components only the first three are set, and the rest stay null.
        // Components past the seventh are ignored.
        String[] value = VCardProperty.splitValues(adrProperty.getValue());
        if (value.length > 0) {
            setPoBox(value[0]);
            if (value.length > 1) {
                setExtendedAddress(value[1]);
                if (value.length > 2) {
                    setStreet(value[2]);
                    if (value.length > 3) {
                        setLocality(value[3]);
                        if (value.length > 4) {
                            setRegion(value[4]);
                            if (value.length > 5) {
                                setPostalCode(value[5]);
                                if (value.length > 6) {
                                    setCountryName(value[6]);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Without a parameter list, addressType stays 0.
        if (adrProperty.getParameters() != null) {
            for (String param : adrProperty.getParameters()) {
                if (!StringUtil.isNullOrEmpty(param)) {
                    String[] typedata;
                    // "TYPE" is matched case-insensitively, and the text after the first '=' is
                    // split on commas. If there is no '=', indexOf gives -1, so the whole
                    // parameter is split. A parameter that is not a TYPE parameter counts as one
                    // bare keyword.
                    if (StringUtil.startsWith(param, "TYPE",
                            StringComparison.OrdinalIgnoreCase)) {
                        typedata = StringUtil.split(
                                param.substring(param.indexOf("=") + 1),
                                ',');
                    } else {
                        typedata = new String[] { param };
                    }

                    for (String type : typedata) {
                        // Keywords are uppercased before lookup. "TYPE=work,Pref" gives WORK|PREF
                        // = 0x20|0x02 = 0x22. A keyword matching no case adds no bit, and a
                        // repeated keyword changes nothing.
                        switch (typeKeywords.indexOf(type.toUpperCase())) {
                        case 0:
                            addressType |= VCardDeliveryAddressType.PREF;
                            break;
                        case 1:
                            addressType |= VCardDeliveryAddressType.WORK;
                            break;
                        case 2:
                            addressType |= VCardDeliveryAddressType.HOME;
                            break;
                        case 3:
                            addressType |= VCardDeliveryAddressType.POSTAL;
                            break;
                        case 4:
                            addressType |= VCardDeliveryAddressType.DOM;
                            break;
                        case 5:
                            addressType |= VCardDeliveryAddressType.INTL;
                            break;
                        case 6:
                            addressType |= VCardDeliveryAddressType.PARCEL;
                            break;
                        }
                    }
                }
            }
        }
    }

    VCardProperty toProperty(boolean isLabel) {
        VCardProperty property = new VCardProperty();
        // LABEL and ADR carry the same joined value. Only LABEL sets value location 0.
        if (isLabel) {
            property.setName("LABEL");
            property.setValueLocation((byte) 0);
        } else {
            property.setName("ADR");
        }

        property.setValue(VCardProperty
                .joinValues(new String[] { this.getPoBox(),
                        this.getExtendedAddress(), this.getStreet(),
                        this.getLocality(), this.getRegion(),
                        this.getPostalCode(), this.getCountryName() }));
        // A TYPE parameter is written only for nonzero values made of the known flags. Other values
        // get none. Spaces are stripped from the name returned by EnumBase.
        if (addressType > 0 && (addressType & ~(VCardDeliveryAddressType.PREF
                | VCardDeliveryAddressType.WORK | VCardDeliveryAddressType.HOME
                | VCardDeliveryAddressType.POSTAL | VCardDeliveryAddressType.DOM
                | VCardDeliveryAddressType.INTL | VCardDeliveryAddressType.PARCEL)) == 0) {
            String str = EnumBase.getName(VCardDeliveryAddressType.class,
                    addressType);
            str = str.replace(" ", "");
            property.setParameters(new String[] { StringUtil.format("TYPE={0}", new Object[] { str }) });
        }

        return property;
    }

    /**
     * Gets the delivery address type.
     * 
     * @return The delivery address type.
     * @see VCardDeliveryAddressType
     */
    public int getAddressType() {
        return addressType;
    }

    /**
     * Gets the country name.
     * 
     * @return The country name.
     */
    public String getCountryName() {
        return countryName;
    }

    /**
     * Gets the extended delivery addresses (apartment or suite number).
     * 
     * @return The extended delivery addresses (apartment or suite number).
     */
    public String getExtendedAddress() {
        return extendedAddress;
    }

    /**
     * Gets the city.
     * 
     * @return The city.
     */
    public String getLocality() {
        return locality;
    }

    /**
     * Gets the post office box.
     * 
     * @return The post office box.
     */
    public String getPoBox() {
        return poBox;
    }

    /**
     * Gets the postal code.
     * 
     * @return The postal code.
     */
    public String getPostalCode() {
        return postalCode;
    }

    /**
     * Gets the region (e.g., state or province).
     * 
     * @return The region (e.g., state or province).
     */
    public String getRegion() {
        return region;
    }

    /**
     * Gets the street number and name.
     * 
     * @return The street number and name.
     */
    public String getStreet() {
        return street;
    }

    /**
     * Sets the delivery address type.
     * 
     * @param value
     *            The delivery address type.
     * @see VCardDeliveryAddressType
     */
    public void setAddressType(int value) {
        addressType = value;
    }

    /**
     * Sets the country name.
     * 
     * @param value
     *            The country name.
     */
    public void setCountryName(String value) {
        countryName = value;
    }

    /**
     * Sets the extended delivery addresses (apartment or suite number).
     * 
     * @param value
     *            The extended delivery addresses (apartment or suite number).
     */
    public void setExtendedAddress(String value) {
        extendedAddress = value;

    }

    /**
     * Sets the city.
     * 
     * @param value
     *            The city.
     */
    public void setLocality(String value) {
        locality = value;
    }

    /**
     * Sets the post office box.
     * 
     * @param value
     *            The post office box.
     */
    public void setPoBox(String value) {
        poBox = value;
    }

    /**
     * Sets the postal code.
     * 
     * @param value
     *            The postal code.
     */
    public void setPostalCode(String value) {
        postalCode = value;
    }

    /**
     * Sets the region (e.g., state or province).
     * 
     * @param value
     *            The region (e.g., state or province).
     */
    public void setRegion(String value) {
        region = value;
    }

    /**
     * Sets the street number and name.
     * 
     * @param value
     *            The street number and name.
     */
    public void setStreet(String value) {
        street = value;
    }
}
