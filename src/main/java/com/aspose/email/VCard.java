package com.aspose.email;

import java.util.ArrayList;

import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringUtil;

/**
 * The content lines of one vCard, in order; names match ignoring case.
 */
class VCard
{
	private final ArrayList<VCardProperty> properties = new ArrayList<VCardProperty>();

	public VCard()
	{
	}

	public int size()
	{
		return properties.size();
	}

	public VCardProperty getAt(int index)
	{
		return properties.get(index);
	}

	public void add(VCardProperty property)
	{
		properties.add(property);
	}

	/**
	 * Puts the property in place of the first one of that name, or adds it when there is none.
	 */
	public void set(String name, VCardProperty property)
	{
		int index = indexOf(name);
		if (index >= 0)
			properties.set(index, property);
		else
			properties.add(property);
	}

	/**
	 * The first property of that name, or null.
	 */
	public VCardProperty get(String name)
	{
		int index = indexOf(name);
		return index >= 0 ? properties.get(index) : null;
	}

	public VCardProperty[] getAll(String name)
	{
		ArrayList<VCardProperty> result = new ArrayList<VCardProperty>();
		for (VCardProperty property : properties)
		{
			if (matches(property, name))
				result.add(property);
		}
		return result.toArray(new VCardProperty[result.size()]);
	}

	public boolean contains(String name)
	{
		return indexOf(name) >= 0;
	}

	/**
	 * Removes the first property of that name.
	 */
	public void remove(String name)
	{
		int index = indexOf(name);
		if (index >= 0)
			properties.remove(index);
	}

	public void removeAll(String name)
	{
		for (int i = properties.size() - 1; i >= 0; i--)
		{
			if (matches(properties.get(i), name))
				properties.remove(i);
		}
	}

	public void addProperty(VCardProperty property)
	{
		add(property);
	}

	public void setProperty(String name, VCardProperty property)
	{
		set(name, property);
	}

	public VCardProperty getProperty(String name)
	{
		return get(name);
	}

	public VCardProperty[] getProperties(String name)
	{
		return getAll(name);
	}

	public boolean hasProperty(String name)
	{
		return contains(name);
	}

	public boolean containsProperty(String name)
	{
		return contains(name);
	}

	private int indexOf(String name)
	{
		for (int i = 0; i < properties.size(); i++)
		{
			if (matches(properties.get(i), name))
				return i;
		}
		return -1;
	}

	private static boolean matches(VCardProperty property, String name)
	{
		return StringUtil.areEqual(property.getName(), name, StringComparison.OrdinalIgnoreCase);
	}
}
