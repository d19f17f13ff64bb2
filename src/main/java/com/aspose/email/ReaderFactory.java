package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.text.CodePage;

/**
 * Turns RTF into HTML. RTF that carries HTML (\fromhtml1, as Outlook writes HTML bodies) gives
 * back that HTML (MS-OXRTFEX): BiffStreamReader cuts the RTF and HtmlInRtfExtractingInput keeps
 * the text of the \htmltag groups and the text outside \htmlrtf, and TextEncoder writes it in
 * the output encoding. Other RTF gives its text, with HTML's special characters escaped, as a
 * preformatted HTML body.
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
		BiffStreamReader rtf = new BiffStreamReader(input, false, getInputBufferSize(), stream);
		TextEncoder output = new TextEncoder(stream, false, true, encoding, false, this, null);
		return new Extractor(new HtmlInRtfExtractingInput(rtf, getInputBufferSize()), output, html);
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

	/**
	 * Pulls the extracted text through to the encoder, one buffer a step.
	 */
	private static final class Extractor extends AbstractOptionalOperations implements IDisposable
	{
		private HtmlInRtfExtractingInput input;
		private TextEncoder output;
		private final boolean html;
		private boolean started;
		private boolean done;

		Extractor(HtmlInRtfExtractingInput input, TextEncoder output, boolean html)
		{
			this.input = input;
			this.output = output;
			this.html = html;
		}

		@Override
		public void discard()
		{
			if (done)
				return;
			if (!started && !html)
				output.writeString("<html><body><pre>");
			started = true;
			char[][] data = { null };
			int[] base = { 0 };
			int[] position = { 0 };
			int[] end = { 0 };
			input.readChars(data, base, position, end);
			int count = end[0] - position[0];
			if (count > 0)
			{
				if (html)
					output.writeChars(data[0], position[0], count);
				else
					writeEscaped(data[0], position[0], count);
				input.advance(count);
			}
			else if (input.isFinished())
			{
				if (!html)
					output.writeString("</pre></body></html>");
				output.flushBuffer();
				done = true;
			}
		}

		private void writeEscaped(char[] chars, int index, int count)
		{
			int from = index;
			for (int i = index; i < index + count; i++)
			{
				String entity = chars[i] == '&' ? "&amp;" : chars[i] == '<' ? "&lt;" : chars[i] == '>' ? "&gt;" : null;
				if (entity != null)
				{
					output.writeChars(chars, from, i - from);
					output.writeString(entity);
					from = i + 1;
				}
			}
			output.writeChars(chars, from, index + count - from);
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
			if (input != null)
				input.dispose();
			if (output != null)
				output.dispose();
			input = null;
			output = null;
		}
	}
}
