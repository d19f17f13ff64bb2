package com.aspose.email;

/**
 * Represents "Time Zone Offset To".
 * 
 */
class TimeZoneOffsetProperty extends NamedBase {
	/**
	 * Offset of time zone.
	 */
	private UtcOffset offset;

	/**
	 * Initializes a new instance of the TimeZoneOffsetProperty class.
	 */
	public TimeZoneOffsetProperty() {
		// The offset stays null until it is parsed or set, and valueString then gives "".
		super("TZOFFSETTO");
	}

	/**
	 * Initializes a new instance of the TimeZoneOffsetProperty class.
	 * 
	 * @param parent
	 *            Parent property collection.
	 * @param value
	 *            Time zone offset.
	 */
	public TimeZoneOffsetProperty(PropertyCollection parent, String value) {
		super("TZOFFSETTO", parent);

		parseOffset(value);
	}

	/**
	 * Initializes a new instance of the TimeZoneOffsetProperty class.
	 * 
	 * @param offset
	 *            Offset of time zone.
	 */
	public TimeZoneOffsetProperty(UtcOffset offset) {
		super("TZOFFSETTO");

		this.offset = offset;
	}

	/**
	 * Initializes a new instance of the TimeZoneOffsetProperty class.
	 * 
	 * @param value
	 *            Time zone offset.
	 */
	public TimeZoneOffsetProperty(String value) {
		super("TZOFFSETTO");

		parseOffset(value);
	}

	@Override
	String getValue() {
		// An empty string stands for a missing offset, as after the no-argument constructor.
		if (offset != null)
			return offset.toString();
		else
			return "";
	}

	/**
	 * Parses utcOffset and sets the value of TimeZoneOffsetTo property
	 * 
	 * @param offset
	 *            String representation of UTC-offset.
	 */
	void parseOffset(String offset) {
		// Replaces any earlier offset. Parsing and format errors are UtcOffset's.
		this.offset = new UtcOffset(offset);
	}

	/**
	 * Gets UTC-offset of time zone.
	 * 
	 */
	public UtcOffset getOffset() {
		return this.offset;
	}
}
