package com.aspose.email;

/**
 * Class respresents attendees of Calendar message
*/
public final class MapiCalendarAttendees
{
	private MapiRecipientCollection recipients;

	public MapiCalendarAttendees()
	{
		this.recipients = new MapiRecipientCollection();
		this.appointmentRecipients = new MapiRecipientCollection();
	}

	/**
	 * Reads attendees from the message. Recipient parsing runs only when the binary property is
	 * present and non-empty, giving an empty collection otherwise.
	 */
	MapiCalendarAttendees(MapiMessage msg)
	{
		super();
		long tag = msg.findTagByNamedId(33373);
		byte[] bindata = msg.tryGetPropertyData(tag);
		this.recipients = bindata != null && bindata.length > 0 ?
			MapiRecipientParser2.parseRecipients(bindata) : new MapiRecipientCollection();
		tag = msg.findTagByNamedId(33370);
		this.notAllowPropose_MapiCalendarAttendees = msg.getPropertyBoolean(tag) != null ? msg.getPropertyBoolean(tag) : false;
		// A missing flag reads as false.
		this.responseRequested = msg.getPropertyBoolean(6488075L) != null ? msg.getPropertyBoolean(6488075L) : false;
		this.appointmentRecipients = msg.getRecipients();
		return;
	}

	void addAttendeesTo(CalendarEvent evt)
	{
		CalendarObject props = evt.getPropertyList();
		if (this.appointmentRecipients != null && this.appointmentRecipients.size() > 0)
		{
			for (Object item : this.appointmentRecipients)
			{
				MapiRecipient rec = (MapiRecipient)item;
				// The flag passed to toNode is whether the event has no ORGANIZER yet, and it is
				// evaluated again for each recipient.
				props.add(rec.toNode(evt.getPropertyByName("ORGANIZER") == null));
			}
		}
	}

	/**
	 * Returns recipients to which items are send.
	 *
	*/
	public MapiRecipientCollection getAppointmentRecipients()
	{
		return this.appointmentRecipients;
	}

	/**
	 * Sets recipients to which items are send.
	 *
	*/
	public void setAppointmentRecipients(MapiRecipientCollection value)
	{
		this.appointmentRecipients = value;
	}
	private MapiRecipientCollection appointmentRecipients;

	/**
	 * Gets a value indicating whether attendees of a meeting can suggest another time and date for a meeting.
	 *
	*/
	public boolean getNotAllowPropose()
	{
		return this.notAllowPropose_MapiCalendarAttendees;
	}

	/**
	 * Sets a value indicating whether attendees of a meeting can suggest another time and date for a meeting.
	 *
	*/
	public void setNotAllowPropose(boolean value)
	{
		this.notAllowPropose_MapiCalendarAttendees = value;
	}
	private boolean notAllowPropose_MapiCalendarAttendees;

	/**
	 * Responses are required from recipients
	 *
	*/
	public boolean getResponseRequested()
	{
		return this.responseRequested;
	}

	/**
	 * Responses are required from recipients
	 *
	*/
	public void setResponseRequested(boolean value)
	{
		this.responseRequested = value;
	}
	private boolean responseRequested;
}
