package com.aspose.email;

/**
 * Where a block of the node database was put: its block reference (block id and file offset)
 * and the file format it was written for (0 for the Unicode layout with 8-byte ids, else the
 * ANSI layout with 4-byte ids).
 */
class Section
{
	private DocumentInfo info;
	private int format;

	Section(long blockId, long offset, int format)
	{
		this.info = new DocumentInfo(blockId, offset);
		this.format = format;
	}

	Section(DocumentInfo info, int format)
	{
		this.info = info;
		this.format = format;
	}

	DocumentInfo getInfo()
	{
		return info;
	}

	void setInfo(DocumentInfo value)
	{
		info = value;
	}

	/**
	 * The block reference, the key under which the block is found again.
	 */
	DocumentInfo getId()
	{
		return info;
	}

	/**
	 * The block id as a reference that nodes and subnode entries store.
	 */
	NodeReference getReference()
	{
		return new NodeReference(info.getKey());
	}

	/**
	 * The written block; a section stands for its block.
	 */
	Section getBlock()
	{
		return this;
	}

	int getFormat()
	{
		return format;
	}
}
