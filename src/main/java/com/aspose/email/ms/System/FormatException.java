/*
 * Unchecked exception for malformed input, with the four usual RuntimeException constructors for
 * message and cause combinations.
 */
package com.aspose.email.ms.System;

public class FormatException extends RuntimeException {

    public FormatException() {
        super();
    }

    public FormatException(String message) {
        super(message);
    }

    public FormatException(String message, Throwable cause) {
        super(message, cause);
    }

    public FormatException(Throwable cause) {
        super(cause);
    }

}
