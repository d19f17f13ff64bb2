/*
 * A "CN" property whose text is escaped once, in the constructor, and then returned as stored.
 */
package com.aspose.email;

class CommonNameProperty extends ICalProperty implements Marker {
    public CommonNameProperty(String text) {
        super("CN");
        value = TextEscaper.escape(text);
    }

    @Override
    String getValue() {
        return value;
    }

    private String value;
}
