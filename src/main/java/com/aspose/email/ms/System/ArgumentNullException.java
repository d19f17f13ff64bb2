/*
 * ArgumentException subtype for null arguments, offering only the empty and plain-message
 * constructors.
 */
package com.aspose.email.ms.System;

public class ArgumentNullException extends ArgumentException {

    private static final long serialVersionUID = 5987983183809659938L;

    public ArgumentNullException() {
    }

    public ArgumentNullException(String message) {
        super(message);
    }
}
