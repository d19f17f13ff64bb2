package com.aspose.email;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.aspose.email.ms.System.BitConverter;

/**
 * The block store of the node database, kept in memory: the blocks by block id, the block
 * table (BBT: size and reference count of each block) and the node table (NBT: for each node id
 * its data block, subnode block and parent). Block ids advance by 4; internal blocks (block
 * lists and subnode blocks) have bit 1 set. Blocks are laid out in 64-byte units, each with a
 * 16-byte trailer, as in the file.
 */
class ChunkOwner
{
	/** Largest data block. */
	static final int MAX_BLOCK = 8176;

	private final Map blocks = new HashMap();
	private final Map offsets = new HashMap();
	private final Map records = new HashMap();
	private final Map nodes = new HashMap();
	private long nextId = 1;
	private final long[] nextNodeIndex = new long[32];
	private long fileEnd = 0x4600;
	private int format;
	private java.io.RandomAccessFile file;
	private final Map fileBlocks = new HashMap();
	private int cryptMethod;
	private long unique;

	/**
	 * format is 0 for the Unicode layout, else ANSI.
	 */
	ChunkOwner(int format)
	{
		this.format = format;
		java.util.Arrays.fill(nextNodeIndex, 1024);
	}

	int getFormat()
	{
		return format;
	}

	/**
	 * Opens a file with 512-byte B-tree pages for reading, in the Unicode format (version 23 and
	 * up, 8-byte ids) or the ANSI format (versions 14 and 15, 4-byte ids): the header, then the
	 * whole block table and node table. Blocks are read from the file when first asked for, and
	 * data blocks decoded as the header's encryption method says (1 permutation, 2 cyclic with
	 * the block id as key).
	 */
	static ChunkOwner open(String path)
	{
		java.io.RandomAccessFile file = null;
		try
		{
			file = new java.io.RandomAccessFile(path, "r");
			byte[] header = new byte[564];
			file.readFully(header);
			if (header[0] != '!' || header[1] != 'B' || header[2] != 'D' || header[3] != 'N')
			{
				file.close();
				throw new FileCorruptedException("The file is not a personal storage file.");
			}
			int version = BitConverter.toUInt16(header, 10);
			if (version >= 36)
			{
				file.close();
				throw new IllegalStateException("Files with 4K pages are not read.");
			}
			boolean unicode = version >= 23;
			ChunkOwner owner = new ChunkOwner(unicode ? 0 : 1);
			owner.file = file;
			// Unicode and ANSI headers hold the same fields at different places.
			int nodeIds = unicode ? 44 : 36;
			owner.unique = BitConverter.toUInt32(header, unicode ? 40 : 32);
			owner.cryptMethod = header[unicode ? 513 : 461] & 0xff;
			for (int i = 0; i < 32; i++)
			{
				owner.nextNodeIndex[i] = BitConverter.toUInt32(header, nodeIds + i * 4) >> 5;
			}
			if (unicode)
			{
				owner.readPage(BitConverter.toInt64(header, 240), false);
				owner.readPage(BitConverter.toInt64(header, 224), true);
				owner.nextId = Math.max(owner.nextId, BitConverter.toInt64(header, 516) >> 2);
				owner.fileEnd = Math.max(owner.fileEnd, BitConverter.toInt64(header, 184));
			}
			else
			{
				owner.readPage(BitConverter.toUInt32(header, 196), false);
				owner.readPage(BitConverter.toUInt32(header, 188), true);
				owner.nextId = Math.max(owner.nextId, BitConverter.toUInt32(header, 24) >> 2);
				owner.fileEnd = Math.max(owner.fileEnd, BitConverter.toUInt32(header, 168));
			}
			return owner;
		}
		catch (java.io.IOException e)
		{
			closeQuietly(file);
			throw new IllegalStateException("Could not read the file.", e);
		}
		catch (RuntimeException e)
		{
			closeQuietly(file);
			throw e;
		}
	}

	private static void closeQuietly(java.io.RandomAccessFile file)
	{
		if (file != null)
		{
			try
			{
				file.close();
			}
			catch (java.io.IOException e)
			{
				// closing a file only read from loses nothing
			}
		}
	}

