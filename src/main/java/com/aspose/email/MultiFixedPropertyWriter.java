/*
 * Writes a multi-valued fixed-size property. After the base entry, every list element is encoded
 * back to back by writeValue, and the combined stream is stored under the property tag.
 */
package com.aspose.email;

import java.util.Iterator;

class MultiFixedPropertyWriter extends PropertyWriter
{
    @Override
    public void write(Storage root, com.aspose.email.ms.System.IO.DataSource dataStream, MessageObjectProperty messageObjectProperty, MsgStorageHolder context)
    {
        super.write(root, dataStream, messageObjectProperty, context);

        com.aspose.email.ms.System.IO.MemoryStream stream = new com.aspose.email.ms.System.IO.MemoryStream();

        for (Iterator iterator = messageObjectProperty.toList().iterator(); iterator.hasNext(); )
        {
            Object element = iterator.next();
            // writeValue throws IllegalArgumentException for any type code it does not encode, and
            // a wrongly boxed element fails its cast.
            writeValue(stream, element, PropertyTypes.getPropertyTypeCode(messageObjectProperty.getPropertyType()));
        }

        root.addStream(MsgStreamNames.getPropertyStreamName(messageObjectProperty.getPropertyTag()), stream);
    }
}
