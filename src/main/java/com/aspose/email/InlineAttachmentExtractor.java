/*
 * Reads an embedded package. The outer data loses a 4-byte header and is decoded through
 * DecodingStream2, and MsgReader opens the result. Each root stream is then decoded the same way
 * and stored in a map under its name. enumerateMsoPackage adapts an InputStream to this path.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.IO.InvalidDataException;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.private_.collections.Dictionary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class InlineAttachmentExtractor
{
	static Map parse(DataSource stream)
	{
		if (stream == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}
		if (stream.getLength() < 4)
		{
			throw new InvalidDataException("Passed data has invalid format");
		}
	
		Map msoPackage = new Dictionary();
		try
		{
			byte[] data = readMsoBytes(stream);
			
			MsgReader msgReader = new MsgReader(new MemoryStream(data));
			for (Object name : msgReader.getRoot().getNames())
			{
				data = readMsoBytes(msgReader.getRoot().getStream((String)name));
				msoPackage.put((String)name, data);
				
				// Evaluation mode extracts only the first entry.
				if (License2.getLicenseMode() == LicenseMode.Evaluation)
				{
					break;
				}
			}
		}
		catch (Exception ex)
		{
			throw new InvalidDataException("Passed data has invalid format");
		}
		return msoPackage;
	}

  private static byte[] readMsoBytes(DataSource stream) throws IOException {
    // Sizes the array as the total length minus the 4 header bytes read below.
    byte[] data = new byte[(int) (stream.getLength() - 4)];
    // Skip the four header bytes.
    stream.readByte();
    stream.readByte();
    stream.readByte();
    stream.readByte();
    stream.read(data, 0, data.length);
    ByteArrayOutputStream ms = new ByteArrayOutputStream();
    DecodingStream2 df = new DecodingStream2(ms);
    df.write(data);
    df.close();
    return ms.toByteArray();
  }
	
	public static Map enumerateMsoPackage(InputStream stream)
	{
		return parse(DataSource.fromJava(stream));
	}
}
