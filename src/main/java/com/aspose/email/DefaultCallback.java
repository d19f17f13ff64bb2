/*
 * An empty final class that implements the Callback interface and declares no members.
 */
package com.aspose.email;

final class DefaultCallback implements com.aspose.email.ms.System.Callback
{
}
