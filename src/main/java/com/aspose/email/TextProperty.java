package com.aspose.email;

/**
 * Marks a property whose value is TEXT (RFC 5545 3.3.11), which NamedBase escapes when it
 * writes the content line.
 */
interface TextProperty
{
}
