/*
 * Reads a multi-value property whose elements each sit in their own stream. A lengths stream named
 * from the id word fixes the element count, and readValue decodes each indexed element stream.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.private_.collections.CollectionHelper;
import com.aspose.email.private_.diagnostics.ErrorLog;

import java.util.ArrayList;

class MultiStreamValueReader extends MapiValueReader
{
	@Override
	protected MessageObjectProperty readPropertyData(Storage root, MsgStorageHolder context, byte[] data)
	{
		super.readPropertyData(root, context, data);

		long streamId = readUnsignedInt(data);
		int valueType = PropertyTypes.getPropertyTypeCode(streamId);

		long streamsCount = 0;
		MemoryStream lengths = root.getStream(MsgStreamNames.getPropertyStreamName(streamId));
		if (lengths != null)
		{
			int valueTypeSize = PropertyTypes.getPropertySize(valueType);
			// The count is the size of the lengths stream divided by getPropertySize(valueType):
			// 24 bytes at 8 each gives 3 elements, and a trailing partial record is dropped.
			streamsCount = lengths.getLength() / valueTypeSize;
		}
		else
		{
			// With no lengths stream, the count stays 0 and the list is empty.
			ErrorLog.log("lengths stream is not found for MV property");
		}

		ArrayList<Object> values = new ArrayList<Object>();
		for (int i = 0; i < streamsCount; i++)
		{
			MemoryStream stream = root.getStream(MsgStreamNames.getMultiValueStreamName(streamId, i));
			// A missing element stream is skipped, so the list can be shorter than the count.
			if (stream != null)
			{
				byte[] buf = new byte[(int) stream.getLength()];
				stream.read(buf, 0, (int) stream.getLength());
				int valType = PropertyTypes.getPropertyTypeCode(valueType);
				Object value = readValue(buf, 0, valType, context);
				CollectionHelper.add(values, value);
				stream.setPosition(0L);
			}
		}

		long nameId = streamId >> 16;
		return new MessageObjectProperty((int) nameId, valueType, getByteAt4(data), values);
	}
}
