/*
 * Maps each transfer-encoding name to its numeric value for the enum helper; the numbers are not
 * in listing order, with QuotedPrintable 0, Base64 1, SevenBit 2 and Unknown -1.
 */
package com.aspose.email;

final class TransferEncodingMap extends com.aspose.email.ms.java.EnumBase.ValueMap {
    TransferEncodingMap(java.lang.Class keyClass, java.lang.Class valueClass) {
        super(keyClass, valueClass);
        this.add("Unknown", (long) -1);
        this.add("SevenBit", (long) 2);
        this.add("EightBit", (long) 3);
        this.add("Binary", (long) 4);
        this.add("QuotedPrintable", (long) 0);
        this.add("Base64", (long) 1);
        this.add("UUEncode", (long) 5);
        this.add("BinHex", (long) 6);
    }
}
