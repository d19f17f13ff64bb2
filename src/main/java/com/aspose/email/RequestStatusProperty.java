/*
 * Holds an iCalendar REQUEST-STATUS value split on ';' into a status code, a description and extra
 * data, and rebuilds it with the same separator.
 */
package com.aspose.email;

class RequestStatusProperty extends NamedBase
{

	private String statusCode;
	private String description;
	private String extraData;

public RequestStatusProperty() {
	super("REQUEST-STATUS");
}

public RequestStatusProperty(PropertyCollection parameters, String value) {
	super("REQUEST-STATUS", parameters);
	parse(value);
}

@Override
String getValue() {
	// A null part is left out together with its separator, so a description without a status code
	// produces a leading ';'.
	StringBuilder builder = new StringBuilder();
	if (getStatusCode() != null) {
		builder.append(getStatusCode());
	}
	if (getDescription() != null) {
		builder.append(';');
		builder.append(getDescription());
	}
	if (getExtraData() != null) {
		builder.append(';');
		builder.append(getExtraData());
	}
	return builder.toString();
}

void parse(String value) {
	// StringTokenizer drops empty tokens and anything past the third is ignored: "2.0;;x" gives
	// description x and no extra data, and "a;b;c;d" loses d. A null value throws
	// NullPointerException.
	java.util.StringTokenizer tokens = new java.util.StringTokenizer(value, ";");
	if (tokens.hasMoreTokens()) statusCode = tokens.nextToken();
	if (tokens.hasMoreTokens()) description = tokens.nextToken();
	if (tokens.hasMoreTokens()) extraData = tokens.nextToken();
}

public String getDescription() {
	return description;
}

public String getExtraData() {
	return extraData;
}

public String getStatusCode() {
	return statusCode;
}


}
