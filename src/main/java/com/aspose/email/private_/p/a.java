/*
 * Checked cast that returns value when type accepts it and null otherwise, including for a null
 * value.
 */
package com.aspose.email.private_.p;

public class a {
    public static Object a(Object value, Class type)
    {
        if (!type.isInstance(value)) {
            return null;
        }
        return value;
    }
}
