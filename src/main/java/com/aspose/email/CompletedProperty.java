package com.aspose.email;

/**
 * A DateTimeProperty named COMPLETED; the second constructor gives its date string to the
 * inherited setValue.
 */
class CompletedProperty extends DateTimeProperty {
    public CompletedProperty() {
        super("COMPLETED");
    }

    public CompletedProperty(PropertyCollection parent, String completedDate) {
        super("COMPLETED", parent);
        setValue(completedDate);
    }
}
