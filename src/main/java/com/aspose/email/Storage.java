package com.aspose.email;

import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IO.MemoryStream;

/**
 * A storage of a compound file (MS-CFB): named entries, each a nested {@link Storage}
 * or a stream held as a {@link MemoryStream}, plus the storage's class id.
 * Names compare case-insensitively, as the compound file directory does.
 */
class Storage
{
	///#region Fields
	private final java.util.TreeMap<String, Object> entries = new java.util.TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);

	private final java.util.ArrayList<String> order = new java.util.ArrayList<String>();

	private Guid classId;

	/**
	 * The directory entry name; a compound file names its root storage "Root Entry".
	 */
	private String name = "Root Entry";
	///#endregion

	///#region Constructors
	public Storage()
	{
		this(Guid.EMPTY);
	}

	public Storage(Guid classId)
	{
		this.classId = classId == null ? Guid.EMPTY : classId;
	}
	///#endregion

	///#region Properties
	public Guid getClassId()
	{
		return classId;
	}

	public void setClassId(Guid value)
	{
		classId = value == null ? Guid.EMPTY : value;
	}

	public String getName()
	{
		return name;
	}

	void setName(String value)
	{
		name = value;
	}

	/**
	 * The directory entry of this storage as the root of its compound file: the storage itself,
	 * known by its entry name.
	 */
	public Storage getRootEntry()
	{
		return this;
	}

	/**
	 * The entry names in the order they were added.
	 */
	public java.util.List<String> getKeys()
	{
		return new java.util.ArrayList<String>(order);
	}

	public java.util.List<String> getEntryNames()
	{
		return getKeys();
	}

	public java.util.List<String> getNames()
	{
		return getKeys();
	}
	///#endregion

	///#region Methods
	/**
	 * Adds or replaces an entry; the value is a {@link Storage} or a {@link MemoryStream}.
	 */
	public void add(String name, Object value)
	{
		if (name == null)
			throw new com.aspose.email.ms.System.ArgumentNullException("name");
		if (!(value instanceof Storage) && !(value instanceof MemoryStream))
			throw new IllegalArgumentException("A storage entry is a Storage or a MemoryStream");
		String key = findKey(name);
		if (key != null)
		{
			entries.remove(key);
			order.remove(key);
		}
		entries.put(name, value);
		order.add(name);
	}

	public void addStream(String name, Object stream)
	{
		add(name, stream);
	}

	public boolean contains(Object name)
	{
		return name != null && entries.containsKey(name.toString());
	}

	public boolean containsEntry(Object name)
	{
		return contains(name);
	}

	public Object get(Object name)
	{
		return name == null ? null : entries.get(name.toString());
	}

	public Object getEntry(String name)
	{
		return get(name);
	}

	/**
	 * The named stream, rewound to its start, or null when there is no stream of that name.
	 */
	public MemoryStream getStream(String name)
	{
		Object value = get(name);
		if (!(value instanceof MemoryStream))
			return null;
		MemoryStream stream = (MemoryStream)value;
		stream.setPosition(0L);
		return stream;
	}

	public Storage getStorage(String name)
	{
		Object value = get(name);
		return value instanceof Storage ? (Storage)value : null;
	}

	public void delete(String name)
	{
		remove(name);
	}

	public void remove(Object name)
	{
		if (name == null)
			return;
		String key = findKey(name.toString());
		if (key != null)
		{
			entries.remove(key);
			order.remove(key);
		}
	}

	private String findKey(String name)
	{
		for (String key : order)
		{
			if (key.equalsIgnoreCase(name))
				return key;
		}
		return null;
	}
	///#endregion
}
