package com.aspose.email;

import java.util.ArrayList;

import com.aspose.email.ms.System.StringUtil;

/**
 * The content of an iCalendar object: its properties (content lines, NamedBase) and its
 * sub-components (CalendarComponent), in the order they were added. toString writes them one
 * after the other.
 */
class CalendarObject extends ArrayList
{
	public CalendarObject()
	{
	}

	/**
	 * Adds a property, bypassing any check a subclass puts on add. A null property is not added.
	 */
	public boolean addProperty(NamedBase property)
	{
		return property != null && super.add(property);
	}

	/**
	 * The first property of that name, ignoring case, or null.
	 */
	public NamedBase getProperty(String name)
	{
		for (Object item : this)
		{
			if (item instanceof NamedBase && StringUtil.compare(((NamedBase) item).getName(), name, true) == 0)
				return (NamedBase) item;
		}

		return null;
	}

	/**
	 * Every property of that name, ignoring case, in order; empty when there is none.
	 */
	public CalendarObject getPropertiesByName(String name)
	{
		CalendarObject result = new CalendarObject();
		for (Object item : this)
		{
			if (item instanceof NamedBase && StringUtil.compare(((NamedBase) item).getName(), name, true) == 0)
				result.addProperty((NamedBase) item);
		}

		return result;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		for (Object item : this)
			sb.append(item);

		return sb.toString();
	}
}
