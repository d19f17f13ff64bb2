/*
 * Stores mail headers as an ordered list of names plus a map from each name to a list of values,
 * with a separate list for the null name. Names are matched in the map by the comparer given at
 * construction, while the name list keeps first-insertion order and drives indexing, counting,
 * iteration and serialize. Public add and set validate input, then route to setRaw (replace) or
 * add_ (append); both parse text through HeaderValueConverter and register new names through
 * addEntry. Reads join multiple values with commas and rewrite a few priority and sensitivity
 * words. A version counter, bumped by addEntry, removeKey, reset and list replacement in setRaw,
 * lets iterators fail when the collection changes under them.
 */
package com.aspose.email;

import com.aspose.email.ms.System.FormatException;

import java.util.ArrayList;
import java.util.Iterator;

public class HeaderCollection implements Iterable
{

	/**
	 * Comparer used whenever the constructor receives null.
	 */
	private static com.aspose.email.ms.System.StringComparer defaultSource = com.aspose.email.ms.System.StringComparer.getDefault();
	/**
	 * Indexes 0, 1 and 2 of this map select the cases in normalizeValue, so the order of the three
	 * names must match those cases.
	 */
	private static final com.aspose.email.private_.headers.StringIndexMap urgencyKeyMap = new com.aspose.email.private_.headers.StringIndexMap("priority", "x-priority",
			"sensitivity");

	/**
	 * Names in first-insertion order, possibly including null; indexes into this list are the
	 * public indexes of the collection.
	 */
	private ArrayList keys;
	/**
	 * Maps each non-null name to its live ArrayList of values, looked up with the source comparer.
	 */
	private com.aspose.email.private_.collections.Dictionary table;
	/**
	 * Values for the null name, which the table does not hold.
	 */
	private ArrayList nullKeyValues;
	/**
	 * Created once by getKeys and then reused.
	 */
	private KeysCollection keysView;
	/**
	 * Compared against HeaderIterator.expectedVersion on every hasNext call.
	 */
	private int version;
	/**
	 * Checked by addEntry, removeKey, setRaw, add_, putObject and clear, which throw
	 * UnsupportedOperationException when it is true.
	 */
	private boolean readOnly = false;

	private com.aspose.email.ms.System.StringComparer source;

	public HeaderCollection()
	{
		this(defaultSource);
	}

	/** 
	 Initialize
	 
	*/
	public HeaderCollection(HeaderCollection c)
	{
		// A null argument still builds a collection with the default comparer, but add(c) then
		// throws IllegalArgumentException.
		this(c != null ? c.source : null);
		add(c);
	}

	HeaderCollection(com.aspose.email.ms.System.StringComparer source)
	{
		this.source = (source == null) ? defaultSource : source;
		// reset must run before any use, since keys and table start out null.
		reset();
	}

	/**
	 * Returns null for a null or empty list; for values "a" and "b" it returns "a,b" with no space
	 * after the comma.
	 */
	private static String joinValues(ArrayList a)
	{
		if ((a == null) || (a.size() < 1))
			return null;

		if (a.size() == 1)
			return HeaderValueConverter.toText(a.get(0));

		StringBuilder sb = new StringBuilder(HeaderValueConverter.toText(a.get(0)));
		for (int i = 1; i < a.size(); i++)
		{
			sb.append(',');
			sb.append(HeaderValueConverter.toText(a.get(i)));
		}

		return sb.toString();
	}

	/**
	 * Registers a list only when the name has none yet, so an existing list is kept and the passed
	 * one is dropped; the name is appended to keys at most once.
	 */
	private void addEntry(String key, ArrayList table)
	{
		if (readOnly)
			throw new UnsupportedOperationException("Collection is readonly.");

		if (key != null)
		{
			if (this.table.get(key) == null)
				this.table.add(key, table);
		}
		else
		{
			if (nullKeyValues == null)
				nullKeyValues = table;
		}

		if (!keys.contains(key)) 
			com.aspose.email.private_.collections.CollectionHelper.add(keys, key);

		version++;
	}

