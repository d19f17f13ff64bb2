package com.aspose.email;

/**
 * A font of an RTF font table as RtfHtmlConverter keeps it: its name (text) and the font-family
 * value made from the name and the font's generic family (state, empty until it is made).
 */
class TextRecord
{
	String text;
	Attributes state = new Attributes();

	TextRecord()
	{
	}

	TextRecord(String text)
	{
		this.text = text;
	}
}
