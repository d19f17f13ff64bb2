/*
 * Holds the fields of a calendar appointment or meeting message and converts them in both
 * directions. The package-private constructor that takes a MapiMessage checks the message class
 * and reads named properties into the fields. toMapiMessage writes the same named ids back into a
 * new MapiMessage. toCalendar builds an iCalendar document: a METHOD chosen from the message
 * class, one main event from addEventProperties, then the recurrence, then one extra event per
 * exception from addRecurrenceEntries. writeTo encodes that document's text onto a writable
 * DataSource; save(String) opens a file and calls writeTo, while the OutputStream overloads hand
 * this object to Executor.run. Every constructor allocates the start, end and creation TimeValue
 * objects once, and later updates copy into them instead of replacing them.
 */
package com.aspose.email;

import java.io.OutputStream;

import com.aspose.email.ms.System.ArrayUtil;
import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.TimeValue;
import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.IO.FileStream;
import com.aspose.email.private_.headers.StringIndexMap;
import com.aspose.email.private_.tasks.Executor;
import com.aspose.email.private_.text.CodePage;

/**
 * Represents MAPI Calendar/meeting request message.
*/
public final class MapiCalendar implements IMapiMessageItem
{
	/**
	 * Lowercase message classes whose positions drive the switch in toCalendar: 0 request, 1
	 * positive response, 2 negative response, 3 canceled, 4 tentative, 5 appointment. Reordering
	 * these strings changes which METHOD and PARTSTAT each class gets. toCalendar lowercases the
	 * class before the lookup, so the stored class may use any case.
	 */
	private static final StringIndexMap messageClassIndex =
		new StringIndexMap(
			"ipm.schedule.meeting.request",
			"ipm.schedule.meeting.resp.pos",
			"ipm.schedule.meeting.resp.neg",
			"ipm.schedule.meeting.canceled",
			"ipm.schedule.meeting.resp.tent",
			"ipm.appointment");

	/**
	 * A plain appointment: the class is IPM.Appointment, every other field keeps its Java default,
	 * and the dates are fresh TimeValue objects.
	 */
	public MapiCalendar()
	{
		this.startDateValue = new TimeValue();
		this.endDateValue = new TimeValue();
		this.creationTimeValue = new TimeValue();
		this.messageClass = "IPM.Appointment";
		return;
	}

