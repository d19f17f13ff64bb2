/*
 * Holds format strings for appointment fields (description, organizer, time zone, title, location,
 * start and end time), each with a {0} slot for the value, plus optional CSS styles. The
 * constructor fills the map with either a plain-text set or, for createAsHtml, an HTML set using
 * FONT tags; the public constructor picks plain text. Every setter goes through putFormat, so a
 * null or empty value keeps the format already stored.
 */
package com.aspose.email;

import java.util.HashMap;

public class AppointmentFormattingOptions
{
	/**
	 * Keys are the tags Description, Organizer, Timezone, Title, Where, EndDate and StartDate;
	 * Where backs the location accessors.
	 */
	private HashMap formats;
	private boolean textFormat;
	private String cssStyles;

	public AppointmentFormattingOptions()
	{
		this(true);

	}

	AppointmentFormattingOptions(boolean textFormat)
	{
		this.textFormat = textFormat;
		formats = new HashMap();
		// textFormat is kept so that isTextFormat reports which default set this instance started
		// from.
		if (!textFormat)
		{
			formats.put("Description", "<P><FONT SIZE=2 FACE=\"Arial\">*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*~*<br>\r\n{0}</FONT></P>");
			formats.put("Organizer", "<FONT SIZE=2 FACE=\"Arial\">Organizer: {0}</FONT><BR>");
			formats.put("Timezone", "<FONT SIZE=2 FACE=\"Arial\">Time Zone: {0}</FONT><BR>");
			formats.put("Title", "<FONT SIZE=2 FACE=\"Arial\">Title: {0}</FONT><BR>");
			formats.put("Where", "<FONT SIZE=2 FACE=\"Arial\">Location: {0}</FONT><BR>");
			formats.put("EndDate", "<FONT SIZE=2 FACE=\"Arial\">EndTime: {0}</FONT><BR>");
			formats.put("StartDate", "<FONT SIZE=2 FACE=\"Arial\">StartTime: {0}</FONT><BR>");
		}
		else
		{
			formats.put("Description", "\r\n*~*~*~*~*~*~*~*~*~*\r\nDescription: {0}");
			formats.put("Organizer", "Organizer: {0}");
			formats.put("Timezone", "Time Zone: {0}");
			formats.put("Title", "Title: {0}");
			formats.put("Where", "Location: {0}");
			formats.put("EndDate", "EndTime: {0}");
			formats.put("StartDate", "StartTime: {0}");
		}
	}

	// Stores the new format, or the default one when the new format is null or empty.
	private void putFormat(String tag, String newValue, String defaultValue)
	{
		formats.put(tag, com.aspose.email.ms.System.StringUtil.isNullOrEmpty(newValue) ? defaultValue : newValue);
	}

	public static AppointmentFormattingOptions createAsHtml()
	{
		return new AppointmentFormattingOptions(false);
	}

	public String getCssStyles()
	{
		return cssStyles;
	}

	public void setCssStyles(String value)
	{
		// Stored as given, null included; no default is ever supplied.
		cssStyles = value;
	}

	public String getDescriptionFormat()
	{
		return (String)formats.get("Description");
	}

	public void setDescriptionFormat(String value)
	{
		// Passing the current format as the default makes a null or empty value a no-op; for
		// example, setDescriptionFormat("") leaves the description format unchanged.
		putFormat("Description", value, getDescriptionFormat());
	}

	public String getEndDateFormat()
	{
		return (String)formats.get("EndDate");
	}

	public void setEndDateFormat(String value)
	{
		putFormat("EndDate", value, getEndDateFormat());
	}

	public String getLocationFormat()
	{
		return (String)formats.get("Where");
	}

	public void setLocationFormat(String value)
	{
		putFormat("Where", value, getLocationFormat());
	}

	public String getOrganizerFormat()
	{
		return (String)formats.get("Organizer");
	}

	public void setOrganizerFormat(String value)
	{
		putFormat("Organizer", value, getOrganizerFormat());
	}

	public String getStartDateFormat()
	{
		return (String)formats.get("StartDate");
	}

	public void setStartDateFormat(String value)
	{
		putFormat("StartDate", value, getStartDateFormat());
	}

	public String getTimezoneFormat()
	{
		return (String)formats.get("Timezone");
	}

	public void setTimezoneFormat(String value)
	{
		putFormat("Timezone", value, getTimezoneFormat());
	}

	public String getTitleFormat()
	{
		return (String)formats.get("Title");
	}

	public void setTitleFormat(String value)
	{
		putFormat("Title", value, getTitleFormat());
	}

	/** 
	 Gets a value indicating whether format is Html or Text (true for text).
	*/
	public boolean isTextFormat()
	{
		return textFormat;
	}

}
