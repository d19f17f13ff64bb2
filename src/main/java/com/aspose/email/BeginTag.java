/*
 * Passes BEGIN to the base, and getName returns the name given at construction, or null.
 */
package com.aspose.email;

class BeginTag extends NamedBase
{
	private String nameField;
	
	public BeginTag()
	{
		super("BEGIN");
	}

	public BeginTag(String name)
	{
		super("BEGIN");
		this.nameField = name;
	}

	@Override
	String getName()
	{
		return this.nameField;
	}
}