	/**
	 * Constructs MapiCalendar from MapiMessage
	 *
	 * @param msg MapiMessage from which to construct calendar
	 * @throws IllegalArgumentException msg is null
	 * @throws IllegalArgumentException msg does not have proper message class
	*/
	MapiCalendar(MapiMessage msg)
	{
		super();
		this.startDateValue = new TimeValue();
		this.endDateValue = new TimeValue();
		this.creationTimeValue = new TimeValue();
		// The null check comes before any property read, so a null message fails here with the
		// argument name.
		if (msg == null)
			throw new IllegalArgumentException("msg");

		// Accepted classes are matched ignoring case: exactly IPM.Appointment, or anything
		// starting with "IPM.Appointment." or "IPM.Schedule.meeting.". For example,
		// IPM.Schedule.Meeting.Resp.Pos passes through the third test and IPM.Note throws.
		if (!(StringUtil.equals(msg.getMessageClass(), "IPM.Appointment", StringComparison.OrdinalIgnoreCase)
			|| StringUtil.startsWith(msg.getMessageClass(), "IPM.Appointment.", StringComparison.OrdinalIgnoreCase)
			|| StringUtil.startsWith(msg.getMessageClass(), "IPM.Schedule.meeting.", StringComparison.OrdinalIgnoreCase)))
			throw new IllegalArgumentException("Unexpected message class (it should be \"IPM.Appointment\" or starts with \"IPM.Appointment.\")\r\nParameter name: msg");

		this.messageClass = msg.getMessageClass();
		this.subject = msg.getSubject();
		this.body = msg.getBody();
		this.senderEmailAddress = msg.getSenderEmailAddress();
		this.senderName = msg.getSenderName();

		// findTagByNamedId turns a named id into a property tag. vint is reused as the
		// out-parameter for several int reads, and busyStatus is assigned only when the read
		// reports success, so otherwise it stays 0.
		long tag = msg.findTagByNamedId(33285);
		int[] vint = { 0 };
		if (msg.tryGetPropertyInt32(tag, vint))
			this.busyStatus = vint[0];

		tag = msg.findTagByNamedId(33288);
		this.location = msg.tryGetPropertyString(tag);
		tag = msg.findTagByNamedId(33281);
		// The one-element array is seeded with the current field, and its element is written back
		// whatever the read returns.
		int[] sequenceValue = { this.sequence };
		msg.tryGetPropertyInt32(tag, sequenceValue);
		this.sequence = sequenceValue[0];
		tag = msg.findTagByNamedId(33287);
		if (msg.tryGetPropertyInt32(tag, vint))
			this.responseState = vint[0];

		tag = msg.findTagByNamedId(33293);
		// tryGetPropertyFileTime fills a one-element array. The result is then copied into the
		// existing field object, so startDateValue keeps its identity.
		TimeValue[] time = { this.startDateValue };
		msg.tryGetPropertyFileTime(tag, time);
		time[0].copyTo(this.startDateValue);
		tag = msg.findTagByNamedId(33294);
		time = new TimeValue[] { this.endDateValue };
		msg.tryGetPropertyFileTime(tag, time);
		time[0].copyTo(this.endDateValue);
		tag = msg.findTagByNamedName("Keywords");
		this.keyWords = msg.getPropertyString(tag);
		tag = msg.findTagByNamedId(33301);
		// getPropertyBoolean returns a nullable Boolean, and a missing property counts as false.
		this.allDay = msg.getPropertyBoolean(tag) != null ? msg.getPropertyBoolean(tag) : false;
		tag = msg.findTagByNamedId(34051);
		this.remainderSet = msg.getPropertyBoolean(tag) != null ? msg.getPropertyBoolean(tag) : false;
		tag = msg.findTagByNamedId(34049);
		int[] remainderValue = { this.remainderDelta };
		msg.tryGetPropertyInt32(tag, remainderValue);
		this.remainderDelta = remainderValue[0];
		// A stored value of 1525252321 is kept as 15. toMapiMessage writes 15 back as 1525252321,
		// so both values round-trip as a pair.
		if (this.remainderDelta == 1525252321)
			this.remainderDelta = 15;

		tag = msg.findTagByNamedId(33303);
		if (msg.tryGetPropertyInt32(tag, vint))
			this.meetingFlags = vint[0];

		tag = msg.findTagByNamedId(33315);
		// The recurrence is built only when this boolean property is true. Otherwise recurrence
		// stays null, and toCalendar and toMapiMessage skip every recurrence step.
		if (msg.getPropertyBoolean(tag) != null ? msg.getPropertyBoolean(tag) : false)
			this.recurrence = new MapiCalendarEventRecurrence(msg);

		// Attendees are parsed from the same message and keep its recipient collection as their
		// appointment recipients.
		this.attendees = new MapiCalendarAttendees(msg);
		tag = msg.findTagByNamedId(35);
		// globalObjectId may stay null. getUid then returns an empty string, and toMapiMessage
		// substitutes a value from MapiUtil.buildHeader.
		this.globalObjectId = msg.tryGetPropertyData(tag);
		tag = msg.findTagByNamedId(26);
		time = new TimeValue[] { this.creationTimeValue };
		msg.tryGetPropertyFileTime(tag, time);
		time[0].copyTo(this.creationTimeValue);
		byte[] bs = null;
		tag = msg.findTagByNamedId(33374);
		bs = msg.tryGetPropertyData(tag);
		// A time zone is set only when its binary property exists. A null zone leaves that date
		// unconverted when the calendar is built.
		if (bs != null)
			this.startDateTimeZone = MapiCalendarTimeZone.fromRecurrenceData(bs);

		bs = null;
		tag = msg.findTagByNamedId(33375);
		bs = msg.tryGetPropertyData(tag);
		if (bs != null)
			this.endDateTimeZone = MapiCalendarTimeZone.fromRecurrenceData(bs);

		tag = msg.findTagByNamedId(21);
		if (msg.tryGetPropertyInt32(tag, vint))
			this.clientIntent = vint[0];

		return;
	}

	/**
	 * Builds a meeting request: the sender is orgEmail, myEmail is stored as the location, and the
	 * recipients become the attendees' appointment recipients. The dates are copied, so later
	 * changes to startDt or endDt do not reach this object.
	 */
	MapiCalendar(String myEmail, TimeValue startDt, TimeValue endDt, String orgEmail, MapiRecipientCollection recipients)
	{
		super();
		this.startDateValue = new TimeValue();
		this.endDateValue = new TimeValue();
		this.creationTimeValue = new TimeValue();
		this.messageClass = "IPM.Schedule.Meeting.Request";
		this.senderEmailAddress = orgEmail;
		this.location = myEmail;
		startDt.copyTo(this.startDateValue);
		endDt.copyTo(this.endDateValue);
		this.attendees = new MapiCalendarAttendees();
		this.attendees.setAppointmentRecipients(recipients);
		return;
	}

	MapiCalendar(String myEmail, String subject, String body, TimeValue startDt, TimeValue endDt)
	{
		// Chaining to the no-argument constructor keeps the IPM.Appointment class and the fresh
		// TimeValue fields before the values are copied in.
		this();
		this.location = myEmail;
		this.subject = subject;
		this.body = body;
		startDt.copyTo(this.startDateValue);
		endDt.copyTo(this.endDateValue);
	}

	MapiCalendar(String myEmail, String subject, String body, TimeValue startDt, TimeValue endDt,
		String orgEmail, MapiRecipientCollection recipients)
	{
		// Chains to the meeting-request constructor, so the class becomes
		// IPM.Schedule.Meeting.Request. Subject and body are set only afterwards, because that
		// constructor does not take them.
		this(myEmail, startDt.copy(), endDt.copy(), orgEmail, recipients);
		this.subject = subject;
		this.body = body;
	}