	/**
	 * Looks the name up lower-cased, so "X-Priority" with value "High" becomes "1" and "Priority"
	 * with "High" becomes "urgent"; any other index leaves the value as it was.
	 */
	private static String normalizeValue(String name, String value)
	{
		// an absent header has no value to normalize
		if (name == null || value == null)
			return value;

		{
			switch (urgencyKeyMap.indexOf(name.toLowerCase()))
			{
				case 0: // "priority"
					value = value.replace("High", "urgent");
					value = value.replace("Low", "non-urgent");
					break;

				case 1: // "x-priority"
					value = value.replace("High", "1");
					value = value.replace("Low", "5");
					value = value.replace("Normal", "3");
					break;

				case 2: // "sensitivity"
					value = value.replace("CompanyConfidential", "company-confidential");
					break;
			}
		}

		return value;
	}

	/**
	 * Bumping version here makes any live iterator throw on its next hasNext.
	 */
	private void reset()
	{
		keys = new ArrayList();
		table = new com.aspose.email.private_.collections.Dictionary(source);
		nullKeyValues = null;
		version++;
	}

	/**
	 * Converts each stored object to text; returns null rather than an empty array when there are
	 * no values.
	 */
	private static String[] toStringArray(ArrayList a)
	{
		if ((a == null) || (a.size() < 1))
			return null;

		String[] s = new String[a.size()];
		for (int i = 0; i < a.size(); i++)
		{
			s[i] = HeaderValueConverter.toText(a.get(i));
		}
		return s;
	}

	private String getJoined(String name)
	{
		return normalizeValue(name, joinValues(getList(name)));
	}

	/**
	 * Returns the stored list itself, so callers that add to it change the collection.
	 */
	private ArrayList getList(String name)
	{
		if (name != null)
			return (ArrayList) table.get(name);
		return nullKeyValues;
	}

	/**
	 * Writes one "Name: value" line per name, ending in CRLF; "Received" gets one line per value,
	 * every other name a single comma-joined line via get.
	 */
	String serialize() 
	{
		StringBuilder b = new StringBuilder();
		for (String name : (Iterable<String>) getKeys()) 
		{
			if ("Received".equals(name))
			{
				String[] values = getValues(name);
				if (values != null)
				{
					for (String value : values) 
					{
						com.aspose.email.ms.System.StringUtil.appendFormat(b, "{0}: {1}\r\n", name, value);
					}
				}
			}
			else
				com.aspose.email.ms.System.StringUtil.appendFormat(b, "{0}: {1}\r\n", name, get(name));
		}
		return b.toString();
	}

	/**
	 * Appends the decoded value to the name's list and registers the name without touching
	 * version, so open iterators do not notice the change.
	 */
	void addHeader(NamedBlob header, com.aspose.email.private_.text.CodePage codePage)
	{
		if ((header == null))
			throw new com.aspose.email.ms.System.IllegalArgumentException("header");

		if (com.aspose.email.ms.System.StringUtil.isNullOrEmpty(header.getName()))
			throw new com.aspose.email.ms.System.IllegalArgumentException("Header key should be specified");

		// A null decode result is stored as an empty string, so the header still appears with an
		// empty value.
		Object value = (HeaderValueConverter.decode(header, codePage) != null) ? HeaderValueConverter.decode(header, codePage) : "";

		ArrayList list;

		if (table.get(header.getName()) != null)
			list = (ArrayList) table.get(header.getName());
		else
		{
			list = new ArrayList();
			table.set(header.getName(), list);
		}

		com.aspose.email.private_.collections.CollectionHelper.add(list, value);

		if (!keys.contains(header.getName())) 
			com.aspose.email.private_.collections.CollectionHelper.add(keys, header.getName());
	}

