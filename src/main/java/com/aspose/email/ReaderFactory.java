package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.text.CodePage;

/**
 * Turns RTF into HTML: BiffStreamReader cuts the RTF, BufferedDecoder tells its kind from its first
 * control words and has createReader make the reader for it. RTF that carries HTML (\fromhtml1,
 * as Outlook writes HTML bodies) gives back that HTML (MS-OXRTFEX), which ChunkReader extracts and
 * TextEncoder writes in the output encoding. Other RTF gives the HTML of its paragraphs and
 * character formatting, which RtfHtmlWriter makes.
 */
class ReaderFactory extends StreamTransformer
{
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
		BiffStreamReader rtf = new BiffStreamReader(input, false, getInputBufferSize(), stream);
		TextEncoder output = new TextEncoder(stream, false, true, encoding, false, this, null);
		return new BufferedDecoder(rtf, output, this);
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
}
