package com.aspose.email;

import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.ms.System.TimeValue;
import com.aspose.email.private_.support.TypeCasts;

/**
 Defines a class that represents the details of a recurring appointment or recurring task.
 
*/

 
public final class MapiCalendarEventRecurrence
{
	/**
	 * Both clip values stay the same objects for the life of this instance. The constructor and
	 * setters only copy new values into them with copyTo, so the raw getters return the live
	 * fields.
	 */
	private TimeValue clipStart = new TimeValue();
	private TimeValue clipEnd = new TimeValue();
	
	private MapiCalendarRecurrencePattern recurrencePattern;
	private MapiCalendarTimeZone appointmentTimeZoneDefinitionRecur;
	private MapiCalendarTimeZone timeZoneStruct;
	private boolean exception;
	
	/**
	 * Adds the time zone first, then reuses the first VEVENT or appends a new one, then adds an
	 * RRULE to it. A recurrence pattern must be set before this is called, because buildRule is
	 * invoked on it directly.
	 */
	void writeTo(CalendarData calendar)
	{
		if(timeZoneStruct != null)
		{
			timeZoneStruct.addTimeZoneTo(calendar);
		}
		
		CalendarEvent calendarEvent = TypeCasts.cast(calendar.getComponent("VEVENT"), CalendarEvent.class);
		if(calendarEvent == null)
		{
			calendarEvent = new CalendarEvent();
			calendar.getComponents().addItem(calendarEvent);
		}
		CalendarObject calendarObject = calendarEvent.getProperties();
		
		RecurrenceRule recur = recurrencePattern.buildRule();
		// UNTIL is set only for the end-by-date type, with the clip end converted to UTC. Other
		// end types keep only the count passed in by buildRule.
		if(recurrencePattern.getEndType() == MapiCalendarRecurrenceEndType.EndAfterDate)
		{
			recur.setUntil(new RecurrenceValue(clipEnd.toUniversalTime()));
		}
		
		calendarObject.addProperty(new RecurrenceRuleProperty(recur));
	}
	
	/**
	* Initializes a new instance of the MapiCalendarEventRecurrence class.
	 */
	public MapiCalendarEventRecurrence()
	{
	}
	
	/**
	 * Reads the recurrence from the message's named properties. A missing flag gives false, and
	 * missing binary properties leave the time zones and the pattern null.
	 */
	MapiCalendarEventRecurrence(MapiMessage mapiMessage)
	{
		long tag = mapiMessage.findTagByNamedId(10);
		// A null boolean is mapped to false.
		this.exception = mapiMessage.getPropertyBoolean(tag) != null ? mapiMessage.getPropertyBoolean(tag) : false;
		
		tag = mapiMessage.findTagByNamedId(33333);
		// The one-element array serves as an out parameter. Whatever it holds afterwards is copied
		// into clipStart, so the field object is kept.
		TimeValue[] tempOutValue = new TimeValue[]{clipStart};
		mapiMessage.tryGetPropertyFileTime(tag, tempOutValue);
		tempOutValue[0].copyTo(clipStart);
		
		tag = mapiMessage.findTagByNamedId(33334);
		TimeValue[] tempOutValue2 = new TimeValue[]{clipEnd};
		mapiMessage.tryGetPropertyFileTime(tag, tempOutValue2);
		tempOutValue2[0].copyTo(clipEnd);
		
		tag = mapiMessage.findTagByNamedId(33331);
		byte[] propVal = mapiMessage.tryGetPropertyData(tag);
		// Shorter data is skipped here because fromBytes throws on fewer than 48 bytes. The key
		// name is read only when the struct is.
		if(propVal != null && propVal.length > 47)
		{
			timeZoneStruct = MapiCalendarTimeZone.fromTimeZoneStruct(propVal);
			tag = mapiMessage.findTagByNamedId(33332);
			timeZoneStruct.setKeyName(mapiMessage.tryGetPropertyString(tag));
		}
		
		
		tag = mapiMessage.findTagByNamedId(33376);
		propVal = mapiMessage.tryGetPropertyData(tag);
		if(propVal != null)
		{
			appointmentTimeZoneDefinitionRecur = MapiCalendarTimeZone.fromRecurrenceData(propVal);
		}
		
		
		tag = mapiMessage.findTagByNamedId(33302);
		propVal = mapiMessage.tryGetPropertyData(tag);
		if(propVal != null)
		{
			// Without this property the pattern stays null, and no exception attachment below is
			// applied.
			this.recurrencePattern = RecurrencePatternReader.read(propVal);
		}
		// counter pairs exception attachments with pattern entries in the order both occur.
		// Attachments beyond the number of entries are parsed but ignored.
		int counter = 0;
		for(MapiAttachment attachment : (Iterable<MapiAttachment>)mapiMessage.getAttachments())
		{
			//exception attachments are embedded messages with this boolean property set
			if(attachment.getObjectData() != null && attachment.getObjectData().isOutlookMessage() && attachment.getProperties().contains(2147352587L))
			{
				if(attachment.getPropertyBoolean(2147352587L))
				{
					// The stream is disposed in the finally block even when parsing throws.
					MemoryStream stream = new MemoryStream();
					try
					{
						attachment.writeContent(stream);
						MapiMessage subMessage = MapiMessage.readFromStream(stream);
						// Only embedded messages with this exact class are used. The class is
						// rewritten to IPM.Appointment, in Unicode or ASCII as the store supports,
						// so the conversion yields the MapiCalendar that the cast relies on.
						if("IPM.OLE.CLASS.{00061055-0000-0000-C000-000000000046}".equals(subMessage.getMessageClass()))
						{
							subMessage.setProperty(subMessage.isStoreUnicodeOk() ? new MapiProperty(MapiPropertyTag.PR_MESSAGE_CLASS_W, com.aspose.email.private_.text.CodePage.UNICODE.getBytes("IPM.Appointment")) : new MapiProperty(MapiPropertyTag.PR_MESSAGE_CLASS, com.aspose.email.private_.text.CodePage.ASCII.getBytes("IPM.Appointment")));
							MapiCalendar appointment = (MapiCalendar)subMessage.toMapiMessageItem();
							if(getRecurrencePattern() != null && getRecurrencePattern().getEntries().size() > counter)
							{
								((ExceptionInfo)getRecurrencePattern().getEntries().get(counter)).update(appointment);
								counter++;
							}
						}
					}
					finally
					{
						stream.dispose();
					}
				}
			}
		}
	}
	
