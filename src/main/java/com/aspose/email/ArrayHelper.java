package com.aspose.email;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;

/**
 * Arrays of value-like classes (structs, enumerations, records), whose slots start out holding
 * default instances rather than null, and copies between arrays.
 */
final class ArrayHelper
{
	private ArrayHelper()
	{
	}

	/**
	 * An array of length default instances of type, each made by its no-argument constructor.
	 */
	@SuppressWarnings("unchecked")
	static <T> T[] newArray(Class<T> type, int length)
	{
		T[] array = (T[]) Array.newInstance(type, length);
		try
		{
			Constructor<T> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			for (int i = 0; i < length; i++)
				array[i] = constructor.newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(type.getName() + " has no usable no-argument constructor", e);
		}
		return array;
	}

	static void copy(Object source, int sourceIndex, Object target, int targetIndex, int length)
	{
		System.arraycopy(source, sourceIndex, target, targetIndex, length);
	}
}
