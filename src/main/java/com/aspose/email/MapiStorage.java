package com.aspose.email;

/**
 * A B-tree-on-heap as the property and table contexts use it: the keyed records of a heap, read
 * and changed through AttachmentTable.
 */
class MapiStorage extends AttachmentTable
{
	MapiStorage(NodeBlockChain source, BlockId root)
	{
		super(source, root);
	}

	/**
	 * The leaf records reached from the given root, in key order of each leaf; the records are
	 * IndexedValue items.
	 */
	Iterable findMinKey(BlockId root)
	{
		return getEntries(root);
	}
}
