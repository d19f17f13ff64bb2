/*
 * Contract for building an iCalendar property object from a name and its raw text value.
 */
package com.aspose.email;

interface PropertyFactory {

	ICalProperty createProperty(String name, String value);
}
