/*
 * Named END entry whose value is the string passed in; the no-argument form leaves it null.
 */
package com.aspose.email;

class EndComponent extends NamedBase
{
	private String value;

	public EndComponent()
	{
		super("END");
	}

	public EndComponent(String v)
	{
		super("END");
		value = v;
	}

	@Override
	String getValue()
	{
		return value;
	}
}
