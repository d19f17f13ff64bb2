/*
 * Puts the head text, then a line break, before a document converted to plain text, and the tail
 * text after it, ending the open line first; headDone and tailDone record that each side has been
 * handled.
 */
package com.aspose.email;

/**
 * Puts a head and a tail text, line by line, around a document converted to plain text.
 */
class CodePage2 extends Filter
{
	CodePage2(String headText, String tailText)
	{
		this.headText = headText;
		this.tailText = tailText;
	}

	@Override
	void processMessage(boolean input, DecodeOptions options)
	{
		if (input)
		{
			if (hasHeader())
			{
				write(headText, options);
				options.writeLineBreak();
			}
			headDone = true;
			return;
		}
		headDone = true;
		if (hasFooter())
		{
			options.endLineIfNeeded();
			write(tailText, options);
		}
		tailDone = true;
	}

	private static void write(String text, DecodeOptions options)
	{
		char[] chars = text.toCharArray();
		int start = 0;
		// The pass runs one step past the end, taking that step as a '\n' that writes no break, so
		// the last run is flushed. Example: "a\r\nb" gives "a", then an empty run with one break
		// at '\n' (the '\r' before it gives none), then "b".
		for (int i = 0; i <= chars.length; i++)
		{
			boolean end = i == chars.length;
			char c = end ? '\n' : chars[i];
			if (c == ' ' || c == '\r' || c == '\n')
			{
				options.addText(chars, start, i - start, (byte) 0);
				if (c == ' ')
					options.addSpaces(1);
				else if (!end && !(c == '\r' && i + 1 < chars.length && chars[i + 1] == '\n'))
					options.writeLineBreak();
				start = i + 1;
			}
		}
	}
}