	/**
	 * Constructs new instance of {@link MapiCalendar}
	 *
	*/
	public MapiCalendar(String myEmail, String subject, String body, java.util.Date startDt, java.util.Date endDt)
	{
		// Each Date is converted to a TimeValue with TimeValue.fromDate before the package-private
		// constructor copies it.
		this(myEmail, subject, body, TimeValue.fromDate(startDt), TimeValue.fromDate(endDt));
	}

	/**
	 * Constructs new instance of {@link MapiCalendar}
	 *
	*/
	public MapiCalendar(String myEmail, String subject, String body, java.util.Date startDt, java.util.Date endDt,
		String orgEmail, MapiRecipientCollection recipients)
	{
		this(myEmail, subject, body, TimeValue.fromDate(startDt), TimeValue.fromDate(endDt), orgEmail, recipients);
	}

	/**
	 * Emits one extra event for each exception entry in the recurrence pattern. The occurrences
	 * are generated by parsing vcal's current text, so this must run after recurrence.writeTo has
	 * added the rule; toCalendar calls it in that order.
	 */
	private void addRecurrenceEntries(CalendarDocument vcal)
	{
		RecurrencePattern rp = new RecurrencePattern(vcal.toString());

		DateCollection occ = rp.generateOccurrences();

		for (Object item : this.getRecurrence().getRecurrencePattern().getEntries())
		{
			ExceptionInfo e = (ExceptionInfo)item;
			CalendarEvent ev = new CalendarEvent();
			CalendarObject evProps = ev.getPropertyList();

			// getPresentFlags is a bit mask: 0x200 adds the exception body, 0x10 its location, 0x1
			// a summary and 0x20 a transparency. Note that the summary uses this calendar's
			// subject, not a subject from the exception.
			if ((e.getPresentFlags() & 0x00000200) == 0x00000200)
			{
				DescriptionProperty desc = new DescriptionProperty(e.getBody());
				evProps.add(desc);
			}

			// A linear search for the generated occurrence equal to the exception's start. With
			// occurrences [A, B, C] and a start equal to B, index ends at 1. With no match, index
			// ends equal to occ.size().
			int index = 0;

			for (Object occurrence : occ)
			{
				TimeValue t1 = (TimeValue)occurrence;
				if (TimeValue.areEqual(e.getStartTime(), t1))
					break;

				index++;
			}

			// RECURRENCE-ID is added only when the exception's start is one of the generated
			// occurrences.
			if (index < occ.size())
				evProps.add(new RecurrenceIdProperty(new DefaultDateTime(occ.getItem(index).copy(), false)));

			// All-day exceptions are shifted through the start and end time zones and wrapped in
			// RecurrenceValue. Timed exceptions take the stored times unconverted through
			// setValue(..., false).
			if (this.allDay)
			{
				TimeValue et = null;
				RecurrenceValue et2 = null;
				TimeValue st = null;
				RecurrenceValue st2 = null;

				if (startDateTimeZone != null)
					st = this.startDateTimeZone.convertTime(e.getStartTime().copy());
				else
					st = e.getStartTime().copy();

				st2 = new RecurrenceValue(st.copy());
				DtStartProperty dtstart = new DtStartProperty(st2);
				evProps.add(dtstart);

				if (endDateTimeZone != null)
					et = this.endDateTimeZone.convertTime(e.getEndTime().copy());
				else
					et = e.getEndTime().copy();

				et2 = new RecurrenceValue(et.copy());
				DtEndProperty dtend = new DtEndProperty(et2);
				evProps.add(dtend);
			}
			else
			{
				DtStartProperty dtstart = new DtStartProperty();

				dtstart.setValue(e.getStartTime().copy(), false);
				evProps.add(dtstart);

				DtEndProperty dtend = new DtEndProperty();

				dtend.setValue(e.getEndTime().copy(), false);
				evProps.add(dtend);
			}

			if ((e.getPresentFlags() & 0x00000010) == 0x00000010)
			{
				LocationProperty location = new LocationProperty(e.getLocation());
				evProps.add(location);
			}

			if ((e.getPresentFlags() & 0x00000001) == 0x00000001)
			{
				SummaryProperty summary = new SummaryProperty((this.subject != null) ? this.subject: "");
				evProps.add(summary);
			}

			if ((e.getPresentFlags() & 0x00000020) == 0x00000020)
			{
				// Busy status 0 maps to TRANSPARENT and 1 to 3 map to OPAQUE; any other value adds
				// no transparency.
				switch (e.getBusyStatus())
				{
					case 0:
					{
						TransparencyProperty trans = null;
						trans = new TransparencyProperty("TRANSPARENT");
						evProps.add(trans);
						break;
					}

					case 1:
					case 2:
					case 3:
					{
						TransparencyProperty trans = null;
						trans = new TransparencyProperty("OPAQUE");
						evProps.add(trans);
						break;
					}
				}
			}

			// Each exception event carries the same UID as the main event, and the UID is left out
			// when getUid returns empty.
			String id = this.getUid();
			if (!StringUtil.isNullOrEmpty(id))
			{
				UidProperty uid = new UidProperty(id);
				evProps.add(uid);
			}

			if (e.isRemainderSet())
			{
				int n;

				// The reminder minutes are split into days, hours and minutes. For 1530: n =
				// 1530/1440 = 1, h = (1530/60)%24 = 25%24 = 1, mm = 1530%60 = 30, giving 1 day 1
				// hour 30 minutes. The alarm goes into the component's properties, not into its
				// property list.
				n = e.getRemainderDelta() / 1440;
				int h = (e.getRemainderDelta() / 60) % 24;
				int mm = e.getRemainderDelta() % 60;
				VAlarm val = null;
				val = new VAlarm(new TimeSpanValue(n, h, mm, 0));
				ev.getProperties().add(val);
			}

			vcal.getComponents().add(ev);
		}
	}

