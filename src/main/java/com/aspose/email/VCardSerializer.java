/*
 * Turns bytes into a VCard and writes a VCard back as vCard 2.1 text. read buffers the whole
 * stream, picks the text encoding, and hands the string to parse. parse unfolds it with
 * logicalLines, turns each line into a VCardProperty with parseLine, and keeps the lines from the
 * first BEGIN:VCARD to its matching END. write emits the properties in card order through
 * VCardProperty.toString.
 */
package com.aspose.email;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.IO.FileStream;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.private_.text.CodePage;

/**
 * Reads the first vCard of a text (vCard 2.1 and 3.0: folded lines, groups, quoted-printable
 * values in their CHARSET) into a VCard, and writes a VCard as vCard 2.1.
 */
final class VCardSerializer
{
	private VCardSerializer()
	{
	}

	static VCard read(DataSource stream)
	{
		return read(stream, null);
	}

	/**
	 * Reads from the stream's position; the text is taken in fileEncoding, or when it is null
	 * as UTF-8 (UTF-16 with a byte order mark). Returns an empty VCard when there is no
	 * BEGIN:VCARD.
	 */
	static VCard read(DataSource stream, CodePage fileEncoding)
	{
		// The stream is buffered whole so a byte order mark can be checked before any text is
		// decoded.
		MemoryStream buffer = new MemoryStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = stream.read(chunk, 0, chunk.length)) > 0)
			buffer.write(chunk, 0, n);
		byte[] data = buffer.toArray();

		CodePage encoding = fileEncoding;
		int start = 0;
		if (encoding == null)
		{
			encoding = CodePage.UTF8;
			// FF FE is a UTF-16 byte order mark and EF BB BF a UTF-8 one; start skips the mark.
			// When fileEncoding is given, this check is not made, so a mark stays in the text.
			if (data.length >= 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xFE)
			{
				encoding = CodePage.UNICODE;
				start = 2;
			}
			else if (data.length >= 3 && (data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB && (data[2] & 0xFF) == 0xBF)
				start = 3;
		}

		return parse(encoding.getString(data, start, data.length - start), encoding);
	}

	static VCard readFile(String filePath)
	{
		return readFile(filePath, null);
	}

	static VCard readFile(String filePath, CodePage fileEncoding)
	{
		FileStream stream = new FileStream(filePath, 3, 1);
		// The stream is closed in finally even when reading throws.
		try
		{
			return read(stream, fileEncoding);
		}
		finally
		{
			stream.close();
		}
	}

	/**
	 * Writes BEGIN:VCARD, VERSION, the other properties in order and END:VCARD in UTF-8;
	 * without extensions the X- properties are left out.
	 */
	static void write(DataSource stream, VCard card, VCardSaveOptions options)
	{
		StringBuilder sb = new StringBuilder("BEGIN:VCARD\r\n");
		VCardProperty version = card.get("VERSION");
		// VERSION is written right after BEGIN wherever it sits in the card, or 2.1 when there is
		// none; the loop skips that same instance so it is not written twice.
		sb.append(version != null ? version.toString() : "VERSION:2.1\r\n");
		for (int i = 0; i < card.size(); i++)
		{
			VCardProperty property = card.getAt(i);
			if (property == version || property.getName() == null)
				continue;
			if (!options.getUseExtensions() && StringUtil.startsWith(property.getName(), "X-", StringComparison.OrdinalIgnoreCase))
				continue;
			sb.append(property);
		}
		sb.append("END:VCARD\r\n");

		byte[] bytes = CodePage.UTF8.getBytes(sb.toString());
		stream.write(bytes, 0, bytes.length);
	}

	private static VCard parse(String text, CodePage encoding)
	{
		VCard card = new VCard();
		// depth counts open BEGIN lines, so a nested BEGIN/END pair does not end the card early.
		// The END that brings depth back to 0 is kept and stops the loop, so any later card in the
		// text is ignored.
		int depth = 0;
		for (String line : logicalLines(text))
		{
			VCardProperty property = parseLine(line, encoding);
			if (property == null)
				continue;
			boolean begin = StringUtil.areEqual(property.getName(), "BEGIN", StringComparison.OrdinalIgnoreCase);
			boolean end = StringUtil.areEqual(property.getName(), "END", StringComparison.OrdinalIgnoreCase);
			// Until the card starts, every line except BEGIN:VCARD is skipped.
			if (depth == 0 && !(begin && StringUtil.areEqual(property.getValue().trim(), "VCARD", StringComparison.OrdinalIgnoreCase)))
				continue;
			card.add(property);
			if (begin)
				depth++;
			else if (end && --depth == 0)
				break;
		}
		return card;
	}

	/**
	 * The lines with folding undone: a line starting with a space or tab continues the one
	 * before, and a quoted-printable value ending in '=' goes on in the next line.
	 */
	static ArrayList<String> logicalLines(String text)
	{
		ArrayList<String> lines = new ArrayList<String>();
		StringBuilder current = null;
		boolean softBreak = false;
		for (String raw : text.split("\r\n|\n|\r"))
		{
			// After a quoted-printable soft break, the trailing '=' is dropped and the next raw
			// line is joined as it is, with no leading space removed.
			if (current != null && softBreak)
			{
				current.setLength(current.length() - 1);
				current.append(raw);
			}
			else if (current != null && raw.length() > 0 && (raw.charAt(0) == ' ' || raw.charAt(0) == '\t'))
				current.append(raw, 1, raw.length());
			else
			{
				if (current != null)
					lines.add(current.toString());
				current = new StringBuilder(raw);
			}

			String line = current.toString();
			int colon = line.indexOf(':');
			// This is rechecked on the joined line, so a value with several soft breaks keeps
			// joining. Example: "NOTE;ENCODING=QUOTED-PRINTABLE:ab=" followed by "cd" becomes
			// "...:abcd".
			softBreak = line.endsWith("=") && colon > 0 && line.substring(0, colon).toUpperCase().contains("QUOTED-PRINTABLE");
		}
		if (current != null)
			lines.add(current.toString());
		return lines;
	}

	static VCardProperty parseLine(String line, CodePage encoding)
	{
		int colon = -1;
		boolean quoted = false;
		// The first colon outside double quotes ends the name and parameters, so a quoted
		// parameter value may hold a colon.
		for (int i = 0; i < line.length() && colon < 0; i++)
		{
			char c = line.charAt(i);
			if (c == '"')
				quoted = !quoted;
			else if (c == ':' && !quoted)
				colon = i;
		}
		// With no colon, or a colon at the start, there is no name, and parse skips the line.
		if (colon <= 0)
			return null;

		String[] head = line.substring(0, colon).split(";");
		String name = head[0].trim();
		// A group prefix such as "item1." is dropped from the name.
		int dot = name.lastIndexOf('.');
		if (dot >= 0)
			name = name.substring(dot + 1);

		ArrayList<String> parameters = new ArrayList<String>();
		boolean quotedPrintable = false;
		String charset = null;
		for (int i = 1; i < head.length; i++)
		{
			String parameter = head[i].trim();
			// The encoding and CHARSET parameters are used here and not kept, because the stored
			// value is already decoded; a bare QUOTED-PRINTABLE in vCard 2.1 style counts too.
			if (StringUtil.areEqual(parameter, "QUOTED-PRINTABLE", StringComparison.OrdinalIgnoreCase)
				|| StringUtil.areEqual(parameter, "ENCODING=QUOTED-PRINTABLE", StringComparison.OrdinalIgnoreCase))
				quotedPrintable = true;
			else if (StringUtil.startsWith(parameter, "CHARSET=", StringComparison.OrdinalIgnoreCase))
				charset = parameter.substring(8).trim();
			else if (parameter.length() > 0)
				parameters.add(parameter);
		}

		String value = line.substring(colon + 1);
		if (quotedPrintable)
			value = decodeQuotedPrintable(value, charset, encoding).replace("\r\n", "\n");
		else
			value = unescapeLineBreaks(value);

		VCardProperty property = new VCardProperty();
		property.setName(name.toUpperCase());
		property.setParameters(parameters.toArray(new String[parameters.size()]));
		property.setValue(value);
		return property;
	}

	private static String decodeQuotedPrintable(String text, String charset, CodePage encoding)
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			// An '=' is decoded only when two hex digits follow it; otherwise it is kept as a
			// literal byte. Example: "=C3=A9" gives bytes C3 A9, which read as "é" in UTF-8.
			if (c == '=' && i + 2 < text.length() + 0 && isHex(text.charAt(i + 1)) && isHex(text.charAt(i + 2)))
			{
				bytes.write(Integer.parseInt(text.substring(i + 1, i + 3), 16));
				i += 2;
			}
			else
				bytes.write(c);
		}

		CodePage codePage = encoding;
		if (charset != null)
		{
			try
			{
				// An unknown or malformed charset name falls back to the file's encoding.
				codePage = CodePage.fromCharset(java.nio.charset.Charset.forName(charset));
			}
			catch (IllegalArgumentException e)
			{
				codePage = encoding;
			}
		}
		byte[] data = bytes.toByteArray();
		return codePage.getString(data, 0, data.length);
	}

	private static String unescapeLineBreaks(String value)
	{
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			// Only \n and \N become line breaks; other escapes such as \; stay in the value for
			// getText to undo.
			if (c == '\\' && i + 1 < value.length())
			{
				char next = value.charAt(++i);
				if (next == 'n' || next == 'N')
					sb.append('\n');
				else
					sb.append(c).append(next);
			}
			else
				sb.append(c);
		}
		return sb.toString();
	}

	private static boolean isHex(char c)
	{
		return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f');
	}
}
