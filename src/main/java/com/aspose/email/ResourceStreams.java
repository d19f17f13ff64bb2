/*
 * Loads a resource found relative to the given class into an in-memory stream that is rewound to
 * the start, and closes the source stream on every path.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.MemoryStream;
import java.io.IOException;
import java.io.InputStream;

class ResourceStreams
{
public static InputStream openResource(Class type, String name) {
		return type.getResourceAsStream(name);
}

public static MemoryStream readResource(Class type, String name) {
	InputStream in = openResource(type, name);
	MemoryStream stream = new MemoryStream();
	try {
		StreamUtils.copyInputStream(in, stream);
	}
	catch(IOException e)
	{
		// A read failure returns null instead of a partly filled stream; the finally block still
		// closes the input.
		return null;
	}
	finally
	{
		if (in != null) {
			try { in.close(); } catch (IOException e) { }
		}
	}
	// Rewound so that callers read from the first byte.
	stream.setPosition(0L);
	return stream;
}


}
