package com.aspose.email.private_.text;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

/**
 * Turns chars into bytes across calls: a high surrogate at the end of one call is kept for
 * the next. Chars the code page lacks become its replacement bytes.
 */
public class CharEncoder
{
	private final CharsetEncoder encoder;
	private char pendingHighSurrogate;

	CharEncoder(CharsetEncoder encoder)
	{
		this.encoder = encoder.onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
	}

	/**
	 * Encodes the chars into bytes from byteIndex on and returns how many bytes it wrote;
	 * flush writes out anything held.
	 */
	public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush)
	{
		StringBuilder input = new StringBuilder(charCount + 1);
		if (pendingHighSurrogate != 0)
			input.append(pendingHighSurrogate);
		input.append(chars, charIndex, charCount);
		pendingHighSurrogate = 0;
		if (!flush && input.length() > 0 && Character.isHighSurrogate(input.charAt(input.length() - 1)))
		{
			pendingHighSurrogate = input.charAt(input.length() - 1);
			input.setLength(input.length() - 1);
		}
		ByteBuffer out = ByteBuffer.wrap(bytes, byteIndex, bytes.length - byteIndex);
		encoder.encode(CharBuffer.wrap(input), out, true);
		encoder.flush(out);
		encoder.reset();
		return out.position() - byteIndex;
	}
}
