package com.aspose.email;

/**
 * An iCalendar object (VCALENDAR, RFC 5545 3.4): its calendar properties (VERSION, PRODID,
 * METHOD...) and its components (VEVENT, VTIMEZONE...).
 */
class CalendarData extends CalendarComponent
{
	private final PropertyList components = new PropertyList();

	public CalendarData()
	{
		super("VCALENDAR");
	}

	public PropertyList getComponents()
	{
		return components;
	}

	/**
	 * The first component of that name, or null.
	 */
	public CalendarComponent getComponent(String name)
	{
		return components.findByName(name);
	}

	public PropertyList getComponentsByName(String name)
	{
		return components.filterByName(name);
	}

	@Override
	public String toString()
	{
		return "BEGIN:" + getName() + "\r\n" + getProperties() + components + "END:" + getName() + "\r\n";
	}
}
