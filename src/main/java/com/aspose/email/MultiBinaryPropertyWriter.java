/*
 * Writes a multi-valued binary property. After the base entry, a stream named from the tag
 * receives an 8-byte length for each value. Each value's bytes go into their own stream, named
 * from the tag and the value's position in the list.
 */
package com.aspose.email;

import java.util.Iterator;

class MultiBinaryPropertyWriter extends PropertyWriter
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
            value = (byte[])iterator.next();
            // Each length takes 8 bytes here; the string writers use 4. A 5-byte value adds 8
            // bytes encoding 5.
            stream.write(com.aspose.email.ms.System.BitConverter.toBytes((long)value.length), 0, 8);
            com.aspose.email.ms.System.IO.MemoryStream stream2 = new com.aspose.email.ms.System.IO.MemoryStream();
            stream2.write(value, 0, value.length);
            // index starts at 0 and follows list order, so the n-th length in the length stream
            // describes the n-th value stream.
            root.addStream(MsgStreamNames.getMultiValueStreamName(messageObjectProperty.getPropertyTag(), index), stream2);
            index++;
        }
    }
}
