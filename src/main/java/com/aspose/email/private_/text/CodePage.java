package com.aspose.email.private_.text;

import com.aspose.email.ms.System.ArgumentException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A text encoding known by its Windows code page number, such as 1252 or 65001, carried out by
 * the Java charset of that number. The byte order marks of the Unicode encodings are given by
 * getPreamble, never by getBytes.
 */
public class CodePage
{
	private static final Map<Integer, String> charsetNames = new HashMap<Integer, String>();
	private static final Map<String, Integer> numbers = new HashMap<String, Integer>();
	private static final Map<Integer, CodePage> cache = new ConcurrentHashMap<Integer, CodePage>();

	static
	{
		String[] table = { "437", "IBM437", "850", "IBM850", "852", "IBM852", "855", "IBM855", "857", "IBM857", "862", "IBM862",
				"866", "IBM866", "874", "x-windows-874", "932", "windows-31j", "936", "GBK", "949", "x-windows-949", "950",
				"x-windows-950", "1200", "UTF-16LE", "1201", "UTF-16BE", "1250", "windows-1250", "1251", "windows-1251", "1252",
				"windows-1252", "1253", "windows-1253", "1254", "windows-1254", "1255", "windows-1255", "1256", "windows-1256",
				"1257", "windows-1257", "1258", "windows-1258", "10000", "x-MacRoman", "12000", "UTF-32LE", "12001", "UTF-32BE",
				"20127", "US-ASCII", "20866", "KOI8-R", "21866", "KOI8-U", "28591", "ISO-8859-1", "28592", "ISO-8859-2", "28593",
				"ISO-8859-3", "28594", "ISO-8859-4", "28595", "ISO-8859-5", "28596", "ISO-8859-6", "28597", "ISO-8859-7", "28598",
				"ISO-8859-8", "28599", "ISO-8859-9", "28603", "ISO-8859-13", "28605", "ISO-8859-15", "50220", "ISO-2022-JP",
				"51932", "EUC-JP", "51949", "EUC-KR", "52936", "GB2312", "54936", "GB18030", "65001", "UTF-8" };
		for (int i = 0; i < table.length; i += 2)
		{
			charsetNames.put(Integer.valueOf(table[i]), table[i + 1]);
			numbers.put(table[i + 1].toLowerCase(), Integer.valueOf(table[i]));
		}
	}

	public static final CodePage ASCII = forCodePage(20127);
	public static final CodePage LATIN1 = forCodePage(28591);
	public static final CodePage ANSI = forCodePage(1252);
	public static final CodePage UTF8 = forCodePage(65001);
	public static final CodePage UNICODE = forCodePage(1200);
	public static final CodePage BIG_ENDIAN_UNICODE = forCodePage(1201);
	public static final CodePage UTF32 = forCodePage(12000);

	public static final CodePage Ascii = ASCII;
	public static final CodePage LATIN = LATIN1;
	public static final CodePage HeaderCodec = LATIN1;
	public static final CodePage FALLBACK = ASCII;
	public static final CodePage ansi = ANSI;
	public static final CodePage DEFAULT = ANSI;
	public static final CodePage defaultEncoding = ANSI;
	public static final CodePage defaultCodePage = ANSI;
	public static final CodePage BoundaryCodec = ANSI;
	public static final CodePage hexCodec = ANSI;
	public static final CodePage nameCodec = ANSI;
	public static final CodePage textCodec = ANSI;
	public static final CodePage utf8 = UTF8;
	public static final CodePage OutputCodec = UTF8;
	public static final CodePage Unicode = UNICODE;
	public static final CodePage unicode = UNICODE;
	public static final CodePage UnicodeEncoding = UNICODE;

	private final int codePage;
	private final Charset charset;

	protected CodePage(Charset charset)
	{
		Integer number = numbers.get(charset.name().toLowerCase());
		this.codePage = number == null ? 0 : number.intValue();
		this.charset = charset;
	}

	/**
	 * The Java charset of a code page number: the table's, else one named "windows-N", "cpN"
	 * or "x-windows-N". An unknown number throws ArgumentException.
	 */
	public static Charset resolve(int codePage)
	{
		String known = charsetNames.get(Integer.valueOf(codePage));
		String[] names = known != null ? new String[] { known } : new String[] { "windows-" + codePage, "cp" + codePage, "x-windows-" + codePage };
		for (String name : names)
		{
			if (Charset.isSupported(name))
				return Charset.forName(name);
		}
		throw new ArgumentException("No data is available for encoding " + codePage + ".");
	}

	public static CodePage forCodePage(int codePage)
	{
		CodePage page = cache.get(Integer.valueOf(codePage));
		if (page == null)
		{
			page = new CodePage(resolve(codePage));
			cache.put(Integer.valueOf(codePage), page);
		}
		return page;
	}

	public static CodePage forId(int codePage)
	{
		return forCodePage(codePage);
	}

	public static CodePage fromId(int codePage)
	{
		return forCodePage(codePage);
	}

	public static CodePage fromCodePage(int codePage)
	{
		return forCodePage(codePage);
	}

	public static CodePage getEncoding(int codePage)
	{
		return forCodePage(codePage);
	}

	/**
	 * The code page of us-ascii and the like write '?' for a char they lack, so the fallback
	 * asked for is the one they have.
	 */
	public static CodePage getEncodingWithFallback(int codePage, Object fallback)
	{
		return forCodePage(codePage);
	}

