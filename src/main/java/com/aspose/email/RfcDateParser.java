/*
 * Converts RFC 822-style stamps into a TimeValue shifted to UTC and returns the zone offset
 * through offset[0]. A stamp has an optional weekday, then a day, month name, year, hh:mm[:ss] and
 * a zone. parseDate tries that pattern first. When the pattern fails and DefaultFlags.enabled is
 * false, tryParseDate accepts a numeric day month year time form without a zone. parseZone turns a
 * zone name or a ±hhmm value into a TimeOffset, using parseOffset for the numeric forms. Failures
 * surface as FormatException.
 */
package com.aspose.email;

import com.aspose.email.ms.System.FormatException;
import com.aspose.email.ms.System.IntConverter;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.TimeOffset;
import com.aspose.email.ms.System.TimeValue;
import com.aspose.email.private_.headers.StringIndexMap;
import com.aspose.email.private_.formatting.NumberStyle;
import com.aspose.email.private_.regex.RegexMatch;
import com.aspose.email.private_.regex.Regex;

class RfcDateParser
{
/**
 * A month's position in this array plus one is its month number, from Jan = 1 to Dec = 12.
 */
private static String[] monthNames = new String[] {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
/**
 * The switch in parseZone depends on this order, so reordering the names changes the offsets they
 * map to.
 */
private static final StringIndexMap timeZones = new StringIndexMap("UT","Z","GMT","EDT","EST","CDT","CST","MDT","MST","PDT","PST","JST");

private static int parseMonth(String name) {
	for (int index = 0; index < 12; index++) {
		if (StringUtil.areEqual(name, monthNames[index])) return index + 1;
	}
	throw new FormatException("Invalid month name");
}

public static TimeValue parseDate(String text, TimeOffset[] offset) {
		// offset[0] is set to zero first, so it reads zero if parsing fails. It must hold a
		// non-null element because values are copied into it.
		TimeOffset.ZERO.copyTo(offset[0]);
		if (StringUtil.isNullOrEmpty(text)) {
			throw new FormatException("Date is not in valid format");
		}
		// Capture groups used below: 4 day, 8 month name, 12 year, 14 hour, 15 minute, 17 seconds,
		// 18 zone. Only the start is anchored, so trailing text after the zone still matches.
		String pattern = StringUtil.concat(new String[] {"(^((Mon|Tue|Wed|Thu|Fri|Sat|Sun), *)?(\\d\\d?)(( +)|(-?))","(Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Oct|Nov|Dec)(( +)|(-?))","(\\d\\d(\\d\\d)?) +","(\\d\\d):(\\d\\d)(:(\\d\\d))? +","(([+\\-]?\\d\\d\\d\\d)|UT|GMT|EST|EDT|CST|CDT|MST|MDT|PST|PDT|JST))"});
		RegexMatch match = new Regex(pattern).match(text);
		if (!match.isSuccess()) {
			// The numeric fallback runs only while DefaultFlags.enabled is false; otherwise a
			// string that does not match throws at once.
			if (!DefaultFlags.enabled) {
				TimeValue result = new TimeValue();
				TimeValue[] parsed = {result};
				boolean success = tryParseDate(text, parsed);
				// tryParseDate may replace parsed[0] with a new object, so its fields are copied
				// back into result.
				parsed[0].copyTo(result);
				if (success) return result;
			}
			throw new FormatException("String is not a valid date time stamp.");
		}
		try {
			// Example: "49" gives 2049 and "50" gives 1950; four-digit years pass unchanged.
			int year = Integer.parseInt(match.getGroups().get(12).getValue());
			// two digit years: below 50 means 20xx, otherwise 19xx
			if (year < 1000) {
				if (year < 50) year += 2000;
				else year += 1900;
			}
			int month = parseMonth(match.getGroups().get(8).getValue());
			int day = 1;
			if (match.getGroups().get(4).isSuccess()) day = Integer.parseInt(match.getGroups().get(4).getValue());
			int hour = 0;
			if (match.getGroups().get(14).isSuccess()) hour = Integer.parseInt(match.getGroups().get(14).getValue());
			int minute = 0;
			if (match.getGroups().get(15).isSuccess()) minute = Integer.parseInt(match.getGroups().get(15).getValue());
			int second = 0;
			if (match.getGroups().get(17).isSuccess()) second = Integer.parseInt(match.getGroups().get(17).getValue());
			if (match.getGroups().get(18).isSuccess()) {
				parseZone(match.getGroups().get(18).getValue()).copyTo(offset[0]);
			}
			// Subtracting the offset turns local time into UTC: 10:30 with +0200 becomes 08:30,
			// and 10:30 EST (-5) becomes 15:30.
			return TimeValue.subtract(new TimeValue(year, month, day, hour, minute, second, 0, 1L), offset[0]);
		}
		catch (RuntimeException e) {
			// Errors from number parsing or TimeValue construction are rethrown as FormatException
			// with the original exception as the cause.
			throw new FormatException("String is not a valid date time stamp.", e);
		}
	}

	/**
	 * Parses the numeric form "dd MM yyyy HH:mm[:ss]".
	 */
	public static boolean tryParseDate(String text, TimeValue[] result) {
		// Fields come in day, month, year order, and no zone is read, so the result is not
		// shifted; the year uses the same two-digit rule as parseDate.
		RegexMatch match = Regex.match(text, StringUtil.concat(new String[] {"(^(\\d\\d?) +","(\\d\\d?) +","(\\d\\d(\\d\\d)?) +","(\\d\\d):(\\d\\d)(:(\\d\\d))?)"}));
		if (match.isSuccess()) {
			try {
				int year = Integer.parseInt(match.getGroups().get(4).getValue());
				if (year < 1000) {
					if (year < 50) year += 2000;
					else year += 1900;
				}
				int month = 1;
				if (match.getGroups().get(3).isSuccess()) month = Integer.parseInt(match.getGroups().get(3).getValue());
				int day = 1;
				if (match.getGroups().get(2).isSuccess()) day = Integer.parseInt(match.getGroups().get(2).getValue());
				int hour = 0;
				if (match.getGroups().get(6).isSuccess()) hour = Integer.parseInt(match.getGroups().get(6).getValue());
				int minute = 0;
				if (match.getGroups().get(7).isSuccess()) minute = Integer.parseInt(match.getGroups().get(7).getValue());
				int second = 0;
				if (match.getGroups().get(9).isSuccess()) second = Integer.parseInt(match.getGroups().get(9).getValue());
				result[0] = new TimeValue(year, month, day, hour, minute, second, 0, 1L);
				return true;
			}
			catch (RuntimeException e) {
				// On failure result[0] is overwritten in place with the default value, so it must
				// already be non-null.
				TimeValue.DEFAULT.copyTo(result[0]);
				return false;
			}
		}
		TimeValue.DEFAULT.copyTo(result[0]);
		return false;
	}

	private static TimeOffset parseZone(String zone) {
		// An empty zone means no offset.
		if (StringUtil.areEqual(zone, "")) return TimeOffset.ZERO;
		int index = timeZones.indexOf(zone);
		int hours = 0;
		// Indexes follow timeZones: UT, Z and GMT give 0, EDT -4, EST and CDT -5, CST and MDT -6,
		// MST and PDT -7, PST -8 and JST +9 hours.
		switch (index) {
			case 0:
			case 1:
			case 2:
				break;
			case 3:
				hours = -4;
				break;
			case 4:
			case 5:
				hours = -5;
				break;
			case 6:
			case 7:
				hours = -6;
				break;
			case 8:
			case 9:
				hours = -7;
				break;
			case 10:
				hours = -8;
				break;
			case 11:
				hours = 9;
				break;
			// Any other zone is treated as numeric: "+0530" becomes "05:30", which is 5 h 30 min,
			// and "-0800" gives -8 h. An unsigned "0530" gets a colon inserted and is read as a
			// time of day.
			default: {
				if (zone.charAt(0) == '+') return parseOffset(zone.substring(1, 3) + ":" + zone.substring(3, 5));
				else if (zone.charAt(0) == '-') return parseOffset(zone.substring(1, 3) + ":" + zone.substring(3, 5)).negate();
				else return new TimeOffset(TimeValue.parse(StringUtil.insert(zone, zone.length() - 2, ":")).getTimeOfDay());
			}
		}
		return TimeOffset.fromHours(hours);
	}

	/**
	 * Accepts hh:mm or hh:mm:ss, so "05:30" gives 5 h 30 min 0 s; any other number of parts
	 * throws.
	 */
	private static TimeOffset parseOffset(String text) {
		String[] parts = StringUtil.split(text, ':');
		if (parts.length < 2 || parts.length > 3) {
			throw new FormatException("String is not a valid time stamp");
		}
		int[] values = new int[parts.length];
		for (int index = 0, length = parts.length; index < length; index++) {
			values[index] = IntConverter.parseInt(parts[index], NumberStyle.DEFAULT);
		}
		int seconds = parts.length == 3 ? values[2] : 0;
		return new TimeOffset(values[0], values[1], seconds);
	}

}
