package com.aspose.email;

import java.util.ArrayList;

/**
 * The rules of a MapiCalendarTimeZone, one MapiCalendarTimeZoneInfo each, in the order stored.
 */
public final class MapiCalendarTimeZoneInfoCollection extends ArrayList
{
}
