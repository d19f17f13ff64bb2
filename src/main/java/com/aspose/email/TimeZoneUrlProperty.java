package com.aspose.email;

import com.aspose.email.ms.System.Uri2;

/**
 * Represents "Time Zone URL".
 * 
 */
class TimeZoneUrlProperty extends NamedBase {
	/**
	 * URL of time zone information.
	 */
	private Uri2 url;

	/**
	 * Initializes a new instance of the TimeZoneUrlProperty class.
	 */
	public TimeZoneUrlProperty() {
		super("TZURL");
	}

	/**
	 * Initializes a new instance of the TimeZoneUrlProperty class.
	 * 
	 * @param parent
	 *            Parent property collection.
	 * @param value
	 *            Value of TZURL property.
	 */
	public TimeZoneUrlProperty(PropertyCollection parent, String value) {
		super("TZURL", parent);

		setUrl(value);
	}

	@Override
	String getValue() {
		// Requires setUrl to have run. The no-argument constructor leaves url null.
		return url.toString();
	}

	/**
	 * Sets the value of TimeZoneUrl property.
	 */
	void setUrl(String value) {
		// Each call replaces the stored URL. Parsing rules are those of Uri2.
		url = new Uri2(value);
	}
}
