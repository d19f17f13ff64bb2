package com.aspose.email;

/**
 * An iCalendar component (RFC 5545 3.6) such as VEVENT, VALARM or VTIMEZONE: a name and the
 * properties between its BEGIN and END lines.
 */
abstract class CalendarComponent
{
	private final String name;

	private final CalendarObject entries;

	protected CalendarComponent(String name)
	{
		this(name, new CalendarObject());
	}

	protected CalendarComponent(String name, CalendarObject entries)
	{
		this.name = name;
		this.entries = entries == null ? new CalendarObject() : entries;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * The component's properties.
	 */
	public CalendarObject getEntries()
	{
		return entries;
	}

	/**
	 * The component's content; the properties unless a component keeps more.
	 */
	public CalendarObject getProperties()
	{
		return entries;
	}

	public CalendarObject getPropertyList()
	{
		return entries;
	}

	public CalendarObject getPropertyList(String name)
	{
		return entries.getPropertiesByName(name);
	}

	public CalendarObject getPropertiesByName(String name)
	{
		return entries.getPropertiesByName(name);
	}

	/**
	 * The first property of that name, ignoring case, or null.
	 */
	public NamedBase findEntry(String name)
	{
		return entries.getProperty(name);
	}

	public NamedBase getProperty(String name)
	{
		return findEntry(name);
	}

	public NamedBase getPropertyByName(String name)
	{
		return findEntry(name);
	}

	@Override
	public String toString()
	{
		return "BEGIN:" + getName() + "\r\n" + getProperties() + "END:" + getName() + "\r\n";
	}
}
