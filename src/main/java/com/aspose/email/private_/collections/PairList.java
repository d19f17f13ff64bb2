package com.aspose.email.private_.collections;

import com.aspose.email.ms.System.ArgumentException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Key/value pairs kept sorted by key (natural order, or the comparer given); walking it gives
 * KeyValuePair items in key order. A key may be added once.
 */
public class PairList<K, V> implements Iterable<KeyValuePair<K, V>>
{
	private final List<KeyValuePair<K, V>> pairs = new ArrayList<KeyValuePair<K, V>>();
	private final Comparator<? super K> comparer;

	public PairList()
	{
		this(null);
	}

	public PairList(Comparator<? super K> comparer)
	{
		this.comparer = comparer;
	}

	@SuppressWarnings("unchecked")
	private int compare(K a, K b)
	{
		return comparer != null ? comparer.compare(a, b) : ((Comparable<? super K>)a).compareTo(b);
	}

	private int find(K key)
	{
		int lo = 0;
		int hi = pairs.size() - 1;
		while (lo <= hi)
		{
			int mid = (lo + hi) >>> 1;
			int c = compare(pairs.get(mid).getKey(), key);
			if (c == 0)
				return mid;
			if (c < 0)
				lo = mid + 1;
			else
				hi = mid - 1;
		}
		return -(lo + 1);
	}

	/**
	 * Adds the pair at its sorted place; a key already present throws ArgumentException.
	 */
	public void add(K key, V value)
	{
		int at = find(key);
		if (at >= 0)
			throw new ArgumentException("An entry with the same key already exists.");
		pairs.add(-(at + 1), new KeyValuePair<K, V>(key, value));
	}

	public int size()
	{
		return pairs.size();
	}

	@Override
	public Iterator<KeyValuePair<K, V>> iterator()
	{
		return Collections.unmodifiableList(pairs).iterator();
	}
}
