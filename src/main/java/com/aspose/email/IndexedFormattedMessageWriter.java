/*
 * Adapts a MailMessage to StreamWriterBase. Its writeTo passes the data source to the message's
 * writeTo, along with the format and the integer option given at construction, both unchanged.
 */
package com.aspose.email;

import java.io.OutputStream;

class IndexedFormattedMessageWriter extends com.aspose.email.private_.io.StreamWriterBase
{
    final MailMessage message;
    final MessageFormat format;
    final int option;

    IndexedFormattedMessageWriter(MailMessage _message, OutputStream stream, MessageFormat _format, int _option)
    {
        super(stream);
        message = _message;
        format = _format; 
        option = _option;
    }

    @Override
    public void writeTo(
        com.aspose.email.ms.System.IO.DataSource dataStream)
    {
        message.writeTo(dataStream, format, option);
    }
}
