/*
 * A property named COMMENT that stores one string and returns it unchanged from getValue.
 */
package com.aspose.email;

class CommentProperty extends NamedBase implements Marker {
    public CommentProperty() {
        super("COMMENT");
    }

    /**
     * The parent collection goes to NamedBase; the value is set only after that super call.
     */
    public CommentProperty(PropertyCollection parent, String commentValue) {
        super("COMMENT", parent);
        setValue(commentValue);
    }

    public CommentProperty(String commentValue) {
        super("COMMENT");
        setValue(commentValue);
    }

    @Override
    String getValue() {
        return value;
    }

    void setValue(String val) {
        value = val;
    }

    private String value;
}
