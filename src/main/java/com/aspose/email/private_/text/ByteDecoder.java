package com.aspose.email.private_.text;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

/**
 * Turns bytes into chars across calls: bytes that end in the middle of a character are kept
 * and joined with the next call's bytes. Malformed bytes become U+FFFD.
 */
public class ByteDecoder
{
	private final CharsetDecoder decoder;
	private byte[] pending = new byte[0];

	ByteDecoder(CharsetDecoder decoder)
	{
		this.decoder = decoder.onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
	}

	/**
	 * Decodes the bytes into chars from charIndex on and returns how many chars it wrote.
	 */
	public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex)
	{
		int[] bytesUsed = { 0 };
		int[] charsUsed = { 0 };
		decode(bytes, byteIndex, byteCount, chars, charIndex, chars.length - charIndex, false, bytesUsed, charsUsed, new boolean[1]);
		return charsUsed[0];
	}

	/**
	 * Decodes as many of the bytes as fit in charCount chars. bytesUsed, charsUsed and
	 * completed report how far it got; completed is true when every byte was used and,
	 * with flush, nothing is left pending.
	 */
	public void decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount,
			boolean flush, int[] bytesUsed, int[] charsUsed, boolean[] completed)
	{
		byte[] input = new byte[pending.length + byteCount];
		System.arraycopy(pending, 0, input, 0, pending.length);
		System.arraycopy(bytes, byteIndex, input, pending.length, byteCount);
		ByteBuffer in = ByteBuffer.wrap(input);
		CharBuffer out = CharBuffer.wrap(chars, charIndex, charCount);
		CoderResult result = decoder.decode(in, out, flush);
		if (flush && !result.isOverflow())
		{
			decoder.flush(out);
			decoder.reset();
		}
		int consumed = in.position() - pending.length;
		if (consumed < 0)
		{
			// Only part of the held bytes went out: the rest stays held, none of the new ones is used.
			byte[] rest = new byte[-consumed];
			System.arraycopy(pending, in.position(), rest, 0, rest.length);
			pending = rest;
			bytesUsed[0] = 0;
		}
		else
		{
			pending = new byte[result.isOverflow() ? 0 : in.remaining()];
			in.get(pending);
			bytesUsed[0] = result.isOverflow() ? consumed : byteCount;
		}
		charsUsed[0] = out.position() - charIndex;
		completed[0] = bytesUsed[0] == byteCount && pending.length == 0;
	}
}
