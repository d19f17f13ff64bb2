package com.aspose.email;

/**
 * Makes the parameter objects of a parsed iCalendar content line.
 */
final class PropertyBuilder
{
	private static final PropertyBuilder instance = new PropertyBuilder();

	private PropertyBuilder()
	{
	}

	public static PropertyBuilder getInstance()
	{
		return instance;
	}

	/**
	 * A parameter with the given name and its value text as read.
	 */
	public ICalProperty createProperty(String name, String value)
	{
		return new TextParameter(name, value);
	}

	/**
	 * A parameter kept as its name and value text.
	 */
	static final class TextParameter extends ICalProperty
	{
		private final String value;

		TextParameter(String name, String value)
		{
			super(name);
			this.value = value == null ? "" : value;
		}

		@Override
		String getValue()
		{
			return value;
		}
	}
}
