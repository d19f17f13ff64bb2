/*
 * Adapts a MailMessage to StreamWriterBase. Its writeTo hands the data source to the message's
 * writeTo with no extra arguments.
 */
package com.aspose.email;

import java.io.OutputStream;

class PlainMessageWriter extends com.aspose.email.private_.io.StreamWriterBase
{
    final MailMessage message;

    PlainMessageWriter(MailMessage _message, OutputStream stream)
    {
        super(stream);
        message = _message;
    }

    @Override
    public void writeTo(
        com.aspose.email.ms.System.IO.DataSource dataStream)
    {
        message.writeTo(dataStream);
    }
}
