package com.aspose.email;

import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.private_.text.CodePage;

/**
 * A MIME entity: its header collection and the content headers read from it. The static helpers
 * handle header text: RFC 2047 encoded words ("=?charset?B|Q?text?="), the checks of header names
 * and values, and the choice of an encoding for non-ASCII text.
 */
abstract class MimeEncodingHelper
{
	/**
	 * Options of prepareText: 1 folds long encoded text into several encoded words.
	 */
	static final int SPLIT_WORDS = 1;
	/**
	 * An encoded word may be 75 characters long (RFC 2047, section 2).
	 */
	private static final int MAX_WORD_LENGTH = 75;

	protected HeaderCollection headers;
	private CodePage encoding;

	MimeEncodingHelper()
	{
	}

	MimeEncodingHelper(HeaderCollection headers)
	{
		this.headers = headers;
	}

	/**
	 * Writes this entity: its headers unless saveSubHeaders says the caller wrote them, then its
	 * body.
	 */
	abstract void writeTo(MimeWriter writer, boolean saveSubHeaders);

	/**
	 * Created empty on first use.
	 */
	HeaderCollection getHeaders()
	{
		if (headers == null)
		{
			headers = new HeaderCollection();
		}
		return headers;
	}

	ContentType getContentType()
	{
		return (ContentType)com.aspose.email.private_.support.TypeCasts.as(getHeaders().getHeader(MailHeaders.getHeaderName(8)), ContentType.class);
	}

	/**
	 * Null removes the header.
	 */
	void setContentType(ContentType contentType)
	{
		setOrRemove(MailHeaders.getHeaderName(8), contentType);
	}

	/**
	 * The Content-ID as written, angle brackets included; null if there is none.
	 */
	String getContentId()
	{
		return getHeaders().get_Item(MailHeaders.getHeaderName(5));
	}

	void setContentId(String contentId)
	{
		setOrRemove(MailHeaders.getHeaderName(5), contentId);
	}

	String getContentLocation()
	{
		return getHeaders().get_Item(MailHeaders.getHeaderName(6));
	}

	void setContentLocation(String contentLocation)
	{
		setOrRemove(MailHeaders.getHeaderName(6), contentLocation);
	}

	/**
	 * The code page that text content was encoded with, when it was set as text.
	 */
	CodePage getEncoding()
	{
		return encoding;
	}

	void setEncoding(CodePage encoding)
	{
		this.encoding = encoding;
	}

	private void setOrRemove(String name, Object value)
	{
		if (value == null)
		{
			getHeaders().removeHeader(name);
		}
		else
		{
			getHeaders().setHeader(name, value);
		}
	}

	/**
	 * Header text from its raw bytes: folding line breaks are removed (RFC 5322, 2.2.3) and the
	 * encoded words are decoded. Bytes outside ASCII are read as UTF-8 when they form valid UTF-8
	 * (RFC 6532), else in codePage.
	 */
	static String decodeText(byte[] raw, CodePage codePage)
	{
		if (raw == null)
		{
			return null;
		}
		String text = isUtf8(raw) ? CodePage.UTF8.getString(raw) : (codePage != null ? codePage : CharsetDecoder.getDefault()).getString(raw);
		return decodeWords(unfold(text));
	}

	/**
	 * Removes every CR and LF; the white space after a fold stays.
	 */
	static String unfold(String text)
	{
		if (text.indexOf('\r') < 0 && text.indexOf('\n') < 0)
		{
			return text;
		}
		return text.replace("\r", "").replace("\n", "");
	}

	/**
	 * Decodes each encoded word of text. White space between two encoded words is dropped (RFC
	 * 2047, section 6.2); a word that does not decode stays as written.
	 */
	static String decodeWords(String text)
	{
		if (text == null || text.indexOf("=?") < 0)
		{
			return text;
		}
		StringBuilder result = new StringBuilder(text.length());
		int index = 0;
		boolean afterWord = false;
		while (index < text.length())
		{
			int start = text.indexOf("=?", index);
			int end = start < 0 ? -1 : findWordEnd(text, start);
			if (end < 0)
			{
				result.append(text, index, text.length());
				break;
			}
			String between = text.substring(index, start);
			String decoded = decodeWord(text.substring(start, end));
			boolean isWord = decoded != null;
			if (!(afterWord && isWord && between.trim().length() == 0))
			{
				result.append(between);
			}
			result.append(isWord ? decoded : text.substring(start, end));
			afterWord = isWord;
			index = end;
		}
		return result.toString();
	}

