/*
 * Converts plain text into RTF on the writing side only. wrapWriter reads the whole input in the
 * set encoding, toRtf builds the RTF bytes, and those go out through an ASCII TextEncoder.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.private_.text.CodePage;

/**
 * Turns plain text into an RTF document: one plain paragraph per line, tabs as \tab, characters
 * past ASCII escaped in the document code page or as \\uN. The RTF itself is ASCII.
 */
class StreamTextEncoder extends StreamTransformer
{
	private CodePage encoding = CodePage.DEFAULT;

	/**
	 * The encoding of the text read.
	 */
	void setEncoding(CodePage encoding)
	{
		this.encoding = encoding;
	}

	@Override
	AbstractOptionalOperations wrapReader(TransformStream stream, DataSource output)
	{
		// Only the writing direction is supported, so a reader fails at once.
		throw new UnsupportedOperationException("Text is read, not written, by this converter");
	}

	@Override
	AbstractOptionalOperations wrapWriter(DataSource input, TransformStream stream)
	{
		complete = true;
		return new EncodingConverter.WholeText(input, encoding, new TextEncoder(stream, false, true, CodePage.ASCII, false, this, null))
		{
			@Override
			String convert(String text)
			{
				// toRtf yields ASCII-only bytes, so decoding them as ASCII keeps every character
				// for the ASCII encoder.
				return CodePage.ASCII.getString(toRtf(text));
			}
		};
	}

	private static byte[] toRtf(String text)
	{
		// The header's \ansicpg value and the writer's encoder share this code page, so readers
		// decode the bytes the writer emits.
		int codePage = 1252;
		MemoryStream result = new MemoryStream();
		RtfTextWriter writer = new RtfTextWriter(result, false, true, null);
		writer.setEncoder(CodePage.forCodePage(codePage));
		writer.writeLine("{\\rtf1\\ansi\\ansicpg" + codePage + "\\deff0{\\fonttbl{\\f0\\fswiss\\fcharset0 Arial;}}\r\n", false);
		writer.writeLine("\\uc1\\pard\\plain\\f0\\fs20", true);
		int start = 0;
		// Splits on CR, LF and tab, writing the text between separators as is. For example,
		// "a\r\nb" writes "a", then \par, then "b".
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c != '\r' && c != '\n' && c != '\t')
				continue;
			writer.writeSubstring(text, start, i - start);
			if (c == '\t')
			{
				writer.writeLine("\\tab", true);
			}
			else
			{
				// A CR followed by LF counts as one break; skipping the LF stops an empty
				// paragraph.
				if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n')
					i++;
				writer.writeLine("\\par\r\n", false);
				writer.setColumn(0);
			}
			start = i + 1;
		}
		// Writes the text after the last separator, which is empty when the text ends in a break.
		writer.writeSubstring(text, start, text.length() - start);
		writer.writeLine("\\par\r\n}", false);
		// This must come before toArray so that buffered output reaches the memory stream.
		writer.flushAll();
		byte[] bytes = result.toArray();
		result.dispose();
		return bytes;
	}
}
