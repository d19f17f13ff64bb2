/*
 * Holds an ABBREV property whose value is passed through TextEscaper.sanitize once, at
 * construction.
 */
package com.aspose.email;

/**
 Abbreviation property.
*/
class AbbreviationProperty extends ICalProperty
{
	private String abbreviation;

	public AbbreviationProperty(String value)
	{
		super("ABBREV");
		this.abbreviation = TextEscaper.sanitize(value);
	}

	@Override
	String getValue()
	{
		return abbreviation;
	}
}
