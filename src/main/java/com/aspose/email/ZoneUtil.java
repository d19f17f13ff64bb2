package com.aspose.email;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.zone.ZoneOffsetTransition;
import java.time.zone.ZoneRules;
import java.util.TreeSet;

/**
 * VTIMEZONE components (ZoneRule) made from the Java runtime's zone database (java.time).
 */
class ZoneUtil
{
	private static final DateTimeFormatter LOCAL_TIME = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss");

	/**
	 * The zones whose UTC offset now is the given one ("+0100", "-0500"), in the order of their
	 * ids, each as its VTIMEZONE.
	 */
	static PropertyList findByOffset(String offset)
	{
		int seconds = (int) (new UtcOffset(offset).getUtcOffset().getTicks() / 10000000L);
		Instant now = Instant.now();
		PropertyList result = new PropertyList();
		for (String id : new TreeSet<String>(ZoneId.getAvailableZoneIds()))
		{
			ZoneId zone = ZoneId.of(id);
			if (zone.getRules().getOffset(now).getTotalSeconds() == seconds)
				result.addItem(toZoneRule(zone, now));
		}
		return result;
	}

	/**
	 * The VTIMEZONE of a zone, with TZID the zone id. Its first rule is the one in effect at the
	 * given instant, starting at the last change before it (1601-01-01 when there was none); the
	 * next change, when the zone has one, follows as the second rule.
	 */
	static ZoneRule toZoneRule(ZoneId zone, Instant instant)
	{
		ZoneRules rules = zone.getRules();
		PropertyList observances = new PropertyList();
		ZoneOffsetTransition last = rules.previousTransition(instant.plusNanos(1));
		if (last == null)
		{
			ZoneOffset offset = rules.getOffset(instant);
			observances.addItem(toObservance(rules.isDaylightSavings(instant), LocalDateTime.of(1601, 1, 1, 0, 0), offset, offset));
		}
		else
		{
			observances.addItem(toObservance(rules, last));
		}
		ZoneOffsetTransition next = rules.nextTransition(instant);
		if (next != null)
			observances.addItem(toObservance(rules, next));

		CalendarObject properties = new CalendarObject();
		properties.addProperty(new TimeZoneIdProperty(zone.getId()));
		return new ZoneRule(properties, observances);
	}

	/**
	 * The rule that a change starts; its DTSTART is the local time before the change.
	 */
	private static ZoneObservance toObservance(ZoneRules rules, ZoneOffsetTransition change)
	{
		return toObservance(rules.isDaylightSavings(change.getInstant()), change.getDateTimeBefore(), change.getOffsetBefore(),
				change.getOffsetAfter());
	}

	private static ZoneObservance toObservance(boolean daylight, LocalDateTime start, ZoneOffset from, ZoneOffset to)
	{
		CalendarObject properties = new CalendarObject();
		properties.addProperty(new StartDateProperty(start.format(LOCAL_TIME)));
		properties.addProperty(new TimeZoneOffsetFromProperty(new UtcOffset(from.getTotalSeconds() * 1000)));
		properties.addProperty(new TimeZoneOffsetProperty(new UtcOffset(to.getTotalSeconds() * 1000)));
		if (daylight)
			return new DaylightComponent(properties);
		return new StandardComponent(properties);
	}
}
