package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.text.CodePage;

/**
 * Turns plain text into an HTML document: the text is decoded with the source encoding, escaped,
 * its line breaks made &lt;br&gt;, and the HTML written in the target encoding.
 */
class EncodingConverter extends StreamTransformer
{
	private CodePage sourceEncoding = CodePage.DEFAULT;
	private CodePage targetEncoding = CodePage.UTF8;

	void setSourceEncoding(CodePage encoding)
	{
		sourceEncoding = encoding;
	}

	void setTargetEncoding(CodePage encoding)
	{
		targetEncoding = encoding;
	}

	/**
	 * The encoding of the HTML written.
	 */
	CodePage getEncoding()
	{
		return targetEncoding;
	}

	@Override
	AbstractOptionalOperations wrapReader(TransformStream stream, DataSource output)
	{
		throw new UnsupportedOperationException("Text is read, not written, by this converter");
	}

	@Override
	AbstractOptionalOperations wrapWriter(DataSource input, TransformStream stream)
	{
		complete = true;
		return new WholeText(input, sourceEncoding, new TextEncoder(stream, false, true, targetEncoding, false, this, null))
		{
			@Override
			String convert(String text)
			{
				return toHtml(text, targetEncoding);
			}
		};
	}

	/**
	 * The HTML document of a text.
	 */
	static String toHtml(String text, CodePage encoding)
	{
		StringBuilder html = new StringBuilder();
		html.append("<html>\r\n<head>\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=")
				.append(encoding.getWebName()).append("\">\r\n</head>\r\n<body>\r\n");
		boolean space = false;
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			boolean wasSpace = space;
			space = false;
			switch (c)
			{
				case '&':
					html.append("&amp;");
					break;
				case '<':
					html.append("&lt;");
					break;
				case '>':
					html.append("&gt;");
					break;
				case '"':
					html.append("&quot;");
					break;
				case '\r':
					if (i + 1 < text.length() && text.charAt(i + 1) == '\n')
						i++;
					html.append("<br>\r\n");
					break;
				case '\n':
					html.append("<br>\r\n");
					break;
				case '\t':
					html.append("&nbsp;&nbsp;&nbsp; ");
					break;
				case ' ':
					// runs of spaces keep their width
					html.append(wasSpace ? "&nbsp;" : " ");
					space = true;
					break;
				default:
					html.append(c);
					break;
			}
		}
		html.append("\r\n</body>\r\n</html>\r\n");
		return html.toString();
	}

	/**
	 * Reads the whole input, a buffer a step; when it ends, writes its conversion to the output
	 * writer, a buffer a step, and flushes the writer.
	 */
	abstract static class WholeText extends AbstractOptionalOperations implements com.aspose.email.ms.System.IDisposable
	{
		private static final int STEP = 4096;

		private final DataSource input;
		private final BiffStreamReader source;
		private final CodePage encoding;
		private EscapingTextWriter output;
		private final java.io.ByteArrayOutputStream data = new java.io.ByteArrayOutputStream();
		private final byte[] buffer = new byte[STEP];
		private char[] result;
		private int written;
		private boolean done;

		WholeText(DataSource input, CodePage encoding, EscapingTextWriter output)
		{
			this.input = input;
			this.source = null;
			this.encoding = encoding;
			this.output = output;
		}

		/**
		 * Reads the input as it is through the RTF reader that buffered its start.
		 */
		WholeText(BiffStreamReader source, CodePage encoding, EscapingTextWriter output)
		{
			this.input = null;
			this.source = source;
			this.encoding = encoding;
			this.output = output;
		}

		/**
		 * The text written for the decoded input.
		 */
		abstract String convert(String text);

		@Override
		public void discard()
		{
			if (done)
				return;
			if (result == null)
			{
				int count = source != null ? source.readRaw(buffer, 0, buffer.length) : input.read(buffer, 0, buffer.length);
				if (count > 0)
				{
					data.write(buffer, 0, count);
					return;
				}
				result = convert(encoding.getString(data.toByteArray())).toCharArray();
			}
			if (written < result.length)
			{
				int count = Math.min(STEP, result.length - written);
				output.writeChars(result, written, count);
				written += count;
				return;
			}
			output.flushBuffer();
			done = true;
		}

		@Override
		public boolean canWrite()
		{
			if (!done)
				discard();
			return done;
		}

		@Override
		public void dispose()
		{
			if (output != null)
				output.dispose();
			output = null;
		}
	}
}
