package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.text.CodePage;

/**
 * Turns RTF into HTML. RTF that carries HTML (\fromhtml1, as Outlook writes HTML bodies) gives
 * back that HTML (MS-OXRTFEX): BiffStreamReader cuts the RTF, ChunkReader extracts it and
 * TextEncoder writes it in the output encoding. Other RTF gives the HTML of its paragraphs and
 * character formatting, which RtfHtmlWriter makes.
 */
class ReaderFactory extends StreamTransformer
{
	/**
	 * How far into the RTF the \fromhtml word is looked for.
	 */
	private static final int HEADER_SIZE = 1024;

	private CodePage encoding;

	ReaderFactory()
	{
		this(CodePage.UTF8);
	}

	ReaderFactory(CodePage encoding)
	{
		this.encoding = encoding;
	}

	/**
	 * The encoding of the HTML written.
	 */
	CodePage getEncoding()
	{
		return encoding;
	}

	@Override
	AbstractOptionalOperations wrapReader(TransformStream stream, DataSource output)
	{
		throw new UnsupportedOperationException("RTF is made from HTML by MimeStreamFactory");
	}

	@Override
	AbstractOptionalOperations wrapWriter(DataSource input, TransformStream stream)
	{
		complete = true;
		boolean html = carriesHtml(input);
		if (!html)
		{
			final String charset = encoding.getWebName();
			return new EncodingConverter.WholeText(input, CodePage.LATIN1,
					new TextEncoder(stream, false, true, encoding, false, this, null))
			{
				@Override
				String convert(String text)
				{
					return RtfHtmlWriter.toHtml(text, charset);
				}
			};
		}
		BiffStreamReader rtf = new BiffStreamReader(input, false, getInputBufferSize(), stream);
		TextEncoder output = new TextEncoder(stream, false, true, encoding, false, this, null);
		return new ChunkReader(rtf, output, null, false, getInputBufferSize());
	}

	/**
	 * The reader for RTF whose kind BufferedDecoder has told from its first control words: 2 for
	 * RTF that carries HTML (\fromhtml1), whose HTML is taken out; 1 for RTF that carries plain
	 * text (\fromtext), whose text is taken out the same way and written as an HTML document; 0
	 * for other RTF, whose HTML RtfHtmlWriter makes. The source has been restarted, so it gives
	 * the input from its start.
	 */
	AbstractOptionalOperations createReader(int kind, BiffStreamReader source, EscapingTextWriter output)
	{
		final String charset = encoding.getWebName();
		final EscapingTextWriter writer = output;
		switch (kind)
		{
			case 2:
				return new ChunkReader(source, output, null, false, getInputBufferSize());
			case 1:
				return new ChunkReader(source, output, null, false, getInputBufferSize())
				{
					private final StringBuilder text = new StringBuilder();
					private final ICharSink collector = new ICharSink()
					{
						public void writeCodePoint(int codepoint)
						{
							text.appendCodePoint(codepoint);
						}

						public void writeChars(char[] s, int index, int count)
						{
							text.append(s, index, count);
						}

						public boolean isClosed()
						{
							return false;
						}
					};

					@Override
					protected ICharSink sink()
					{
						return collector;
					}

					@Override
					protected void end()
					{
						writer.writeString(EncodingConverter.toHtml(text.toString(), encoding));
					}
				};
			default:
				return new EncodingConverter.WholeText(source, CodePage.LATIN1, output)
				{
					@Override
					String convert(String text)
					{
						return RtfHtmlWriter.toHtml(text, charset);
					}
				};
		}
	}

	@Override
	void onOption(int option, Object value)
	{
		if (option == 0)
			encoding = (CodePage) value;
		super.onOption(option, value);
	}

	/**
	 * Looks for \fromhtml in the RTF header of a seekable input, which is put back where it was.
	 * An input that cannot seek is taken to carry HTML.
	 */
	private static boolean carriesHtml(DataSource input)
	{
		if (!input.canSeek())
			return true;
		long start = input.getPosition();
		byte[] header = new byte[HEADER_SIZE];
		int count = 0;
		int read;
		while (count < header.length && (read = input.read(header, count, header.length - count)) > 0)
			count += read;
		input.setPosition(start);
		String text = new String(header, 0, count, java.nio.charset.StandardCharsets.ISO_8859_1);
		int at = text.indexOf("\\fromhtml");
		return at >= 0 && (at + 9 == text.length() || text.charAt(at + 9) != '0');
	}
}
