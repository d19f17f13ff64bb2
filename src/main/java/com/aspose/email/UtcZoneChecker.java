package com.aspose.email;

class UtcZoneChecker {
    /**
     * True only for a non-null zone whose id is "Etc/UTC" or "GMT".
     */
    public static boolean isUtc(ZoneInfo zone) {
        return zone != null && ("Etc/UTC".equals(zone.getId()) || "GMT".equals(zone.getId()));
    }
}
