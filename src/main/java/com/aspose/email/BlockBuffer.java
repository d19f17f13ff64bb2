package com.aspose.email;

/**
 * One page of a heap-on-node as read: its header, its page map and its bytes.
 */
class BlockBuffer
{
	private IPositionTracker header;
	private OffsetTable offsets;
	private byte[] data;

	IPositionTracker getHeader()
	{
		return header;
	}

	void setHeader(IPositionTracker value)
	{
		header = value;
	}

	/**
	 * The header as the heap's root entry (the first page's header names the client root).
	 */
	IPositionTracker getRootEntry()
	{
		return header;
	}

	OffsetTable getOffsets()
	{
		return offsets;
	}

	void setOffsets(OffsetTable value)
	{
		offsets = value;
	}

	byte[] getData()
	{
		return data;
	}

	void setData(byte[] value)
	{
		data = value;
	}
}
