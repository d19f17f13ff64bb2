/*
 * Models a calendar component named VEVENT. Its typed getters look entries up by property name
 * through findEntry and cast the result. toString wraps the entries and the property list in BEGIN
 * and END lines that end in CRLF.
 */
package com.aspose.email;

class CalendarEvent extends CalendarComponent
{
	private PropertyList properties;

	public CalendarEvent()
	{
		super("VEVENT");
		this.properties = new PropertyList();
		// Only the no-argument constructor seeds the entry list with a CalendarProperty; the other
		// two start without it.
		getEntries().add(new CalendarProperty());
	}

	public CalendarEvent(CalendarObject calendarObject)
	{
		super("VEVENT", calendarObject);
		properties = new PropertyList();
	}

	public CalendarEvent(CalendarObject calendarObject, PropertyList properties)
	{
		super("VEVENT", calendarObject);
		// Keeps a reference to the caller's list, so later changes to that list show up in
		// getProperties and toString.
		this.properties = properties;
	}

	public PropertyList getProperties()
	{
		return properties;
	}

	public DescriptionProperty getDescription()
	{
		// Casting null gives null, so a missing entry returns null; an entry of another type
		// throws ClassCastException.
		return (DescriptionProperty) findEntry("DESCRIPTION");
	}

	public DtStartProperty getStart()
	{
		return (DtStartProperty) findEntry("DTSTART");
	}

	public LocationProperty getLocation()
	{
		return (LocationProperty) findEntry("LOCATION");
	}

	public ExchangeNode getOrganizer()
	{
		return (ExchangeNode) findEntry("ORGANIZER");
	}

	public SummaryProperty getSummary()
	{
		return (SummaryProperty) findEntry("SUMMARY");
	}

	
	public UidProperty getUid()
	{
		return (UidProperty)findEntry("UID");
	}	
	@Override
	public String toString()
	{
		// With name VEVENT this yields "BEGIN:VEVENT\r\n", then the entries and properties as
		// their toString renders them, then "END:VEVENT\r\n".
		return "BEGIN:" + getName() + "\r\n" + getEntries() + getProperties() + "END:" + getName() + "\r\n";
	}
}
