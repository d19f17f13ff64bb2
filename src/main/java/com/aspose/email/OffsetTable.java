package com.aspose.email;

/**
 * Page map of a heap page (HNPAGEMAP): the number of allocations (cAlloc), the number of freed
 * ones (cFree) and cAlloc + 1 offsets; allocation i (from 1) runs from offset i-1 to offset i.
 */
class OffsetTable
{
	private short count;
	private short lastIndex;
	private long[] offsets;

	OffsetTable(int count, int lastIndex)
	{
		this.count = (short)count;
		this.lastIndex = (short)lastIndex;
		this.offsets = new long[(lastIndex & 0xffff) + 1];
	}

	/**
	 * Reads the page map at offset start of a page.
	 */
	static OffsetTable parse(byte[] data, int start)
	{
		int alloc = com.aspose.email.ms.System.BitConverter.toUInt16(data, start);
		int free = com.aspose.email.ms.System.BitConverter.toUInt16(data, start + 2);
		OffsetTable table = new OffsetTable(free, alloc);
		for (int i = 0; i <= alloc; i++)
		{
			table.offsets[i] = com.aspose.email.ms.System.BitConverter.toUInt16(data, start + 4 + i * 2);
		}
		return table;
	}

	long[] getOffsets()
	{
		return offsets;
	}

	/**
	 * Number of allocations (cAlloc), the index of the last one.
	 */
	int getLastIndex()
	{
		return lastIndex & 0xffff;
	}

	/**
	 * Number of freed allocations (cFree).
	 */
	int getCount()
	{
		return count & 0xffff;
	}

	/**
	 * Makes room for one more allocation.
	 */
	void grow()
	{
		lastIndex++;
		long[] bigger = new long[(lastIndex & 0xffff) + 1];
		System.arraycopy(offsets, 0, bigger, 0, offsets.length);
		offsets = bigger;
	}
}