	/**
	 * The index after the "?=" that closes the encoded word starting at start; -1 if there is
	 * none.
	 */
	private static int findWordEnd(String text, int start)
	{
		int charsetEnd = text.indexOf('?', start + 2);
		if (charsetEnd < 0 || charsetEnd + 2 >= text.length() || text.charAt(charsetEnd + 2) != '?')
		{
			return -1;
		}
		int end = text.indexOf("?=", charsetEnd + 3);
		return end < 0 ? -1 : end + 2;
	}

	static boolean isEncodedWord(String text)
	{
		return text != null && text.startsWith("=?") && text.endsWith("?=") && findWordEnd(text, 0) > 0;
	}

	/**
	 * The text of one encoded word, or of a text made of encoded words; null if word is not an
	 * encoded word or names an unknown charset.
	 */
	static String decodeWord(String word)
	{
		if (!isEncodedWord(word))
		{
			return null;
		}
		if (findWordEnd(word, 0) != word.length())
		{
			return decodeWords(word);
		}
		CodePage codePage = getWordEncoding(word);
		if (codePage == null)
		{
			return null;
		}
		int charsetEnd = word.indexOf('?', 2);
		char method = Character.toUpperCase(word.charAt(charsetEnd + 1));
		String data = word.substring(charsetEnd + 3, word.length() - 2);
		byte[] bytes;
		if (method == 'B')
		{
			try
			{
				bytes = java.util.Base64.getMimeDecoder().decode(data);
			}
			catch (java.lang.IllegalArgumentException e)
			{
				return null;
			}
		}
		else if (method == 'Q')
		{
			bytes = decodeQ(data);
		}
		else
		{
			return null;
		}
		return codePage.getString(bytes);
	}

	/**
	 * The "Q" encoding: '_' is a space and "=XX" a byte in hexadecimal (RFC 2047, 4.2).
	 */
	private static byte[] decodeQ(String data)
	{
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream(data.length());
		for (int i = 0; i < data.length(); i++)
		{
			char c = data.charAt(i);
			if (c == '_')
			{
				bytes.write(' ');
			}
			else if (c == '=' && i + 2 < data.length() && Character.digit(data.charAt(i + 1), 16) >= 0 && Character.digit(data.charAt(i + 2), 16) >= 0)
			{
				bytes.write(Character.digit(data.charAt(i + 1), 16) * 16 + Character.digit(data.charAt(i + 2), 16));
				i += 2;
			}
			else
			{
				bytes.write(c);
			}
		}
		return bytes.toByteArray();
	}

	/**
	 * The code page named by an encoded word; a language suffix ("utf-8*it", RFC 2231) is
	 * ignored. Null if the word is not encoded or its charset is unknown.
	 */
	static CodePage getWordEncoding(String word)
	{
		if (!isEncodedWord(word))
		{
			return null;
		}
		String charset = word.substring(2, word.indexOf('?', 2));
		int star = charset.indexOf('*');
		if (star >= 0)
		{
			charset = charset.substring(0, star);
		}
		CodePage[] codePage = new CodePage[1];
		return CharsetHelper.tryGetCharsetByName(charset, codePage) ? codePage[0] : null;
	}

	/**
	 * One encoded word of text in codePage, "B" for transferEncoding 1 (base64) and "Q" otherwise.
	 */
	static String encodeWord(String text, CodePage codePage, int transferEncoding)
	{
		byte[] bytes = codePage.getBytes(text);
		String charset = codePage.getCharsetName();
		if (transferEncoding == 1)
		{
			return "=?" + charset + "?B?" + java.util.Base64.getEncoder().encodeToString(bytes) + "?=";
		}
		StringBuilder word = new StringBuilder("=?").append(charset).append("?Q?");
		for (byte b : bytes)
		{
			int c = b & 0xff;
			if (c == ' ')
			{
				word.append('_');
			}
			else if (c > 0x20 && c < 0x7f && "=?_\"()<>,;:.@[]\\".indexOf(c) < 0)
			{
				word.append((char)c);
			}
			else
			{
				word.append('=').append(Character.toUpperCase(Character.forDigit(c >> 4, 16))).append(Character.toUpperCase(Character.forDigit(c & 0xf, 16)));
			}
		}
		return word.append("?=").toString();
	}

