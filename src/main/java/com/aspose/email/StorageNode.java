package com.aspose.email;

/**
 * A node of the tree that a compound file writer builds: a storage (size -1) with its children,
 * or a stream already written, known by its start sector and size. Children are kept in the order
 * of the compound file directory (MS-CFB 2.6.4: shorter names first, then by upper-case name).
 */
class StorageNode
{
	private static final java.util.Comparator<String> DIRECTORY_ORDER = new java.util.Comparator<String>()
	{
		@Override
		public int compare(String a, String b)
		{
			if (a.length() != b.length())
			{
				return a.length() - b.length();
			}
			return a.toUpperCase(java.util.Locale.ROOT).compareTo(b.toUpperCase(java.util.Locale.ROOT));
		}
	};

	private final String name;
	private final long startSector;
	private final long size;
	private final Children children = new Children();

	StorageNode(String name)
	{
		this(name, 0L, -1L);
	}

	StorageNode(String name, long startSector, long size)
	{
		this.name = name;
		this.startSector = startSector;
		this.size = size;
	}

	String getName()
	{
		return name;
	}

	long getStartSector()
	{
		return startSector;
	}

	/**
	 * -1 for a storage.
	 */
	long getSize()
	{
		return size;
	}

	Children getChildren()
	{
		return children;
	}

	/**
	 * The storage of that name in this one's subtree, searched depth first; null if there is none.
	 */
	StorageNode findStorage(String storageName)
	{
		for (StorageNode child : children.getValues())
		{
			if (child.size == -1L)
			{
				if (child.name.equals(storageName))
				{
					return child;
				}
				StorageNode found = child.findStorage(storageName);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * The children by name, in directory order.
	 */
	static final class Children extends com.aspose.email.private_.collections.Dictionary<String, StorageNode>
	{
		Children()
		{
			super(DIRECTORY_ORDER);
		}

		int getCount()
		{
			return size();
		}
	}
}
