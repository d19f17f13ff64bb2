/*
 * Fills a static dictionary once, when the class loads. The current time is converted to local
 * time, and the UTC offset of its zone is formatted as a sign, two-digit hours and "00". Every
 * zone rule found for that string is added under its zone id.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IntConverter;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.TimeOffset;
import com.aspose.email.ms.System.TimeValue;
import com.aspose.email.private_.collections.Dictionary;
import com.aspose.email.private_.diagnostics.ErrorLog;

/**
 * <p>
 * Time zones whose UTC offset matches the current local offset, keyed by zone id.
 * </p>
 * 
 */
class TimeZoneTable  {
	private static Dictionary cache;

	public static Dictionary getCache() {
		return cache;
	}

	static {
		cache = new Dictionary();

		TimeValue time = TimeZoneCatalog.getInstance().toLocal(TimeValue.now().copy()).copy();

		TimeOffset zoneOffset = TimeZoneCatalog.getInstance().findZone(time.copy()).getRule().offset
				.getOffset().getUtcOffset();
		String offset;

		if (TimeOffset.lessThan(zoneOffset, TimeOffset.ZERO)) {
			// The offset is negated in place, so getHours gives a non-negative count and the sign
			// is written separately. Minus five hours becomes "-05" and then "-0500"; minutes are
			// dropped, so +05:30 also gives "+0500".
			zoneOffset.negate().copyTo(zoneOffset);

			offset = "-" + IntConverter.intToString(zoneOffset.getHours(), "00");
		} else {
			offset = "+" + IntConverter.intToString(zoneOffset.getHours(), "00");
		}

		PropertyList zones = ZoneUtil.findByOffset(StringUtil.format("{0}00",
				new Object[] { offset }));

		// A runtime exception while filling is logged and ends the loop, keeping the entries added
		// so far.
		try {
			for (int i = 0; i < zones.size(); i++) {
				ZoneRule part = (ZoneRule) zones.get(i);
				TimeZoneTable.cache.add(part.getZone().getId(), part);
			}
		} catch (RuntimeException e) {
			ErrorLog.log(e.toString());
		}
	}

}
