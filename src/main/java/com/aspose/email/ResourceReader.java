/*
 * Opens resources relative to this class and reads them in the same way as ResourceLoader.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.BinaryReader;
import com.aspose.email.ms.System.IO.DataSource;

class ResourceReader {
    public static DataSource openResource(String s) {
        return ResourceStreams.readResource(ResourceReader.class, s);
    }

    /**
     * Sizes the read to the data source length cast to int, and flushes the reader in finally.
     */
    public static byte[] readResourceBytes(String s) {
        DataSource d = openResource(s);
        BinaryReader r = new BinaryReader(d);
        try {
            return r.readBytes((int) d.getLength());
        } finally {
            r.flush();
        }
    }
}
