/*
 * Holds a country string as the value of a property named "COUNTRY", optionally attached to a
 * property collection when it is built.
 */
package com.aspose.email;

class CountryProperty extends PropertyBase implements Marker {
    private String country;

    public CountryProperty() {
        super("COUNTRY");
    }

    public CountryProperty(PropertyCollection collection, String country) {
        super("COUNTRY", collection);
        setCountry(country);
    }

    @Override
    String getValue() {
        return country;
    }

    void setCountry(String value) {
        country = value;
    }
}
