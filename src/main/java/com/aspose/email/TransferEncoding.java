/*
 * Lists Content-Transfer-Encoding choices as int constants, Unknown being -1, rather than as Java
 * enum values. The static initializer registers a TransferEncodingMap for this class with Integer
 * values in EnumBase, and the private constructor keeps the class from being instantiated.
 */
package com.aspose.email;

/**
 Specifies the Content-Transfer-Encoding.
*/
public final class TransferEncoding extends com.aspose.email.ms.java.EnumBase
{
    /**
     Quoted-Printable encoding
    */
    public final static int QuotedPrintable = 0;

    /**
     Base64 encoding
    */
    public final static int Base64 = 1;

    /**
     7-bit
    */
    public final static int SevenBit = 2;

    /**
     8-bit
    */
    public final static int EightBit = 3;

    /**
     Binary
    */
    public final static int Binary = 4;

    /**
     UU encoding
    */
    public final static int UUEncode = 5;

    /**
     BinHex encoding
    */
    public final static int BinHex = 6;

    /**
     Unknown or unspecified
    */
    public final static int Unknown = -1;

    static
    {
        com.aspose.email.ms.java.EnumBase.register(new TransferEncodingMap(TransferEncoding.class, Integer.class));
    }

    private TransferEncoding()
    {
    }
}
