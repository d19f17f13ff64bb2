package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/**
 * Specifies delivery address types.
 * 
 */
public final class VCardDeliveryAddressType extends EnumBase {
    /**
     * None.
     */
    public static final int None = 0x0000;
    /**
     * Postal delivery type.
     */
    public static final int POSTAL = 0x0001;

    /**
     * Preferred delivery address when more than one address is specified.
     */
    public static final int PREF = 0x0002;

    /**
     * Domestic delivery address.
     */
    public static final int DOM = 0x0004;

    /**
     * International delivery address.
     */
    public static final int INTL = 0x0040;

    /**
     * A parcel delivery address type.
     */
    public static final int PARCEL = 0x0008;

    /**
     * Delivery address at home.
     */
    public static final int HOME = 0x0010;

    /**
     * Delivery address at work.
     */
    public static final int WORK = 0x0020;

    static {
        // Registering here lets EnumBase.getName resolve these values in
        // VCardDeliveryAddress.toProperty.
        EnumBase
                .register(
                        new DeliveryAddressTypeInfo(
                                VCardDeliveryAddressType.class, Integer.class));
    }
}