	/**
	 * Null removes the separate null-name list; any other name removes its table entry and every
	 * name in keys that source treats as equal.
	 */
	void removeKey(String key)
	{
		if (readOnly)
			throw new UnsupportedOperationException("Collection is readonly.");

		if (key != null)
		{
			table.remove(key);

			// Walking backward keeps the indexes still to be visited valid after each removal.
			for (int index = keys.size() - 1; index >= 0; index--)
				if (source.areEqual(key, getKey(index)))
					keys.remove(index);
		}
		else
		{
			nullKeyValues = null;

			for (int index = keys.size() - 1; index >= 0; index--)
				if (getKey(index) == null)
					keys.remove(index);
		}

		version++;
	}

	/**
	 * Replaces any existing values with a single-element list holding value as given, without
	 * parsing.
	 */
	void addValue(String headerName, Object value)
	{
		if (com.aspose.email.ms.System.StringUtil.isNullOrEmpty(headerName))
			throw new com.aspose.email.ms.System.IllegalArgumentException("headerName is null or empty");

		ArrayList a = new ArrayList();
		com.aspose.email.private_.collections.CollectionHelper.add(a, value);
		table.set(headerName, a);

		if (!keys.contains(headerName))
			com.aspose.email.private_.collections.CollectionHelper.add(keys, headerName);
	}

	/**
	 * Replaces all values of key with one parsed value; a null or empty key skips parsing and
	 * keeps the raw string.
	 */
	void setRaw(String key, String value)
	{
		Object v = value;
		if (readOnly)
			throw new UnsupportedOperationException("Collection is readonly.");

		if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(key))
			v = HeaderValueConverter.parse(key, value);

		// A null parse result, or a null value, removes the header instead of storing it.
		if (v == null)
		{
			removeKey(key);
			return;
		}

		ArrayList list = new ArrayList(1);
		com.aspose.email.private_.collections.CollectionHelper.add(list, v);

