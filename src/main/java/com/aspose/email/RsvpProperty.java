package com.aspose.email;

class RsvpProperty extends ICalProperty
{

	public static RsvpProperty TRUE;
	public static RsvpProperty FALSE;
	
	private boolean value;

/**
 * Only "true" in any letter case gives true; any other text, null included, gives false.
 */
public RsvpProperty(String text) {
	this(Boolean.parseBoolean(text));
}

public RsvpProperty(boolean value) {
	super("RSVP");
	this.value = value;
}

private boolean getValue() {
	return value;
}

@Override
String format() {
	return Boolean.toString(getValue()).toUpperCase();
}

	static
	{
		TRUE = new RsvpProperty("TRUE");
		FALSE = new RsvpProperty("FALSE");
	}

}
