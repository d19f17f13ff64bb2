/*
 * Adapts a MailMessage to StreamWriterBase. Its writeTo passes the data source to the message's
 * writeTo, along with the integer option given at construction.
 */
package com.aspose.email;

import java.io.OutputStream;

class IndexedMessageWriter extends com.aspose.email.private_.io.StreamWriterBase
{
    final MailMessage message;
    final int option;

    IndexedMessageWriter(MailMessage _message, OutputStream stream, int _option)
    {
        super(stream);
        message = _message;
        option = _option;
    }

    @Override
    public void writeTo(
        com.aspose.email.ms.System.IO.DataSource dataStream)
    {
        message.writeTo(dataStream, option);
    }
}
