package com.aspose.email;

/**
 * A writer of one MIME entity: its headers, then its content through the stream beginContent
 * gives.
 */
abstract class BaseWriter
{
	abstract void writeHeaders(HeaderCollection headers);

	abstract com.aspose.email.ms.System.IO.DataSource beginContent();
}
