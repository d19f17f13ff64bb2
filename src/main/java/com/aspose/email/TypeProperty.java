/*
 * TYPE property whose value is escaped by TextEscaper once, at construction, and returned as
 * stored.
 */
package com.aspose.email;

class TypeProperty extends ICalProperty {
    private String value;

    public TypeProperty(String value) {
        super("TYPE");
        this.value = TextEscaper.escape(value);
    }

    @Override
    String getValue() {
        return value;
    }
}
