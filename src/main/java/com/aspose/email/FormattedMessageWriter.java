/*
 * Adapts a MailMessage to StreamWriterBase. Its writeTo hands the data source to the message's own
 * writeTo, together with the format fixed at construction.
 */
package com.aspose.email;

import java.io.OutputStream;

class FormattedMessageWriter extends com.aspose.email.private_.io.StreamWriterBase 
{
    final MailMessage message;
    final MessageFormat format;

    FormattedMessageWriter(MailMessage _message, OutputStream stream, MessageFormat _format)
    {
        super(stream);
        message = _message;
        format = _format;
    }

    @Override
    public void writeTo(
        com.aspose.email.ms.System.IO.DataSource dataStream)
    {
        message.writeTo(dataStream, format);
    }
}
