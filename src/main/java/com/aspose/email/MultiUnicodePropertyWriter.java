/*
 * Writes a multi-valued Unicode string property. After the base entry, a stream named from the tag
 * receives a 4-byte length for each string. Each string's Unicode bytes are stored in its own
 * stream, indexed by its list position.
 */
package com.aspose.email;

import java.util.Iterator;

class MultiUnicodePropertyWriter extends PropertyWriter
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
            // The appended NUL is encoded too, so each recorded length counts the terminator's
            // bytes as well as the text.
            value = com.aspose.email.private_.text.CodePage.unicode.getBytes((String)element + "\0");
            stream.write(com.aspose.email.ms.System.BitConverter.toBytes((int)value.length), 0, 4);
            com.aspose.email.ms.System.IO.MemoryStream stream2 = new com.aspose.email.ms.System.IO.MemoryStream();
            stream2.write(value, 0, value.length);
            root.addStream(MsgStreamNames.getMultiValueStreamName(messageObjectProperty.getPropertyTag(), index), stream2);
            index++;
        }
    }
}