	/**
	 * Builds the main event. partStat is non-null only for the response message classes chosen in
	 * toCalendar.
	 */
	private void addEventProperties(CalendarDocument vcal, String partStat)
	{
		CalendarEvent ev = new CalendarEvent();

		// Attendees are written only when bit 0x1 of meetingFlags is set and an attendees object
		// exists.
		if ((this.meetingFlags & 0x00000001) == 0x00000001 && this.attendees != null)
			this.attendees.addAttendeesTo(ev);

		CalendarObject evProps = ev.getPropertyList();

		NamedBase body = null;
		// For a response, the body becomes a COMMENT, and the PARTSTAT parameter of every ATTENDEE
		// is removed before the new value is added, so each attendee ends up with a single
		// PARTSTAT. Otherwise the body becomes a DESCRIPTION.
		if (!StringUtil.isNullOrEmpty(partStat))
		{
			body = new CommentProperty(this.body);
			CalendarObject attrs = ev.getPropertiesByName("ATTENDEE");

			if (attrs != null && attrs.size() > 0)
			{
				for (Object item : attrs)
				{
					MapiNode attendee = (MapiNode)item;
					if (attendee == null)
						continue;

					attendee.getParameters().removeProperty("PARTSTAT");
					attendee.getParameters().add(new MapiAddressKind(partStat));
				}
			}
		}
		else
		{
			body = new DescriptionProperty(this.body);
		}

		evProps.add(body);
		if (!StringUtil.isNullOrEmpty(this.keyWords))
			evProps.add(new CategoriesProperty(this.keyWords));

		DtEndProperty end = null;
		// The all-day branch wraps the zone-converted times in RecurrenceValue; the timed branch
		// sets them with setValue(..., false). In both branches DTSTART is added first and DTEND
		// is added after the branch.
		if (this.allDay)
		{
			TimeValue st = null;
			RecurrenceValue st2 = null;
			RecurrenceValue et2 = null;

			if (startDateTimeZone != null)
				st = this.startDateTimeZone.convertTime(this.startDateValue.copy());
			else
				st = this.startDateValue.copy();

			st2 = new RecurrenceValue(st.copy());
			DtStartProperty dtstart = new DtStartProperty(st2);
			evProps.add(dtstart);

			TimeValue et = null;
			if (endDateTimeZone != null)
				et = this.endDateTimeZone.convertTime(this.endDateValue.copy());
			else
				et = this.endDateValue.copy();

			et2 = new RecurrenceValue(et.copy());
			end = new DtEndProperty(et2);
		}
		else
		{
			TimeValue st = null;
			if (this.startDateTimeZone != null)
				st = this.startDateTimeZone.convertTime(this.startDateValue.copy());
			else
				st = this.startDateValue.copy();

			DtStartProperty start = new DtStartProperty();
			start.setValue(st.copy(), false);
			evProps.add(start);

			TimeValue et = null;
			if (endDateTimeZone != null)
				et = this.endDateTimeZone.convertTime(this.endDateValue.copy());
			else
				et = this.endDateValue.copy();

			end = new DtEndProperty();
			end.setValue(et.copy(), false);
		}

		evProps.add(end);
		if (!StringUtil.isNullOrEmpty(this.location))
		{
			LocationProperty loc = new LocationProperty(this.location);
			evProps.add(loc);
		}

		// SEQUENCE is always written, even when it is 0. A null subject becomes an empty SUMMARY.
		SequenceProperty seq = new SequenceProperty(this.sequence);
		evProps.add(seq);
		SummaryProperty summary = new SummaryProperty((this.subject != null) ? this.subject: "");
		evProps.add(summary);
		switch (this.busyStatus)
		{
			case 0:
			{
				TransparencyProperty trans = null;
				trans = new TransparencyProperty("TRANSPARENT");
				evProps.add(trans);
				break;
			}

			case 1:
			case 2:
			case 3:
			{
				TransparencyProperty trans = null;
				trans = new TransparencyProperty("OPAQUE");
				evProps.add(trans);
				break;
			}
		}

		String uid = this.getUid();
		if (!StringUtil.isNullOrEmpty(uid))
		{
			UidProperty uuid = new UidProperty(uid);
			evProps.add(uuid);
		}

		VAlarm val = null;
		// The same day, hour and minute split as for exceptions. For example, 15 minutes gives 0
		// days, 0 hours and 15 minutes.
		if (this.remainderSet)
		{
			val = new VAlarm();
			int n = this.remainderDelta / 1440;
			int h = (this.remainderDelta / 60) % 24;
			int mm = this.remainderDelta % 60;
			val = new VAlarm(new TimeSpanValue(n, h, mm, 0));
			ev.getProperties().add(val);
		}

		vcal.getComponents().add(ev);
	}

