/*
 * Holds an iCalendar RESOURCES value as a comma-separated StringList; parse replaces the whole
 * list and getValue joins it back together.
 */
package com.aspose.email;

class ResourcesProperty extends NamedBase
{

	private StringList values;

public ResourcesProperty() {
	super("RESOURCES");
	values = new StringList();
}

public ResourcesProperty(PropertyCollection parameters, String value) {
	super("RESOURCES", parameters);
	// parse creates the list, so this constructor needs no separate initialisation of values.
	parse(value);
}

@Override
String getValue() {
	return getValues().toString();
}

void parse(String value) {
	values = new StringList(value);
}

public StringList getValues() {
	return values;
}


}
