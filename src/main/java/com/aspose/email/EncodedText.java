/*
 * Keeps a string and its byte form in step under an optional code page. Setting the bytes decodes
 * them into the text. Setting the text, or changing the code page, re-encodes the text into bytes
 * through MimeEncodingHelper.prepareText. When no code page is set, decoding falls back to
 * CharsetDecoder's default.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Buffer;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.private_.text.CodePage;

class EncodedText {
	private String text;
	private byte[] raw;
	
	private CodePage encoding;
	
	public EncodedText()
	{}
	
	EncodedText(String text)
	{		
		// The text is first turned into bytes with the default decoder and then read back through
		// setRaw, so the stored text is the round-tripped value.
		setRaw(CharsetDecoder.getDefault().getBytes(text));
	}
	
	EncodedText(byte[] rawBytes, CodePage encoding)
	{
		this.encoding = encoding;
		setRaw(rawBytes);
	}
	
	/**
	 * Returns the text.
	 */
	public String getText() {
		return text;
	}

	public void setEncoding(CodePage encoding)
	{
		if (this.encoding == encoding)
			return;

		this.encoding = encoding;
		// Only the bytes are rebuilt here and the text stays as it was; a null or empty text
		// leaves the old bytes untouched.
		if (!StringUtil.isNullOrEmpty(text))
			raw = CharsetDecoder.getDefault().getBytes(MimeEncodingHelper.prepareText(text, getEncoding(), MimeEncodingHelper.getEncodingOptions(getEncoding())));
	}
	
	
	public void setText(String text) {
		
		this.text = text;
		raw = (StringUtil.isNullOrEmpty(text) ) ? null : CharsetDecoder.getDefault().getBytes(MimeEncodingHelper.prepareText(text, getEncoding(), MimeEncodingHelper.getEncodingOptions(getEncoding())));
			
	}
	
	public void setRaw(byte[] rawBytes) {
		this.raw = rawBytes;

		// Null or zero-length bytes give an empty string rather than null, so getText after
		// setRaw(null) returns "".
		text = ( rawBytes != null && rawBytes.length != 0 ) ? MimeEncodingHelper.decodeText(rawBytes, encoding!=null?encoding:CharsetDecoder.getDefault()) : "";
	}
	
	
	public CodePage getEncoding() {
		return encoding;
	}
	
	EncodedText copy() {
		EncodedText et = new EncodedText();
		et.text = this.text;
		et.encoding = this.encoding;
		
		if ( raw == null )
			return et;
	
		// The copy gets its own byte array, while the text and the code page are shared
		// references.
		et.raw = new byte[this.raw.length];
		
		Buffer.blockCopy(this.raw, 0, et.raw, 0, et.raw.length);
		return et;
	}
	
	@Override
	public String toString() {

		if (raw == null)
			return text;
		// When bytes are present, the text is returned only if a code page is set and decodes the
		// bytes to exactly that text; otherwise the bytes are decoded with the default decoder.
		if(encoding == null || !(encoding.getString(raw).equals(text)))
			return CharsetDecoder.getDefault().getString(raw);		
	
		return text;
	}
}