	/**
	 * Header text ready to be written: ASCII text as it is, other text as encoded words in
	 * encoding (UTF-8 when null). With SPLIT_WORDS in options, long text becomes several words.
	 */
	static String prepareText(String text, CodePage encoding, int options)
	{
		if (text == null || isAsciiOnly(text, true))
		{
			return text;
		}
		CodePage codePage = encoding != null ? encoding : CodePage.UTF8;
		int transferEncoding = getTransferEncoding(codePage);
		if ((options & SPLIT_WORDS) == 0)
		{
			return encodeWord(text, codePage, transferEncoding);
		}
		StringBuilder result = new StringBuilder();
		int start = 0;
		while (start < text.length())
		{
			int end = text.length();
			while (end > start + 1 && encodeWord(text.substring(start, end), codePage, transferEncoding).length() > MAX_WORD_LENGTH)
			{
				end--;
			}
			if (end < text.length() && Character.isHighSurrogate(text.charAt(end - 1)))
			{
				end--;
			}
			if (result.length() > 0)
			{
				result.append("\r\n ");
			}
			result.append(encodeWord(text.substring(start, end), codePage, transferEncoding));
			start = end;
		}
		return result.toString();
	}

	/**
	 * The options prepareText uses for a code page: long text is split into words.
	 */
	static int getEncodingOptions(CodePage encoding)
	{
		return SPLIT_WORDS;
	}

	/**
	 * 0 (quoted-printable) for the single-byte code pages, whose text is mostly ASCII; 1 (base64)
	 * for the others.
	 */
	static int getTransferEncoding(CodePage encoding)
	{
		return requiresEncoding(encoding) ? 1 : 0;
	}

	/**
	 * True for code pages whose text is better sent in base64: the multi-byte ones.
	 */
	static boolean requiresEncoding(CodePage encoding)
	{
		return encoding != null && !encoding.isSingleByte();
	}

	/**
	 * True if every char is below 128; allowControls false also rejects control chars other than
	 * tab, CR and LF.
	 */
	static boolean isAscii(String text, boolean allowControls)
	{
		if (text == null)
		{
			return true;
		}
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c >= 0x80 || (!allowControls && c < 0x20 && c != '\t' && c != '\r' && c != '\n'))
			{
				return false;
			}
		}
		return true;
	}

	static boolean isAsciiOnly(String text, boolean allowControls)
	{
		return isAscii(text, allowControls);
	}

	/**
	 * A header name: printable ASCII without ':' (RFC 5322, 2.2); allowEmpty lets "" pass.
	 */
	static boolean isValidName(String name, boolean allowEmpty)
	{
		if (StringUtil.isNullOrEmpty(name))
		{
			return allowEmpty && name != null;
		}
		for (int i = 0; i < name.length(); i++)
		{
			char c = name.charAt(i);
			if (c < 0x21 || c > 0x7e || c == ':')
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * A header value: no NUL, and CR or LF only as a fold, that is followed by a space or a tab;
	 * allowBareNewlines lets any CR and LF pass.
	 */
	static boolean isValidValue(String value, boolean allowBareNewlines)
	{
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c == 0)
			{
				return false;
			}
			if ((c == '\r' || c == '\n') && !allowBareNewlines)
			{
				int next = (c == '\r' && i + 1 < value.length() && value.charAt(i + 1) == '\n') ? i + 2 : i + 1;
				if (next >= value.length() || (value.charAt(next) != ' ' && value.charAt(next) != '\t'))
				{
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * True if bytes hold a char above 127 and all of them form valid UTF-8.
	 */
	static boolean isUtf8(byte[] bytes)
	{
		boolean high = false;
		int i = 0;
		while (i < bytes.length)
		{
			int b = bytes[i] & 0xff;
			int follow = b < 0x80 ? 0 : b >= 0xc2 && b < 0xe0 ? 1 : b >= 0xe0 && b < 0xf0 ? 2 : b >= 0xf0 && b < 0xf5 ? 3 : -1;
			if (follow < 0 || i + follow >= bytes.length)
			{
				return false;
			}
			for (int k = 1; k <= follow; k++)
			{
				if ((bytes[i + k] & 0xc0) != 0x80)
				{
					return false;
				}
			}
			high |= follow > 0;
			i += follow + 1;
		}
		return high;
	}
}
