/*
 * Opens named resources relative to this class, and reads an input stream as a resource archive
 * opened with the name "tz", returning its items.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.resources.ResourceArchive;
import java.io.IOException;
import java.io.InputStream;

class ResourceLoader3 {
	static InputStream openResource(String name) {
		return ResourceStreams.openResource(ResourceLoader3.class, name);
	}

	static Iterable parseZones(InputStream data) throws IOException {
		return ResourceArchive.open(DataSource.fromStream(data), "tz").items();
	}

}
