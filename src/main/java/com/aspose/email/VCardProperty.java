package com.aspose.email;

import java.util.ArrayList;
import java.util.Arrays;

import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.TimeValue;
import com.aspose.email.private_.text.CodePage;

/**
 * A vCard content line (RFC 2425, vCard 2.1 and 3.0): a name, its parameters as written
 * ("TYPE=WORK" or a bare "WORK") and its value. The value keeps the vCard escapes of ';', ','
 * and '\' but holds line breaks as they are; getText gives the text with every escape undone.
 * Inline binary data (PHOTO, SOUND, KEY) is kept in base64.
 */
class VCardProperty
{
	/**
	 * The encoding of setEncoding: BASE64 (vCard 2.1; "b" in 3.0).
	 */
	static final int BASE64 = 1;

	private String name;
	private String[] parameters = new String[0];
	private String value = "";
	private byte valueLocation = VCardValueLocation.INLINE;
	private int encoding;

	public VCardProperty()
	{
	}

	public String getName()
	{
		return name;
	}

	public void setName(String value)
	{
		name = value;
	}

	public String[] getParameters()
	{
		return parameters;
	}

	public void setParameters(String[] value)
	{
		parameters = value == null ? new String[0] : value;
	}

	public void addParameters(String[] value)
	{
		ArrayList<String> all = new ArrayList<String>(Arrays.asList(parameters));
		all.addAll(Arrays.asList(value));
		parameters = all.toArray(new String[all.size()]);
	}

	/**
	 * The value of the first parameter of that name ("ENCODING=b" gives "b"), or null.
	 */
	String getParameter(String parameterName)
	{
		for (String parameter : parameters)
		{
			int eq = parameter.indexOf('=');
			if (eq > 0 && StringUtil.areEqual(parameter.substring(0, eq).trim(), parameterName, StringComparison.OrdinalIgnoreCase))
				return parameter.substring(eq + 1).trim();
		}
		return null;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value == null ? "" : value;
	}

	/**
	 * The value with the escapes of '\', ';' and ',' undone.
	 */
	public String getText()
	{
		return TextEscaper.unescape(value);
	}

	/**
	 * Where the value is: inline, or a URL, CID or URI given by the VALUE parameter (a
	 * VCardValueLocation).
	 */
	public byte getValueLocation()
	{
		String type = getParameter("VALUE");
		if (type == null)
			return valueLocation;
		if (StringUtil.areEqual(type, "URL", StringComparison.OrdinalIgnoreCase))
			return VCardValueLocation.URL;
		if (StringUtil.areEqual(type, "CID", StringComparison.OrdinalIgnoreCase) || StringUtil.areEqual(type, "CONTENT-ID", StringComparison.OrdinalIgnoreCase))
			return VCardValueLocation.CID;
		if (StringUtil.areEqual(type, "URI", StringComparison.OrdinalIgnoreCase))
			return VCardValueLocation.URI;
		return VCardValueLocation.INLINE;
	}

	public void setValueLocation(byte value)
	{
		valueLocation = value;
	}

	public void setEncoding(int value)
	{
		encoding = value;
	}

	/**
	 * Inline binary data: the value decoded from base64 when the property is so encoded, else
	 * the value's UTF-8 bytes.
	 */
	public byte[] getBytes()
	{
		String type = getParameter("ENCODING");
		boolean base64 = encoding == BASE64 || (type != null && (StringUtil.areEqual(type, "b", StringComparison.OrdinalIgnoreCase)
			|| StringUtil.areEqual(type, "BASE64", StringComparison.OrdinalIgnoreCase)));
		for (String parameter : parameters)
			base64 |= StringUtil.areEqual(parameter.trim(), "BASE64", StringComparison.OrdinalIgnoreCase);
		if (base64)
			return java.util.Base64.getMimeDecoder().decode(value);
		return CodePage.UTF8.getBytes(value);
	}

	/**
	 * Keeps the data in base64.
	 */
	public void setBytes(byte[] data)
	{
		encoding = BASE64;
		value = data == null ? "" : java.util.Base64.getEncoder().encodeToString(data);
	}

