package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.java.ArrayConverter;
import com.aspose.email.private_.diagnostics.ErrorLog;
import com.aspose.email.private_.regex.Regex;
import com.aspose.email.private_.text.CodePage;

import java.io.InputStream;
import java.util.ArrayList;

/** 
 Represents the reader for reading MBOX files in the MBOXRD format. */
public final class MboxrdStorageReader extends MboxStorageReader
{
	private static byte[] fromMarker = new byte[] { 70, 114, 111, 109, 32 };
	/**
	 * Matches the date part of a separator line, e.g. "Mon Jan  5 09:03:12 2004". A one-digit day
	 * is padded with a space.
	 */
	private static String letterHeaderPattern = "(Sun|Mon|Tue|Wed|Thu|Fri|Sat)\\x20(Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)\\x20(\\d|\\x20)\\d\\x20\\d\\d:\\d\\d:\\d\\d\\x20\\d\\d\\d\\d";

	MboxrdStorageReader(DataSource stream, boolean leaveStreamOpen)
	{
		super(stream, leaveStreamOpen);
	}
	
	/** 
	 Initializes new instance of the MboxrdStorageReader class.
	 
	 @param stream     Mbox file as the stream.
	 @param leaveStreamOpen     <c>true</c> if the stream should be left open after the MboxrdStorageReader object is disposed; otherwise, <c>false</c>.*/
	public MboxrdStorageReader(InputStream stream, boolean leaveStreamOpen)
	{
		this(DataSource.fromInputStream(stream), leaveStreamOpen);
	}
	
	/** 
	 Initializes new instance of the MboxrdStorageReader class.
	 
	 @param fileName  File name of the mbox storage.
	 @param leaveStreamOpen     <c>true</c> if the stream should be left open after the MboxrdStorageReader object is disposed; otherwise, <c>false</c>.*/
	public MboxrdStorageReader(String fileName, boolean leaveStreamOpen)
	{
		super(fileName, leaveStreamOpen);
	}
	
	/**
	 * A line is taken as a message separator only if it also carries this date. Body lines that
	 * merely begin with fromMarker stay in the message.
	 */
	private static boolean isLetterHeader(byte[] sender)
	{
		if (sender == null)
			return false;
		// convert bytes to string to check if it matches letter signature
		String line = CodePage.ASCII.getString(sender);

		return Regex.isMatch(line, letterHeaderPattern);
	}

	/**
	 * False for null or for a line shorter than test. Only the first test.length bytes are
	 * compared.
	 */
	private static boolean startsWith(byte[] origin, byte[] test)
	{
		boolean result = true;

		if (origin == null || origin.length < test.length)
			return false;

		for (int i = 0; i < test.length; i++)
			if (origin[i] != test[i])
			{
				result = false;
				break;
			}

		return result;
	}
	/**
	 * Reads up to and including the next LF byte (10), so a CR before it stays in the line.
	 * Returns null only at end of stream with nothing read, so a last line without LF is still
	 * returned.
	 */
	private static byte[] readLine(DataSource stream)
	{
		ArrayList _return = new ArrayList(100);
		do
		{
			int b = stream.readByte();
			if (b == -1)
				break;
			_return.add((byte)b);
			if (b == 10)
				break;
		}
		while (true);
		return (_return.size() > 0) ? ArrayConverter.toPrimitive((Byte[]) _return.toArray(new Byte[_return.size()])) : null;
	}

	/** 
	 Gets the message next to the current position of the reader.
	 
	 @return Returns the next MailMessage object.<br><b>Note:</b>The position of the reader is incremented after this call.*/
	@Override
	public MailMessage readNextMessage()
	{
		DataSource msgStream = new MemoryStream();
		try
		{
			boolean headerFound = false;
			// Stream position at the start of the current line, used to rewind.
			long _startPos = 0;
			do
			{
				byte[] line = readLine(backingStream());
				if (line == null)
					// Reached EOF - save message if present 
					break;

				// here we check the header data to ensure that it starts with "From " and followed by appropriate time signature
				if (startsWith(line, fromMarker) && isLetterHeader(line))
				{
					ErrorLog.debug(StringUtil.concat(new Object[] { "Letter found at:", Long.valueOf(backingStream().getPosition()) }));
					headerFound = true;

					// A second separator ends the current message. Rewinding to the start of that
					// line lets the next call read it as its own header.
					if (msgStream.getLength() > 0)
					{
						backingStream().setPosition(_startPos);
						break;
					}
				}

				// if the line is not the header and body data have been detected 
				if (headerFound && (!startsWith(line, fromMarker) || (!isLetterHeader(line))))
				{
					msgStream.write(line, 0, line.length);
				}

				_startPos = backingStream().getPosition();
			}
			while (true);
			// Null when the stream holds no further message.
			return (msgStream.getLength() > 0) ? MailMessage.loadInternal(msgStream, MessageFormat.getEml()) : null;
		}
		finally
		{
			msgStream.close();
		}
	}
}