	/**
	 * Returns the field itself, not a copy.
	 */
	TimeValue clipStartRaw()
	{
		return clipStart;
	}
	
	/**
	 * Copies the given value into clipStart; the field object is never replaced.
	 */
	void copyClipStartTo(TimeValue dest)
	{
		dest.copyTo(clipStart);
	}
	
	TimeValue clipEndRaw()
	{
		return clipEnd;
	}
	
	void copyClipEndTo(TimeValue dest)
	{
		dest.copyTo(clipEnd);
	}
	
	/**
	 Defines the time zone, used to define date ranges and durations for the recurring calendar item.
	*/
	
	public MapiCalendarTimeZone getAppointmentTimeZoneDefinitionRecur()
	{
		return appointmentTimeZoneDefinitionRecur;
	}
	
	/**
	 Defines the time zone, used to define date ranges and durations for the recurring calendar item.
	*/
	public void setAppointmentTimeZoneDefinitionRecur(MapiCalendarTimeZone value)
	{
		appointmentTimeZoneDefinitionRecur = value;
	}
	
	/**
	 Gets the largest date and time in the recurrence range that the client intends to show for this recurring calendar item in a user interface .
	*/
	public java.util.Date getClipEnd()
	{
		return clipEndRaw().toDate();
	}
	
	/**
	 Sets the largest date and time in the recurrence range that the client intends to show for this recurring calendar item in a user interface .
	*/
	public void setClipEnd(java.util.Date value)
	{
		copyClipEndTo(TimeValue.fromDate(value));
	}
	
	/**
	 Defines the earliest date and time in the recurrence range that the client intends to show for this recurring calendar item in a user interface.
	*/
	public java.util.Date getClipStart()
	{
		return clipStartRaw().toDate();
	}
	
	/**
	 Defines the earliest date and time in the recurrence range that the client intends to show for this recurring calendar item in a user interface.
	*/
	public void setClipStart(java.util.Date value)
	{
		copyClipStartTo(TimeValue.fromDate(value));
	}
	
	/**
	 Gets a MapiCalendarRecurrencePattern instance.
	*/
	public MapiCalendarRecurrencePattern getRecurrencePattern()
	{
		return recurrencePattern;
	}
	
	/**
	 Sets a MapiCalendarRecurrencePattern instance.
	*/
	public void setRecurrencePattern(MapiCalendarRecurrencePattern value)
	{
		recurrencePattern = value;
	}
	
	
	/**
	 * This is the time zone that writeTo turns into a VTIMEZONE. The recurrence definition is not
	 * used there.
	 */
	public MapiCalendarTimeZone getTimeZoneStruct()
	{
		return timeZoneStruct;
	}
	
	public void setTimeZoneStruct(MapiCalendarTimeZone value)
	{
		timeZoneStruct = value;
	}
	
	/**
	 Indicates if this EventRecurrence represents an exceptional occurrence of a recurring calendar item to be deleted.
	*/
	
	public boolean isException()
	{
		return exception;
	}
	
	/**
	 * Setter for the exception flag, despite its getter-like name.
	 */
	public void isException(boolean value)
	{
		this.exception = value;
	}
}
