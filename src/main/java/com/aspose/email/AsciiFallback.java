package com.aspose.email;

/**
 * Asks that chars outside US-ASCII be written as '?', the replacement the us-ascii code page
 * uses.
 */
final class AsciiFallback
{
}
