/*
 * Serializes recipient properties into a byte stream: an 8-byte zero header, then for each entry a
 * 4-byte tag, a type byte, three zero flag bytes and the value right-aligned in eight bytes.
 * MapiRecipient fills the entries by adding straight to this stream's properties map.
 */
package com.aspose.email;

import com.aspose.email.ms.System.NotImplementedException;
import com.aspose.email.ms.System.IO.MemoryStream;

import java.util.Collection;

public class MapiRecipientPropertyStream extends MapiPropertyStream
{
	@Override protected MemoryStream openContentStream()
	{
		MemoryStream stream = new MemoryStream();

		// reserved
		stream.write(new byte[8], 0, 8);

		for (long key : (Collection<Long>) super.getProperties().getKeys())
		{
			stream.write(toBytes32(key), 0, 4);

			MapiProperty value = super.getProperties().getProperty(key);
			if (value != null)
			{
				// type
				stream.writeByte((byte)(value.isSigned() ? 6 : 2));

				// flags
				stream.writeByte((byte)0);
				stream.writeByte((byte)0);
				stream.writeByte((byte)0);

				// pad
				for (int i = 8 - value.getData().length; i > 0; --i)
				{
					stream.writeByte((byte)0);
				}

				// binary value
				stream.write(value.getData(), 0, value.getData().length);
			}
		}

		return stream;
	}
	
	/**
	 * MapiRecipient adds entries to the properties map directly rather than calling this method.
	 */
	@Override public void setProperty(MapiProperty property)
	{
		throw new NotImplementedException();
	}
}
