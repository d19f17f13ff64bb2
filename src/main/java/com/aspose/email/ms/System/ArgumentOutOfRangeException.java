/*
 * ArgumentException subtype for arguments outside their allowed range.
 */
package com.aspose.email.ms.System;

public class ArgumentOutOfRangeException extends ArgumentException {
    public ArgumentOutOfRangeException() {
    }

    public ArgumentOutOfRangeException(String message) {
        super(message);
    }

    /**
     * paramName is passed as a format argument, so StringUtil.format fills it into message.
     */
    public ArgumentOutOfRangeException(String paramName, String message) {
        super(message, paramName);
    }
}