	/**
	 * Reads the value as a date ("yyyy-MM-dd", "yyyyMMdd") or a date-time ("yyyyMMdd'T'HHmmss",
	 * with 'Z' for UTC, or the ISO 8601 form with dashes and colons) into result[0]; returns
	 * whether it was one. A UTC time is given as UTC, any other as unspecified.
	 */
	public boolean parseInto(TimeValue[] result)
	{
		String text = value.trim();
		boolean utc = text.endsWith("Z");
		String digits = (utc ? text.substring(0, text.length() - 1) : text).replace("-", "").replace(":", "");
		int dot = digits.indexOf('.');
		if (dot >= 0)
			digits = digits.substring(0, dot);
		try
		{
			if (digits.length() == 8)
			{
				result[0] = new TimeValue(Integer.parseInt(digits.substring(0, 4)), Integer.parseInt(digits.substring(4, 6)), Integer.parseInt(digits.substring(6, 8)));
				return true;
			}
			if ((digits.length() == 15 || digits.length() == 13) && digits.charAt(8) == 'T')
			{
				int second = digits.length() == 15 ? Integer.parseInt(digits.substring(13, 15)) : 0;
				result[0] = new TimeValue(Integer.parseInt(digits.substring(0, 4)), Integer.parseInt(digits.substring(4, 6)), Integer.parseInt(digits.substring(6, 8)),
					Integer.parseInt(digits.substring(9, 11)), Integer.parseInt(digits.substring(11, 13)), second, utc ? 1L : 0L);
				return true;
			}
		}
		catch (RuntimeException e)
		{
			return false;
		}

		return false;
	}

	public boolean readDateValue(TimeValue[] result)
	{
		return parseInto(result);
	}

	/**
	 * The parts of a structured value (N, ADR, ORG, GEO), split at each ';' without a backslash
	 * before it and unescaped.
	 */
	public static String[] split(String text)
	{
		return splitAt(text, ';');
	}

	public static String[] splitValue(String text)
	{
		return split(text);
	}

	public static String[] splitValues(String text)
	{
		return split(text);
	}

	/**
	 * The items of a list value (CATEGORIES), split at each ',' without a backslash before it
	 * and unescaped.
	 */
	public static String[] parseList(String text)
	{
		return splitAt(text, ',');
	}

	/**
	 * A structured value from its parts: each escaped and joined with ';'; null parts are empty.
	 */
	public static String join(String[] parts)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++)
		{
			if (i > 0)
				sb.append(';');
			if (parts[i] != null)
				sb.append(parts[i].replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,"));
		}
		return sb.toString();
	}

	public static String joinValue(String[] parts)
	{
		return join(parts);
	}

	public static String joinValues(String[] parts)
	{
		return join(parts);
	}

	private static String[] splitAt(String text, char separator)
	{
		ArrayList<String> parts = new ArrayList<String>();
		if (text == null)
			return new String[0];
		StringBuilder current = new StringBuilder();
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c == '\\' && i + 1 < text.length())
			{
				current.append(c).append(text.charAt(++i));
				continue;
			}
			if (c == separator)
			{
				parts.add(TextEscaper.unescape(current.toString()));
				current.setLength(0);
			}
			else
				current.append(c);
		}
		parts.add(TextEscaper.unescape(current.toString()));
		return parts.toArray(new String[parts.size()]);
	}

	/**
	 * The content line as vCard 2.1 writes it: a URL value gets VALUE=URL, base64 data
	 * ENCODING=BASE64, and a value with line breaks or characters outside ASCII is written
	 * quoted-printable in UTF-8. Ends in CRLF.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder(name);
		for (String parameter : parameters)
			sb.append(';').append(parameter);
		if (valueLocation == VCardValueLocation.URL && getParameter("VALUE") == null)
			sb.append(";VALUE=URL");

		if (encoding == BASE64)
		{
			sb.append(";ENCODING=BASE64:");
			// Base64 data is folded into lines of 76 characters, each continuation line indented.
			for (int i = 0; i < value.length(); i += 76)
				sb.append(i == 0 ? "" : "\r\n ").append(value, i, Math.min(value.length(), i + 76));
			return sb.append("\r\n\r\n").toString();
		}

		boolean plain = true;
		for (int i = 0; i < value.length() && plain; i++)
		{
			char c = value.charAt(i);
			plain = c >= 0x20 && c < 0x7F;
		}
		if (plain)
			return sb.append(':').append(value).append("\r\n").toString();

		sb.append(";ENCODING=QUOTED-PRINTABLE;CHARSET=UTF-8:");
		int lineLength = sb.length();
		for (byte b : CodePage.UTF8.getBytes(value.replace("\r\n", "\n").replace("\n", "\r\n")))
		{
			int octet = b & 0xFF;
			String encoded = octet >= 0x21 && octet <= 0x7E && octet != '=' ? String.valueOf((char) octet) : String.format("=%02X", octet);
			if (lineLength + encoded.length() > 75)
			{
				sb.append("=\r\n");
				lineLength = 0;
			}
			sb.append(encoded);
			lineLength += encoded.length();
		}
		return sb.append("\r\n").toString();
	}
}
