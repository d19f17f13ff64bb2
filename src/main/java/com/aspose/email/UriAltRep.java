/*
 * A property named ALTREP that holds a Uri2. The string constructor first normalizes the text
 * through TextEscaper, and getValue returns the URI's string form.
 */
package com.aspose.email;

class UriAltRep extends com.aspose.email.ICalProperty
{
	private com.aspose.email.ms.System.Uri2 uri;

	public UriAltRep(com.aspose.email.ms.System.Uri2 uri)
	{
		super("ALTREP");
		this.uri = uri;
	}

	public UriAltRep(String uri)
	{
		this(new com.aspose.email.ms.System.Uri2(com.aspose.email.TextEscaper.normalize(uri), com.aspose.email.ms.System.UriKind.RelativeOrAbsolute));
	}

	@Override
	String getValue()
	{
		return uri.toString();
	}
}
