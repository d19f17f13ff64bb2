/*
 * Reads and changes a table stored as a tree of blocks fetched from a NodeBlockChain, described by
 * a VersionStamp header parsed from the block at the timestamp offset. The header's major gives
 * the key width (2, 4 or 8 bytes, or a decimal), minor gives the fixed value size in leaf entries,
 * and revision gives the tree depth. Level 0 holds key/value leaves and higher levels hold
 * key/child-block pairs. EntryIterable walks all leaves lazily, createTree and putValue work on
 * the path under the largest keys, collectAll and removeKey gather every leaf, and
 * TableBlock.encode writes a block back in the same layout.
 */
package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.DecimalConverter;
import com.aspose.email.ms.System.IO.BinaryReader;
import com.aspose.email.ms.System.IO.BinaryWriter;
import com.aspose.email.ms.System.IO.MemoryStream;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

class AttachmentTable
{
	/**
	 * The header is read at once, so construction needs the timestamp block to be readable;
	 * putValue may later increment its revision.
	 */
	public AttachmentTable(NodeBlockChain source, BlockId timestamp)
	{
		this.cache = source;
		this.header = parseHeader(timestamp);
	}

	private Iterable iterateEntries(byte level, BlockId value)
	{
		return new EntryIterable(this, level, value);
	}

	/**
	 * Level and start are fixed at creation, and each iterator() call reads the blocks again.
	 */
	private static final class EntryIterable implements Iterable
	{
		private byte kind;
		private BlockId start;

		public EntryIterable(AttachmentTable parent, byte kind, BlockId start)
		{
			this.owner = parent;
			this.kind = kind;
			this.start = start;
		}

		private AttachmentTable owner;

		@Override
		public Iterator iterator()
		{
			return new EntryIterator(this);
		}

		private static final class EntryIterator implements Iterator
		{
			private Iterator inner;
			private EntryIterable parent;

            /**
             * Flattens the tree into leaf block references: at level 0 the block itself is the
             * leaf, at level 1 each entry's 4-byte value is a leaf id, and higher levels recurse
             * into each child in entry order.
             */
            private void collectValues(byte level, BlockId blockId, List values)
			{
				if (level == 0)
				{
					values.add(Long.valueOf(blockId.getRaw()));
					return;
				}

				final byte[] block = parent.owner.cache.readRecord(blockId);
				MemoryStream stream = new MemoryStream(block);
				try
				{
					BinaryReader reader = new BinaryReader(stream);
					while (stream.getPosition() != stream.getLength())
					{
						// the key is skipped, only block references are collected
						switch (parent.owner.header.getMajor())
						{
							case 2:
							reader.readUInt16();
							break;
							case 4:
							reader.readUInt32();
							break;
							case 8:
							reader.readUInt64();
							break;
							case 16:
							reader.readDecimal();
							break;
						}

						// Level 1 values are leaf ids and are collected without opening the
						// leaves; deeper levels are descended into first.
						if (level == 1)
						{
							values.add(Long.valueOf(reader.readUInt32()));
						}
						else
						{
							collectValues((byte)(level - 1), new BlockId(reader.readUInt32()), values);
						}
					}

					reader.close();
				}
				finally
				{
					stream.close();
				}
			}

			/**
			 * When the low 32 bits of the header timestamp are zero, inner stays null and hasNext
			 * returns false, so an empty table yields nothing. Leaf ids are collected eagerly, but
			 * entries are decoded lazily.
			 */
			public EntryIterator(EntryIterable parent)
			{
				this.parent = parent;
				if ((parent.owner.getHeader().getTimestamp().getRaw() & 0xFFFFFFFFL) != 0L)
				{
					final byte level = parent.kind;
					List source = new ArrayList();
					collectValues(level, parent.start, source);
					this.inner = source.iterator();
				}
			}

			/**
			 * Set by hasNext, and next returns it without advancing, so hasNext must precede every
			 * next; calling next twice returns the same entry.
			 */
			private TableEntry current;

