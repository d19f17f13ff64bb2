package com.aspose.email.private_.headers;

import java.util.HashMap;
import java.util.Map;

/**
 * A fixed list of strings that answers the position of a string in it.
 */
public final class StringIndexMap
{
	private final Map<String, Integer> indexes = new HashMap<String, Integer>();

	public StringIndexMap(String... keys)
	{
		for (int i = 0; i < keys.length; i++)
		{
			if (!indexes.containsKey(keys[i]))
				indexes.put(keys[i], Integer.valueOf(i));
		}
	}

	/**
	 * The position of key, matched exactly, or -1.
	 */
	public int indexOf(String key)
	{
		Integer index = key == null ? null : indexes.get(key);
		return index == null ? -1 : index.intValue();
	}
}
