/*
 * Writes a Unicode string property. The base entry records its size, including 2 terminator bytes.
 * The text encoded with CodePage.unicode then becomes a stream named from the property tag.
 */
package com.aspose.email;

class UnicodePropertyWriter extends PropertyWriter
{
    @Override
    public void write(Storage root, com.aspose.email.ms.System.IO.DataSource dataStream, MessageObjectProperty messageObjectProperty, MsgStorageHolder context)
    {
        super.write(root, dataStream, messageObjectProperty, context);
        com.aspose.email.ms.System.IO.MemoryStream stream = new com.aspose.email.ms.System.IO.MemoryStream(com.aspose.email.private_.text.CodePage.unicode.getBytes(messageObjectProperty.toStringRepresentation()));
        root.addStream(MsgStreamNames.getPropertyStreamName(messageObjectProperty.getPropertyTag()), stream);
    }
}
