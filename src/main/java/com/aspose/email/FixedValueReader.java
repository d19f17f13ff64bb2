/*
 * Reads a fixed-size property stored inline in the entry. The first four bytes carry the name id
 * in their upper 16 bits and the type in their lower 16, and readValue decodes the value from byte
 * 8 on.
 */
package com.aspose.email;

class FixedValueReader extends MapiValueReader
{
    @Override
    protected MessageObjectProperty readPropertyData(Storage root, MsgStorageHolder context, byte[] data)
    {
        super.readPropertyData(root, context, data);

        long streamId = readUnsignedInt(data);
        int valueType = (int) (streamId & 0x0FFFF);
        int offset = 8; // the value is stored in the last 8 bytes of the entry

        Object value = readValue(data, offset, valueType, context);
        long nameId = streamId >> 16;
        return new MessageObjectProperty((int) nameId, valueType, getByteAt4(data), value);
    }
}
