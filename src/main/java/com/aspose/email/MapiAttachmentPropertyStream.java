package com.aspose.email;

import com.aspose.email.ms.System.NotImplementedException;
import com.aspose.email.ms.System.IO.MemoryStream;

/**
 * Content starts with 8 zero bytes. Each property record then has a 4-byte id, a flag byte (6 if
 * signed, 2 otherwise), three zero bytes and the value. The value is zero-padded in front to at
 * least 8 bytes, so a 4-byte value gives a 16-byte record.
 */
public class MapiAttachmentPropertyStream extends MapiPropertyStream {
    @Override
    protected MemoryStream openContentStream() {
        MemoryStream content = new MemoryStream();

        //First here write a 8-byte data
        content.write(new byte[8], 0, 8);

        for (Object keyObj:super.getProperties().getKeys()){
            long propertyId = (long)keyObj;

            //Then write a 4-byte property id
            content.write(toBytes32(propertyId), 0, 4);
            MapiProperty prop = super.getProperties().getProperty(propertyId);

            //Write a flag byte followed by 3 zero bytes
            content.writeByte(prop.isSigned() ? (byte)6 : (byte)2);
            content.writeByte((byte)0);
            content.writeByte((byte)0);
            content.writeByte((byte)0);

            //Pad the value so that it takes at least 8 bytes.
            for (int i = 8 - prop.getData().length; i > 0; i--)
            {
                content.writeByte((byte)0);
            }

            // A value longer than 8 bytes is written whole, which makes its record longer than 16
            // bytes.
            content.write(prop.getData(), 0, prop.getData().length);
        }

        return content;
    }

    @Override
    public void setProperty(MapiProperty property) {
        // Properties are added through getProperties(); this overload always throws.
        throw new NotImplementedException();
    }
}