			public TableEntry current()
			{
				return (this.current);
			}

			/**
			 * Reader over the leaf block being decoded; it is null between blocks.
			 */
			private BinaryReader reader;

			/**
			 * Does the advancing: it opens the next leaf when no reader is open and decodes one
			 * key plus a minor-byte value. An exhausted block is closed and the call recurses into
			 * the next one. With major 4 and minor 8, each entry takes 12 bytes.
			 */
			public boolean hasNext()
			{
				if (this.reader == null && this.inner != null && this.inner.hasNext())
				{
					final byte[] block2 = this.parent.owner.cache.readRecord(new BlockId(((Long) this.inner.next()).longValue()));
					MemoryStream stream = new MemoryStream(block2);
					this.reader = new BinaryReader(stream);
				}

				if (this.reader !=  null)
				{
					BigDecimal id = BigDecimal.ZERO;
					if (this.reader.getBaseStream().getPosition() != this.reader.getBaseStream().getLength())
					{
						switch (this.parent.owner.header.getMajor())
						{
                            case 2:
                                id = new BigDecimal((long)(this.reader.readUInt16() & 0xFFFF));
                                break;
                            case 4:
                                id = new BigDecimal((long)(this.reader.readUInt32() & 0xFFFFFFFFL));
                                break;
                            case 8:
                                id = new BigDecimal(this.reader.readUInt64());
                                break;
                            case 16:
                                id = this.reader.readDecimal();
                                break;
                        }
						final byte[] value = reader.readBytes(((this.parent.owner.header.getMinor()) & 255));
						this.current = new TableEntry(id, value);
						return (true);
					}

					// Closing and nulling the reader lets the recursive call open the following
					// leaf id.
					this.reader.close();
					this.reader = null;
					return (this.hasNext());
				}

				return (false);
			}

			public Object next()
			{
				return current();
			}

			/**
			 * The iteration is read-only.
			 */
			public void remove()
			{
				throw new UnsupportedOperationException();
			}
		}

	}

	/**
	 * Decodes an intermediate block: each entry is a key of the major width followed by a 4-byte
	 * child block id.
	 */
	private Map parseEntries(byte[] block, byte major)
	{
		Map entries = new com.aspose.email.private_.collections.Dictionary();
		MemoryStream stream = new MemoryStream(block);
		try
		{
			BinaryReader reader = new BinaryReader(stream);
			while (stream.getPosition() != stream.getLength())
			{
				BigDecimal key = BigDecimal.ZERO;
				switch (major)
				{
					case 2:
					    key = new BigDecimal((long)(reader.readUInt16() & 0xFFFF));
					    break;
					case 4:
					    key = new BigDecimal((long)(reader.readUInt32() & 0xFFFFFFFFL));
					    break;
					case 8:
					    key = new BigDecimal(reader.readUInt64());
					    break;
					case 16:
					    key = reader.readDecimal();
					    break;

				}
				entries.put(key, new BlockId(reader.readUInt32()));
			}
			reader.close();
		}
		finally
		{
			stream.close();
		}

		return (entries);
	}

	/**
	 * Starts at Long.MAX_VALUE, so an empty key set returns that value and larger keys never win.
	 */
	private BigDecimal findMinKey(Iterable keys)
	{
		BigDecimal key = new BigDecimal(Long.MAX_VALUE);
		for(Object obj : keys)
		{
			final BigDecimal current = (BigDecimal)obj;
			key = key.min(current);
		}
		return (key);
	}

