package com.aspose.email;

import java.util.ArrayList;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.private_.text.CodePage;

/**
 * A VCALENDAR document: built in code and written by toString, or read from iCalendar text
 * (RFC 5545) by load.
 */
class CalendarDocument extends CalendarData
{
	public CalendarDocument()
	{
	}

	/**
	 * The METHOD property's value (e.g. "REQUEST"), or null when there is none.
	 */
	public String getMethod()
	{
		NamedBase method = getProperty("METHOD");
		return method == null ? null : method.getValue();
	}

	/**
	 * Reads a calendar from the stream's position to its end. The text is taken as UTF-8, or as
	 * UTF-16 when it starts with a byte order mark or its second byte is zero. Returns null when
	 * the text holds no VCALENDAR.
	 */
	public static CalendarDocument load(DataSource stream)
	{
		MemoryStream buffer = new MemoryStream();
		byte[] chunk = new byte[4096];
		int n;
		while ((n = stream.read(chunk, 0, chunk.length)) > 0)
			buffer.write(chunk, 0, n);

		return parse(decode(buffer.toArray()));
	}

	private static String decode(byte[] data)
	{
		if (data.length >= 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xFE)
			return CodePage.UNICODE.getString(data, 2, data.length - 2);
		if (data.length >= 2 && (data[0] & 0xFF) == 0xFE && (data[1] & 0xFF) == 0xFF)
			return CodePage.BIG_ENDIAN_UNICODE.getString(data, 2, data.length - 2);
		if (data.length >= 2 && data[0] != 0 && data[1] == 0)
			return CodePage.UNICODE.getString(data);
		if (data.length >= 3 && (data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB && (data[2] & 0xFF) == 0xBF)
			return CodePage.UTF8.getString(data, 3, data.length - 3);
		return CodePage.UTF8.getString(data);
	}

	/**
	 * Parses iCalendar text: unfolds the lines, then builds the components between BEGIN and
	 * END lines, with the properties made by createProperty.
	 */
	static CalendarDocument parse(String text)
	{
		CalendarDocument document = null;
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<CalendarObject> contents = new ArrayList<CalendarObject>();
		ArrayList<PropertyList> children = new ArrayList<PropertyList>();

		for (String line : unfold(text))
		{
			int colon = findColon(line);
			if (colon < 0)
				continue;

			String[] head = splitParameters(line.substring(0, colon));
			String name = head[0].trim().toUpperCase();
			String value = line.substring(colon + 1);

			if ("BEGIN".equals(name))
			{
				String componentName = value.trim().toUpperCase();
				if (names.isEmpty() && !"VCALENDAR".equals(componentName))
					continue;
				names.add(componentName);
				contents.add(new CalendarObject());
				children.add(new PropertyList());
			}
			else if ("END".equals(name))
			{
				if (names.isEmpty())
					continue;
				int last = names.size() - 1;
				String componentName = names.remove(last);
				CalendarObject properties = contents.remove(last);
				PropertyList components = children.remove(last);
				if (names.isEmpty())
				{
					document = new CalendarDocument();
					document.getProperties().addAll(properties);
					document.getComponents().addAll(components);
					break;
				}

				children.get(last - 1).addItem(createComponent(componentName, properties, components));
			}
			else if (!names.isEmpty())
			{
				String[] parameters = new String[head.length - 1];
				System.arraycopy(head, 1, parameters, 0, parameters.length);
				contents.get(contents.size() - 1).addProperty(createProperty(name, PropertyCollection.parse(parameters), value));
			}
		}

		return document;
	}

	private static CalendarComponent createComponent(String name, CalendarObject properties, PropertyList components)
	{
		if ("VEVENT".equals(name))
			return new CalendarEvent(properties, components);
		if ("VALARM".equals(name))
			return new VAlarm(properties);
		if ("VTIMEZONE".equals(name))
			return new ZoneRule(properties, components);
		if ("STANDARD".equals(name))
			return new StandardComponent(properties);
		if ("DAYLIGHT".equals(name))
			return new DaylightComponent(properties);

		return new OtherComponent(name, properties, components);
	}

	/**
	 * The property class for a content line's name; names without one of their own become
	 * ExtensionProperty, which keeps the value text. TEXT values are unescaped.
	 */
	static NamedBase createProperty(String name, PropertyCollection parameters, String value)
	{
		if ("DTSTART".equals(name))
			return new DtStartProperty(parameters, value);
		if ("DTEND".equals(name))
			return new DtEndProperty(parameters, value);
		if ("DTSTAMP".equals(name))
			return new DtStampProperty(parameters, value);
		if ("CREATED".equals(name))
			return new CreatedProperty(parameters, value);
		if ("RECURRENCE-ID".equals(name))
			return new RecurrenceIdProperty(parameters, value);
		if ("SUMMARY".equals(name))
			return new SummaryProperty(parameters, TextEscaper.unescape(value));
		if ("DESCRIPTION".equals(name))
			return new DescriptionProperty(parameters, TextEscaper.unescape(value));
		if ("LOCATION".equals(name))
			return new LocationProperty(parameters, TextEscaper.unescape(value));
		if ("COMMENT".equals(name))
			return new CommentProperty(parameters, TextEscaper.unescape(value));
		if ("UID".equals(name))
			return new UidProperty(parameters, value);
		if ("SEQUENCE".equals(name))
			return new SequenceProperty(parameters, value);
		if ("STATUS".equals(name))
			return new StatusProperty(parameters, value);
		if ("TRANSP".equals(name))
			return new TransparencyProperty(parameters, value);
		if ("CATEGORIES".equals(name))
			return new CategoriesProperty(parameters, value);
		if ("ORGANIZER".equals(name))
			return new ExchangeNode(parameters, value);
		if ("ATTENDEE".equals(name))
			return new MapiNode(parameters, value);
		if ("RRULE".equals(name))
			return new RecurrenceRuleProperty(parameters, value);
		if ("TRIGGER".equals(name))
			return new TriggerProperty(parameters, value);
		if ("METHOD".equals(name))
			return new MethodProperty(parameters, value);
		if ("TZID".equals(name))
			return new TimeZoneIdProperty(parameters, value);
		if ("TZOFFSETTO".equals(name))
			return new TimeZoneOffsetProperty(parameters, value);
		if ("TZOFFSETFROM".equals(name))
			return new TimeZoneOffsetFromProperty(parameters, value);

		return new ExtensionProperty(name, parameters, value);
	}

	/**
	 * The logical lines: a line that starts with a space or a tab continues the one before.
	 */
	private static ArrayList<String> unfold(String text)
	{
		ArrayList<String> lines = new ArrayList<String>();
		StringBuilder current = null;
		for (String raw : text.split("\r\n|\n|\r"))
		{
			if (current != null && raw.length() > 0 && (raw.charAt(0) == ' ' || raw.charAt(0) == '\t'))
			{
				current.append(raw, 1, raw.length());
				continue;
			}

			if (current != null)
				lines.add(current.toString());
			current = new StringBuilder(raw);
		}

		if (current != null)
			lines.add(current.toString());
		return lines;
	}

	/**
	 * The position of the ':' that ends the name and parameters, skipping quoted parameter values.
	 */
	private static int findColon(String line)
	{
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++)
		{
			char c = line.charAt(i);
			if (c == '"')
				quoted = !quoted;
			else if (c == ':' && !quoted)
				return i;
		}

		return -1;
	}

	/**
	 * The name, then each "PARAM=value" with the quotes around the value taken off.
	 */
	private static String[] splitParameters(String head)
	{
		ArrayList<String> parts = new ArrayList<String>();
		StringBuilder current = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < head.length(); i++)
		{
			char c = head.charAt(i);
			if (c == '"')
				quoted = !quoted;
			else if (c == ';' && !quoted)
			{
				parts.add(current.toString());
				current.setLength(0);
			}
			else
				current.append(c);
		}

		parts.add(current.toString());
		return parts.toArray(new String[parts.size()]);
	}

	/**
	 * A component without a class of its own, kept with its properties and sub-components.
	 */
	private static final class OtherComponent extends CalendarComponent
	{
		private final PropertyList components;

		OtherComponent(String name, CalendarObject properties, PropertyList components)
		{
			super(name, properties);
			this.components = components;
		}

		@Override
		public String toString()
		{
			return "BEGIN:" + getName() + "\r\n" + getEntries() + components + "END:" + getName() + "\r\n";
		}
	}
}
