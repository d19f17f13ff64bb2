package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/**
 * Specifies e-mail types.
 * 
 */
public final class VCardEmailType extends EnumBase {
    /**
     * None.
     */
    public static final int None = 0x0000;
    /**
     * The designated e-mail address is an Internet e-mail address.
     */
    public static final int INTERNET = 0x0001;

    /**
     * Indicates the preferred address. If more than one e-mail address exists,
     * this indicates the preferred to use address.
     */
    public static final int PREF = 0x0002;

    /**
     * The designated e-mail address is an America Online e-mail address.
     */
    public static final int AOL = 0x0004;

    /**
     * The designated e-mail address is an Apple eWorld address.
     */
    public static final int EWORLD = 0x0020;

    /**
     * The designated e-mail address is an AT&T Mail address.
     */
    public static final int ATTMAIL = 0x0008;

    /**
     * The designated e-mail address is a CompuServe address.
     */
    public static final int CIS = 0x0010;

    /**
     * The designated e-mail address is an IBM Mail address.
     */
    public static final int IBMMAIL = 0x0040;

    /**
     * The designated e-mail address is an MCI Mail address.
     */
    public static final int MCIMAIL = 0x0080;

    /**
     * The designated e-mail address is a PowerShare address.
     */
    public static final int POWERSHARE = 0x0100;

    /**
     * The designated e-mail address is a Prodigy address.
     */
    public static final int PRODIGY = 0x0200;

    /**
     * The designated e-mail address is a telex address.
     */
    public static final int TLX = 0x0400;

    /**
     * The designated e-mail address is a X.400 address.
     */
    public static final int X400 = 0x0800;

    /**
     * The designated e-mail address is an AppleLink address.
     */
    public static final int APPLELINK = 0x2000;

    /**
     * The designated e-mail address is an instant messaging address.
     */
    public static final int IM = 0x1000;

    static {
        // Registering here lets EnumBase.getName resolve these values in VCardEmail.toProperty.
        EnumBase.register(new DeliveryAddressTypeInfo(
                VCardEmailType.class, Integer.class));
    }
}
