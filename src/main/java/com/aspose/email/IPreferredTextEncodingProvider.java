package com.aspose.email;

import java.nio.charset.Charset;

/**
 * Something whose text can be encoded in a charset of the caller's choice.
 */
public interface IPreferredTextEncodingProvider
{
	Charset getPreferredTextEncoding();

	void setPreferredTextEncoding(Charset value);
}
