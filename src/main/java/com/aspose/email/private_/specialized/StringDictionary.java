package com.aspose.email.private_.specialized;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A map from string keys to string values in which keys are case-insensitive: each key is
 * kept in lower case.
 */
public class StringDictionary extends LinkedHashMap<Object, Object>
{
	private static String keyOf(Object key)
	{
		if (key == null)
			throw new com.aspose.email.ms.System.ArgumentNullException("key");
		return key.toString().toLowerCase(Locale.ROOT);
	}

	public String getValue(String key)
	{
		return (String) super.get(keyOf(key));
	}

	/**
	 * Sets the value of key and returns the value it had, or null.
	 */
	public String putValue(String key, String value)
	{
		return (String) super.put(keyOf(key), value);
	}

	public String removeKey(Object key)
	{
		return (String) super.remove(keyOf(key));
	}

	@Override
	public Object put(Object key, Object value)
	{
		return putValue((String) key, (String) value);
	}

	@Override
	public Object remove(Object key)
	{
		return removeKey(key);
	}

	@Override
	public Object get(Object key)
	{
		return key == null ? null : super.get(keyOf(key));
	}

	@Override
	public boolean containsKey(Object key)
	{
		return key != null && super.containsKey(keyOf(key));
	}

	@Override
	public void putAll(Map<? extends Object, ? extends Object> m)
	{
		for (Map.Entry<? extends Object, ? extends Object> e : m.entrySet())
			put(e.getKey(), e.getValue());
	}
}
