/*
 * Reads a string property whose value lives in its own stream. The tag read from propData names
 * that stream, and its bytes are decoded with the storage's code page or the default one. A
 * missing stream yields a null value.
 */
package com.aspose.email;

class StreamPropertyReader extends MapiValueReader
{
    @Override
    protected MessageObjectProperty readPropertyData(Storage root, MsgStorageHolder context,  byte[] propData)
    {
        super.readPropertyData(root, context, propData);
        com.aspose.email.ms.System.IO.MemoryStream stream;
        long number = readUnsignedInt(propData);
        stream = root.getStream(MsgStreamNames.getPropertyStreamName(number));

        byte[] valueBytes;
        String value;

        if (stream != null)
        {
            valueBytes = new byte[(int)stream.getLength()];
            stream.read(valueBytes, 0, (int)stream.getLength());

            value = (context.getStorage() != null ? context.getStorage() : com.aspose.email.private_.text.CodePage.defaultCodePage).getString(valueBytes);
            // Rewinds the stream, so a later read of the same stream starts from its first byte.
            stream.setPosition(0L);
        }
        else { value = null; }
     
        // The property id is the tag's high 16 bits and the type is fixed at 30. For example, tag
        // 0x0037001E gives id 0x0037.
        return new MessageObjectProperty((int)(number >> 16), 30, getByteAt4(propData), value);
    }
}
