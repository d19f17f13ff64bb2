package com.aspose.email;

import com.aspose.email.ms.System.NotImplementedException;
import com.aspose.email.ms.System.IO.MemoryStream;

import java.util.Collection;

/**
 * The "__properties_version1.0" stream of a message storage (MS-OXMSG 2.4.1.1): a 32-byte header
 * (8 reserved bytes, the next recipient id, the next attachment id, the recipient count, the
 * attachment count, 8 reserved bytes), then one 16-byte record per fixed-length property.
 */
public class MapiMessagePropertyStream extends MapiPropertyStream
{
	private final MapiMessage message;

	MapiMessagePropertyStream(MapiMessage message)
	{
		this.message = message;
	}

	@Override
	protected MemoryStream openContentStream()
	{
		MemoryStream stream = new MemoryStream();
		int recipients = message == null || message.getRecipients() == null ? 0 : message.getRecipients().size();
		int attachments = message == null || message.getAttachments() == null ? 0 : message.getAttachments().size();

		// reserved
		stream.write(new byte[8], 0, 8);
		// next recipient id, next attachment id, recipient count, attachment count
		stream.write(toBytes32(recipients), 0, 4);
		stream.write(toBytes32(attachments), 0, 4);
		stream.write(toBytes32(recipients), 0, 4);
		stream.write(toBytes32(attachments), 0, 4);
		// reserved
		stream.write(new byte[8], 0, 8);

		for (long key : (Collection<Long>)super.getProperties().getKeys())
		{
			MapiProperty value = super.getProperties().getProperty(key);
			if (value == null || value.getData() == null)
				continue;

			// tag, flags (readable, and writable when signed), the value padded to 8 bytes
			stream.write(toBytes32(key), 0, 4);
			stream.writeByte((byte)(value.isSigned() ? 6 : 2));
			stream.writeByte((byte)0);
			stream.writeByte((byte)0);
			stream.writeByte((byte)0);
			byte[] data = value.getData();
			int length = Math.min(data.length, 8);
			stream.write(data, 0, length);
			for (int i = length; i < 8; i++)
				stream.writeByte((byte)0);
		}

		return stream;
	}

	@Override
	public void setProperty(MapiProperty property)
	{
		// Properties are added through getProperties().
		throw new NotImplementedException();
	}
}
