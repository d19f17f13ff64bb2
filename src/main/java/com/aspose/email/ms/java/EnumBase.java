package com.aspose.email.ms.java;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the classes that stand for .NET enumerations: a class of int constants whose names
 * and values are registered, once, by a ValueMap in its static initializer.
 */
public abstract class EnumBase
{
	private static final Map<Class, ValueMap> registry = new ConcurrentHashMap<Class, ValueMap>();

	protected EnumBase()
	{
	}

	public static void register(ValueMap map)
	{
		registry.put(map.enumType, map);
	}

	/**
	 * The map of enumType; loading the class runs its registration.
	 */
	private static ValueMap mapOf(Class enumType)
	{
		ValueMap map = registry.get(enumType);
		if (map == null)
		{
			try
			{
				Class.forName(enumType.getName(), true, enumType.getClassLoader());
			}
			catch (ClassNotFoundException e)
			{
				throw new IllegalStateException(e);
			}
			map = registry.get(enumType);
		}
		if (map == null)
			throw new IllegalArgumentException("Type provided must be an Enum.\r\nParameter name: " + enumType.getName());
		return map;
	}

	/**
	 * The name of the constant that has value, or null when none has.
	 */
	public static String getName(Class enumType, long value)
	{
		for (Map.Entry<String, Long> entry : mapOf(enumType).values.entrySet())
		{
			if (entry.getValue().longValue() == value)
				return entry.getKey();
		}
		return null;
	}

	public static boolean isDefined(Class enumType, long value)
	{
		return mapOf(enumType).values.containsValue(Long.valueOf(value));
	}

	/**
	 * The names and values of one enumeration, in the order they were added.
	 */
	public static class ValueMap
	{
		private final Class enumType;
		private final Map<String, Long> values = new LinkedHashMap<String, Long>();

		protected ValueMap(Class enumType, Class valueType)
		{
			this.enumType = enumType;
		}

		protected void addValue(String name, long value)
		{
			values.put(name, Long.valueOf(value));
		}

		protected void addConstant(String name, long value)
		{
			addValue(name, value);
		}

		protected void addItem(String name, long value)
		{
			addValue(name, value);
		}

		protected void addMember(String name, long value)
		{
			addValue(name, value);
		}

		protected void add(String name, long value)
		{
			addValue(name, value);
		}
	}
}
