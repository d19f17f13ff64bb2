/*
 * ENCODING property whose value is the escaped form of the text passed in. Five static instances
 * cover the 7BIT, 8BIT, BINARY, QUOTED-PRINTABLE and BASE64 names.
 */
package com.aspose.email;

class TransferEncoding2 extends ICalProperty
{
	public static TransferEncoding2 Bit7 = new TransferEncoding2("7BIT");
	public static TransferEncoding2 Bit8 = new TransferEncoding2("8BIT");
	public static TransferEncoding2 Binary = new TransferEncoding2("BINARY");
	public static TransferEncoding2 QuotedPrintable = new TransferEncoding2("QUOTED-PRINTABLE");
	public static TransferEncoding2 Base64 = new TransferEncoding2("BASE64");
	private String value;

	public TransferEncoding2(String v)
	{
		super("ENCODING");
		// Escaping happens once, at construction, so getValue returns the stored escaped text as
		// it is.
		value = TextEscaper.escape(v);
	}

	@Override
	String getValue()
	{
		return value;
	}
}
