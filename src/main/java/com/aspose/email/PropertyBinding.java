package com.aspose.email;

/**
 * An attribute an element reads (PropertyTables.textRunStates): its name, the document property it
 * sets, and the reader that parses its value.
 */
final class PropertyBinding
{
	private final HtmlElement name;
	private final int propertyId;
	private final ParameterFactory handler;

	PropertyBinding(HtmlElement name, int propertyId, ParameterFactory handler)
	{
		this.name = name;
		this.propertyId = propertyId;
		this.handler = handler;
	}

	HtmlElement name()
	{
		return name;
	}

	int propertyId()
	{
		return propertyId;
	}

	ParameterFactory handler()
	{
		return handler;
	}
}
