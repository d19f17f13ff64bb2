/*
 * Writes a GUID-valued property. The base class first writes the 16-byte property entry, then the
 * GUID's bytes become a separate storage stream whose name comes from the property tag.
 */
package com.aspose.email;

class BinaryPropertyWriter extends PropertyWriter
{
    @Override
    public void write(Storage root, com.aspose.email.ms.System.IO.DataSource dataStream, MessageObjectProperty messageObjectProperty, MsgStorageHolder context)
    {
        super.write(root, dataStream, messageObjectProperty, context);
        com.aspose.email.ms.System.IO.MemoryStream stream = new com.aspose.email.ms.System.IO.MemoryStream(messageObjectProperty.getGuidValue().toByteArray());
        root.addStream(MsgStreamNames.getPropertyStreamName(messageObjectProperty.getPropertyTag()), stream);
    }
}
