/*
 * Maps a property type code to one of nine shared writer instances. The instances are static and
 * reused on every call; they keep no fields, so sharing them carries no per-call state.
 */
package com.aspose.email;

class PropertyWriterFactory
{
    private static PropertyWriter defaultWriter = new PropertyWriter();
    private static UnicodePropertyWriter unicodeWriter = new UnicodePropertyWriter();
    private static String8PropertyWriter string8Writer = new String8PropertyWriter();
    private static StreamPropertyWriter streamWriter = new StreamPropertyWriter();
    private static BinaryPropertyWriter binaryWriter = new BinaryPropertyWriter();
    private static MultiFixedPropertyWriter multiFixedWriter = new MultiFixedPropertyWriter();
    private static MultiUnicodePropertyWriter multiUnicodeWriter = new MultiUnicodePropertyWriter();
    private static MultiString8PropertyWriter multiString8Writer = new MultiString8PropertyWriter();
    private static MultiBinaryPropertyWriter multiBinaryWriter = new MultiBinaryPropertyWriter();

    /**
     * Accepts exactly the type codes that writeEntry handles, and any other code throws. For
     * example, 258 gives streamWriter, which stores raw bytes in a separate stream. 72 gives
     * binaryWriter for GUIDs, and 4160 falls into the multi-fixed group.
     */
    public static PropertyWriter getWriter(int type)
    {
        switch (type)
        {
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 10:
            case 11:
            case 13:
            case 20:
            case 64:
                return defaultWriter;
            case 30:
                return string8Writer;
            case 31:
                return unicodeWriter;
            case 72:
                return binaryWriter;
            case 4126:
                return multiString8Writer;
            case 4127:
                return multiUnicodeWriter;
            case 4098:
            case 4099:
            case 4100:
            case 4101:
            case 4102:
            case 4103:
            case 4116:
            case 4160:
            case 4168:
                return multiFixedWriter;
            case 4354:
                return multiBinaryWriter;
            case 258:
                return streamWriter;
            default:
                throw new com.aspose.email.ms.System.IllegalArgumentException("Parameter name: type");
        }
    }
}
