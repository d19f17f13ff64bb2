/*
 * Builds a TransformStream over a source and a transformer, always passing 0 as the third
 * argument.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;

class StreamReaderWrapper extends TransformStream {
    public StreamReaderWrapper(DataSource source, StreamTransformer transformer) {
        super(source, transformer, 0);
    }
}
