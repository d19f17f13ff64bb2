package com.aspose.email;

/**
 * A style a TextRunState may name beside its default style index; the tables name none.
 */
final class TextStyle
{
	private TextStyle()
	{
	}
}
