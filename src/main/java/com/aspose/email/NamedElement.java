/*
 * Property named "NAME" that holds a string, attached to a collection when built with one.
 */
package com.aspose.email;

class NamedElement extends PropertyBase implements Marker
{
	private String name;

	public NamedElement()
	{
		super("NAME");
	}

	public NamedElement(PropertyCollection collection, String v)
	{
		super("NAME", collection);
		setName(v);
	}

	@Override
	String getName()
	{
		return name;
	}

	void setName(String value)
	{
		name = value;
	}
}
