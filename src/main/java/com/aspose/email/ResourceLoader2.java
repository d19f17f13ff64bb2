/*
 * Opens resources from the classpath root; the leading '/' makes Class.getResourceAsStream resolve
 * the name absolutely instead of against the class's package.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.MemoryStream;
import java.io.InputStream;

class ResourceLoader2
{
	public static InputStream openClassResource(Class type, String name) {
		return type.getResourceAsStream("/" + name);
	}

	/**
	 * Resolution goes through this class's own loader.
	 */
	public static InputStream openResourceByName(String name) {
		return openClassResource(ResourceLoader2.class, name);
	}

	public static MemoryStream readResourceBytes(String name) {
		return StreamUtils.readToMemoryStream(openResourceByName(name));
	}
}
