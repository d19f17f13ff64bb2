/*
 * Holds an iCalendar SUMMARY text value that is stored and returned unchanged; the no-argument
 * constructor leaves it null.
 */
package com.aspose.email;

class SummaryProperty extends NamedBase implements TextProperty
{

	private String summary;

public SummaryProperty() {
	super("SUMMARY");
}

public SummaryProperty(PropertyCollection parameters, String value) {
	super("SUMMARY", parameters);
	setValue(value);
}

public SummaryProperty(String value) {
	super("SUMMARY");
	setValue(value);
}

@Override
String getValue() {
	return summary;
}

void setValue(String value) {
	summary = value;
}


}
