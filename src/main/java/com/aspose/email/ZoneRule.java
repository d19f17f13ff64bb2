package com.aspose.email;

/**
 * A VTIMEZONE component (RFC 5545 3.6.5): its TZID and other properties, then its STANDARD and
 * DAYLIGHT rules.
 */
class ZoneRule extends CalendarComponent
{
	private final PropertyList rules;

	public ZoneRule(PropertyList rules)
	{
		this(new CalendarObject(), rules);
	}

	public ZoneRule(CalendarObject properties, PropertyList rules)
	{
		super("VTIMEZONE", properties);
		this.rules = rules == null ? new PropertyList() : rules;
	}

	/**
	 * The TZID property, or null.
	 */
	public TimeZoneIdProperty getTimeZoneId()
	{
		return (TimeZoneIdProperty) findEntry("TZID");
	}

	/**
	 * The zone its TZID names, or null without a TZID.
	 */
	public ZoneInfo getZone()
	{
		TimeZoneIdProperty id = getTimeZoneId();
		return id == null ? null : new ZoneInfo(id.getValue());
	}

	/**
	 * Its first STANDARD or DAYLIGHT rule, or null.
	 */
	public ZoneObservance getRule()
	{
		for (Object rule : rules)
		{
			if (rule instanceof ZoneObservance)
				return (ZoneObservance) rule;
		}
		return null;
	}

	@Override
	public String toString()
	{
		return "BEGIN:" + getName() + "\r\n" + getProperties() + rules + "END:" + getName() + "\r\n";
	}
}
