/*
 * Reads a GUID property from the separate stream named by the entry's id word and returns it with
 * type code 72.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IO.MemoryStream;

class GuidValueReader extends MapiValueReader
{
    @Override
    protected MessageObjectProperty readPropertyData(Storage root, MsgStorageHolder context, byte[] data)
    {
        super.readPropertyData(root, context, data);

        // The value stays the empty GUID when the stream is missing, so callers always get a GUID
        // value.
        Guid value = Guid.EMPTY.copy();

        long streamId = readUnsignedInt(data);
        MemoryStream stream = root.getStream(MsgStreamNames.getPropertyStreamName(streamId));
        if (stream != null)
        {
            byte[] buf = new byte[(int) stream.getLength()];
            stream.read(buf, 0, (int) stream.getLength());
            value = new Guid(buf);
            // Rewound so that later reads of the same stream start at its beginning.
            stream.setPosition(0L);
        }
        long nameId = streamId >> 16;
        return new MessageObjectProperty((int) nameId, 72, getByteAt4(data), value.copy());
    }

}
