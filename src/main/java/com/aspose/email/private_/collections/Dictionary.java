package com.aspose.email.private_.collections;

import com.aspose.email.ms.System.ArgumentException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A map from keys to values. Made without a comparer it keeps the order of insertion; made
 * with one, keys that the comparer finds equal are one key, and entries are in its order.
 */
public class Dictionary<K, V> extends AbstractMap<K, V> implements ItemCollection
{
	private final Map<K, V> map;

	public Dictionary()
	{
		map = new LinkedHashMap<K, V>();
	}

	public Dictionary(Comparator<? super K> comparer)
	{
		map = new TreeMap<K, V>(comparer);
	}

	/**
	 * Adds a key that is not yet there; a present key throws ArgumentException.
	 */
	public void add(K key, V value)
	{
		if (map.containsKey(key))
			throw new ArgumentException("An item with the same key has already been added.");
		map.put(key, value);
	}

	/**
	 * Adds the key or replaces its value.
	 */
	public void set(K key, V value)
	{
		map.put(key, value);
	}

	public ArrayList<V> getValues()
	{
		return new ArrayList<V>(map.values());
	}

	/**
	 * The values, in the dictionary's order.
	 */
	@Override
	public Iterable getItems()
	{
		return getValues();
	}

	@Override
	public V put(K key, V value)
	{
		return map.put(key, value);
	}

	@Override
	public V get(Object key)
	{
		return map.get(key);
	}

	@Override
	public boolean containsKey(Object key)
	{
		return map.containsKey(key);
	}

	@Override
	public V remove(Object key)
	{
		return map.remove(key);
	}

	@Override
	public Set<Map.Entry<K, V>> entrySet()
	{
		return map.entrySet();
	}
}
