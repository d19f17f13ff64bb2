/*
 * A list of calendar components with lookup by name.
 */
package com.aspose.email;

import java.util.ArrayList;

class PropertyList extends CalendarObject {
    /**
     * Returns the first item whose name equals name exactly, case-sensitive, or null when none
     * matches.
     */
    public CalendarComponent findByName(String name) {
        for (CalendarComponent prop : (ArrayList<CalendarComponent>) this) {
            if (prop.getName().equals(name))
                return prop;
        }

        return null;
    }

    public boolean addItem(CalendarComponent value) {
        return super.add(value);
    }

    /**
     * Casts to CalendarComponent, so adding any other type throws ClassCastException.
     */
    @Override
    public boolean add(Object value) {
        return super.add((CalendarComponent) value);
    }

    /**
     * Builds a new list of the matching items; the items themselves are shared with this list, not
     * copied, and an empty result is returned when none match.
     */
    public PropertyList filterByName(String name) {
        PropertyList result = new PropertyList();
        for (CalendarComponent prop : (ArrayList<CalendarComponent>) this) {
            if (prop.getName().equals(name))
                result.addItem(prop);
        }

        return result;
    }

    public PropertyList() {
    }

    /**
     * Concatenates the string representations of all items.
     * @return Property string representation.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (Object item : this) {
            builder.append(item.toString());
        }
        return builder.toString();
    }
}