	/**
	 * Reads one 512-byte B-tree page at offset and, through its children, all entries under it:
	 * block table entries (block id, offset, size, reference count) or node table entries (node
	 * id, data block, subnode block, parent). Ids and offsets take 8 bytes in the Unicode format
	 * and 4 in ANSI, where the page's counts also sit 8 bytes further on.
	 */
	private void readPage(long offset, boolean nodes) throws java.io.IOException
	{
		byte[] page = new byte[512];
		file.seek(offset);
		file.readFully(page);
		int width = width();
		int counts = format == 0 ? 488 : 496;
		int count = page[counts] & 0xff;
		int size = page[counts + 2] & 0xff;
		int level = page[counts + 3] & 0xff;
		for (int i = 0; i < count; i++)
		{
			int pos = i * size;
			if (level > 0)
			{
				readPage(ObjectCollection.get(page, pos + width * 2, width), nodes);
			}
			else if (nodes)
			{
				long nodeId = ObjectCollection.get(page, pos, width) & 0xffffffffL;
				long dataId = ObjectCollection.get(page, pos + width, width);
				long subId = ObjectCollection.get(page, pos + width * 2, width);
				long parent = BitConverter.toUInt32(page, pos + width * 3);
				putNode(new NodeHandle(new PropertyId(nodeId), new DocumentInfo(dataId, 0L), new NodeReference(subId), new PropertyId(parent)));
			}
			else
			{
				byte[] entry = new byte[size];
				System.arraycopy(page, pos, entry, 0, size);
				FileRecord record = new FileRecord(entry, format);
				long blockId = record.getSource().getInfo().getKey() & (format == 0 ? ~1L : 0xfffffffeL);
				long blockOffset = record.getLocation().getOffset();
				fileBlocks.put(Long.valueOf(blockId), new long[] { blockOffset, record.getOffset() });
				offsets.put(Long.valueOf(blockId), Long.valueOf(blockOffset));
				register(new FileRecord(new Section(blockId, blockOffset, format), record.getOffset(), record.getLength()));
			}
		}
	}

	/**
	 * Bytes per id in this format: 8 Unicode, 4 ANSI.
	 */
	int width()
	{
		return format == 0 ? 8 : 4;
	}

	/**
	 * The bytes of a block kept in the file, decoded; null when the file has no such block.
	 */
	private byte[] readFromFile(long blockId)
	{
		long[] place = (long[])fileBlocks.get(Long.valueOf(blockId));
		if (place == null || file == null)
		{
			return null;
		}
		try
		{
			byte[] data = new byte[(int)place[1]];
			file.seek(place[0]);
			file.readFully(data);
			if ((blockId & 2) == 0)
			{
				if (cryptMethod == 1)
				{
					TableCipher.substituteBytes(data, false);
				}
				else if (cryptMethod == 2)
				{
					TableCipher.encryptStream(data, blockId);
				}
			}
			return data;
		}
		catch (java.io.IOException e)
		{
			throw new IllegalStateException("Could not read a block of the file.", e);
		}
	}

	/**
	 * Closes the file, if one is open.
	 */
	void close()
	{
		if (file != null)
		{
			try
			{
				file.close();
			}
			catch (java.io.IOException e)
			{
				// closing a file only read from loses nothing
			}
			file = null;
		}
	}

	/**
	 * The file's change counter (dwUnique of the header).
	 */
	long getUnique()
	{
		return unique;
	}


	/**
	 * Stores data as a new block; external is true for a data block, false for an internal
	 * block. Returns where it was put.
	 */
	Section write(byte[] data, boolean external)
	{
		long blockId = (nextId++ << 2) | (external ? 0 : 2);
		long offset = fileEnd;
		fileEnd += ((data.length + 16 + 63) / 64) * 64;
		blocks.put(Long.valueOf(blockId), data.clone());
		offsets.put(Long.valueOf(blockId), Long.valueOf(offset));
		return new Section(blockId, offset, format);
	}

	/**
	 * Adds or replaces the block table entry of a block.
	 */
	void register(FileRecord record)
	{
		records.put(Long.valueOf(record.getSource().getInfo().getKey()), record);
	}

	/**
	 * The block table entry of the block, or null.
	 */
	FileRecord getRecord(long blockId)
	{
		return (FileRecord)records.get(Long.valueOf(blockId));
	}

	/**
	 * Overwrites the bytes of a block that is already stored.
	 */
	void replace(long blockId, byte[] data)
	{
		blocks.put(Long.valueOf(blockId), data.clone());
	}

	/**
	 * Reads a block back, with its trailer filled in; null when the id is unknown.
	 */
	ObjectNode read(DocumentInfo info)
	{
		return read(info.getKey());
	}

