package com.aspose.email.private_.collections;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * List helpers that take arrays of any element type, primitive ones too.
 */
public final class CollectionHelper
{
	private CollectionHelper()
	{
	}

	/**
	 * Adds item and returns the index it got.
	 */
	public static int add(List list, Object item)
	{
		list.add(item);
		return list.size() - 1;
	}

	public static int addItem(List list, Object item)
	{
		return add(list, item);
	}

	/**
	 * Adds each element of items when it is an array or a collection, else items itself.
	 */
	public static void addAll(List list, Object items)
	{
		if (items instanceof java.util.Collection)
		{
			list.addAll((java.util.Collection) items);
		}
		else if (items != null && items.getClass().isArray())
		{
			for (int i = 0, n = Array.getLength(items); i < n; i++)
				list.add(Array.get(items, i));
		}
		else
		{
			list.add(items);
		}
	}

	public static void addRange(List list, Object items)
	{
		addAll(list, items);
	}

	public static void copyTo(List list, Object[] array, int index)
	{
		for (int i = 0; i < list.size(); i++)
			array[index + i] = list.get(i);
	}

	public static <T> T[] toArray(List list, Class<T> type)
	{
		return (T[]) list.toArray((T[]) Array.newInstance(type, list.size()));
	}

	public static ArrayList toArrayList(List list)
	{
		return new ArrayList(list);
	}
}
