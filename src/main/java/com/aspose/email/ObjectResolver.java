package com.aspose.email;

/**
 * Reads and writes nodes and blocks of the node database for the table code: node table
 * entries, block table entries, blocks, and subnode entries.
 */
class ObjectResolver
{
	private ChunkOwner store;
	private FileHeader fileHeader = new FileHeader(0, 0, new BlockId(0L));

	ObjectResolver(ChunkOwner store)
	{
		this.store = store;
	}

	ChunkOwner getStore()
	{
		return store;
	}

	/**
	 * The file format: 0 Unicode, else ANSI.
	 */
	int getVersion()
	{
		return store.getFormat();
	}

	/**
	 * The file's header, holding its revision counter.
	 */
	FileHeader getFileHeader()
	{
		return fileHeader;
	}

	/**
	 * Stores data as data blocks (with a block list over them when it takes more than one) and
	 * returns the root's place.
	 */
	Section writeData(byte[] data, boolean external)
	{
		return store.writeTree(null, store.writeBlocks(data));
	}
}
