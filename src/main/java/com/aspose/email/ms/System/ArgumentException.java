/*
 * Unchecked argument error built on SystemException; the varargs constructor formats its message
 * through StringUtil.format before passing it up.
 */
package com.aspose.email.ms.System;

public class ArgumentException extends SystemException {
    private static final long serialVersionUID = 6998194733006622236L;

    public ArgumentException() {
    }

    public ArgumentException(String message) {
        super(message);
    }

    public ArgumentException(String message, Object... args) {
        super(StringUtil.format(message, args));
    }
}