	/**
	 * Leaf counterpart of parseEntries: each value is a byte array of minor length.
	 */
	private Map parseEntriesWithValues(byte[] block, byte major, byte minor)
	{
		Map entries = new com.aspose.email.private_.collections.Dictionary();
		MemoryStream stream = new MemoryStream(block);
		try
		{
			BinaryReader reader = new BinaryReader(stream);
			while (stream.getPosition() != stream.getLength())
			{
				BigDecimal key = BigDecimal.ZERO;
				switch (major)
				{
					case 2:
					    key = new BigDecimal((long)(reader.readUInt16() & 0xFFFF));
					    break;
					case 4:
					    key = new BigDecimal((long)(reader.readUInt32() & 0xFFFFFFFFL));
					    break;
					case 8:
					    key = new BigDecimal(reader.readUInt64());
					    break;
					case 16:
					    key = reader.readDecimal();
					    break;

				}
				entries.put(key, reader.readBytes(((minor) & 255)));
			}
			reader.close();
		}
		finally
		{
			stream.close();
		}

		return (entries);
	}

	/**
	 * One tree node in memory: its byte size, the block id it was read from (0 for a block not yet
	 * written), and its entry map. The size is not recomputed when entries change, so callers set
	 * it.
	 */
	static class TableBlock
	{
		private Map entries = new com.aspose.email.private_.collections.Dictionary();
		private int size;
		private BlockId offset;

		public TableBlock(int size, BlockId offset, Map entries)
		{
			this.size = size;
			this.offset = offset;
			this.entries = entries;
		}

		public TableBlock(int size, Map entries)
		{
			this.size = size;
			this.offset = new BlockId(0L);
			this.entries = entries;
		}

		public int getSize()
		{
			return size;
		}

		public void setSize(int value)
		{
			this.size = value;
		}

		public void setOffset(BlockId value)
		{
			this.offset = value;
		}

        /**
         * Writes each key in the major width. A minor of 0 writes the values as raw byte arrays,
         * and any other minor writes them as 4-byte block ids, so one intermediate entry with
         * major 2 takes 6 bytes.
         */
        public byte[] encode(byte major, byte minor)
		{
			com.aspose.email.private_.collections.PairList source = new com.aspose.email.private_.collections.PairList();
			// The output order follows the map's entrySet iteration order.
			for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet())
				source.add(entry.getKey(), entry.getValue());


			MemoryStream stream = new MemoryStream();
			try
			{
				BinaryWriter writer = new BinaryWriter(stream);

				for(Object obj : (Iterable) source)
				{
					final com.aspose.email.private_.collections.KeyValuePair pair = (com.aspose.email.private_.collections.KeyValuePair)obj;
					switch (major)
					{
						case 2:
						    writer.write(DecimalConverter.toUInt16((BigDecimal)(pair.getKey())));
						    break;
						case 4:
						    writer.write(DecimalConverter.toUInt32((BigDecimal)(pair.getKey())));
						    break;
						case 8:
						    writer.writeUInt64(DecimalConverter.toUInt64((BigDecimal)(pair.getKey())));
						    break;
						case 16:
						    writer.write((BigDecimal)(pair.getKey()));
						    break;
					}

					if (minor == 0)
					{
						writer.write((byte[])pair.getValue());
					}
					else
					{
						writer.write((int)((BlockId)pair.getValue()).getRaw());
					}
				}

				writer.close();
				return stream.toArray();
			}
			finally
			{
				stream.close();
			}
		}

		public BlockId getOffset()
		{
			return offset;
		}

