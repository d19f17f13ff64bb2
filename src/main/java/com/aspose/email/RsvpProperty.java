/*
 * Models the RSVP parameter as a boolean written as TRUE or FALSE, with shared TRUE and FALSE
 * instances built once when the class loads.
 */
package com.aspose.email;

class RsvpProperty extends ICalProperty
{

	public static RsvpProperty TRUE;
	public static RsvpProperty FALSE;
	
	private boolean value;

public RsvpProperty(String text) {
	// parseBoolean ignores case and returns false for null or for any text other than true.
	this(Boolean.parseBoolean(text));
}

public RsvpProperty(boolean value) {
	super("RSVP");
	this.value = value;
}

private boolean getFlag() {
	return value;
}

@Override
String getValue() {
	// Boolean.toString gives lowercase, so the result is upper-cased.
	return Boolean.toString(getFlag()).toUpperCase();
}

	static
	{
		TRUE = new RsvpProperty("TRUE");
		FALSE = new RsvpProperty("FALSE");
	}

}
