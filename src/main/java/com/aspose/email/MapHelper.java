/*
 * Looks a key up in a map. On a miss, it fills the caller's one-element array with a default built
 * from that array's component type.
 */
package com.aspose.email;

import com.aspose.email.ms.java.Struct;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

class MapHelper
{
	private static Object createDefaultInstance(Class type)
			throws InvocationTargetException, IllegalAccessException, InstantiationException, NoSuchMethodException
	{
		if (Number.class.isAssignableFrom(type))
		{
			// Number types are built through a public constructor taking int, passed 0.
			return type.getConstructor(int.class).newInstance(0);
		}
		if (Struct.class.isAssignableFrom(type))
		{
			return type.newInstance();
		}
		// Any type that is neither a Number nor a Struct gets null as its default.
		return null;
	}

	public static boolean tryGetCached(Map cache, Object key, Object[] outValue)
	{
		boolean isCached = cache.containsKey(key);
		if (isCached)
		{
			outValue[0] = cache.get(key);
		}
		else
		{
			try
			{
				// For an Integer[] argument, a miss stores Integer 0.
				outValue[0] = createDefaultInstance(outValue.getClass().getComponentType());
			}
			catch (Exception e)
			{
				// Reflection failures are rethrown unchecked.
				throw new RuntimeException(e);
			}
		}
		return isCached;
	}
}
