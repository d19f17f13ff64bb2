package com.aspose.email;

import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.text.CodePage;

/**
 * An appointment read from iCalendar text, which can be offered as a meeting request view of a
 * message.
 */
class Appointment
{
	private final CalendarDocument calendar;

	private Appointment(CalendarDocument calendar)
	{
		this.calendar = calendar;
	}

	/**
	 * Reads the calendar from the stream's position; null when the text holds no VCALENDAR.
	 */
	static Appointment loadFromStream(DataSource stream)
	{
		CalendarDocument calendar = CalendarDocument.load(stream);
		return calendar == null ? null : new Appointment(calendar);
	}

	/**
	 * The AppointmentMethodType of an iTIP method name (RFC 5546), ignoring case; None for
	 * null, empty or unknown names.
	 */
	static int getMeetingType(String method)
	{
		if (StringUtil.isNullOrEmpty(method))
			return AppointmentMethodType.None;

		String[] names = { "PUBLISH", "REQUEST", "REPLY", "ADD", "CANCEL", "REFRESH", "COUNTER", "DECLINECOUNTER" };
		int[] types = { AppointmentMethodType.Publish, AppointmentMethodType.Request, AppointmentMethodType.Reply, AppointmentMethodType.Add,
			AppointmentMethodType.Cancel, AppointmentMethodType.Refresh, AppointmentMethodType.Counter, AppointmentMethodType.DeclineCounter };
		for (int i = 0; i < names.length; i++)
		{
			if (StringUtil.compare(method.trim(), names[i], true) == 0)
				return types[i];
		}

		return AppointmentMethodType.None;
	}

	/**
	 * Writes the calendar text in UTF-8 (AppointmentSaveFormat.Ics, the only format).
	 *
	 * @throws UnsupportedOperationException for another format.
	 */
	void saveTo(DataSource stream, int format)
	{
		if (format != AppointmentSaveFormat.Ics)
			throw new UnsupportedOperationException(StringUtil.format("{0} is not supported", new Object[] { format }));

		byte[] data = CodePage.UTF8.getBytes(calendar.toString());
		stream.write(data, 0, data.length);
	}

	/**
	 * The appointment as a meeting request: a text/calendar view with METHOD:REQUEST in the
	 * calendar and method=REQUEST in the content type, in UTF-8.
	 */
	AlternateView requestApointment()
	{
		CalendarObject properties = calendar.getProperties();
		NamedBase method = properties.getProperty("METHOD");
		if (method != null)
			properties.set(properties.indexOf(method), new MethodProperty("REQUEST"));
		else
			properties.addProperty(new MethodProperty("REQUEST"));

		return AlternateView.createAlternateViewFromString(calendar.toString(), new ContentType("text/calendar; method=REQUEST; charset=utf-8"));
	}
}
