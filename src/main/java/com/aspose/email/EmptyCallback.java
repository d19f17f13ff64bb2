/*
 * An empty Callback implementation, used as MimeHeaderWriter's static default callback.
 */
package com.aspose.email;

final class EmptyCallback implements com.aspose.email.ms.System.Callback
{
}
