package com.aspose.email;

/**
 * Header of the first page of a heap-on-node (HNHDR), 12 bytes: offset of the page map (2
 * bytes), signature 0xEC, client signature (the kind of structure on the heap, e.g. 0xBC for a
 * property context, 0x7C for a table context), the heap id of the client's root (4 bytes) and
 * the fill levels of pages 0 to 7, a nibble each. A file's header of the same form also carries
 * the file's revision counter.
 */
class FileHeader implements IPositionTracker
{
	static final byte SIGNATURE = (byte)0xEC;

	private int start;
	private int flags;
	private BlockId userRoot;
	private int[] levels = new int[8];
	private long revision;

	FileHeader(int start, int flags, BlockId userRoot)
	{
		this.start = start;
		this.flags = flags;
		this.userRoot = userRoot;
	}

	/**
	 * Reads the 12-byte header at the start of data.
	 */
	static FileHeader parse(byte[] data)
	{
		FileHeader h = new FileHeader(com.aspose.email.ms.System.BitConverter.toUInt16(data, 0), data[3] & 0xff,
				new BlockId(com.aspose.email.ms.System.BitConverter.toUInt32(data, 4)));
		for (int i = 0; i < 4; i++)
		{
			h.levels[i * 2] = data[8 + i] & 0x0f;
			h.levels[i * 2 + 1] = (data[8 + i] >> 4) & 0x0f;
		}
		return h;
	}

	/**
	 * Offset of the page map.
	 */
	@Override
	public int getStart()
	{
		return start;
	}

	/**
	 * Sets the offset of the page map.
	 */
	@Override
	public void setPosition(int value)
	{
		start = value;
	}

	/**
	 * Size of the header: where the first allocation starts.
	 */
	@Override
	public int getEnd()
	{
		return 12;
	}

	byte getSignature()
	{
		return SIGNATURE;
	}

	/**
	 * The client signature.
	 */
	int getFlags()
	{
		return flags;
	}

	/**
	 * Heap id of the client's root structure.
	 */
	BlockId toHandle()
	{
		return userRoot;
	}


	/**
	 * Fill levels of pages 0 to 7 (0 empty ... 15 full).
	 */
	int[] getLevels()
	{
		return levels;
	}

	/**
	 * Revision counter, raised on each change of the file.
	 */
	long getRevision()
	{
		return revision;
	}

	void setRevision(long value)
	{
		revision = value;
	}
}
