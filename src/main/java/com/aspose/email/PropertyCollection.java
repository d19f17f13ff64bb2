/*
 * Holds iCalendar properties in insertion order and looks them up by name without regard to case.
 * parse builds a collection from "NAME=value" strings through PropertyBuilder. replace uses filter
 * and removeInstance to drop same-named entries before adding the new one.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.Iterator;

import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.private_.collections.CollectionHelper;

class PropertyCollection
{
	private ArrayList properties = new ArrayList();

	public PropertyCollection()
	{
		this(false);
	}

	/**
	 * Skips null or empty strings and splits at the first '=', so "A=b=c" gives name A and value
	 * "b=c". Without '=', or with a trailing '=', the value is "".
	 */
	static PropertyCollection parse(String[] values)
	{
		PropertyCollection props = new PropertyCollection();
		PropertyBuilder builder = PropertyBuilder.getInstance();
		for (String value : values)
		{
			if (StringUtil.isNullOrEmpty(value)) continue;

			int index = value.indexOf('=');
			String name = index < 0 ? value : value.substring(0, index + 0);

			String propValue = "";

			if ((index >= 0) && (index < value.length() - 1))
			{
				index += 1;
				propValue = value.substring(index + 0);
			}

			ICalProperty prop = builder.createProperty(name, propValue);

			props.add(prop);
		}

		return props;
	}

	public ICalProperty getProperty(String name)
	{
		for (ICalProperty property : (ArrayList<ICalProperty>)properties)
		{
			if (StringUtil.compare(name, property.getName(), true) == 0)
				return (property);
		}

		return null;
	}

	public Iterator iterator()
	{
		return properties.iterator();
	}

	public boolean add(ICalProperty value)
	{
		return CollectionHelper.add(properties, value) >= 0;
	}

	public PropertyCollection filter(String name)
	{
		PropertyCollection props = new PropertyCollection();
		for (ICalProperty prop : (ArrayList<ICalProperty>)properties)
		{
			if (StringUtil.compare(prop.getName(), name, true) == 0)
				props.add(prop);
		}

		return props;
	}

	// Removes every property with the same name, then adds the given one.
	public boolean replace(ICalProperty value)
	{
		if (value != null)
		{
			// Iterates a filtered copy, so removing from this list does not disturb the iteration.
			Iterator iterator = filter(value.getName()).iterator();
			while (iterator.hasNext())
			{
				ICalProperty prop = (ICalProperty)iterator.next();
				this.removeInstance(prop);
			}

			return this.add(value);
		}

		return false;
	}

	/**
	 * Removes only the first case-insensitive match and returns it, or returns null when nothing
	 * matches.
	 */
	public ICalProperty removeProperty(String name)
	{
		ICalProperty oldProperty = null;
		int index = -1;

		for (int i = 0; i < properties.size(); i++)
		{
			oldProperty = (ICalProperty)properties.get(i);
			if (StringUtil.compare(oldProperty.getName(), name, true) == 0)
			{
				index = i;
				break;
			}
		}

		if (index > -1)
			properties.remove(index);
		else
			oldProperty = null;

		return oldProperty;
	}

	public boolean removeInstance(ICalProperty value)
	{
		// Uses equals for both the check and the removal, and removes just one occurrence.
		boolean removed = properties.contains(value);
		properties.remove(value);
		return removed;
	}

	@Override
	public String toString()
	{
		// Each property is preceded by ';', so a non-empty result starts with ';' and an empty
		// collection gives "".
		StringBuilder sb = new StringBuilder();
		for (ICalProperty obj : (ArrayList<ICalProperty>)properties)
			sb.append(';').append(obj.toString());

		return sb.toString();
	}

	/**
	 * The flag is neither stored nor used.
	 */
	PropertyCollection(boolean immutable)
	{
	}
}
