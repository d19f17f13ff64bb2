package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.text.CodePage;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;

/**
 * Writes RTF to a stream: control words and text, with text escaped for RTF (\\, \{, \}, and
 * characters past ASCII as \'hh in the document code page or \\uN when that code page lacks them;
 * in the dual form both). Output is buffered and written on flushAll or when the buffer fills. A
 * TransformStream being read is given the bytes as it asks for them: what it cannot take yet
 * waits in a queue, and while anything waits the writer is not ready for more.
 */
class RtfTextWriter implements IDisposable, IByteMatcher
{
	private static final int BUFFER_SIZE = 4096;

	private DataSource stream;
	private final boolean dualForm;
	private final String lineEnd;
	private final IFlushable listener;
	private final StringBuilder buffer = new StringBuilder();
	private CharsetEncoder encoder;
	/**
	 * A control word was written last, so text that follows needs a space first.
	 */
	private boolean delimit;
	private int column;
	private boolean finished;
	private TransformStream byteSink;
	private byte[] queue = new byte[0];
	private int queueStart;

	RtfTextWriter(DataSource stream, boolean dualForm, boolean crlf, IFlushable listener)
	{
		this.stream = stream;
		if (stream instanceof TransformStream && !stream.canWrite())
		{
			byteSink = (TransformStream) stream;
			byteSink.setOutputSource(this);
		}
		this.dualForm = dualForm;
		this.lineEnd = crlf ? "\r\n" : "\n";
		this.listener = listener;
		setEncoder(CodePage.DEFAULT);
	}

	/**
	 * The code page \'hh escapes are written in.
	 */
	void setEncoder(CodePage encoding)
	{
		encoder = encoding.toCharset().newEncoder();
	}

	/**
	 * Writes a control word (or any raw RTF); spaced tells that it ends with a control word, which
	 * text written next must be delimited from.
	 */
	void writeLine(String word, boolean spaced)
	{
		append(word);
		delimit = spaced;
	}

	/**
	 * Writes a control word with a number argument, as \fs24.
	 */
	void writeInt(String word, int value)
	{
		append(word);
		append(Integer.toString(value));
		delimit = true;
	}

	/**
	 * Writes text, escaping RTF's special characters.
	 */
	void writeSubstring(String text, int offset, int length)
	{
		for (int i = offset; i < offset + length; i++)
			writeChar(text.charAt(i), true);
	}

	void writeChars(char[] chars, int offset, int length)
	{
		for (int i = offset; i < offset + length; i++)
			writeChar(chars[i], true);
	}

	/**
	 * Writes text whose RTF specials are meant as such (a font name with its own markup, say);
	 * only characters past ASCII are escaped.
	 */
	void writeRawSubstring(String text, int offset, int length)
	{
		for (int i = offset; i < offset + length; i++)
			writeChar(text.charAt(i), false);
	}

	private void writeChar(char c, boolean escape)
	{
		if (delimit)
		{
			buffer.append(' ');
			delimit = false;
		}
		if (c < 0x80)
		{
			if (escape && (c == '\\' || c == '{' || c == '}'))
				buffer.append('\\');
			if (c == '\n')
			{
				append("\\line" + lineEnd);
				column = 0;
				return;
			}
			buffer.append(c);
			column++;
		}
		else
		{
			byte[] bytes = encode(c);
			String hex = bytes != null && bytes.length == 1 ? String.format("\\'%02x", bytes[0] & 0xFF) : null;
			if (hex == null || dualForm)
			{
				append("\\u" + (short) c);
				append(hex != null ? hex : "?");
			}
			else
			{
				append(hex);
			}
		}
		if (buffer.length() >= BUFFER_SIZE)
			flushBuffer();
	}

	private byte[] encode(char c)
	{
		if (!encoder.canEncode(c))
			return null;
		try
		{
			ByteBuffer bytes = encoder.reset().encode(CharBuffer.wrap(new char[] { c }));
			byte[] result = new byte[bytes.remaining()];
			bytes.get(result);
			return result;
		}
		catch (java.nio.charset.CharacterCodingException e)
		{
			return null;
		}
	}

	private void append(String text)
	{
		buffer.append(text);
		column += text.length();
		if (buffer.length() >= BUFFER_SIZE)
			flushBuffer();
	}

	/**
	 * Notes that a line ended in the output, column 0 starting one.
	 */
	void setColumn(int column)
	{
		this.column = column;
	}

	int getColumn()
	{
		return column;
	}

	private void flushBuffer()
	{
		if (buffer.length() == 0 || stream == null)
			return;
		byte[] bytes = new byte[buffer.length()];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) buffer.charAt(i);
		buffer.setLength(0);
		if (byteSink == null)
		{
			stream.write(bytes, 0, bytes.length);
			return;
		}
		int start = 0;
		if (queueStart == queue.length)
		{
			byte[][] target = { null };
			int[] offset = { 0 };
			int[] room = { 0 };
			byteSink.getPendingOutput(target, offset, room);
			start = Math.min(room[0], bytes.length);
			if (start != 0)
			{
				System.arraycopy(bytes, 0, target[0], offset[0], start);
				byteSink.consumeOutput(start);
			}
		}
		if (start < bytes.length)
		{
			byte[] grown = new byte[queue.length - queueStart + bytes.length - start];
			System.arraycopy(queue, queueStart, grown, 0, queue.length - queueStart);
			System.arraycopy(bytes, start, grown, queue.length - queueStart, bytes.length - start);
			queue = grown;
			queueStart = 0;
		}
	}

	@Override
	public boolean tryMatch(byte[][] bytes, int[] offset, int[] length)
	{
		if (queueStart == queue.length)
		{
			bytes[0] = null;
			offset[0] = 0;
			length[0] = 0;
			return false;
		}
		bytes[0] = queue;
		offset[0] = queueStart;
		length[0] = queue.length - queueStart;
		return true;
	}

	@Override
	public void setLimit(int count)
	{
		queueStart += count;
		if (queueStart == queue.length && finished)
			byteSink.markFinal();
	}

	/**
	 * Writes out everything buffered; the document is finished.
	 */
	void flushAll()
	{
		flushBuffer();
		finished = true;
		if (byteSink != null)
		{
			if (queueStart == queue.length)
				byteSink.markFinal();
		}
		else
		{
			stream.flush();
		}
		if (listener != null)
			listener.flush();
	}

	/**
	 * Whether more can be written: the stream is there and nothing waits for it.
	 */
	boolean isReady()
	{
		return stream != null && queueStart == queue.length;
	}

	boolean isFinished()
	{
		return finished;
	}

	/**
	 * Ready for another document.
	 */
	void reset()
	{
		finished = false;
	}

	/**
	 * Drops what is buffered and the writing state, for a new document.
	 */
	void clearState()
	{
		buffer.setLength(0);
		delimit = false;
		column = 0;
		finished = false;
	}

	@Override
	public void dispose()
	{
		if (stream != null)
			flushBuffer();
		stream = null;
	}
}
