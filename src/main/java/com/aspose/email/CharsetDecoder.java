package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.text.CodePage;

/**
 * Reads the header block of a MIME entity into a HeaderCollection, each value decoded into its
 * typed form (HeaderValueConverter). The reader stays after the blank line that ends the headers,
 * so the body can be read next.
 */
class CharsetDecoder extends MimeStreamReader
{
	/**
	 * A reader over no data, for decoding header bytes only.
	 */
	private static CharsetDecoder instance;

	CharsetDecoder(DataSource stream)
	{
		super(stream);
	}

	/**
	 * Latin-1, which maps each byte to one char and back, so raw header bytes survive a round trip
	 * through a string.
	 */
	static CodePage getDefault()
	{
		return CodePage.HeaderCodec;
	}

	static synchronized CharsetDecoder getInstance()
	{
		if (instance == null)
		{
			instance = new CharsetDecoder(new com.aspose.email.ms.System.IO.MemoryStream(new byte[0]));
		}
		return instance;
	}

	/**
	 * The header bytes as text in the default code page; line folds stay.
	 */
	String decode(byte[] data)
	{
		return getDefault().getString(data);
	}

	/**
	 * Reads headers up to the blank line (or the end of the data).
	 */
	HeaderCollection readHeaders()
	{
		HeaderCollection headers = new HeaderCollection();
		NamedBlob header;
		while ((header = readHeader()) != null)
		{
			headers.addHeader(header, null);
		}
		return headers;
	}
}
