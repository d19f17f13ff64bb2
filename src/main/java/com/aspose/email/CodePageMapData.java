package com.aspose.email;

import com.aspose.email.ms.java.Struct;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * For each code page, the ranges of characters (above ASCII) that it can encode, in ascending
 * order, taken from the platform's charset at first use. A range with offset 0xFFFF is encodable
 * throughout; otherwise mapBits, from offset on, holds a byte per character that mask is tested
 * against. The tables built here have only whole ranges, so mapBits stays empty.
 */
class CodePageMapData
{
	static final class CodePageRange extends Struct
	{
		char first;
		char last;
		char offset;
		byte mask;

		public CodePageRange()
		{
		}

		CodePageRange(char first, char last)
		{
			this.first = first;
			this.last = last;
			this.offset = 0xFFFF;
		}

		@Override
		public Object Clone()
		{
			CodePageRange copy = new CodePageRange();
			CloneTo(copy);
			return copy;
		}

		@Override
		public void CloneTo(Object target)
		{
			CodePageRange other = (CodePageRange) target;
			other.first = first;
			other.last = last;
			other.offset = offset;
			other.mask = mask;
		}
	}

	static final class CodePageMap
	{
		final char cpid;
		final CodePageRange[] ranges;

		CodePageMap(int cpid, CodePageRange[] ranges)
		{
			this.cpid = (char) cpid;
			this.ranges = ranges;
		}
	}

	private static final int[] mappedCodePages = { 874, 932, 936, 949, 950, 1250, 1251, 1252, 1253, 1254, 1255, 1256, 1257,
			1258, 20866, 21866, 28591, 28592, 28595, 28597, 28605 };

	static final byte[] mapBits = new byte[0];
	static final CodePageMap[] codePageMaps = buildMaps();

	private static CodePageMap[] buildMaps()
	{
		java.util.List<CodePageMap> maps = new java.util.ArrayList<CodePageMap>();
		for (int codePage : mappedCodePages)
		{
			Charset charset;
			try
			{
				charset = com.aspose.email.private_.text.CodePage.resolve(codePage);
			}
			catch (RuntimeException e)
			{
				continue;
			}
			if (charset == null || !charset.canEncode())
				continue;
			maps.add(new CodePageMap(codePage, rangesOf(charset.newEncoder())));
		}
		return maps.toArray(new CodePageMap[maps.size()]);
	}

	private static CodePageRange[] rangesOf(CharsetEncoder encoder)
	{
		java.util.List<CodePageRange> ranges = new java.util.ArrayList<CodePageRange>();
		// ASCII is taken as encodable by every mapped code page
		int start = 0;
		for (int c = 0x80; c <= 0x10000; c++)
		{
			boolean encodable = c < 0x10000 && !Character.isSurrogate((char) c) && encoder.canEncode((char) c);
			if (encodable && start < 0)
				start = c;
			else if (!encodable && start >= 0)
			{
				ranges.add(new CodePageRange((char) start, (char) (c - 1)));
				start = -1;
			}
		}
		return ranges.toArray(new CodePageRange[ranges.size()]);
	}
}