		if (getList(key) != null)
		{
			// Replacing the null-name list does not bump version, unlike replacing a named list.
			if (key == null)
				nullKeyValues = list;
			else
			{
				table.set(key, list);
				version++;
			}
		}
		else
			addEntry(key, list);
	}

	/**
	 * First appends the other collection's new names in its order, then gives each name a fresh
	 * list; names that already exist here lose their old values.
	 */
	public void add(HeaderCollection c)
	{
		if ((c == null))
			throw new com.aspose.email.ms.System.IllegalArgumentException("c");

		for (String k : c.getAllKeys())
		{
			if (!keys.contains(k))
				com.aspose.email.private_.collections.CollectionHelper.add(keys, k);
		}

		for (int i = 0; i < c.getCount(); i++)
		{
			String key = c.getKey(i);
			ArrayList table = c.getList(key);
			if (table == null)
			{
				// A name with no list gets an empty list here, and only if it has none already.
				add_(key, null);
				continue;
			}

			ArrayList list = new ArrayList();
			for (Object item : table) 
			{
				// Known mutable header types are copied so both collections can change
				// independently; other items, such as strings, are shared.
				if ((item instanceof EncodedText))
					item = ((EncodedText) item).copy();
				else if ((item instanceof ContentType))
					item = ((ContentType) item).copy();
				else if ((item instanceof ContentDisposition))
					item = ((ContentDisposition) item).copy();
				else if ((item instanceof MailAddressCollection))
					item = ((MailAddressCollection) item).copy();
				else if ((item instanceof MailAddress))
					item = ((MailAddress) item).copy();
				com.aspose.email.private_.collections.CollectionHelper.add(list, item);
			}

			if (key == null)
				nullKeyValues = list;
			else
				this.table.set(key, list);
		}
	}
	
	/**
	 * Takes the other collection's headers: each of its names gets the other's values (copies,
	 * as add makes them) in place of its own; names only here keep theirs.
	 */
	void merge(HeaderCollection other)
	{
		if (other == null)
			throw new com.aspose.email.ms.System.IllegalArgumentException("other");

		// Removing first bumps version and drops every spelling the comparer treats as equal
		// before add reinserts the name.
		for (String key : other.getAllKeys())
		{
			if (key != null)
				removeKey(key);
		}
		add(other);
	}

	public void add(MimeHeader header)
	{
		if ((header == null))
			throw new com.aspose.email.ms.System.IllegalArgumentException("header");

		add(header.getName(), header.getRawContent());

	}
	/**
	 * Validates and normalizes the name, then replaces the value for names isStandardHeader
	 * accepts and appends for the rest, so adding "a" then "b" to a non-standard name reads back
	 * as "a,b".
	 */
	public void add(String name, String value)
	{
		if ((name == null))
			throw new com.aspose.email.ms.System.IllegalArgumentException("name");

		if ((value == null))
			throw new com.aspose.email.ms.System.IllegalArgumentException("value");

		if (com.aspose.email.ms.System.StringUtil.areEqual(name, ""))
			throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.email.ms.System.StringUtil.format("The parameter '{0}' cannot be an empty string.", new Object[]{"name"}) + "\r\nParameter name: name");

		HeaderNameChecker.check(name);

		if (!MimeEncodingHelper.isValidValue(value, false))
		{
			throw new FormatException("An invalid character was found in header value.");
		}
		name = MailHeaders.normalizeHeaderName(name);

		if (MailHeaders.isStandardHeader(name))
			setRaw(name, value);
		else
			add_(name, value);
	}
	
	/**
	 * Stores the parsed value when parsing succeeds and the raw string otherwise; a null value
	 * only makes sure an empty list exists for the name.
	 */
	public void add_(String key, String value)
	{
		if (readOnly)
			throw new UnsupportedOperationException("Collection is readonly.");

		Object t = value;
		if ((com.aspose.email.ms.System.StringUtil.isNullOrEmpty(key) == false) && (HeaderValueConverter.parse(key, value) != null))
			t = HeaderValueConverter.parse(key, value);

		ArrayList list = getList(key);
		if (list == null)
		{
			list = new ArrayList(1);
			if (value != null)
				com.aspose.email.private_.collections.CollectionHelper.add(list, t);
			addEntry(key, list);
		}
		else if (value != null)
			com.aspose.email.private_.collections.CollectionHelper.add(list, t);
	}

	/**
	 * Reads only the table, so the null-name values are not reachable here; returns the stored
	 * object, not its text.
	 */
	Object getFirstObject(String headerName)
	{
		if (com.aspose.email.ms.System.StringUtil.isNullOrEmpty(headerName))
			throw new com.aspose.email.ms.System.IllegalArgumentException("headerName is null or empty");

		ArrayList a = (ArrayList) table.get(headerName);
		if ((a == null) || (a.size() < 1))
			return null;

		return a.get(0);
	}

	Object getHeader(String headerName)
	{
		return getFirstObject(headerName);
	}

	void setHeader(String headerName, Object value)
	{
		addValue(headerName, value);
	}

	void removeHeader(String headerName)
	{
		removeKey(headerName);
	}

	/**
	 * Appends like add_ but stores value exactly as given, without parsing.
	 */
	void putObject(String headerName, Object value)
	{
		if (readOnly)
			throw new UnsupportedOperationException("Collection is readonly.");
		ArrayList list = getList(headerName);
		if (list == null)
		{
			list = new ArrayList(1);
			if (value != null)
				com.aspose.email.private_.collections.CollectionHelper.add(list, value);
			addEntry(headerName, list);
		}
		else if (value != null)
			com.aspose.email.private_.collections.CollectionHelper.add(list, value);
	}

	/**
	 * Consults only the table, so the null name is never reported as present.
	 */
	boolean containsKey(String key)
	{
		return table.containsKey(key);
	}

	public void clear()
	{
		if (readOnly)
			throw new UnsupportedOperationException("Collection is readonly.");

		reset();
	}

	/**
	 * Writes the comma-joined value of each name, not the names, starting at array[index].
	 */
	public void copyTo(Object[] array, int index)
	{
		if ((array == null))
			throw new com.aspose.email.ms.System.IllegalArgumentException("dest");

		if (com.aspose.email.ms.System.ArrayUtil.getRank(array) != 1)
			throw new com.aspose.email.ms.System.IllegalArgumentException("Rank should be 1.");

		if (index < 0)
			throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.email.ms.System.StringUtil.format("Index out of range {0}", new Object[]{com.aspose.email.ms.System.IntConverter.intToString(index, com.aspose.email.private_.formatting.NumberStyle.DEFAULT)}) + "\r\nParameter name: index");

		// The array must hold every name from index onward, e.g. length 5 with index 2 allows at
		// most 3 names.
		if ((array.length - index) < getCount())
			throw new com.aspose.email.ms.System.IllegalArgumentException("array.Length - index < _entriesArray.Count");

		for (int i = 0; i < getCount(); i++)
		{
			com.aspose.email.ms.System.ArrayUtil.setValue(array, get(i), i + index);
		}
	}

	/**
	 * Resolves the index through keys and then reads by name, so the result is joined and
	 * normalized.
	 */
	public String get(int index)
	{
		return get((String) keys.get(index));
	}

	public String get(String name)
	{
		if ((name == null))
			throw new com.aspose.email.ms.System.IllegalArgumentException("name");

		if (com.aspose.email.ms.System.StringUtil.areEqual(name, ""))
			throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.email.ms.System.StringUtil.format("The parameter '{0}' cannot be an empty string.", new Object[]{"name"}) + "\r\nParameter name: name");

		return getJoined(name);
	}

	/**
	 * Returns a snapshot copy; later changes to the collection do not reach it.
	 */
	public String[] getAllKeys()
	{
		String[] array = new String[keys.size()];
		com.aspose.email.private_.collections.CollectionHelper.copyTo(keys, array, 0);
		return array;
	}

	public int getCount()
	{
		return keys.size();
	}

	public String getKey(int index)
	{
		return (String) keys.get(index);
	}

	/**
	 * Returns a view that reads through to this collection rather than a copy.
	 */
	public KeysCollection getKeys()
	{
		return (keysView != null) ? keysView : (keysView = new KeysCollection(this));
	}

	/**
	 * Returns each value normalized separately, or null when the name has no values.
	 */
	public String[] getValues(String name)
	{
		if ((name == null))
			throw new com.aspose.email.ms.System.IllegalArgumentException("name");

		if (com.aspose.email.ms.System.StringUtil.areEqual(name, ""))
			throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.email.ms.System.StringUtil.format("The parameter '{0}' cannot be an empty string.", new Object[]{"name"}) + "\r\nParameter name: name");

		String[] values = toStringArray(getList(name));

		if (values != null)
		{
			for (int i = 0; i < values.length; i++)
			{
				values[i] = normalizeValue(name, values[i]);
			}
		}

		return values;
	}

	public String get_Item(int index)
	{
		return get(index);
	}

	/**
	 * Unlike get(String), skips argument checks, so a null name reads the null-name values.
	 */
	public String get_Item(String name)
	{
		return getJoined(name);
	}

	/**
	 * Counts only table entries, so a collection holding just the null name reports false.
	 */
	public boolean hasKeys()
	{
		return table.size() > 0;
	}

	public boolean isSynchronized()
	{
		return false;
	}

	public Iterator iterator()
	{
		return new HeaderIterator(this);
	}

	public void remove(String key)
	{
		if ((key == null))
			throw new com.aspose.email.ms.System.IllegalArgumentException("name");

		if (key.length() == 0)
			throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.email.ms.System.StringUtil.format("The parameter '{0}' cannot be an empty string.", new Object[]{"name"}) + "\r\nParameter name: name");

		removeKey(key);
	}

	/**
	 * Stricter than add: rejects an empty value and always replaces, whether or not the name is
	 * standard.
	 */
	public void set(String name, String value)
	{
		if ((name == null))
			throw new com.aspose.email.ms.System.IllegalArgumentException("name");

		if ((value == null))
			throw new com.aspose.email.ms.System.IllegalArgumentException("value");

		if (com.aspose.email.ms.System.StringUtil.areEqual(name, ""))
			throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.email.ms.System.StringUtil.format("The parameter '{0}' cannot be an empty string.", new Object[]{"name"}) + "\r\nParameter name: name");

		if (com.aspose.email.ms.System.StringUtil.areEqual(value, ""))
			throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.email.ms.System.StringUtil.format("The parameter '{0}' cannot be an empty string.", new Object[]{"value"}) + "\r\nParameter name: name");
		if (!MimeEncodingHelper.isValidName(name, false))
		{
			throw new FormatException("An invalid character was found in header name.");
		}

		if (!MimeEncodingHelper.isValidValue(value, false))
		{
			throw new FormatException("An invalid character was found in header value.");
		}

		name = MailHeaders.normalizeHeaderName(name);
		setRaw(name, value);
	}

	/**
	 * Passes straight to setRaw without checking or normalizing the name.
	 */
	public void set_Item(String name, String value)
	{
		setRaw(name, value);
	}

	/**
	 * hasNext advances the position and next only reads it, so each next must follow a successful
	 * hasNext; calling hasNext twice skips a name.
	 */
	static class HeaderIterator implements Iterator
	{
		private HeaderCollection owner;
		private int expectedVersion;
		private int index;

		HeaderIterator(HeaderCollection owner)
		{
			this.owner = owner;
			expectedVersion = owner.version;
			// Starts before the first name so the first hasNext moves to index 0.
			index = -1;
		}

		public boolean hasNext()
		{
			if (expectedVersion == owner.version)
			{
				if (index < owner.getCount() - 1)
				{
					index++;
					return true;
				}
				else
				{
					// Parks past the end so a later next throws instead of repeating the last
					// name.
					index = owner.getCount();
					return false;
				}
			}
			else
				throw new IllegalStateException("InvalidOperation_EnumFailedVersion");
		}

		public Object next()
		{
			if ((index < 0) || (index >= owner.getCount()))
				throw new IllegalStateException("InvalidOperation_EnumOpCantHappen");

			return owner.getKey(index);
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * Exposes the owner's names by index and iteration, reading through to the live collection.
	 */
	public static class KeysCollection implements Iterable
	{
		private HeaderCollection owner;

		KeysCollection(HeaderCollection owner)
		{
			this.owner = owner;
		}

		public void copyTo(Object[] array, int index)
		{
			if ((array == null))
				throw new com.aspose.email.ms.System.IllegalArgumentException("array");

			if (com.aspose.email.ms.System.ArrayUtil.getRank(array) != 1)
				throw new com.aspose.email.ms.System.IllegalArgumentException("Rank should be 1.");

			if (index < 0)
				throw new com.aspose.email.ms.System.IllegalArgumentException(com.aspose.email.ms.System.StringUtil.format("Index out of range {0}", new Object[]{com.aspose.email.ms.System.IntConverter.intToString(index, com.aspose.email.private_.formatting.NumberStyle.DEFAULT)}) + "\r\nParameter name: index");

			if ((array.length - index) < owner.getCount())
				throw new com.aspose.email.ms.System.IllegalArgumentException("array.Length - index < _entriesArray.Count");

			// Iterates with a HeaderIterator, so a change to the owner during the copy makes it
			// throw.
			for (Object s : this)
			{
				com.aspose.email.ms.System.ArrayUtil.setValue(array, s, index);
				index++;
			}
		}

		public String get(int index)
		{
			return owner.getKey(index);
		}

		public int getCount()
		{
			return owner.getCount();
		}

		public String get_Item(int index)
		{
			return get(index);
		}

		public boolean isSynchronized()
		{
			return false;
		}

		public Iterator iterator()
		{
			return new HeaderIterator(owner);
		}
	}
}
