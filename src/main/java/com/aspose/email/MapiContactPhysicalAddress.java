/*
 * Holds one postal address as separate string parts plus a mailing-address flag. parse splits a
 * semicolon-style vCard address value into positional tokens and fills the parts. toVCardValue
 * joins them back in the same seven-slot order. The address, countryCode and mailingAddress fields
 * take part in neither conversion.
 */
package com.aspose.email;

public final class MapiContactPhysicalAddress {
    private String street;
    private String city;
    private String stateOrProvince;
    private String postalCode;
    private String country;
    private String countryCode;
    private String address;
    private String postOfficeBox;
    private boolean mailingAddress;

    /**
     * Sets the mailing flag to false explicitly through the boolean setter overload.
     */
    public MapiContactPhysicalAddress() {
        isMailingAddress(false);
    }

    /**
     * Token positions are 0 PO box, 2 street, 3 city, 4 state, 5 postal code and 6 country. Token
     * 1 and anything past 6 are dropped. With two tokens only the PO box is set, because street
     * requires more than two.
     */
    static MapiContactPhysicalAddress parse(String value) {
        String[] tokens = VCardProperty.splitValues(value);

        MapiContactPhysicalAddress address = new MapiContactPhysicalAddress();

        if (tokens.length > 0) {
            address.setPostOfficeBox(tokens[0]);

            if (tokens.length > 2) {
                address.setStreet(tokens[2]);

                if (tokens.length > 3) {
                    address.setCity(tokens[3]);

                    if (tokens.length > 4) {
                        address.setStateOrProvince(tokens[4]);

                        if (tokens.length > 5) {
                            address.setPostalCode(tokens[5]);

                            if (tokens.length > 6) {
                                address.setCountry(tokens[6]);
                            }
                        }
                    }
                }
            }
        }

        return address;
    }

    /**
     * The empty second slot keeps the positions aligned with parse, so the six parsed parts
     * round-trip. Address, country code and the mailing flag are not included.
     */
    String toVCardValue() {
        return VCardProperty.joinValues(new String[] { getPostOfficeBox(), "", getStreet(), getCity(),
                getStateOrProvince(), getPostalCode(), getCountry() });
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPostOfficeBox() {
        return postOfficeBox;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getStateOrProvince() {
        return stateOrProvince;
    }

    public String getStreet() {
        return street;
    }

    /**
     * This overload of isMailingAddress is the setter, and the no-argument overload is the getter.
     */
    public void isMailingAddress(boolean value) {
        mailingAddress = value;
    }

    public boolean isMailingAddress() {
        return mailingAddress;
    }

    public void setAddress(String value) {
        address = value;
    }

    public void setCity(String value) {
        city = value;
    }

    public void setCountry(String value) {
        country = value;
    }

    public void setCountryCode(String value) {
        countryCode = value;
    }

    public void setPostOfficeBox(String value) {
        postOfficeBox = value;
    }

    public void setPostalCode(String value) {
        postalCode = value;
    }

    public void setStateOrProvince(String value) {
        stateOrProvince = value;
    }

    public void setStreet(String value) {
        street = value;
    }
}
