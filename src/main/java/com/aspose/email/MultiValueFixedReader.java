/*
 * Reads a multi-value fixed-size property whose elements are packed back to back in one stream
 * named from the id word. readValue decodes each record into a list.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.private_.collections.CollectionHelper;

import java.util.ArrayList;

class MultiValueFixedReader extends MapiValueReader
{
	@Override
	protected MessageObjectProperty readPropertyData(Storage root, MsgStorageHolder context, byte[] data)
	{
		super.readPropertyData(root, context, data);

		long streamId = readUnsignedInt(data);
		int valueType = (int) (streamId & 0x0FFFF);

		MemoryStream stream = root.getStream(MsgStreamNames.getPropertyStreamName(streamId));
		ArrayList<Object> values = new ArrayList<Object>();
		// A missing stream leaves the list empty.
		if (stream != null)
		{
			int valueTypeSize = PropertyTypes.getPropertySize(valueType);
			byte[] buf = new byte[valueTypeSize];
			// The buffer is reused for every record. A 12-byte stream with 4-byte elements yields
			// 3 values, and any trailing partial record is ignored.
			for (int i = 0; i < stream.getLength() / valueTypeSize; i++)
			{
				stream.read(buf, 0, valueTypeSize);
				int valType = PropertyTypes.getPropertyTypeCode(valueType);
				Object value = readValue(buf, 0, valType, context);
				CollectionHelper.add(values, value);
			}
			stream.setPosition(0L);
		}
		long nameId = streamId >> 16;
		return new MessageObjectProperty((int) nameId, valueType, getByteAt4(data), values);
	}
}
