/*
 * Writes fixed 16-byte property entries and encodes fixed-size values. An entry holds a 4-byte tag
 * and 4 flag bytes. Fixed-size types follow these with their value inline; every other type
 * follows them with a 4-byte size. Zero bytes then pad the entry to 16. Subclasses call write
 * first and then add the value streams themselves.
 */
package com.aspose.email;

class PropertyWriter {

    protected static void writeEntry(com.aspose.email.ms.System.IO.DataSource dataStream, MessageObjectProperty messageObjectProperty, MsgStorageHolder context)
    {
        // Start of this entry; padding is measured from here.
        long initialPosition = dataStream.getPosition();

        byte[] valueBytes;

        //Writing the 4 bytes of the property tag
        valueBytes = com.aspose.email.ms.System.BitConverter.getBytes(messageObjectProperty.getPropertyTag());
        dataStream.write(valueBytes, 0, 4);

        //Writing the 4 bytes of the property flags
        valueBytes = new byte[] { (byte)messageObjectProperty.getFlags(), 0, 0, 0 };
        dataStream.write(valueBytes, 0, 4);

        switch (messageObjectProperty.getPropertyType())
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
                // Fixed-size types are stored inline, occupying 1 to 8 of the 8 remaining bytes.
                writeValue(dataStream, messageObjectProperty.getValue(), messageObjectProperty.getPropertyType());
                break;
            case 31:
                // Unicode strings are null-terminated.
                dataStream.write(com.aspose.email.ms.System.BitConverter.toBytes(com.aspose.email.private_.text.CodePage.unicode.getByteCount(messageObjectProperty.toStringRepresentation()) + 2), 0, 4);
                break;
            case 30:
                // Null-terminated ANSI string
                dataStream.write(com.aspose.email.ms.System.BitConverter.toBytes((context.getStorage() != null ? context.getStorage() : com.aspose.email.private_.text.CodePage.defaultCodePage).getByteCount(messageObjectProperty.toStringRepresentation()) + 1), 0, 4);
                break;
            case 4098:
            case 4099:
            case 4100:
            case 4101:
            case 4102:
            case 4103:
            case 4116:
            case 4126:
            case 4127:
            case 4160:
            case 4168:
            case 4354:
                // Recorded size is element count times the per-element size. For example, three
                // elements at a per-element size of 4 record 12.
                valueBytes = com.aspose.email.ms.System.BitConverter.toBytes(messageObjectProperty.toList().size() * PropertyTypes.getPropertySize(messageObjectProperty.getPropertyType()));
                dataStream.write(valueBytes, 0, 4);
                break;
            case 72:
                // size of GUID is always 16
                dataStream.write(com.aspose.email.ms.System.BitConverter.toBytes(16), 0, 4);
                break;
            case 258:
                // Records the raw byte length of the binary value.
                dataStream.write(com.aspose.email.ms.System.BitConverter.toBytes(messageObjectProperty.getBytes().length), 0, 4);
                break;
            default:
                // Types without a case are rejected before any padding, leaving the 8 bytes
                // already written in the stream.
                throw new com.aspose.email.ms.System.IllegalArgumentException("Can't get property entry for specified property: Invalid property type\r\nParameter name: messageObjectObjectProperty");
        }

        // Relies on the entry being appended at the stream's end, since the count uses the length
        // rather than the position. For example, starting at 32: after the tag, the flags and a
        // 4-byte size the length is 44, so 4 zeros bring the entry to 48. A 2-byte short gives 6
        // zeros, and a boolean gives 7.
        int paddingCount = (int)(initialPosition + 16L - dataStream.getLength());

        for (int i = 0; i < paddingCount; i++) { dataStream.writeByte((byte)0); }
    }

    /**
     * Writes the raw value with a fixed width per type. Integer-like types take 4 bytes, floats 4,
     * longs, doubles and times 8, a boolean 1 and a GUID 16. The boxed type must match the cast,
     * or a ClassCastException follows.
     */
    protected static void writeValue(com.aspose.email.ms.System.IO.DataSource dataStream, Object value, int type)
    {
        byte[] valueBytes;

        switch (type)
        {
            case 3:
            case 10:
            case 13:
                // Requires an Integer; a Long or Short value would fail this cast.
                valueBytes = com.aspose.email.ms.System.BitConverter.toBytes((Integer)value);
                dataStream.write(valueBytes, 0, 4);
                break;

            case 2:
                // Any Number is accepted and truncated to 16 bits by shortValue.
                valueBytes = com.aspose.email.ms.System.BitConverter.getBytes(((Number)value).shortValue());
                dataStream.write(valueBytes, 0, 2);
                break;

            case 4:
                valueBytes = com.aspose.email.ms.System.BitConverter.getBytes((Float)value);
                dataStream.write(valueBytes, 0, 4);
                break;

            case 6:
            case 20:
                valueBytes = com.aspose.email.ms.System.BitConverter.toBytes((Long)value);
                dataStream.write(valueBytes, 0, 8);
                break;

            case 11:
                dataStream.writeByte(com.aspose.email.ms.System.Convert.toByte(value));
                break;

            case 64:
                // Converts to UTC before taking the file-time ticks, so the stored value does not
                // depend on the local zone.
                valueBytes = com.aspose.email.ms.System.BitConverter.toBytes(((com.aspose.email.ms.System.TimeValue)value).toUniversalTime().toFileTime());
                dataStream.write(valueBytes, 0, 8);
                break;

            case 5:
                double dvalue = (Double)value;
                valueBytes = com.aspose.email.ms.System.BitConverter.getBytes(dvalue);
                dataStream.write(valueBytes, 0, 8);
                break;

            case 7:
                // Stored as the OLE Automation date of the UTC time, encoded as a double.
                double dateValue = ((com.aspose.email.ms.System.TimeValue)value).toUniversalTime().toOADate();
                valueBytes = com.aspose.email.ms.System.BitConverter.getBytes(dateValue);
                dataStream.write(valueBytes, 0, 8);
                break;

            case 72:
                valueBytes = (((com.aspose.email.ms.System.Guid)value)).toByteArray();
                dataStream.write(valueBytes, 0, 16);
                break;

            default:
                throw new com.aspose.email.ms.System.IllegalArgumentException("Type given doesn't correspond to a fixed size value\r\nParameter name: type");
        }
    }

    /**
     * Checks root, property and context for null; dataStream is not checked. Only the entry is
     * written here, and subclasses append their streams after this call returns.
     */
    public void write(Storage root, com.aspose.email.ms.System.IO.DataSource dataStream, MessageObjectProperty messageObjectProperty, MsgStorageHolder context)
    {
        if (root == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("root");
        }

        if (messageObjectProperty == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("messageObjectObjectProperty");
        }

        if (context == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("context");
        }

        writeEntry(dataStream, messageObjectProperty, context);
    }
}
