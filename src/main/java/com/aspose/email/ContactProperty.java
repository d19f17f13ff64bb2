/*
 * A property named CONTACT holding a single string. The no-argument constructor leaves the value
 * null until setValue is called.
 */
package com.aspose.email;

class ContactProperty extends NamedBase implements Marker {
    public ContactProperty() {
        super("CONTACT");
    }

    public ContactProperty(PropertyCollection parent, String contact) {
        super("CONTACT", parent);
        setValue(contact);
    }

    @Override
    String getValue() {
        return value;
    }

    void setValue(String value) {
        this.value = value;
    }

    private String value;
}
