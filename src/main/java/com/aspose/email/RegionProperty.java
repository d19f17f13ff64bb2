/*
 * REGION property that keeps its text exactly as set. getText returns it unchanged, and it is null
 * until setText runs.
 */
package com.aspose.email;

class RegionProperty extends NamedBase implements TextValued
{
	private String text;

	public RegionProperty()
	{
		super("REGION");
	}

	public RegionProperty(PropertyCollection parent, String value)
	{
		super("REGION", parent);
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
