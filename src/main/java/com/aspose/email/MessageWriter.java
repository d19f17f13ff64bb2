/*
 * Connects a message save to the stream-writer base. The constructor keeps the interpretor,
 * message and format and gives the OutputStream to the base.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.io.StreamWriterBase;

import java.io.OutputStream;

class MessageWriter extends StreamWriterBase {
    MessageWriter(ContactMailMessageInterpretor interpretor, OutputStream stream, MapiMessage message, MessageFormat format) {
        super(stream);
        this.interpretor = interpretor;
        this.message = message;
        this.format = format;
    }

    /**
     * Hands the kept message and format, together with the given data source, to interpretor.save
     * on each call.
     */
    @Override
    public void writeTo(DataSource stream) {
        interpretor.save(message, stream, format);
    }

    final ContactMailMessageInterpretor interpretor;
    final MapiMessage message;
    final MessageFormat format;
}
