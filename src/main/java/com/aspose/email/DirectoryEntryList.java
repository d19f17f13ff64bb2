package com.aspose.email;

/**
 * The directory of a compound file being written, in entry order: entry 0 is the root.
 */
class DirectoryEntryList
{
	private final java.util.ArrayList<DirectoryEntry> entries = new java.util.ArrayList<DirectoryEntry>();

	void add(DirectoryEntry entry)
	{
		entries.add(entry);
	}

	int size()
	{
		return entries.size();
	}

	DirectoryEntry getEntry(long index)
	{
		return entries.get((int)index);
	}

	/**
	 * The entries as directory sectors, the last one filled up with unused entries.
	 */
	com.aspose.email.ms.System.IO.MemoryStream toStream()
	{
		com.aspose.email.ms.System.IO.MemoryStream stream = new com.aspose.email.ms.System.IO.MemoryStream();
		com.aspose.email.ms.System.IO.BinaryWriter writer = new com.aspose.email.ms.System.IO.BinaryWriter(stream);
		int perSector = SectorInfo.getSectorSize() / 128;
		int count = StreamUtils.divideRoundUp(entries.size(), perSector) * perSector;
		for (int i = 0; i < count; i++)
		{
			(i < entries.size() ? entries.get(i) : DirectoryEntry.unused()).writeTo(writer);
		}
		writer.flush();
		return stream;
	}
}
