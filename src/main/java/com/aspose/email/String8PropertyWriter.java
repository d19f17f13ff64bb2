/*
 * Writes an 8-bit string property. The base entry records its size, and the text, encoded with the
 * storage's code page, becomes a stream named from the tag. context.getStorage() must be non-null
 * here, unlike the fallback in writeEntry.
 */
package com.aspose.email;

class String8PropertyWriter extends PropertyWriter
{
    @Override
    public void write(Storage root, com.aspose.email.ms.System.IO.DataSource dataStream, MessageObjectProperty messageObjectProperty, MsgStorageHolder context)
    {
        super.write(root, dataStream, messageObjectProperty, context);
        com.aspose.email.ms.System.IO.MemoryStream stream = new com.aspose.email.ms.System.IO.MemoryStream(context.getStorage().getBytes(messageObjectProperty.toStringRepresentation()));
        root.addStream(MsgStreamNames.getPropertyStreamName(messageObjectProperty.getPropertyTag()), stream);
    }
}
