/*
 * Maps a property type code to one of a set of shared reader instances, each created once when the
 * class loads. Every call with the same code returns the same object.
 */
package com.aspose.email;

class MapiValueReaderFactory
{
    private static MapiValueReader fixedReader = new FixedValueReader();
    private static MapiValueReader guidReader = new GuidValueReader();
    private static MapiValueReader binaryReader = new BinaryValueReader();
    private static MapiValueReader ansiStringReader = new StreamPropertyReader();
    private static MapiValueReader stringReader = new StringValueReader();
    private static MapiValueReader multiFixedReader = new MultiValueFixedReader();
    private static MapiValueReader streamReader = new MultiStreamValueReader();

    public static MapiValueReader getReader(int type)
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
                // Every type here fits in the entry's 8-byte value area, so these types go to the
                // inline reader.
                return fixedReader;
            case 258:
                return binaryReader;
            case 72:
                return guidReader;
            case 30:
                return ansiStringReader;
            case 31:
                return stringReader;
            case 4098:
            case 4099:
            case 4100:
            case 4101:
            case 4102:
            case 4103:
            case 4116:
            case 4160:
            case 4168:
                return multiFixedReader;
            // These multi-value types keep each element in its own stream, unlike the multi-value
            // codes above, whose elements are packed into one stream.
            case 4126:
            case 4127:
            case 4354:
                return streamReader;
        }
        // Unknown codes fail here instead of returning null.
        throw new com.aspose.email.ms.System.IllegalArgumentException(
                "Given mapi property type can't be read.\r\nParameter name: propertyType");
    }
}
