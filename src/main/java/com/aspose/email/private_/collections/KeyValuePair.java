/*
 * Pairs a key with a value, neither reassignable after construction; PairList yields these when
 * walked in key order.
 */
package com.aspose.email.private_.collections;

/**
 * A key with its value.
 */
public class KeyValuePair<K, V>
{
	private final K key;
	private final V value;

	public KeyValuePair(K key, V value)
	{
		this.key = key;
		this.value = value;
	}

	public K getKey()
	{
		return key;
	}

	public V getValue()
	{
		return value;
	}

	@Override
	public String toString()
	{
		// String concatenation prints null as "null", so key "a" with value 1 gives [a, 1].
		return "[" + key + ", " + value + "]";
	}
}
