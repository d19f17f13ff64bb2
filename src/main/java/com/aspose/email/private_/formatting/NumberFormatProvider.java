package com.aspose.email.private_.formatting;

/**
 * Something that tells how numbers are written.
 */
public interface NumberFormatProvider
{
	NumberStyle getNumberStyle();
}
