/*
 * RELATED value with shared START and END instances. The constructor escapes the text once through
 * TextEscaper, so getValue returns the escaped form.
 */
package com.aspose.email;

class RelatedProperty extends ICalProperty
{
	public static RelatedProperty START = new RelatedProperty("START");
	public static RelatedProperty END = new RelatedProperty("END");
	private String value;

	public RelatedProperty(String value)
	{
		super("RELATED");

		this.value = TextEscaper.escape(value);
	}

	@Override
	String getValue()
	{
		return this.value;
	}
}