	/**
	 * Assembles the whole calendar: VERSION, then METHOD, then PRODID, then the main event, then
	 * the recurrence data.
	 */
	private CalendarDocument toCalendar()
	{
		CalendarDocument vcal = new CalendarDocument();
		CalendarObject vProps = vcal.getProperties();
		vcal.getComponents();

		vProps.add(VersionProperty.Default);
		String partStat = null;

		// For example, IPM.Schedule.Meeting.Resp.Tent gives index 4, which writes COUNTER when
		// appointmentCounterProposal is set and REPLY otherwise, with PARTSTAT TENTATIVE either
		// way. Any index not matched by cases 0 to 4 falls through to REQUEST.
		switch (messageClassIndex.indexOf(this.messageClass.toLowerCase()))
		{
			case 0: // ipm.schedule.meeting.request
			{
				MethodProperty met = null;
				met = new MethodProperty("REQUEST");
				vProps.add(met);
				break;
			}

			case 1:
			{
				vProps.add(new MethodProperty("REPLY"));
				partStat = "ACCEPTED";
				break;
			}

			case 2:
			{
				vProps.add(new MethodProperty("REPLY"));
				partStat = "DECLINED";
				break;
			}

			case 3:
			{
				MethodProperty met = null;
				met = new MethodProperty("CANCEL");
				vProps.add(met);
				break;
			}

			case 4:
			{
				vProps.add(this.appointmentCounterProposal ? new MethodProperty("COUNTER") : new MethodProperty("REPLY"));
				partStat = "TENTATIVE";
				break;
			}

			case 5: // ipm.appointment
			default:
			{
				MethodProperty met = null;
				met = new MethodProperty("REQUEST");
				vProps.add(met);
				break;
			}
		}

		ProductIdProperty prodId = new ProductIdProperty("-//Example Software//iCalender Builder (v3.0)//EN");
		vProps.add(prodId);
		// The main event is added before the recurrence, because addRecurrenceEntries parses the
		// document text that writeTo has just extended.
		this.addEventProperties(vcal, partStat);

		if (this.recurrence != null)
		{
			this.recurrence.writeTo(vcal);

			// Exception events are emitted only when the pattern exists and has at least one
			// entry.
			if (this.recurrence.getRecurrencePattern() != null && this.recurrence.getRecurrencePattern().getEntries().size() != 0)
				addRecurrenceEntries(vcal);
		}

		return vcal;
	}

