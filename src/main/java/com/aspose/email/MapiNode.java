package com.aspose.email;

import com.aspose.email.ms.System.Uri2;
import com.aspose.email.ms.System.UriKind;

/**
 * Attendee property; getValue requires a value, and the no-arg constructor leaves it null.
 */
class MapiNode extends NamedBase {

    private Uri2 value;

    public MapiNode() {
        super("ATTENDEE");
    }

    public MapiNode(PropertyCollection parameters, String value) {
        super("ATTENDEE", parameters);
        setValue(value);
    }

    @Override
    String getValue() {
        return value.toString();
    }

    void setValue(String value) {
        // RelativeOrAbsolute accepts both relative and absolute URI strings.
        this.value = new Uri2(value, UriKind.RelativeOrAbsolute);
    }
}
