package com.aspose.email;

/**
 * Collects the plain text of a document as it is written, to find the Windows code page it can
 * be written in. parse reads the text of an RTF document and notes the code page its header
 * declares (\ansicpgN, else the one of \mac, \pc or \pca).
 */
class TextSink
{
	/**
	 * Code pages tried in turn for text: the first that holds all of it is taken.
	 */
	private static final int[] CANDIDATES = { 1252, 1250, 1251, 1253, 1254, 1257, 1255, 1256, 874, 1258, 932, 936, 949, 950 };

	private StringBuilder text = new StringBuilder();
	/**
	 * The code page declared by the last parsed RTF, or 0.
	 */
	private int codePage;

	void append(char value)
	{
		text.append(value);
	}

	void append(char[] chars, int start, int length)
	{
		text.append(chars, start, length);
	}

	int getLength()
	{
		return text.length();
	}

	void clear()
	{
		text.setLength(0);
		codePage = 0;
	}

	/**
	 * The code page the last parsed RTF declares; else the first candidate that can encode all
	 * collected text (1252 when none can).
	 */
	int getCodePage()
	{
		if (codePage != 0)
			return codePage;
		String value = text.toString();
		for (int candidate : CANDIDATES)
		{
			try
			{
				if (com.aspose.email.private_.text.CodePage.resolve(candidate).newEncoder().canEncode(value))
					return candidate;
			}
			catch (RuntimeException e)
			{
				// a code page this runtime lacks is passed over
			}
		}
		return 1252;
	}

	@Override
	public String toString()
	{
		return text.toString();
	}

	/**
	 * Reads an RTF document: control words set the code page from the header, and the text outside
	 * destinations ({\*...}, font and colour tables) is appended, with \par and \line as new lines.
	 */
	void parse(String rtf)
	{
		codePage = 0;
		int depth = 0;
		int skipDepth = Integer.MAX_VALUE;
		int i = 0;
		int n = rtf.length();
		while (i < n)
		{
			char c = rtf.charAt(i++);
			if (c == '{')
			{
				depth++;
			}
			else if (c == '}')
			{
				if (depth == skipDepth)
					skipDepth = Integer.MAX_VALUE;
				depth--;
			}
			else if (c == '\\' && i < n)
			{
				char next = rtf.charAt(i);
				if (Character.isLetter(next))
				{
					int start = i;
					while (i < n && Character.isLetter(rtf.charAt(i)))
						i++;
					String word = rtf.substring(start, i);
					int argStart = i;
					if (i < n && (rtf.charAt(i) == '-' || Character.isDigit(rtf.charAt(i))))
					{
						i++;
						while (i < n && Character.isDigit(rtf.charAt(i)))
							i++;
					}
					Integer arg = argStart == i ? null : Integer.valueOf(rtf.substring(argStart, i));
					if (i < n && rtf.charAt(i) == ' ')
						i++;
					controlWord(word, arg, depth < skipDepth, depth);
					if (depth < skipDepth && isDestination(word))
						skipDepth = depth;
				}
				else
				{
					i++;
					if (next == '*')
					{
						if (depth < skipDepth)
							skipDepth = depth;
					}
					else if (next == '\'' && i + 1 < n)
					{
						if (depth < skipDepth)
							text.append(decodeByte(Integer.parseInt(rtf.substring(i, i + 2), 16)));
						i += 2;
					}
					else if (depth < skipDepth && (next == '\\' || next == '{' || next == '}'))
					{
						text.append(next);
					}
				}
			}
			else if (c != '\r' && c != '\n' && depth < skipDepth)
			{
				text.append(c);
			}
		}
	}

	private char decodeByte(int value)
	{
		try
		{
			return com.aspose.email.private_.text.CodePage.resolve(codePage != 0 ? codePage : 1252)
					.decode(java.nio.ByteBuffer.wrap(new byte[] { (byte) value })).charAt(0);
		}
		catch (RuntimeException e)
		{
			// a code page this runtime lacks is read as Latin-1
			return (char) value;
		}
	}

	private static boolean isDestination(String word)
	{
		return word.equals("fonttbl") || word.equals("colortbl") || word.equals("stylesheet")
				|| word.equals("info") || word.equals("pict") || word.equals("object");
	}

	private void controlWord(String word, Integer arg, boolean visible, int depth)
	{
		if (word.equals("ansicpg") && arg != null)
			codePage = arg.intValue();
		else if (word.equals("mac"))
			codePage = 10000;
		else if (word.equals("pc"))
			codePage = 437;
		else if (word.equals("pca"))
			codePage = 850;
		else if (visible && (word.equals("par") || word.equals("line")))
			text.append('\n');
		else if (visible && word.equals("tab"))
			text.append('\t');
	}

	/**
	 * Drops the collected text.
	 */
	void close()
	{
		text.setLength(0);
		codePage = 0;
	}
}