	/**
	 * The code page of a charset name or alias such as "utf-8", "latin1" or "cp1252"; an
	 * unknown name throws ArgumentException.
	 */
	public static CodePage forName(String name)
	{
		try
		{
			return fromCharset(Charset.forName(name.trim()));
		}
		catch (IllegalArgumentException e)
		{
			throw new ArgumentException("'" + name + "' is not a supported encoding name.");
		}
	}

	public static CodePage getEncoding(String name)
	{
		return forName(name);
	}

	public static CodePage fromCharset(Charset charset)
	{
		Integer number = numbers.get(charset.name().toLowerCase());
		return number != null ? forCodePage(number.intValue()) : new CodePage(charset);
	}

	public Charset toCharset()
	{
		return charset;
	}

	public int getCodePage()
	{
		return codePage;
	}

	public int getCodePageId()
	{
		return getCodePage();
	}

	/**
	 * The Windows code page closest to this one: 1252 for ISO-8859-1 and US-ASCII, 1251 for
	 * KOI8, 1200 for the Unicode encodings.
	 */
	public int getWindowsCodePage()
	{
		int[] pairs = { 20127, 1252, 28591, 1252, 28592, 1250, 28595, 1251, 28597, 1253, 28598, 1255, 28599, 1254, 28603, 1257,
				28605, 1252, 20866, 1251, 21866, 1251, 65001, 1200, 1201, 1200, 12000, 1200, 12001, 1200 };
		for (int i = 0; i < pairs.length; i += 2)
		{
			if (pairs[i] == getCodePage())
				return pairs[i + 1];
		}
		return getCodePage();
	}

	public String getName()
	{
		return charset.displayName();
	}

	/**
	 * The name used for the charset on the web and in MIME headers and bodies, as "utf-8".
	 */
	public String getWebName()
	{
		switch (getCodePage())
		{
			case 1200:
				return "utf-16";
			case 1201:
				return "unicodeFFFE";
			case 932:
				return "shift_jis";
			case 950:
				return "big5";
			case 949:
				return "ks_c_5601-1987";
			default:
				return charset.name().toLowerCase();
		}
	}

	public String getHeaderName()
	{
		return getWebName();
	}

	public String getBodyName()
	{
		return getWebName();
	}

	public String getCharsetName()
	{
		return getWebName();
	}

	public boolean isSupported()
	{
		return charset.canEncode();
	}

	public boolean isSingleByte()
	{
		return charset.newEncoder().maxBytesPerChar() == 1.0f;
	}

	public int getMaxBytes()
	{
		return (int) Math.ceil(charset.newEncoder().maxBytesPerChar());
	}

	public int getMaxByteCount(int charCount)
	{
		return (charCount + 1) * getMaxBytes();
	}

	public int getMaxCharCount(int byteCount)
	{
		return byteCount + 1;
	}

	/**
	 * The bytes that count chars take in a fixed-width reading: 1 each in single-byte and
	 * UTF-8 text, 2 in UTF-16, 4 in UTF-32.
	 */
	public int getByteCount(int charCount)
	{
		return charCount * Math.max(1, (int) charset.newEncoder().averageBytesPerChar());
	}

	public int getByteCount(String text)
	{
		return getBytes(text).length;
	}

	public int countBytes(String text)
	{
		return getByteCount(text);
	}

	public byte[] getPreamble()
	{
		switch (getCodePage())
		{
			case 65001:
				return new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF };
			case 1200:
				return new byte[] { (byte) 0xFF, (byte) 0xFE };
			case 1201:
				return new byte[] { (byte) 0xFE, (byte) 0xFF };
			case 12000:
				return new byte[] { (byte) 0xFF, (byte) 0xFE, 0, 0 };
			case 12001:
				return new byte[] { 0, 0, (byte) 0xFE, (byte) 0xFF };
			default:
				return new byte[0];
		}
	}

	/**
	 * The bytes written for a char the code page lacks.
	 */
	public byte[] getReplacement()
	{
		return charset.newEncoder().replacement().clone();
	}

	public ByteDecoder getDecoder()
	{
		return new ByteDecoder(charset.newDecoder());
	}

	public CharEncoder getEncoder()
	{
		return new CharEncoder(charset.newEncoder());
	}

	public byte[] getBytes(String text)
	{
		return text.getBytes(charset);
	}

	public byte[] encode(String text)
	{
		return getBytes(text);
	}

	/**
	 * The byte of a char in a single-byte code page, from 0 to 255.
	 */
	public int encodeChar(int c)
	{
		return getBytes(String.valueOf((char) c))[0] & 0xFF;
	}

	public String getString(byte[] bytes)
	{
		return new String(bytes, charset);
	}

	public String getString(byte[] bytes, int index, int count)
	{
		return new String(bytes, index, count, charset);
	}

	public String decode(byte[] bytes)
	{
		return getString(bytes);
	}

	public String decode(byte[] bytes, int index, int count)
	{
		return getString(bytes, index, count);
	}

	public String decodeBytes(byte[] bytes, int index, int count)
	{
		return getString(bytes, index, count);
	}

	public String decodeRange(byte[] bytes, int index, int count)
	{
		return getString(bytes, index, count);
	}

	/**
	 * The char of one byte (0 to 255) in a single-byte code page.
	 */
	public int decodeChar(int b)
	{
		return getString(new byte[] { (byte) b }).charAt(0);
	}

	/**
	 * Decodes all of bytes into chars and returns how many it wrote.
	 */
	public int getChars(byte[] bytes, char[] chars)
	{
		String text = getString(bytes);
		text.getChars(0, text.length(), chars, 0);
		return text.length();
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof CodePage && ((CodePage) obj).charset.equals(charset) && obj.getClass() == getClass();
	}

	@Override
	public int hashCode()
	{
		return charset.hashCode();
	}
}
