/*
 * Holds a Content-Disposition value as a type string plus a parameter collection. The parsing
 * constructor and the setters keep the type non-blank and trimmed, and toString writes both back
 * through ContentType's parameter writer.
 */
package com.aspose.email;

import com.aspose.email.ms.System.StringUtil;

/**
 * The value of a Content-Disposition header (RFC 2183): "inline" or "attachment" and its
 * parameters, such as filename.
 */
public class ContentDisposition
{
	private String dispositionType = "attachment";
	private HeaderParameterCollection parameters = new HeaderParameterCollection();

	public ContentDisposition()
	{
	}

	/**
	 * Parses a header value such as 'attachment; filename="a.pdf"'.
	 */
	public ContentDisposition(String disposition)
	{
		setDispositionType(HeaderParser.readParameters(disposition, parameters));
	}

	public String getDispositionType()
	{
		return dispositionType;
	}

	public void setDispositionType(String value)
	{
		// Null, empty or all-whitespace input throws; any other text is kept trimmed, so " inline
		// " is stored as "inline".
		if (StringUtil.isNullOrEmpty(value) || value.trim().length() == 0)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("value");
		}
		dispositionType = value.trim();
	}

	public boolean isInline()
	{
		return "inline".equalsIgnoreCase(dispositionType);
	}

	public void setInline(boolean value)
	{
		// false always gives "attachment", replacing whatever other type was there.
		dispositionType = value ? "inline" : "attachment";
	}

	public HeaderParameterCollection getParameters()
	{
		return parameters;
	}

	public String getFileName()
	{
		return HeaderParser.getParameter(parameters, "filename");
	}

	/**
	 * Null or empty removes the parameter.
	 */
	public void setFileName(String value)
	{
		HeaderParser.setParameter(parameters, "filename", value);
	}

	ContentDisposition copy()
	{
		ContentDisposition copy = new ContentDisposition();
		copy.dispositionType = dispositionType;
		// The copy gets its own collection holding the same entries, so adding or removing a
		// parameter on one does not change the other.
		copy.parameters.putAll(parameters);
		return copy;
	}

	@Override
	public String toString()
	{
		return ContentType.writeParameters(dispositionType, parameters);
	}
}
