/*
 * RELATED-TO property that keeps its text exactly as set. getText returns it unchanged, and it is
 * null until setText runs.
 */
package com.aspose.email;

class RelatedToProperty extends NamedBase implements TextValued
{
	private String text;

	public RelatedToProperty()
	{
		super("RELATED-TO");
	}

	public RelatedToProperty(PropertyCollection parent, String value)
	{
		super("RELATED-TO", parent);
		setText(value);
	}

	@Override
	String getText()
	{
		return this.text;
	}

	void setText(String value)
	{
		text = value;
	}
}
