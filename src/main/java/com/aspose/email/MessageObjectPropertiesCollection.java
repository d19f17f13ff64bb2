/*
 * Keeps message properties in insertion order, keyed by their combined tag, and iterates over the
 * properties rather than the keys.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.private_.diagnostics.ErrorLog;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class MessageObjectPropertiesCollection extends LinkedHashMap  implements Iterable
{
	protected long getKey(MessageObjectProperty property)
	{
		if (property == null)
			throw new IllegalArgumentException("item");
		return property.getPropertyTag();
	}
	
	public void add(MessageObjectProperty prop)
	{
		// A second property with the same tag replaces the first and keeps its original position.
		put(getKey(prop), prop);
	}

	@Override
	public Iterator iterator()
	{
		return values().iterator();
	}
	
	/**
	 * Returns null when the tag is absent, and also logs and returns null if the lookup throws.
	 */
	public MessageObjectProperty tryGetValue(long key)
	{
		try
		{
			return (MessageObjectProperty)get(key);
		}
		catch (RuntimeException ex)
		{
			ErrorLog.debug(ex.getMessage());
			return null;
		}
	}
}
