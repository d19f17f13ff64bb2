/*
 * Stand-in for Realm 0.8x (io.realm.internal.android.JsonUtils), which no registry serves: reads
 * the JSON dates of the proxies' JSON import, as "/Date(ms)/" (a zone offset is ignored) or as
 * milliseconds.
 */
package io.realm.internal.android;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonUtils {

    private static final Pattern DATE = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/|(-?\\d+)");

    public static Date stringToDate(String date) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        Matcher matcher = DATE.matcher(date);
        if (!matcher.matches()) {
            throw new IllegalArgumentException("Not a JSON date: " + date);
        }
        return new Date(Long.parseLong(matcher.group(1) != null ? matcher.group(1) : matcher.group(3)));
    }
}
