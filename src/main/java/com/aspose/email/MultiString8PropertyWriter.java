/*
 * Writes a multi-valued 8-bit string property. After the base entry, a stream named from the tag
 * receives a 4-byte length for each string. Each encoded string is stored in its own stream,
 * indexed by its list position.
 */
package com.aspose.email;

import java.util.Iterator;

class MultiString8PropertyWriter extends PropertyWriter
{
    @Override
    public void write(Storage root, com.aspose.email.ms.System.IO.DataSource dataStream, MessageObjectProperty messageObjectProperty, MsgStorageHolder context)
    {
        super.write(root, dataStream, messageObjectProperty, context);
        byte[] value;

        com.aspose.email.ms.System.IO.MemoryStream stream = new com.aspose.email.ms.System.IO.MemoryStream();
        root.addStream(MsgStreamNames.getPropertyStreamName(messageObjectProperty.getPropertyTag()), stream);

        int index = 0;

        for (Iterator iterator = messageObjectProperty.toList().iterator(); iterator.hasNext(); )
        {
            Object element = iterator.next();
            // A NUL is appended before encoding with the storage's code page, so the length
            // includes the terminator. For example, "ab" in a single-byte code page gives 3.
            // context.getStorage() must be non-null here, since there is no default fallback.
            value = context.getStorage().getBytes((String)element + "\0");
            // Lengths take 4 bytes each, cast from the array length.
            stream.write(com.aspose.email.ms.System.BitConverter.toBytes((int)value.length), 0, 4);
            com.aspose.email.ms.System.IO.MemoryStream stream2 = new com.aspose.email.ms.System.IO.MemoryStream();
            stream2.write(value, 0, value.length);
            root.addStream(MsgStreamNames.getMultiValueStreamName(messageObjectProperty.getPropertyTag(), index), stream2);
            index++;
        }
    }
}