		public Map getEntries()
		{
			return entries;
		}
	}

	/**
	 * Mutable state shared with the iterators and with putValue, which can raise its revision.
	 */
	private VersionStamp header;

	VersionStamp getHeader()
	{
		return header;
	}

    private NodeBlockChain cache;

	NodeBlockChain getSource()
	{
		return cache;
	}

    /**
     * Plans an insert without writing anything. It returns a map from level to TableBlock that the
     * caller must persist; blocks with offset 0 are new. The value must be exactly minor bytes
     * long.
     */
    public com.aspose.email.private_.collections.Dictionary putValue(BigDecimal key, byte[] value)
	{
		if (value.length != ((header.getMinor()) & 255))
		{
			throw new IllegalStateException("The size of new data is incorrect.");
		}

		com.aspose.email.private_.collections.Dictionary nodes = createTree();
		// An empty table (zero timestamp) becomes a single leaf whose size is one entry, major
		// plus minor.
		if (nodes.size() == 0)
		{
			com.aspose.email.private_.collections.Dictionary entries = new com.aspose.email.private_.collections.Dictionary();
			entries.put(key, value);
			nodes.put((byte)0, new TableBlock(((header.getMajor()) & 255) + ((header.getMinor()) & 255), entries));

			return nodes;
		}

        byte level = 0;
        while ((level & 255) <= (header.getRevision() & 255))
		{
			// a block holds at most 3580 bytes
			if (level == 0)
			{
				// With major 4 and minor 8, a leaf of 3568 bytes still fits (3580), but one of
				// 3576 does not (3588).
				if (((TableBlock) nodes.get((byte)level)).getSize() + ((header.getMajor()) & 255) + ((header.getMinor()) & 255) <= 3580)
				{
					((TableBlock) nodes.get((byte)level)).getEntries().put(key, value);
					return nodes;
				}
			}
			else
			{
				if (((TableBlock) nodes.get((byte)level)).getSize() + ((header.getMajor()) & 255) + 4 <= 3580)
				{
					((TableBlock) nodes.get((byte)level)).getEntries().put(key, new BlockId(0L));
					return nodes;
				}
			}

			// Below the root, a full block is replaced by a fresh block with offset 0 holding only
			// the new key, and the loop moves one level up to link it.
			if (level != header.getRevision())
			{
				((TableBlock) nodes.get((byte)level)).getEntries().clear();
				if (level == 0)
				{
					((TableBlock) nodes.get((byte)level)).getEntries().put(key, value);
				}
				else
				{
					((TableBlock) nodes.get((byte)level)).getEntries().put(key, new BlockId(0L));
				}

				((TableBlock) nodes.get((byte)level)).setOffset(new BlockId(0L));
				level += 1;
				continue;
			}

			// The root is full, so the tree grows by one level.
			header.incrementRevision();
            com.aspose.email.private_.collections.Dictionary entries = new com.aspose.email.private_.collections.Dictionary();
            // Must read the old root's smallest key and offset before the clear below, because
            // they become the new root's first entry.
            entries.put(findMinKey(((TableBlock) nodes.get((byte)level)).getEntries().keySet()), ((TableBlock) nodes.get((byte)level)).getOffset());
			entries.put(key, new BlockId(0L));
			// The new root sits at the new revision with two entries, sized (major + 4) * 2, which
			// is 16 bytes for major 4.
			nodes.put(header.getRevision(), new TableBlock((((header.getMajor()) & 255) + 4) * 2, new BlockId(0L), entries));
			((TableBlock) nodes.get((byte)level)).getEntries().clear();
			if (level == 0)
			{
				((TableBlock) nodes.get((byte)level)).getEntries().put(key, value);
			}
			else
			{
				((TableBlock) nodes.get((byte)level)).getEntries().put(key, new BlockId(0L));
			}

			((TableBlock) nodes.get((byte)level)).setOffset(new BlockId(0L));
			((TableBlock) nodes.get((byte)level)).setSize(value.length + (getHeader().getMajor() & 255));
				// The loop ends after the root grows, since the levels below are already updated.
				break;
		}

		return nodes;
	}

	/**
	 * Follows only the child under the largest key at each level, so nodes holds one block per
	 * level along the rightmost path. A zero offset stops the descent.
	 */
	private void buildTree(BlockId rawOffset, byte revision, com.aspose.email.private_.collections.Dictionary nodes)
	{
		final byte[] buffer = cache.readRecord(rawOffset);
		if ((rawOffset.getRaw() & 0xFFFFFFFFL) == 0L)
		{
			return;
		}

		if ((revision & 255) > 0)
		{
			Map nwEntries = parseEntries(buffer, header.getMajor());
			nodes.put(revision, new TableBlock(buffer.length, rawOffset, nwEntries));

			BigDecimal  greater = BigDecimal.ZERO;
			for(Object obj : nwEntries.entrySet())
			{
				BigDecimal pw = (BigDecimal)((Map.Entry)obj).getKey();
				greater = greater.max(pw);
			}

			BlockId off = (BlockId)nwEntries.get(greater);
			byte offset = (byte)(revision - 1);
			buildTree(off, offset, nodes);
		}
		else if (revision == 0)
		{
			Map nwEntries = parseEntriesWithValues(buffer, header.getMajor(), header.getMinor());
			nodes.put(revision, new TableBlock(buffer.length, rawOffset, nwEntries));
		}
	}

	/**
	 * Uses the header's current revision as the depth for the given start block.
	 */
	public Iterable getEntries(BlockId offset)
	{
		return iterateEntries(header.getRevision(), offset);
	}

	/**
	 * Unlike buildTree, descends into every child, so all leaves are gathered in entry order.
	 */
	private void collectLeaves(BlockId rawOffset, byte revision, List result)
	{
		byte[] buffer = cache.readRecord(rawOffset);
		if ((rawOffset.getRaw() & 0xFFFFFFFFL) == 0L)
		{
			return;
		}

		if ((revision & 255) > 0)
		{
			Map nwEntries = parseEntries(buffer, header.getMajor());
            byte offset = (byte)(revision - 1);
			for(Object obj : nwEntries.entrySet())
			{
				BigDecimal pw = (BigDecimal)((Map.Entry)obj).getKey();
				BlockId off = (BlockId)(nwEntries.get(pw));
				collectLeaves(off, offset, result);
			}
		}
		else if (revision == 0)
		{
			Map nwEntries = parseEntriesWithValues(buffer, header.getMajor(), header.getMinor());
			result.add(new TableBlock(buffer.length, rawOffset, nwEntries));
		}
	}

	public List collectAll()
	{
		List result = new ArrayList();
		collectLeaves(header.getTimestamp(), header.getRevision(), result);
		return (result);
	}

	public com.aspose.email.private_.collections.Dictionary createTree()
	{
		com.aspose.email.private_.collections.Dictionary nodes = new com.aspose.email.private_.collections.Dictionary();
		buildTree(header.getTimestamp(), header.getRevision(), nodes);
		return (nodes);
	}

	/**
	 * Removes the key from the leaves and reads the first 4 bytes of its value as f. Every
	 * remaining value above f is then reduced by one, so with f = 5 a value of 7 becomes 6 and 3
	 * is unchanged. Nothing is written back, and the changed leaves are returned.
	 */
	public List removeKey(BigDecimal key)
	{
		List blocks = collectAll();
		int f = -1;

		for (int n = 0; n < blocks.size(); n++)
		{
			if (((TableBlock) blocks.get(n)).getEntries().containsKey(key))
			{
				f =  BitConverter.toInt32((byte[])(((TableBlock) blocks.get(n)).getEntries().get(key)), 0);
				((TableBlock) blocks.get(n)).getEntries().remove(key);
			}
		}

		// When the key is in no leaf, the leaves are returned unchanged.
		if (f == -1)
			return (blocks);

		for (int n = 0; n < blocks.size(); n++)
		{
			// The keys are copied to an array first, so the put calls below do not modify the map
			// being iterated.
			BigDecimal[] arr = new BigDecimal[((TableBlock) blocks.get(n)).getEntries().size()];
			arr = (BigDecimal[])(((TableBlock) blocks.get(n)).getEntries().keySet().toArray(arr));
			for(BigDecimal key2 : arr)
			{
				long t2 = BitConverter.toUInt32((byte[])(((TableBlock) blocks.get(n)).getEntries().get(key2)), 0) & 0xFFFFFFFFL;
				if (f < t2)
					((TableBlock) blocks.get(n)).getEntries().put(key2, BitConverter.getUInt32Bytes(t2 - 1));
			}
		}
		return (blocks);
	}

	/**
	 * Builds the VersionStamp from the whole record at the offset.
	 */
	private VersionStamp parseHeader(BlockId offset)
	{
		byte[] buffer = cache.readRecord(offset);
		return (new VersionStamp(buffer));
	}
}
