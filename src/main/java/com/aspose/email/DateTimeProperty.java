package com.aspose.email;

import com.aspose.email.ms.System.TimeValue;

/**
 * A property whose value is a DATE-TIME or a DATE (DTSTART, DTEND, RECURRENCE-ID, TRIGGER...).
 * A DATE value gets the VALUE=DATE parameter.
 */
abstract class DateTimeProperty extends NamedBase
{
	private RecurrenceValue dateTime;

	private final ValueValidator valueValidator = new ValueValidator();

	protected DateTimeProperty(String name)
	{
		super(name);
	}

	protected DateTimeProperty(String name, PropertyCollection parameters)
	{
		super(name, parameters);
	}

	public RecurrenceValue getDateValue()
	{
		return dateTime;
	}

	/**
	 * Stores the value; a DATE value sets VALUE=DATE, and a DATE-TIME value turns a VALUE
	 * parameter there into VALUE=DATE-TIME.
	 */
	public void setDateTime(RecurrenceValue value)
	{
		this.dateTime = value;
		if (value != null && value.isDateOnly())
			getValueValidator().set(Validators.dateValueType);
		else if (value != null && getParameter("VALUE") != null)
			getValueValidator().set(Validators.DATE_TIME);
	}

	/**
	 * Sets a date-time value; TRIGGER also drops its duration.
	 */
	void setParameter(DefaultDateTime value)
	{
		setDateTime(value);
	}

	void setValue(TimeValue value, boolean dateOnly)
	{
		setParameter(new DefaultDateTime(value, dateOnly));
	}

	void setValue(String value)
	{
		parseValue(value);
	}

	/**
	 * @throws com.aspose.email.ms.System.FormatException when the text is not a date or date-time.
	 */
	void parseValue(String value)
	{
		setParameter(new DefaultDateTime(value));
	}

	ValueValidator getValueValidator()
	{
		return valueValidator;
	}

	@Override
	String getValue()
	{
		return dateTime == null ? null : dateTime.toString();
	}

	/**
	 * Sets the VALUE parameter, replacing the one there.
	 */
	final class ValueValidator
	{
		void set(Validators type)
		{
			getParameters().replace(type);
		}
	}
}
