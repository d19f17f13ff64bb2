package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of the node database as read from or written to the store. The type tells the kind:
 * 0 a data block, 1 a block list (XBLOCK), 2 a list of block lists (XXBLOCK), 3 a subnode leaf
 * (SLBLOCK) and 4 a subnode index (SIBLOCK). Every block ends with a trailer (cb, signature, CRC,
 * block id).
 */
abstract class ObjectNode
{
	/** Most block ids one block list holds: (8176 - 8) / 8. */
	static final int MAX_IDS = 1021;

	private NodeParent parentNode;

	/**
	 * 0 data block, 1 block list, 2 list of block lists, 3 subnode leaf, 4 subnode index.
	 */
	abstract int getType();

	/**
	 * Same as the type: 0 for a data block, 1 and 2 for the depth of a block tree, 3 and 4 for
	 * subnode blocks.
	 */
	int getCount()
	{
		return getType();
	}

	/**
	 * The block's bytes without the trailer.
	 */
	abstract byte[] getBytes();

	int getLength()
	{
		return getBytes().length;
	}

	/**
	 * The trailer of the block.
	 */
	NodeParent getParentNode()
	{
		return parentNode;
	}

	void setParent(NodeParent parent)
	{
		this.parentNode = parent;
	}

	/**
	 * Where this block is: its block reference.
	 */
	Section getDescriptor()
	{
		return new Section(parentNode == null ? new DocumentInfo(0L, 0L) : parentNode.getBlockId(), 0);
	}

	/**
	 * Appends data as a new last data block of the node's block tree. The tree is rewritten with
	 * the new block added and the node is pointed at the new root, which is returned.
	 */
	Section createNodeFrom(KeySource source, byte[] data, ChunkOwner owner)
	{
		Section dataBlock = owner.write(data, true);
		owner.register(new FileRecord(dataBlock, data.length, 2));
		List ids = leafIds(owner);
		ids.add(dataBlock.getInfo());
		return owner.writeTree(source, ids);
	}

	/**
	 * Writes data as a new block in place of the data block info of the node's block tree. The
	 * tree is rewritten and the node pointed at the new root, which is returned.
	 */
	Section createBufferFrom(KeySource source, DocumentInfo info, byte[] data, ChunkOwner owner)
	{
		Section dataBlock = owner.write(data, true);
		owner.register(new FileRecord(dataBlock, data.length, 2));
		List ids = leafIds(owner);
		for (int i = 0; i < ids.size(); i++)
		{
			if (((DocumentInfo)ids.get(i)).getKey() == info.getKey())
			{
				ids.set(i, dataBlock.getInfo());
			}
		}
		return owner.writeTree(source, ids);
	}

	/**
	 * References of the data blocks under this block, in order.
	 */
	List leafIds(ChunkOwner owner)
	{
		List ids = new ArrayList();
		if (getParentNode() != null)
		{
			ids.add(getParentNode().getBlockId());
		}
		return ids;
	}

	/**
	 * All data under this block joined in order; empty for subnode blocks.
	 */
	byte[] readAll(ChunkOwner owner)
	{
		byte[] result = new byte[0];
		for (Object id : leafIds(owner))
		{
			ObjectNode node = owner.read((DocumentInfo)id);
			if (node instanceof DataNode)
			{
				result = TableCipher.concat(result, ((DataNode)node).getData());
			}
		}
		return result;
	}

	/**
	 * Removes row number row (rowSize bytes each; rows never straddle a data block, whose tail
	 * is padding) from the data of this block tree and writes the rest anew. Returns null when no
	 * rows remain.
	 */
	Section deleteRow(int row, int rowSize, ObjectResolver provider)
	{
		List rows = splitRows(readAll(provider.getStore()), rowSize & 0xffff);
		if (row >= 0 && row < rows.size())
		{
			rows.remove(row);
		}
		if (rows.size() == 0)
		{
			return null;
		}
		return provider.writeData(joinRows(rows, rowSize & 0xffff), true);
	}

	/**
	 * Adds rowData as the last row of the data of this block tree and writes it anew. When
	 * before is given, it is the row data the new row goes after instead of the end.
	 */
	Section appendRow(byte[] before, byte[] rowData, ObjectResolver provider)
	{
		List rows = splitRows(readAll(provider.getStore()), rowData.length);
		int at = rows.size();
		if (before != null)
		{
			for (int i = 0; i < rows.size(); i++)
			{
				if (java.util.Arrays.equals((byte[])rows.get(i), before))
				{
					at = i + 1;
					break;
				}
			}
		}
		rows.add(at, rowData);
		return provider.writeData(joinRows(rows, rowData.length), true);
	}

	private static List splitRows(byte[] data, int rowSize)
	{
		List rows = new ArrayList();
		if (rowSize == 0)
		{
			return rows;
		}
		int perBlock = 8176 / rowSize;
		for (int blockStart = 0; blockStart < data.length; blockStart += 8176)
		{
			for (int i = 0; i < perBlock; i++)
			{
				int pos = blockStart + i * rowSize;
				if (pos + rowSize > data.length)
				{
					break;
				}
				byte[] row = new byte[rowSize];
				System.arraycopy(data, pos, row, 0, rowSize);
				rows.add(row);
			}
		}
		return rows;
	}

	private static byte[] joinRows(List rows, int rowSize)
	{
		int perBlock = 8176 / rowSize;
		int pad = 8176 - perBlock * rowSize;
		byte[] result = new byte[0];
		int inBlock = 0;
		for (Object row : rows)
		{
			result = TableCipher.concat(result, (byte[])row);
			if (++inBlock == perBlock && rows.size() > perBlock)
			{
				result = TableCipher.concat(result, new byte[pad]);
				inBlock = 0;
			}
		}
		return result;
	}
}