	ObjectNode read(long blockId)
	{
		blockId &= ~1L;
		byte[] data = (byte[])blocks.get(Long.valueOf(blockId));
		if (data == null)
		{
			data = readFromFile(blockId);
			if (data == null)
			{
				return null;
			}
			blocks.put(Long.valueOf(blockId), data);
		}
		ObjectNode node;
		if ((blockId & 2) == 0 || data.length < 8)
		{
			node = new DataBlock(data);
		}
		else if (data[0] == 1)
		{
			long total = BitConverter.toUInt32(data, 4);
			List ids = BlockListNode.decodeIds(data, width());
			node = data[1] == 2 ? new BlockIndexTree(ids, total) : new BlockIndex(ids, total);
		}
		else if (data[0] == 2 && data[1] == 1)
		{
			node = IndexNode.decode(data, width());
		}
		else
		{
			node = ObjectCollection.decode(data, width());
		}
		Long offset = (Long)offsets.get(Long.valueOf(blockId));
		long ib = offset == null ? 0 : offset.longValue();
		node.setParent(new NodeParent(data.length, NodeParent.computeSignature(ib, blockId), Checksum.create(0L, 0L).compute(data), new DocumentInfo(blockId, ib)));
		return node;
	}

	/**
	 * Cuts data into data blocks of at most 8176 bytes, stores them and returns their
	 * references in order.
	 */
	List writeBlocks(byte[] data)
	{
		List ids = new ArrayList();
		int pos = 0;
		do
		{
			int len = Math.min(MAX_BLOCK, data.length - pos);
			byte[] part = new byte[len];
			System.arraycopy(data, pos, part, 0, len);
			Section s = write(part, true);
			register(new FileRecord(s, len, 2));
			ids.add(s.getInfo());
			pos += len;
		}
		while (pos < data.length);
		return ids;
	}

	/**
	 * Builds the block tree over the given data blocks: the block itself when there is one, a
	 * block list for up to 1021, else a list of block lists. When node is given, the node's data
	 * is pointed at the root. Returns the root's place.
	 */
	Section writeTree(KeySource node, List ids)
	{
		Section root;
		if (ids.size() == 1)
		{
			DocumentInfo only = (DocumentInfo)ids.get(0);
			root = new Section(only, format);
		}
		else if (ids.size() <= ObjectNode.MAX_IDS)
		{
			root = writeList(1, ids, totalSize(ids));
		}
		else
		{
			List lists = new ArrayList();
			long total = 0;
			for (int i = 0; i < ids.size(); i += ObjectNode.MAX_IDS)
			{
				List part = new ArrayList(ids.subList(i, Math.min(ids.size(), i + ObjectNode.MAX_IDS)));
				long size = totalSize(part);
				total += size;
				lists.add(writeList(1, part, size).getInfo());
			}
			root = writeList(2, lists, total);
		}
		if (node != null)
		{
			NodeHandle handle = getNode(node.getValue());
			if (handle == null)
			{
				handle = new NodeHandle(new PropertyId(node.getValue()), root.getInfo(), new NodeReference(), new PropertyId(0L));
			}
			else
			{
				handle.setBlockId(root.getInfo());
			}
			putNode(handle);
		}
		return root;
	}

	private Section writeList(int level, List ids, long total)
	{
		byte[] bytes = BlockListNode.encode(1, level, ids, total, width());
		Section s = write(bytes, false);
		register(new FileRecord(s, bytes.length, 2));
		return s;
	}

	private long totalSize(List ids)
	{
		long total = 0;
		for (Object id : ids)
		{
			byte[] data = (byte[])blocks.get(Long.valueOf(((DocumentInfo)id).getKey()));
			total += data == null ? 0 : data.length;
		}
		return total;
	}

	/**
	 * The node table entry of a node id, or null.
	 */
	NodeHandle getNode(long nodeId)
	{
		return (NodeHandle)nodes.get(Long.valueOf(nodeId & 0xffffffffL));
	}

	/**
	 * Adds or replaces a node table entry.
	 */
	void putNode(NodeHandle handle)
	{
		nodes.put(Long.valueOf(handle.getNodeId().getValue()), handle);
	}


	/**
	 * A new node id of the given type (the low five bits); each type counts its index up on its
	 * own, from 1024, as the file header's table of next node ids does.
	 */
	long newNodeId(int type)
	{
		return ((nextNodeIndex[type & 0x1f]++ << 5) | (type & 0x1f)) & 0xffffffffL;
	}

	/**
	 * Takes note that a node id is in use, so new ids of its type come after it.
	 */
	void markUsed(long nodeId)
	{
		int type = (int)(nodeId & 0x1f);
		long index = (nodeId & 0xffffffffL) >> 5;
		if (index >= nextNodeIndex[type])
		{
			nextNodeIndex[type] = index + 1;
		}
	}

	/**
	 * Drops a block table entry.
	 */
	void unregister(long blockId)
	{
		records.remove(Long.valueOf(blockId));
	}

	/**
	 * The node table entry of a node, or null.
	 */
	NodeHandle find(PropertyId nodeId)
	{
		return getNode(nodeId.getValue());
	}
}
