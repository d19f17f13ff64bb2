/*
 * Reads a Unicode string property from the separate stream named by the entry's id word and
 * returns it with type code 31.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.private_.text.CodePage;

class StringValueReader extends MapiValueReader
{
    @Override
    protected MessageObjectProperty readPropertyData(Storage root, MsgStorageHolder context, byte[] data)
    {
        super.readPropertyData(root, context, data);

        long streamId = readUnsignedInt(data);
        MemoryStream stream = root.getStream(MsgStreamNames.getPropertyStreamName(streamId));
        String value = null;
        if (stream != null)
        {
            byte[] buf = new byte[(int) stream.getLength()];
            stream.read(buf, 0, (int) stream.getLength());
            // The whole stream is decoded without trimming trailing NULs; a missing stream leaves
            // the value null.
            value = CodePage.UNICODE.decode(buf);
            // Rewound so that later readers start at the beginning of the stream.
            stream.setPosition(0L);
        }
        long nameId = streamId >> 16;
        return new MessageObjectProperty((int) nameId, 31, getByteAt4(data), value);
    }
}