	/**
	 * Rebuilds a MapiMessage from the fields. It writes the same named ids that the MapiMessage
	 * constructor reads, so a message read and then written keeps these values.
	 */
	MapiMessage toMapiMessage()
	{
		// The property sets that the named ids below are written into. A copy of each Guid is
		// passed on every call.
		final Guid commonSetId = new Guid("00062002-0000-0000-C000-000000000046");
		final Guid appTaskSetId = new Guid("00062008-0000-0000-C000-000000000046");
		final Guid uidSetId = new Guid("6ED8DA90-450B-101B-98DA-00AA003F1305");
		final Guid infoSetId = new Guid("11000E07-B51B-40D6-AF21-CAA85EDAB1D0");

		// Placeholder addresses are used when no sender is stored, and a null subject or body
		// becomes an empty string.
		MapiMessage msg = new MapiMessage(StringUtil.isNullOrEmpty(this.senderEmailAddress) ? "from@from.com" : this.senderEmailAddress, "to@to.com",
			(this.subject != null) ? this.subject : "", (this.body != null) ? this.body : "", 1);
		msg.setMessageFlags(1L);

		if (!StringUtil.isNullOrEmpty(this.senderName))
			msg.setSenderName(this.senderName);

		msg.setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_DISPLAY_TO_W, new byte[0]));

		// With no sender, the sender address and name properties are overwritten with empty raw
		// values.
		if (StringUtil.isNullOrEmpty(this.senderEmailAddress))
		{
			msg.setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_SENDER_EMAIL_ADDRESS_W, new byte[0]));
			msg.setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_SENDER_NAME_W, new byte[0]));
		}

		// Clearing first leaves only the attendees' appointment recipients in the list, dropping
		// whatever the constructor added from its to-address.
		msg.getRecipients().clear();

		if (this.attendees != null && this.attendees.getAppointmentRecipients() != null)
		{
			for (Object item : this.attendees.getAppointmentRecipients())
			{
				MapiRecipient rcpt = (MapiRecipient)item;
				msg.getRecipients().addMapiRecipient(rcpt);
			}

			// The response-requested flag is written only when appointment recipients exist, as 1
			// or 0.
			msg.setProperty(MapiProperty.createLong(MapiPropertyTag.PR_RESPONSE_REQUESTED, this.attendees.getResponseRequested() ? 1L : 0L));
		}

		if (this.getBody() != null)
		{
			msg.setBodyContent(TextConverter.recodeWithStreamEncoder(this.getBody()), 2);
		}

		msg.setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_MESSAGE_CLASS_W, CodePage.Unicode.getBytes(this.messageClass)));
		msg.setNamedPropertyById(3, BitConverter.getBytes((long)this.busyStatus), 33285L, commonSetId.copy());
		msg.setNamedPropertyById(31, CodePage.Unicode.getBytes(this.location), 33288L, commonSetId.copy());
		msg.setNamedPropertyById(3, BitConverter.getBytes((long)this.sequence), 33281L, commonSetId.copy());
		msg.setNamedPropertyById(3, BitConverter.getBytes((long)this.responseState), 33287L, commonSetId.copy());

		// Start, end and creation times are left out when they equal TimeValue.BadFileTimeDate.
		if (!TimeValue.isEqual(this.startDateValue, TimeValue.BadFileTimeDate))
			msg.setNamedPropertyById(64, MapiProperty.createDateTime(MapiPropertyTag.PR_START_DATE, this.startDateValue.copy()).getData(), 33293L, commonSetId.copy());
		if (!TimeValue.isEqual(this.endDateValue, TimeValue.BadFileTimeDate))
			msg.setNamedPropertyById(64, MapiProperty.createDateTime(MapiPropertyTag.PR_END_DATE, this.endDateValue.copy()).getData(), 33294L, commonSetId.copy());

		msg.setNamedPropertyById(11, this.isAllDay() ? BitConverter.getBytes(1L) : BitConverter.getBytes(0L), 33301L, commonSetId.copy());

		msg.setNamedPropertyById(11, this.remainderSet ? BitConverter.getBytes(1L) : BitConverter.getBytes(0L), 34051L, appTaskSetId.copy());
		// Reverses the mapping from the constructor: a delta of 15 is stored as 1525252321.
		msg.setNamedPropertyById(3, BitConverter.getBytes((long)(this.remainderDelta != 15 ? this.remainderDelta : 1525252321)), 34049L, appTaskSetId.copy());
		msg.setNamedPropertyById(3, BitConverter.getBytes((long)this.meetingFlags), 33303L, commonSetId.copy());

		// The same identifier bytes are stored under ids 35 and 3 in the same property set. When
		// none was read, a value from MapiUtil.buildHeader is used.
		byte[] globalId = this.globalObjectId != null ? this.globalObjectId : MapiUtil.buildHeader();

		msg.setNamedPropertyById(258, globalId, 35L, uidSetId.copy());
		msg.setNamedPropertyById(258, globalId, 3L, uidSetId.copy());

		if (!TimeValue.isEqual(this.creationTimeValue, TimeValue.BadFileTimeDate))
			msg.setNamedPropertyById(64, MapiProperty.createDateTime(MapiPropertyTag.PR_CREATION_TIME, this.creationTimeValue.copy()).getData(), 26L, uidSetId.copy());
		msg.setNamedPropertyById(3, BitConverter.getBytes((long)this.clientIntent), 21L, infoSetId.copy());

		if (this.recurrence != null)
		{
			// The recurrence is serialized together with the start and end dates, and nothing is
			// written when the serializer returns null.
			byte[] recurData = RecurrenceSerializer.serialize(this.recurrence.getRecurrencePattern(), this.startDateValue.copy(), this.endDateValue.copy());
			if (recurData != null)
				msg.setNamedPropertyById(258, recurData, 33302L, commonSetId.copy());
		}

		return msg;
	}

	void writeTo(DataSource stream)
	{
		// Format 0 is the only one the three-argument overload accepts.
		this.writeTo(stream, 0);
	}

	void writeTo(DataSource stream, int format)
	{
		this.writeTo(stream, format, CodePage.BoundaryCodec);
	}

	/**
	 * Checks, in order, that the stream is non-null, that it is writable and that the format is 0.
	 * It then encodes the full iCalendar text with codePage and writes it in one call.
	 */
	void writeTo(DataSource stream, int format, CodePage codePage)
	{
		if (stream == null)
			throw new IllegalArgumentException("stream");

		if (!stream.canWrite())
			throw new UnsupportedOperationException("stream does not support writing");

		if (format != 0)
			throw new UnsupportedOperationException(StringUtil.format("{0} is not supported", new Object[] { format }));

		byte[] buf = codePage.getBytes(this.toCalendar().toString());
		stream.write(buf, 0, buf.length);
	}

	/**
	 * Sets the start date and time of the appointment from a TimeValue structure
	 *
	*/
	void copyStartDate(TimeValue dateInfo)
	{
		// Copies into the existing object, so references obtained earlier from getStartDateValue
		// see the new value.
		dateInfo.copyTo(this.startDateValue);
	}
	/**
	 * Allocated in every constructor and never reassigned, only overwritten through copyTo.
	 */
	private TimeValue startDateValue;

	TimeValue getStartDateValue()
	{
		// Returns the field itself, so changes a caller makes to it change this calendar.
		return this.startDateValue;
	}

	/**
	 * Sets the end date and time of the appointment from a TimeValue structure
	 *
	*/
	void copyEndDate(TimeValue dateInfo)
	{
		dateInfo.copyTo(this.endDateValue);
	}
	private TimeValue endDateValue;

	TimeValue getEndDateValue()
	{
		return this.endDateValue;
	}

	/**
	 * Returns meeting options or restrictions
	 *
	*/
	int getMeetingFlags()
	{
		return this.meetingFlags;
	}
	/**
	 * Bit 0x1 decides whether attendees are written into the iCalendar event.
	 */
	private int meetingFlags;

	/**
	 * Gets a value indicating whether a tentative response is written as a counter proposal.
	 *
	*/
	public boolean getAppointmentCounterProposal()
	{
		return this.appointmentCounterProposal;
	}

	/**
	 * Sets a value indicating whether a tentative response is written as a counter proposal.
	 *
	*/
	public void setAppointmentCounterProposal(boolean value)
	{
		this.appointmentCounterProposal = value;
	}
	private boolean appointmentCounterProposal;

	/**
	 * Returns attendees of the appointment
	 *
	*/
	public MapiCalendarAttendees getAttendees()
	{
		return this.attendees;
	}

	/**
	 * Sets attendees of the appointment
	 *
	*/
	public void setAttendees(MapiCalendarAttendees value)
	{
		this.attendees = value;
	}
	private MapiCalendarAttendees attendees;

	/**
	 * Gets or sets body of a message.
	 *
	*/
	@Override
	public String getBody()
	{
		return this.body;
	}
	private String body;

	/**
	 * Gets or sets busy status flag.
	 *
	*/
	public int getBusyStatus()
	{
		return this.busyStatus;
	}

	/**
	 * Gets or sets busy status flag.
	 *
	*/
	public void setBusyStatus(int value)
	{
		this.busyStatus = value;
	}
	private int busyStatus;

	/**
	 * Returns the client intent
	 *
	*/
	public int getClientIntent()
	{
		return this.clientIntent;
	}

	/**
	 * Sets the client intent
	 *
	*/
	public void setClientIntent(int value)
	{
		this.clientIntent = value;
	}
	private int clientIntent;

	/**
	 * Converts the internal TimeValue into a new Date on each call.
	 */
	public java.util.Date getEndDate()
	{
		return getEndDateValue().toDate();
	}

	public void setEndDate(java.util.Date date)
	{
		copyEndDate(TimeValue.fromDate(date));
	}

	/**
	 * The property specifies the time zone information for the get :EndDate property of the MapiCalendar
	 * class.
	 *
	*/
	public MapiCalendarTimeZone getEndDateTimeZone()
	{
		return this.endDateTimeZone;
	}

	/**
	 * The property specifies the time zone information for the get :EndDate property of the MapiCalendar
	 * class.
	 *
	*/
	public void setEndDateTimeZone(MapiCalendarTimeZone value)
	{
		this.endDateTimeZone = value;
	}
	private MapiCalendarTimeZone endDateTimeZone;

	/**
	 * Returns or set  user-definable text for locating messages.
	 *
	*/
	public String getKeyWords()
	{
		return this.keyWords;
	}

	/**
	 * Returns or set  user-definable text for locating messages.
	 *
	*/
	public void setKeyWords(String value)
	{
		this.keyWords = value;
	}
	private String keyWords;

	/**
	 * Returns location of the appointment
	 *
	*/
	public String getLocation()
	{
		return this.location;
	}

	/**
	 * Sets location of the appointment
	 *
	*/
	public void setLocation(String value)
	{
		this.location = value;
	}
	private String location;

	/**
	 * Returns message class of message, in particular, and Appointment or Schedule.Meeting.Request
	 *
	*/
	@Override
	public String getMessageClass()
	{
		return this.messageClass;
	}
	private String messageClass;

	/**
	 * Returns subject of the appointment
	 *
	*/
	@Override
	public String getSubject()
	{
		return this.subject;
	}
	private String subject;

	public MapiCalendarEventRecurrence getRecurrence()
	{
		return this.recurrence;
	}

	public void setRecurrence(MapiCalendarEventRecurrence value)
	{
		this.recurrence = value;
	}
	private MapiCalendarEventRecurrence recurrence;

	/**
	 * Return or Sets time before appointment start to remind (in minutes)
	 *
	*/
	public int getRemainderDelta()
	{
		return this.remainderDelta;
	}

	/**
	 * Return or Sets time before appointment start to remind (in minutes)
	 *
	*/
	public void setRemainderDelta(int value)
	{
		this.remainderDelta = value;
	}
	/**
	 * Stored in minutes. The value 1525252321 is read as 15, and 15 is written back as 1525252321.
	 */
	private int remainderDelta;

	/**
	 * Returns reminder flag (if reminder should be created)
	 *
	*/
	public boolean getRemainderSet()
	{
		return this.remainderSet;
	}

	/**
	 * Returns reminder flag (if reminder should be created)
	 *
	*/
	public void setRemainderSet(boolean value)
	{
		this.remainderSet = value;
	}
	private boolean remainderSet;

	/**
	 * Returns sequence of the appointment
	 *
	*/
	public int getSequence()
	{
		return this.sequence;
	}

	/**
	 * Returns sequence of the appointment
	 *
	*/
	public void setSequence(int value)
	{
		this.sequence = value;
	}
	private int sequence;

	public java.util.Date getStartDate()
	{
		return getStartDateValue().toDate();
	}

	public void setStartDate(java.util.Date date)
	{
		copyStartDate(TimeValue.fromDate(date));
	}

	/**
	 * The property specifies the time zone information for the get :StartDate property of the MapiCalendar
	 * class.
	 *
	*/
	public MapiCalendarTimeZone getStartDateTimeZone()
	{
		return this.startDateTimeZone;
	}

	/**
	 * The property specifies the time zone information for the get :StartDate property of the MapiCalendar
	 * class.
	 *
	*/
	public void setStartDateTimeZone(MapiCalendarTimeZone value)
	{
		this.startDateTimeZone = value;
	}
	private MapiCalendarTimeZone startDateTimeZone;

	private String senderEmailAddress;
	private String senderName;
	private int responseState;
	private TimeValue creationTimeValue;

	/**
	 * UniqueId of Item(vevent), specified by organizer, Unique globaly.
	 *
	*/
	public String getUid()
	{
		// The identifier must hold at least 40 bytes. The length is read from offset 36, and the
		// uid bytes start at offset 40. For a 60-byte array with length 20, bytes 40 to 59 are
		// copied. A length below 1 or beyond the available bytes returns an empty string.
		if (this.globalObjectId == null || this.globalObjectId.length < 40)
			return "";

		int length = BitConverter.toInt32(this.globalObjectId, 36);
		if (length < 1 || this.globalObjectId.length - 40 < length)
			return "";

		byte[] vcalUid = new byte[length];
		ArrayUtil.copy(this.globalObjectId, 40, vcalUid, 0, length);

		// This 12-byte prefix marks a vCal uid. The returned text starts at offset 12 of the
		// copied bytes.
		byte[] vcalPrefix = new byte[] { (byte)'v', (byte)'C', (byte)'a', (byte)'l', (byte)'-', (byte)'U', (byte)'i', (byte)'d', 1, 0, 0, 0 };
		boolean isVCal = true;
		for (int i = 0; i < vcalPrefix.length; ++i)
		{
			if (vcalUid[i] != vcalPrefix[i])
			{
				isVCal = false;
				break;
			}
		}

		// With the prefix, the text is read as ASCII from offset 12, giving length minus 12
		// characters. Otherwise every byte of the whole identifier, not only the copied part, is
		// appended with the {0:x2} format.
		if (isVCal)
			return CodePage.Ascii.getString(vcalUid, 12, length - 12);
		else
		{
			StringBuilder builder = new StringBuilder();
			for (byte b : this.globalObjectId)
				StringUtil.appendFormat(builder, "{0:x2}", new Object[] { b });
			return builder.toString();
		}
	}
	/**
	 * Raw identifier bytes read from the message. They feed getUid and are written back unchanged
	 * by toMapiMessage.
	 */
	private byte[] globalObjectId;

	/**
	 * The setter for allDay, which chooses between the RecurrenceValue and the setValue date forms
	 * in the iCalendar output.
	 */
	public void isAllDay(boolean value)
	{
		this.allDay = value;
	}

	public boolean isAllDay()
	{
		return this.allDay;
	}
	private boolean allDay;

	/**
	 * Saves appointment to output stream.
	 *
	*/
	public void save(OutputStream outputStream)
	{
		// Passes this calendar and the stream to Executor.run inside a MapiCalendarStream.
		Executor.run(new MapiCalendarStream(this, outputStream));
	}

	/**
	 * Saves appointment to output stream.
	 *
	*/
	public void save(OutputStream outputStream, int saveOptions)
	{
		Executor.run(new MapiCalendarIndexStream(this, outputStream, saveOptions));
	}

	/**
	 * Saves appointment to a file.
	 *
	 * @throws IllegalArgumentException if {@code filePath} is {@code null} or empty.
	*/
	public void save(String filePath)
	{
		// Uses save option 0, the only format writeTo accepts.
		this.save(filePath, 0);
	}

	/**
	 * <p>Saves appointment to a file.
	 * </p>
	 * @throws IllegalArgumentException if {@code filePath} is {@code null} or empty.
	*/
	public void save(String filePath, int saveOptions)
	{
		// A path that is null or empty is rejected before any file is opened.
		if (StringUtil.isNullOrEmpty(filePath))
			throw new IllegalArgumentException("filePath should be specified");

		FileStream stream = new FileStream(filePath, 2, 2);
		try
		{
			// A nonzero saveOptions reaches the format check in writeTo and throws
			// UnsupportedOperationException after the file has been opened.
			this.writeTo(stream, saveOptions);
		}
		finally
		{
			// The finally block closes the file whether or not writeTo throws.
			stream.close();
		}
	}
}
