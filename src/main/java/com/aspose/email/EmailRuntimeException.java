/*
 * Unchecked exception type, created either without a message or with one.
 */
package com.aspose.email;

class EmailRuntimeException extends java.lang.RuntimeException {
    EmailRuntimeException() {
    }

    public EmailRuntimeException(String message) {
        super(message);
    }
}
