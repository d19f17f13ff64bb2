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

	private int value;

	protected EnumBase()
	{
	}

	/**
	 * For an enumeration whose constants are instances: value is this constant's number.
	 */
	protected EnumBase(int value)
	{
		this.value = value;
	}

	/**
	 * This constant's number; default instances have 0.
	 */
	public int getValue()
	{
		return value;
	}

	/**
	 * Instances of one enumeration are equal when their numbers are, so a default instance
	 * equals the constant numbered 0.
	 */
	@Override
	public boolean equals(Object obj)
	{
		return obj != null && obj.getClass() == getClass() && ((EnumBase) obj).value == value;
	}

	@Override
	public int hashCode()
	{
		return value;
	}

	/**
	 * Registers an enumeration whose constants are its own public static instances.
	 */
	protected static void register(Class enumType)
	{
		ValueMap map = new ValueMap(enumType, Integer.class);
		for (java.lang.reflect.Field field : enumType.getDeclaredFields())
		{
			if (field.getType() != enumType || !java.lang.reflect.Modifier.isStatic(field.getModifiers()))
				continue;
			try
			{
				field.setAccessible(true);
				EnumBase constant = (EnumBase) field.get(null);
				map.addValue(field.getName(), constant.value);
				map.instances.put(Integer.valueOf(constant.value), constant);
			}
			catch (IllegalAccessException e)
			{
				throw new IllegalStateException(e);
			}
		}
		register(map);
	}

	/**
	 * The constant instance of enumType that has value, or null.
	 */
	public static EnumBase fromValue(int value, Class enumType)
	{
		return mapOf(enumType).instances.get(Integer.valueOf(value));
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
		synchronized (map)
		{
			if (map.values.isEmpty())
				map.addConstantsOf(enumType);
		}
		return map;
	}

	/**
	 * The name of the constant that has value, or null when none has.
	 */
	public static String getName(Class enumType, long value)
	{
		ValueMap map = mapOf(enumType);
		for (Map.Entry<String, Long> entry : map.values.entrySet())
		{
			if (entry.getValue().longValue() == value)
				return entry.getKey();
		}
		return map.isFlags() ? flagNames(map, value) : null;
	}

	/**
	 * A combination of flags named as .NET names it, "A, B" in the order declared; null when
	 * some bit has no name.
	 */
	private static String flagNames(ValueMap map, long value)
	{
		StringBuilder sb = new StringBuilder();
		long rest = value;
		for (Map.Entry<String, Long> entry : map.values.entrySet())
		{
			long flag = entry.getValue().longValue();
			if (flag != 0 && (value & flag) == flag)
			{
				sb.append(sb.length() == 0 ? "" : ", ").append(entry.getKey());
				rest &= ~flag;
			}
		}
		return rest == 0 && sb.length() > 0 ? sb.toString() : null;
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
		private final Map<Integer, EnumBase> instances = new java.util.HashMap<Integer, EnumBase>();

		public ValueMap(Class enumType, Class valueType)
		{
			this.enumType = enumType;
		}

		/**
		 * Adds the public static int and long constants of enumType, in the order declared;
		 * for a map registered without names of its own.
		 */
		private synchronized void addConstantsOf(Class enumType)
		{
			if (!values.isEmpty())
				return;
			for (java.lang.reflect.Field field : enumType.getDeclaredFields())
			{
				int modifiers = field.getModifiers();
				boolean isConstant = java.lang.reflect.Modifier.isStatic(modifiers) && java.lang.reflect.Modifier.isPublic(modifiers)
						&& java.lang.reflect.Modifier.isFinal(modifiers) && (field.getType() == int.class || field.getType() == long.class);
				try
				{
					if (isConstant)
						addValue(field.getName(), field.getLong(null));
				}
				catch (IllegalAccessException e)
				{
					throw new IllegalStateException(e);
				}
			}
		}

		/**
		 * Whether the constants are flags that combine; getName then names a combination.
		 */
		protected boolean isFlags()
		{
			return false;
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
