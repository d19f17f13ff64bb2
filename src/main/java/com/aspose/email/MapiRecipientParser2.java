/*
 * Turns a recipient table blob into a MapiRecipientCollection. Each row holds a 32-bit property
 * count followed by that many TNEF property values. Each value is set on a new MapiRecipient, and
 * string and binary values also get a size entry in the recipient's property stream. Rows are
 * numbered from zero, and that row number yields both PR_ROWID and an instance key.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.BinaryReader;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.private_.diagnostics.ErrorLog;

class MapiRecipientParser2
{
	///#region Public Static Methods
	static MapiRecipientCollection parseRecipients(byte[] pribRecipientBuffer)
	{
		BinaryReader br = new BinaryReader(new MemoryStream(pribRecipientBuffer));
		MapiRecipientCollection recipients = new MapiRecipientCollection(null);

		try
		{
			long count = br.readUInt32();
			long rowId = 0L;
			// Rows are read until the stream position reaches the end of the buffer.
			while (br.getBaseStream().getPosition() < br.getBaseStream().getLength())
			{
				long properties = br.readUInt32();
				MapiRecipient recipient = new MapiRecipient();
				while ((properties & 0xFFFFFFFFL) > 0L)
				{
					TnefPropertyValue property = new TnefPropertyValue(br);
					MapiProperty mapiProperty = property.toMapiProperty();
					switch (property.getDataType())
					{
						// The recorded size is the data length plus one, so 10 data bytes are
						// recorded as 11.
						case 30: // PT_STRING8
							recipient.setProperty(mapiProperty, MapiProperty.SIGNATURE_MARKER, property.getTag() & 0xFFFFFFFFL);
							recipient.getPropertyStream().getProperties().add(property.getTag() & 0xFFFFFFFFL, MapiProperty.createLong(property.getTag() & 0xFFFFFFFFL, mapiProperty.getData().length + 1));
							break;
						// The recorded size is the data length plus two, so 10 data bytes are
						// recorded as 12.
						case 31: // PT_UNICODE
							recipient.setProperty(mapiProperty, MapiProperty.SIGNATURE_MARKER, property.getTag() & 0xFFFFFFFFL);
							recipient.getPropertyStream().getProperties().add(property.getTag() & 0xFFFFFFFFL, MapiProperty.createLong(property.getTag() & 0xFFFFFFFFL, mapiProperty.getData().length + 2));
							break;
						// Binary values record their exact length, paired with the same second
						// value used for the instance key entry.
						case 258: // PT_BINARY
							recipient.setProperty(mapiProperty, MapiProperty.SIGNATURE_MARKER, property.getTag() & 0xFFFFFFFFL);
							recipient.getPropertyStream().getProperties().add(property.getTag() & 0xFFFFFFFFL, MapiProperty.createLongPair(property.getTag() & 0xFFFFFFFFL, mapiProperty.getData().length, 50391043L));
							break;
						default:
							recipient.getPropertyStream().getProperties().add(property.getTag() & 0xFFFFFFFFL, mapiProperty);
							break;
					}

					// The instance key is 3 * rowId + 0x8F000000 as little-endian bytes, so row 2
					// gives 0x8F000006.
					mapiProperty = MapiProperty.createRaw(MapiPropertyTag.PR_INSTANCE_KEY, MapiUtil.toLittleEndian(3L * (rowId & 0xFFFFFFFFL) + 0x8F000000L));
					recipient.getSubStorages().add(MapiPropertyTag.PR_INSTANCE_KEY, mapiProperty);
					recipient.getPropertyStream().getProperties().add(MapiPropertyTag.PR_INSTANCE_KEY, MapiProperty.createLongPair(MapiPropertyTag.PR_INSTANCE_KEY, 4, 50391043L));
					recipient.getPropertyStream().getProperties().add(MapiPropertyTag.PR_ROWID, MapiProperty.createLongPair(MapiPropertyTag.PR_ROWID, rowId & 0xFFFFFFFFL, 0));

					properties--;
				}

				recipients.addMapiRecipient(recipient);
				rowId++;
			}
		}
		catch (RuntimeException ex)
		{
			ErrorLog.log(ex.getMessage());
		}
		finally
		{
			br.flush();
		}

		return recipients;
	}
	///#endregion
}
