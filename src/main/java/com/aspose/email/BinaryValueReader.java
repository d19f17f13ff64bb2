/*
 * Reads a binary property whose bytes sit in a separate stream named from the entry's id word, and
 * returns that stream's whole content as the value with type code 258.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.MemoryStream;

class BinaryValueReader extends MapiValueReader
{
    @Override
    protected MessageObjectProperty readPropertyData(Storage root, MsgStorageHolder context, byte[] data)
    {
        super.readPropertyData(root, context, data);

        long streamId = readUnsignedInt(data);
        MemoryStream stream = root.getStream(MsgStreamNames.getPropertyStreamName(streamId));
        byte[] value = null;
        // A missing stream leaves the value null; otherwise the stream is rewound after reading so
        // a later reader starts at its beginning.
        if (stream != null)
        {
            value = new byte[(int) stream.getLength()];
            stream.read(value, 0, (int) stream.getLength());
            stream.setPosition(0L);
        }
        long nameId = streamId >> 16;
        return new MessageObjectProperty((int) nameId, 258, getByteAt4(data), value);
    }

}
