/*
 * Reads and writes the fixed-size rows of a property table whose column layout is parsed from a
 * header record in a NodeBlockChain. The constructor reads that header with readHeader, opens the
 * row-id index (blockTable) and counts its entries into rowCount. Lookups go through getRowData,
 * which either scans one record or walks the node tree through readRowFromNode and the search
 * helpers. The static writeMessageProperties, writeAttachments and writeRecipients build a whole
 * table from a collection: they fill the index, pack each item with buildRowBytes and then stamp
 * the header with where the rows live. addRow, writeProperties and removeRow edit an existing
 * table and must keep rowCount, the index and the row data in step; StreamReader reads the same
 * rows in order.
 */
package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.Buffer;
import com.aspose.email.private_.collections.Dictionary;
import com.aspose.email.private_.support.TypeCasts;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class TablePropertyWriter
{
	/**
	 * Chain holding the header record, the index blocks, out-of-row values and, when the header
	 * stamp has type 0, the row data itself.
	 */
	private NodeBlockChain store;
	/**
	 * Resolves node references to records and nodes, and writes the new data entries and
	 * collections these methods create.
	 */
	private ObjectResolver provider;
	/**
	 * Parsed by readHeader; its header words, column entries and stamp drive every row operation,
	 * and the static writers overwrite its stamp before writing it back.
	 */
	private ArchiveHeader header;
	/**
	 * Row-id index opened at the header's offset stream; each entry maps a row id to the row's
	 * ordinal in the row data.
	 */
	private MapiStorage blockTable;
	/**
	 * Number of index entries counted at construction; addRow adds one, removeRow subtracts one,
	 * and StreamReader uses it as the total row count.
	 */
	private int rowCount;
	private NodeHandle rootNode;
	/**
	 * Fourth header word, the full byte length of one row including its existence bitmap; every
	 * use masks it with 0xFFFF to read it as unsigned.
	 */
	private int rowSize;
	/**
	 * When set, getRowData and StreamReader take the row nodes from this entry's subnode reference
	 * instead of from rootNode's data id.
	 */
	private ObjectEntry altRoot;
	
	/**
	 * The header must be parsed first, because the index is opened at the offset stream it names
	 * and rowSize comes from its header words.
	 */
	public TablePropertyWriter(NodeBlockChain store, StorageContext context) {
		this.store = store;
		this.provider = context.getResolver();

		FileHeader root = (FileHeader) store.getHeadBlock().getRootEntry();
		header = readHeader(root.toHandle());

		blockTable = new MapiStorage(store, header.getOffsetStream());
		// The record iterator advances inside hasNext, so this loop only has to count; the pair
		// itself is not needed here.
		for (Iterator i = getRecords().iterator(); i.hasNext(); ) 
		{
			LongPair pair = (LongPair)i.next();
			rowCount++;
		}
		rootNode = provider.getNode(store.getNodeId());
		rowSize = header.getHeaderWords()[3];
	}

	/**
	 * Used when the rows sit under another object's subnodes; everything else is set up exactly as
	 * by the two-argument constructor.
	 */
	public TablePropertyWriter(NodeBlockChain store, StorageContext context, ObjectEntry altRoot) 
	{
		this(store, context);
		this.altRoot = altRoot;
	}	

	/**
	 * Four bytes at startIndex read as an unsigned value and widened to long, so a value at or
	 * above 2^31 never turns negative when compared with a key.
	 */
	private long readUInt32(byte[] value, int startIndex) {
		return BitConverter.bytesToUInt32(value, startIndex);
	}

	/**
	 * Works in two passes over the same list. The first pass builds the index, mapping each
	 * message's PR_LTP_ROW_ID to its ordinal; the second builds one row per message in the same
	 * order, so ordinal n is the n-th row of the single row record. The header stamp is then
	 * pointed at that record and the result of writeLastPage is returned.
	 */
	static Section writeMessageProperties(TablePropertyWriter props, java.util.List messages)
	{
		NodeBlockChain store = props.store;

		Dictionary elements = new Dictionary();

		long sourceKey = 0;
		for(Iterator i = messages.iterator(); i.hasNext(); )
		{
			MapiPropertyCollection msg = (MapiPropertyCollection)i.next();
			// Ordinals count up from zero as four-byte values, so with three messages the keys map
			// to 0, 1 and 2.
			elements.put(new java.math.BigDecimal(msg.getProperty(MapiPropertyTag.PR_LTP_ROW_ID).getInt32()), BitConverter.uInt32ToBytes(sourceKey++));
		}

		// Entry width is key size plus value size, each read as an unsigned byte; a key size of 4
		// and a value size of 4 give 8 bytes per entry.
		MapiStorage.TableBlock blk = new MapiStorage.TableBlock((props.blockTable.getHeader().getKeySize() & 0xFF) + (props.blockTable.getHeader().getValueSize() & 0xFF), elements);
		byte[] rawblk = blk.encode(props.blockTable.getHeader().getKeySize(), (byte)0);
		BlockId offset = store.addRecord(rawblk);
		props.blockTable.getHeader().setOffset(offset);

		// The index header is rewritten so that it refers to the new leaf just added to the store.
		store.writeRecord(props.getHeader().getOffsetStream(), props.blockTable.getHeader().getSize(), false);

		byte[] tableData = null;

		for(Iterator i = messages.iterator(); i.hasNext(); )
		{
			MapiPropertyCollection message = (MapiPropertyCollection)i.next();

			// Holds only properties that have a matching column in the header; properties without
			// one are left out of the row.
			com.aspose.email.private_.collections.Dictionary tree = new com.aspose.email.private_.collections.Dictionary(ComparatorFactory.create());

			for (BlockEntry c : props.getHeader().getEntries())
			{
				for (MapiProperty p : (Collection<MapiProperty>) message.getValues()) {
					// Column keys are compared on their low 32 bits; the break keeps only the
					// first property matching each column.
					if (p.getTag() == (c.getKey() & 0xFFFFFFFFL)) {
						tree.add(p.getTag(), new PropertyValue(p.getTag(), p.getData()));
						break;
					}
				}
			}

			// Values that do not fit in the row are stored as their own records and replaced by a
			// four-byte reference; setData marks them dirty, so they are not stored a second time.
			for (PropertyValue e : (Iterable<PropertyValue>) tree.getValues())		
				if (e.needsExternal() && e.isDirty() == false)
					e.setData(store.addRecord(e.getData()));

			// tableData starts as null, and rows are appended in message order so they line up
			// with the ordinals written into the index.
			tableData = TableCipher.concat(tableData, props.buildRowBytes(tree));
		}

		BlockId id = (BlockId)store.addRecord(tableData); //table properties

		// The header is rewritten at the root entry's location, so later readers reach the row
		// record through its stamp.
		BlockId oldRoot = ((FileHeader)store.getHeadBlock().getRootEntry()).toHandle();
		ArchiveHeader root = props.header;
		root.setStamp(id.getRaw());
		store.writeRecord(oldRoot, root.toBytes(), false);

		return store.writeLastPage(false);	
	}

	/**
	 * Linear search by id value that returns null when nothing matches; truncateRow and
	 * writeRowData use the result directly, so the entry has to exist.
	 */
	private static ObjectEntry findEntry(ObjectCollection index, PropertyId key)
	{
		for (ObjectEntry rec : (Iterable<ObjectEntry>) index.getEntries())
		{
			if (rec.getId().getValue() == key.getValue()) return rec;
		}

		return null;
	}

	/**
	 * Follows the same steps as writeMessageProperties, but writes into a new BlockChain built
	 * from the store's data node and adds PR_LTP_ROW_VER to each attachment, changing the caller's
	 * collection. All rows go into one data entry with flag 31, wrapped in a one-entry
	 * ObjectCollection, and the header stamp takes that entry's node id. The returned ObjectEntry
	 * carries id 1649, the chain's section index and the collection's index.
	 */
	static ObjectEntry writeAttachments(TablePropertyWriter tps, MapiAttachmentCollection attachments)
	{
		BlockChain target = new BlockChain(((DataNode)tps.store.getBlock()).getData(), tps.provider);

		Dictionary elements = new Dictionary();

		long sourceKey = 0;
		for(Iterator i = attachments.iterator(); i.hasNext(); )
		{
			MapiAttachment attach = (MapiAttachment)i.next();
			// Each attachment must already carry PR_LTP_ROW_ID; it becomes that attachment's key
			// in the index.
			elements.put(new java.math.BigDecimal(attach.getProperties().getProperty(MapiPropertyTag.PR_LTP_ROW_ID).getInt32()), BitConverter.uInt32ToBytes(sourceKey++));
		}

		MapiStorage.TableBlock blk = new MapiStorage.TableBlock((tps.blockTable.getHeader().getKeySize() & 0xFF) + (tps.blockTable.getHeader().getValueSize() & 0xFF), elements);
		byte[] rawblk = blk.encode(tps.blockTable.getHeader().getKeySize(), (byte)0);
		BlockId offset = target.addRecord(rawblk);
		tps.blockTable.getHeader().setOffset(offset);
		target.updateBlock(tps.getHeader().getOffsetStream(), tps.blockTable.getHeader().getSize());

		byte[] tableData = null;
		for(Iterator i = attachments.iterator(); i.hasNext(); )
		{
			MapiAttachment attachment = (MapiAttachment)i.next();

			MapiPropertyCollection props = attachment.getProperties();

			// The revision is masked to an unsigned 32-bit value and added before the row is
			// built, so it lands in the row whenever the header has a matching column.
			props.add(MapiPropertyTag.PR_LTP_ROW_VER, MapiProperty.createLong(MapiPropertyTag.PR_LTP_ROW_VER, (long)(tps.provider.getFileHeader().getRevision() & 0xFFFFFFFFL)));			

			com.aspose.email.private_.collections.Dictionary tree = new com.aspose.email.private_.collections.Dictionary(ComparatorFactory.create());
			for (BlockEntry c : tps.getHeader().getEntries())
			{
				for (MapiProperty p : (Collection<MapiProperty>) props.getValues()) {
					if (p.getTag() != (c.getKey() & 0xFFFFFFFFL)) continue;
					tree.add(p.getTag(), new PropertyValue(p.getTag(), p.getData()));
					break;
				}
			}

			for (PropertyValue e : (Iterable<PropertyValue>) tree.getValues())	
			{
				if (e.needsExternal() && e.isDirty() == false)
					e.setData(target.addRecord(e.getData()));
			}

			tableData = TableCipher.concat(tableData, tps.buildRowBytes(tree));
		}

		// The whole row data goes into a single data entry whatever its size; writeRecipients
		// splits large data instead.
		ObjectEntry de = tps.provider.addDataEntry(tableData, null, (short)31);

		java.util.List items = new ArrayList();
		items.add(de);
		ObjectCollection recNodes = new ObjectCollection(items);
		Section propNodes = tps.provider.writeCollection(recNodes);

		BlockReference rnid = new BlockReference(de.getId().getValue());
		BlockId oid = target.getRootOffset();
		ArchiveHeader tparams = tps.header;
		// The stamp now holds the node id of the data entry instead of a block id.
		tparams.setStamp(rnid.getNodeId().getValue());
		target.updateBlock(oid, tparams.toBytes());
		Section rootSection = target.toSection();

		return new ObjectEntry(1649L, rootSection.getReference().getIndex(), propNodes.getReference().getIndex(), 0);
	}

	/**
	 * Assigns the row ids itself, writes them into each recipient, and builds a one- or two-level
	 * index: leaves are cut once they pass 3584 bytes, and a parent block then lists every leaf.
	 * Row data is padded to 8176-byte blocks and, when large, stored as a list or group node. With
	 * no recipients, only the chain section is written and the returned subnode index is 0.
	 */
	static ObjectEntry writeRecipients(TablePropertyWriter tps, MapiRecipientCollection recipients)
	{
		BlockChain target = new BlockChain(((DataNode)tps.store.getBlock()).getData(), tps.provider);

		ObjectEntry recipriIndexes = null;
		Section recOffsets = null;

		if (recipients.size() != 0)
		{
			Dictionary recIndex = new Dictionary();
			Dictionary recAnchor = new Dictionary();

			// Width of one leaf entry, the index key size plus the value size.
			int rowSize = (tps.blockTable.getHeader().getKeySize() & 0xFF) + (tps.blockTable.getHeader().getValueSize() & 0xFF);

			// row ids start at 45 and advance by 3 per recipient
			long sourceKey = 45,
			prevOffset = sourceKey;

			// Running byte size of the leaf being filled; prevOffset holds the first row id in
			// that leaf.
			int bytesRemain = 0;
			// Position of the recipient in the row data, stored as the value of its index entry.
			long ordinal = 0;

			for(Iterator i = recipients.iterator(); i.hasNext(); )
			{			
				MapiRecipient recipiant = (MapiRecipient)i.next();

				MapiProperty rowIdProperty = MapiProperty.createLong(MapiPropertyTag.PR_LTP_ROW_ID, sourceKey);

				// The recipient keeps the generated id, so its row and its index entry carry the
				// same key.
				recipiant.getProperties().add(rowIdProperty.getTag(), rowIdProperty);

				recipiant.getProperties().add(MapiPropertyTag.PR_LTP_ROW_VER, MapiProperty.createLong(MapiPropertyTag.PR_LTP_ROW_VER, (long)(tps.provider.getFileHeader().getRevision() & 0xFFFFFFFFL)));			

				// Size is counted before the check, so the recipient that overflows starts the
				// next leaf: with 8-byte entries the 448th makes 3584, which still fits, while the
				// 449th makes 3592, flushes the 448 before it and restarts the count at 8.
				bytesRemain += rowSize;

				// start a new leaf block once the current one is full
				if (bytesRemain > 3584)
				{
					MapiStorage.TableBlock recBlk = new MapiStorage.TableBlock(rowSize, recAnchor);
					byte[] rBlock = recBlk.encode(tps.blockTable.getHeader().getKeySize(), (byte)0);

					BlockId recOffset = target.addRecord(rBlock);
					// The parent entry is keyed by the leaf's first row id, so the first leaf is
					// always keyed 45.
					recIndex.put(new java.math.BigDecimal(prevOffset), recOffset);

					recAnchor.clear();
					bytesRemain = rowSize;
					prevOffset = sourceKey;
				}

				recAnchor.put(new java.math.BigDecimal(sourceKey), BitConverter.uInt32ToBytes(ordinal++));  

				sourceKey += 3;
			}

			byte[] rootBlock;

			// Every recipient fit in one leaf, so that leaf is the root and the index level stays
			// unchanged.
			if (recIndex.size() == 0)
			{
				MapiStorage.TableBlock b = new MapiStorage.TableBlock(rowSize, recAnchor);
				rootBlock = b.encode(tps.blockTable.getHeader().getKeySize(), (byte)0);
			}
			else
			{
				// The leaf being filled when the loop ended has not been written yet and still
				// needs its own parent entry.
				if (recAnchor.size() != 0)
				{
					MapiStorage.TableBlock b = new MapiStorage.TableBlock(rowSize, recAnchor);
					byte[] rBlock = b.encode(tps.blockTable.getHeader().getKeySize(), (byte)0);

					BlockId recOffset = target.addRecord(rBlock);
					recIndex.put(new java.math.BigDecimal(prevOffset), recOffset);
				}

				// The root is now a parent block, so the index header records one more level.
				tps.blockTable.getHeader().incrementLevel();

				// Parent entries are a key plus a four-byte block id, and they are encoded with
				// level byte 1.
				MapiStorage.TableBlock b = new MapiStorage.TableBlock((tps.blockTable.getHeader().getKeySize() & 0xFF) + 4, recIndex);
				rootBlock = b.encode(tps.blockTable.getHeader().getKeySize(), (byte)1);
			}

			BlockId recOffset = target.addRecord(rootBlock);
			tps.blockTable.getHeader().setOffset(recOffset);

			// The index header is written back so it points at the new root block.
			target.updateBlock(tps.getHeader().getOffsetStream(), tps.blockTable.getHeader().getSize());

			byte[] tableData = null;

			// rows never straddle a data block; the tail of each block is padded
			int rowPerBlock = 8176 / (tps.rowSize & 0xFFFF), 
			padSize = 8176 - (tps.rowSize & 0xFFFF) * rowPerBlock,
			currentRows = 0;

			// Rows per block and padding come from the row length: a 100-byte row gives 8176 / 100
			// = 81 rows and 8176 - 8100 = 76 bytes of padding per block.
			for(Iterator i = recipients.iterator(); i.hasNext(); )
			{
				MapiRecipient recipient = (MapiRecipient)i.next();

				com.aspose.email.private_.collections.Dictionary tree = new com.aspose.email.private_.collections.Dictionary(ComparatorFactory.create());

				for (BlockEntry c : tps.getHeader().getEntries())
				{
					for (MapiProperty p : (Collection<MapiProperty>) recipient.getProperties().getValues())
					{
						if (p.getTag() != (c.getKey() & 0xFFFFFFFFL)) continue;
						tree.add(p.getTag(), new PropertyValue(p.getTag(), p.getData()));
						break;
					}
				}

				for (PropertyValue e : (Iterable<PropertyValue>) tree.getValues())	
				{
					if (e.needsExternal() && e.isDirty() == false)
					{
						e.setData(target.addRecord(e.getData()));
					}
				}

				tableData = TableCipher.concat(tableData, tps.buildRowBytes(tree));

				// After each full block, zero padding is appended so the next row starts on a
				// block boundary, for example 81 rows of 100 bytes plus 76 bytes make 8176.
				if (++currentRows == rowPerBlock)
				{
					tableData = TableCipher.concat(tableData, new byte[padSize]);
					currentRows =0;
				}
			}

			// Row data larger than one block goes into a BlockListNode, or a BlockGroupNode above
			// 8347696 bytes; anything smaller, null included, becomes a single data entry.
			if (tableData != null && tableData.length > 8176)
			{
				Section rs;

				if (tableData.length > 8347696)
				{
					rs = BlockGroupNode.create(tableData, tps.provider);
				}
				else
				{
					rs = BlockListNode.create(tableData, tps.provider);
				}
				recipriIndexes = tps.provider.addSectionEntry(rs, null, (short)31);
			}
			else
			{
				recipriIndexes = tps.provider.addDataEntry(tableData, null, (short)31);
			}

			java.util.List items = new ArrayList();
			items.add(recipriIndexes);
			ObjectCollection recNodes = new ObjectCollection(items);
			recOffsets = tps.provider.writeCollection(recNodes);

			// As in writeAttachments, the header stamp takes the node id of the entry that holds
			// the row data.
			long rstart = recipriIndexes.getId().getValue(); 
			BlockReference rnid = new BlockReference(rstart);
			BlockId oid = target.getRootOffset();
			ArchiveHeader tparams = tps.header;
			tparams.setStamp(rnid.getNodeId().getValue());
			target.updateBlock(oid, tparams.toBytes());
		}

		// riStart stays 0 when there were no recipients, because recOffsets is only set inside the
		// branch above.
		long rnStart = target.toSection().getReference().getIndex(),
		riStart = recOffsets == null? 0: recOffsets.getReference().getId(); 

		// Fixed id 1682, followed by the chain section's index and the subnode reference.
		return new ObjectEntry(1682L, rnStart, riStart, 0);
	}

	/**
	 * Builds the header from byte 1 and the two 32-bit values at offsets 10 and 14, and then reads
	 * the four 16-bit header words at offsets 2, 4, 6 and 8.
	 */
	private ArchiveHeader readHeader(BlockId block)
	{
		byte[] rawData = store.readRecord(block);		

		ArchiveHeader header = new ArchiveHeader(rawData[1], BitConverter.bytesToUInt32(rawData, 10), BitConverter.bytesToUInt32(rawData, 14));

		header.getHeaderWords()[0] = BitConverter.bytesToUInt16(rawData, 2);
		header.getHeaderWords()[1] = BitConverter.bytesToUInt16(rawData, 4);
		header.getHeaderWords()[2] = BitConverter.bytesToUInt16(rawData, 6);
		header.getHeaderWords()[3] = BitConverter.bytesToUInt16(rawData, 8);

		// column descriptors are 8 bytes each, starting at offset 22
		for (int i = 0; i < (header.getCount() & 0xFF); i++) {
			// getCount entries are read, so three columns take bytes 22 to 45.
			header.getEntries()[i] = new BlockEntry(BitConverter.bytesToUInt64(rawData, (i * 8) + 22));
		}

		return header;
	}

	/**
	 * With one row left, the stamp's node id is cleared and the header rewritten instead of
	 * keeping an empty record. Otherwise the rows before and after index are copied into a buffer
	 * one row shorter: with four 10-byte rows and index 1, bytes 0–9 are kept and bytes 20–39 move
	 * to offset 10.
	 */
	private void removeRowAt(int index)
	{
		byte[] sourceData = store.readRecord(header.getStamp().getBlockId());
		if (rowCount == 1 && index == 0) {
			getHeader().getStamp().setNodeId(new PropertyId(0L));
			BlockId oldRoot = ((FileHeader)store.getHeadBlock().getRootEntry()).toHandle();
			store.writeRecord(oldRoot, getHeader().toBytes(), true);
		}
		else {
			int to = index + 1;
			byte[] clipData = new byte[(rowCount - 1) * (rowSize & 0xFFFF)];
			// When index is 0, this copy has length zero, so its source offset has no effect.
			Buffer.blockCopy(sourceData, (index == 0 ? (rowSize & 0xFFFF) : 0), clipData, 0, (rowSize & 0xFFFF) * index);
			Buffer.blockCopy(sourceData, ((rowSize & 0xFFFF) * to), clipData, (index * (rowSize & 0xFFFF)), (rowCount - to) * (rowSize & 0xFFFF));
			store.writeRecord(header.getStamp().getBlockId(), clipData, true);
		}	
	}

	/**
	 * Depth-first search for the row whose first four bytes equal keyEntry. An object collection
	 * searches each entry's data node according to its type, while an index node recurses into
	 * every child; the first match is returned, and null when none is found.
	 */
	private byte[] readRowFromNode(long keyEntry, NodeReference id)
	{
		FileRecord entry = provider.getRecord(id);
		ObjectNode root = provider.readNode(entry);

		switch (root.getType())
		{
		case 3:
			{
				for (ObjectEntry rec : (Iterable<ObjectEntry>)((ObjectCollection)root).getEntries())
				{
					FileRecord rdata = provider.getRecord(rec.getDataRef());
					ObjectNode idNode = provider.readNode(rdata);
					switch (idNode.getType())
					{
					case 0:
						{
							byte[] row = searchRows((DataNode)TypeCasts.cast(idNode, DataNode.class), keyEntry);
							if (row != null) return row;
							break;
						}
					case 1:
						{
							byte[] row = searchBlockList((BlockListNode)TypeCasts.cast(idNode, BlockListNode.class), keyEntry);
							if (row != null) return row;
							break;
						}
					case 2:
						{
							byte[] row = searchSubnodes((BlockGroupNode)TypeCasts.cast(idNode, BlockGroupNode.class), keyEntry);
							if (row != null) return row;
						}
					}
				}

				break;
			}
		case 4:
			{
				for (IndexEntry i : (Iterable<IndexEntry>)((IndexNode)root).getEntries())
				{
					byte[] row = readRowFromNode(keyEntry, i.getReference());
					if (row != null) return row;
				}
				break;
			}
		default:
			return null;
		}

		return null;
	}

	/**
	 * Rows in a single record are keyed by their first four bytes, so the range is walked one row
	 * length at a time and a copy of the first row whose key matches is returned.
	 */
	private byte[] findRowInBlock(long key, BlockId record)
	{
		NodeBlockChain.BlockRange block = store.locateRange(record);		
		int length = header.getHeaderWords()[3];
		long pos = block.getStart() & 0xFFFFFFFFL;
		byte[] data = new byte[length & 0xFFFF];
		while (pos < (block.getStart() & 0xFFFFFFFFL) + (block.getLength() & 0xFFFFFFFFL))
		{
			byte[] readId = block.getStream().toArray();
			long id = readUInt32(readId, (int)pos);
			if (id == key)
			{
				Buffer.blockCopy(block.getStream().toArray(), (int)pos, data, 0, data.length);
				return data;
			}
			pos += (int)(data.length);
		}
		return null;
	}

	/**
	 * Returns the bytes of the entry whose id equals dataId; list and group nodes are joined
	 * through readAllData, and index nodes are searched recursively.
	 */
	private byte[] readNodeItem(NodeReference entry, PropertyId dataId)
	{
		FileRecord record = provider.getRecord(entry);
		ObjectNode node = provider.readNode(record);
		if (node.getType() == 3)
		{
			for (ObjectEntry rec : (Iterable<ObjectEntry>)((ObjectCollection)node).getEntries())
			{
				if (rec.getId().getValue() == dataId.getValue())
				{

					FileRecord block = provider.getRecord(rec.getDataRef());
					ObjectNode data = provider.readNode(block);
					switch (data.getType())
					{
					case 0:
						return ((DataNode)data).getData();
					case 1:
					case 2:
						return readAllData(data);
					}
				}
			}
		}
		else if (node.getType() == 4)
		{
			for (IndexEntry idx : (Iterable<IndexEntry>)((IndexNode)node).getEntries())
			{
				byte[] row = readNodeItem(idx.getReference(), dataId);
				if (row != null) return row;
			}
		}
		return null;
	}

	/**
	 * Returns null when the block is shorter than one row or when a partial row is reached: with
	 * 8176 bytes and 100-byte rows, 81 rows are checked, and then the 76 padding bytes end the
	 * scan.
	 */
	private byte[] searchRows(DataNode block, long key)
	{
		if (block != null)
		{
			byte[] row = new byte[rowSize & 0xFFFF];
			byte[] data = block.getData();
			if ((rowSize & 0xFFFF) > data.length) return null;
			long pos = 0;
			while (pos < data.length)
			{
				if (data.length - pos < (rowSize & 0xFFFF)) return null;
				if (readUInt32(data, (int)pos) == key)
				{
					Buffer.blockCopy(data, (int)pos, row, 0, (rowSize & 0xFFFF));
					return row;
				}
				pos += (rowSize & 0xFFFF);
			}
		}
		return null;
	}

	/**
	 * Joins a node's data in child order; group children are joined recursively, and list children
	 * are read as data nodes.
	 */
	private byte[] readAllData(ObjectNode block)
	{
		byte[] source = null;
		byte[] data = null;
		switch (block.getType())
		{
		case 2:
			for (NodeReference e : (List<NodeReference>)((BlockGroupNode)block).getChildren())
			{
				FileRecord rec = provider.getRecord(e);
				ObjectNode node = provider.readNode(rec);
				data = readAllData(node);
				if (source != null) data = TableCipher.concat(source, data);
				source = data;
			}
			break;
		case 1:
			for (Iterator i = ((BlockListNode)block).getChildren().iterator(); i.hasNext(); )
			{
				NodeReference e = (NodeReference)i.next();
				FileRecord rec = provider.getRecord(e);
				ObjectNode node = provider.readNode(rec);
				if (node.getType() == 0) data = ((DataNode)node).getData();
				if (source == null) source = data;
				else source = TableCipher.concat(source, data);
			}
			break;
		default:
			return null;
		}
		return source;
	}

	/**
	 * Only block-list children are searched; children of other types are skipped.
	 */
	private byte[] searchSubnodes(BlockGroupNode block, long key)
	{
		if (block != null)
		{
			for (NodeReference e : (List<NodeReference>) block.getChildren())
			{
				FileRecord entry = provider.getRecord(e);
				ObjectNode node = provider.readNode(entry);
				if (node.getType() == 1)
				{
					byte[] row = searchBlockList((BlockListNode)TypeCasts.cast(node, BlockListNode.class), key);
					if (row != null) return row;
				}
			}
		}
		return null;
	}

	/**
	 * Only data-node children are scanned for the row; children of other types are skipped.
	 */
	private byte[] searchBlockList(BlockListNode block, long key)
	{
		if (block != null)
		{
			for (NodeReference e : (List<NodeReference>) block.getChildren())
			{
				FileRecord entry = provider.getRecord(e);
				ObjectNode node = provider.readNode(entry);
				if (node.getType() == 0)
				{
					byte[] row = searchRows((DataNode)TypeCasts.cast(node, DataNode.class), key);
					if (row != null) return row;
				}
			}
		}
		return null;
	}

	/**
	 * Header word 3 is the row length and word 2 the offset where the existence bitmap starts, so
	 * the bitmap takes the remaining bytes. With a 20-byte row and word 2 equal to 18, there are 2
	 * bitmap bytes holding 16 column flags. A column with a value gets its flag set and getKind
	 * bytes copied to its offset; columns without a value stay zero with their flag clear.
	 */
	private byte[] buildRowBytes(com.aspose.email.private_.collections.Dictionary entries)
	{
		int blockSize = (getHeader().getHeaderWords()[3] & 0xFFFF);
		int extraSize = (getHeader().getHeaderWords()[2] & 0xFFFF);
		int dataSize = blockSize - extraSize;

		// One byte per bitmap bit; bitsToBytes packs these flags into the real bitmap at the end.
		byte[] idx = new byte[new byte[dataSize].length * 8];
		byte[] result = new byte[getHeader().getHeaderWords()[3] & 0xFFFF];

		// Offsets are compared as unsigned 16-bit values so that large offsets still sort after
		// small ones.
		com.aspose.email.private_.collections.Dictionary cols = new com.aspose.email.private_.collections.Dictionary(UnsignedShortComparator.create());

		// columns are written in order of their offset within the row
		for (BlockEntry e : getHeader().getEntries()) cols.add(Integer.valueOf(e.getOffset()), e);
		for (BlockEntry e : (Iterable<BlockEntry>) cols.getValues())
		{
			byte[] val = null;
			for (PropertyValue h : (Iterable<PropertyValue>) entries.getValues())
			{
				if (h.getTag() == (e.getKey() & 0xFFFFFFFFL))
				{
					val = h.getData();
					break;
				}
			}
			if (val != null)
			{
				idx[(e.getBitIndex() & 0xFF)] = (byte)1;
				// getKind bytes are copied from the value, so the value must be at least that
				// long; for out-of-row values it is the four-byte reference.
				Buffer.blockCopy(val, 0, result, (e.getOffset() & 0xFFFF), (e.getKind() & 0xFF));
			}
		}

		// cell existence bitmap follows the column data
		byte[] indexBits = bitsToBytes(idx);
		// idx holds a multiple of 8 flags, so the packed bitmap is exactly dataSize bytes long.
		Buffer.blockCopy(indexBits, 0, result, getHeader().getHeaderWords()[2] & 0xFFFF, dataSize);
		return result;
	}

	/**
	 * Expands each byte into eight 0/1 entries, most significant bit first, so 0xA0 becomes
	 * 1,0,1,0,0,0,0,0; this is the reverse of bitsToBytes.
	 */
	private static byte[] bytesToBits(byte[] data)
	{
		byte[] result = new byte[data.length * 8];
		for (int ctr = 0; ctr < data.length; ctr++)
		{
			int i = 128;
			int cur = 0;
			while (i > 0)
			{
				if ((data[ctr] & 0xFF & i) != 0)
				{
					result[ctr * 8 + cur] = 1;
				}
				else
				{
					result[ctr * 8 + cur] = 0;
				}
				i /= 2;
				cur++;
			}
		}
		return result;
	}

	/**
	 * Stamp type 0 means the rows sit in one store record, which is cut by removeRowAt. Type 0x1F
	 * means they sit under a node, where deleteRow returns the rewritten section, or null when no
	 * rows remain; in that case the stamp and the root node's data reference are cleared.
	 */
	private void truncateRow(int row)
	{
		if (getHeader().getStamp().getType() == 0)
		{
			removeRowAt(row);
		}
		else if (getHeader().getStamp().getType() == 0x1F)
		{
			NodeReference dataId = provider.getNode(store.getNodeId()).getDataId();
			FileRecord node = provider.getRecord(dataId);
			ObjectNode data = provider.readNode(node);

			if (data.getType() == 3)
			{
				ObjectCollection idNode = (ObjectCollection)data;
				ObjectEntry item = findEntry(idNode, getHeader().getStamp().getNodeId());
				FileRecord idBlock = provider.getRecord(item.getDataRef());
				data = provider.readNode(idBlock);
				Section idSection = data.deleteRow(row, rowSize, provider);
				if (idSection != null)
				{
					idNode.replaceEntry(new ObjectEntry(item.getId().getValue(), idSection.getReference().getIndex(), item.getSubnodeRef().getIndex(), provider.getVersion()));
					provider.writeBlock(idNode.toBytes(provider.getVersion()), node.getLocation(), false);		
				}
				else
				{
					//no more rows left so clear out the root
					getHeader().getStamp().setNodeId(new PropertyId(0L));
					BlockId oldRoot = ((FileHeader)store.getHeadBlock().getRootEntry()).toHandle();
					store.writeRecord(oldRoot, getHeader().toBytes(), true);
					rootNode.setBlockId(store.getBlock().getDescriptor().getId());
					rootNode.setDataId(new NodeReference());
					provider.updateNode(rootNode);
				}
			}
		}
	}

	/**
	 * Copies the bitmap out of the row and tests the column's flag; bit index 9 is the second byte
	 * under mask 0x40.
	 */
	private boolean isColumnSet(BlockEntry col, byte[] rawData)
	{
		int dataAnchor = (getHeader().getHeaderWords()[2] & 0xFFFF);
		int bitsSize = (rowSize & 0xFFFF) - dataAnchor;
		byte[] bitData = new byte[bitsSize];

		Buffer.blockCopy(rawData, dataAnchor, bitData, 0, bitsSize);

		byte[] bits = bytesToBits(bitData);
		return bits[col.getBitIndex() & 0xFF] == 1;
	}

	/**
	 * Packs 0/1 flags into bytes, most significant bit first, rounding the length up, so 10 flags
	 * give 2 bytes.
	 */
	private static byte[] bitsToBytes(byte[] bits)
	{
		int length = bits.length / 8;
		if (bits.length % 8 != 0) length++;

		byte[] result = new byte[length];
		int bitCnt = 0, idx = 0;
		for (int i = 0; i < bits.length; i++)
		{
			if (bits[i] == 1) result[idx] |= (byte)(1 << (7 - bitCnt));
			bitCnt++;
			if (bitCnt == 8)
			{
				idx++;
				bitCnt = 0;
			}
		}
		return result;
	}

	/**
	 * With stamp type 0, any existing rows are joined with the new row and stored as a new 0x1F
	 * data entry. The stamp, the node's data reference and the header are then updated to point at
	 * it. With type 0x1F, the row is appended to the existing node and the collection entry is
	 * replaced with the new section.
	 */
	private void writeRowData(byte[] rowData)
	{
		if (getHeader().getStamp().getType() == 0)
		{
			byte[] current = rowData;
			// A zero block id means no rows were written yet, so the new row is stored alone.
			if ((header.getStamp().getBlockId().getRaw() & 0xFFFFFFFFL) != 0) {
				byte[] originalRows = (byte[])store.readRecord(header.getStamp().getBlockId());
				current = TableCipher.concat(originalRows, rowData);
			}
			ObjectEntry idEntry = provider.addDataEntry(current, null, (short)0x001F);
			getHeader().getStamp().setNodeId(idEntry.getId());
			java.util.List items = new ArrayList();
			items.add(idEntry);

			ObjectCollection indexNode = new ObjectCollection(items);
			Section ids = provider.writeCollection(indexNode);

			NodeHandle nodeId = provider.getNode(store.getNodeId());
			nodeId.setDataId(ids.getReference());
			provider.updateNode(nodeId);

			BlockId pkOffset = ((FileHeader)store.getHeadBlock().getRootEntry()).toHandle();
			store.writeRecord(pkOffset, getHeader().toBytes(), true);
			store.flushLastPage(false);
		}
		else if (getHeader().getStamp().getType() == 0x1F)
		{
			NodeReference dataId = provider.getNode(store.getNodeId()).getDataId();
			FileRecord node = provider.getRecord(dataId);
			ObjectNode data = provider.readNode(node);

			if (data.getType() == 3)
			{
				ObjectCollection idNode = (ObjectCollection)data;
				ObjectEntry item = findEntry(idNode, getHeader().getStamp().getNodeId());
				FileRecord idBlock = provider.getRecord(item.getDataRef());
				Section idSection = provider.readNode(idBlock).appendRow(null, rowData, provider);
				idNode.replaceEntry(new ObjectEntry(item.getId().getValue(), idSection.getReference().getIndex(), item.getSubnodeRef().getIndex(), provider.getVersion()));
				provider.writeBlock(idNode.toBytes(provider.getVersion()), node.getLocation(), false);
			}
		}
	}

	/**
	 * Finds the column whose low 32-bit key equals key and reads its value from the row with that
	 * id; returns null when no column matches, and readColumnValue throws when no row is found.
	 */
	public MapiProperty getProperty(long key, long id)
	{
		byte[] row = getRowData(id);
		BlockEntry col = null;
		for (BlockEntry e : header.getEntries())
			if ((e.getKey() & 0xFFFFFFFFL) == key) { col = e; break; }

		return col != null? new MapiProperty(key, readColumnValue(col, row)): null;
	}

	ArchiveHeader getHeader() {
		return header;
	}

	/**
	 * Overwrites column values of an existing row. In-row values are copied over their column,
	 * while out-of-row values are rewritten in place through the reference stored in the row, or
	 * stored anew with the reference updated when they no longer fit. The row is then written back
	 * at its ordinal.
	 */
	void writeProperties(long id, java.util.List values)
	{
		// The ordinal comes from the index; if the id is absent, it stays 0 and the first row is
		// the one overwritten.
		long index = 0;
		for (Iterator i = getRecords().iterator(); i.hasNext(); )
		{
			LongPair pair = (LongPair)i.next();
			if (pair.getStart() == id) { index = pair.getEnd(); break; }
		}

		byte[] tableData = getRowData(id);
		for (PropertyValue e : (List<PropertyValue>) values)
			for (BlockEntry h : getHeader().getEntries())
				if ((h.getKey() & 0xFFFFFFFFL) == e.getTag()) {
					if (e.needsExternal() == false)
						Buffer.blockCopy(e.getData(), 0, tableData, 0xFFFF & h.getOffset(), e.getData().length);
					else {
						BlockReference blk = new BlockReference(readUInt32(tableData, h.getOffset() & 0xFFFF));
						if (blk.getType() == 0) {
							if (store.tryWriteRecord(blk.getBlockId(), e.getData()) == false)
							{
								byte[] offset = BitConverter.uInt32ToBytes(store.addRecord(e.getData()).getRaw());
								Buffer.blockCopy(offset, 0, tableData, h.getOffset() & 0xFFFF, offset.length);
							}		
							store.flushLastPage(false);
						}
					}
					break;
				}

		if (getHeader().getStamp().getType() == 0)
		{
			byte[] sourceData = (byte[])store.readRecord(header.getStamp().getBlockId());
			// The byte offset is the ordinal times the row length, so ordinal 3 with 40-byte rows
			// starts at byte 120.
			Buffer.blockCopy(tableData, 0, sourceData, (int)(index & 0xFFFFFFFFL) * tableData.length, tableData.length);
			store.tryWriteRecord(header.getStamp().getBlockId(), sourceData);
			store.flushLastPage(false);
		}
		else if (getHeader().getStamp().getType() == 0x1F)
		{
			NodeReference dataId = provider.getNode(store.getNodeId()).getDataId();
			FileRecord node = provider.getRecord(dataId);
			ObjectNode data = provider.readNode(node);
			if (data.getType() == 3)
			{
				ObjectCollection idNode = (ObjectCollection)data;
				ObjectEntry item = findEntry(idNode, getHeader().getStamp().getNodeId());
				FileRecord idBlock = provider.getRecord(item.getDataRef());
				// With the node layout, the whole row data is rewritten as new data and the old
				// record is replaced by one pointing at the new section.
				byte[] rowData = ((DataNode)provider.readNode(idBlock)).getData();
				Buffer.blockCopy(tableData, 0, rowData, (int)(index & 0xFFFFFFFFL) * tableData.length, tableData.length);
				Section idSection = provider.writeData(rowData, true);
				idNode.replaceEntry(new ObjectEntry(item.getId().getValue(), idSection.getReference().getIndex(), item.getSubnodeRef().getIndex(), provider.getVersion()));
				provider.writeBlock(idNode.toBytes(provider.getVersion()), node.getLocation(), false);
				FileRecord block = new FileRecord(idSection, rowData.length, 2);
				provider.replaceRecord(idBlock, block, true);
			}
		}
	}

	/**
	 * Adds a row with ordinal rowCount and inserts its id into the index. putValue returns one
	 * block when only the leaf changed, or the leaf under key 0 and its parent under key 1. Leaves
	 * that no longer fit are relocated and the parent entry updated, then out-of-row values are
	 * stored, the row is built and written, and rowCount is incremented.
	 */
	void addRow(MapiPropertyCollection values)
	{
		com.aspose.email.private_.collections.Dictionary entries = new com.aspose.email.private_.collections.Dictionary(ComparatorFactory.create());
		for (BlockEntry e : getHeader().getEntries())
		{
			for (MapiProperty p : (Collection<MapiProperty>) values.getValues())
			{
				// Only non-empty properties that have a column are kept; the others leave their
				// column empty with its bit clear.
				if (p.getTag() == (e.getKey() & 0xFFFFFFFFL) && p.getData() != null && p.getData().length != 0)
				{
					entries.add(p.getTag(), new PropertyValue(p.getTag(), p.getData()));
					break;
				}
			}
		}
		// The values must carry PR_LTP_ROW_ID, because it is the key inserted into the index.
		int id = values.getProperty(MapiPropertyTag.PR_LTP_ROW_ID).getInt32();

		// The new row goes after the existing ones, so with 5 rows its ordinal is 5.
		byte[] idOrdinal = BitConverter.uInt32ToBytes((long)rowCount);
		Dictionary data = blockTable.putValue(new java.math.BigDecimal(id), idOrdinal);
		BlockId tableOffset;

		if (data.size() == 1)
		{
			tableOffset = ((MapiStorage.TableBlock)data.get((byte)0)).getOffset();
			byte[] outData = ((MapiStorage.TableBlock)data.get((byte)0)).encode((byte)4, (byte)0);

			// A zero offset means the leaf has never been stored, so it is added and the index
			// header pointed at it.
			if ((tableOffset.getRaw() & 0xFFFFFFFFL) == 0)
			{
				tableOffset = store.addRecord(outData);
				blockTable.getHeader().setOffset(tableOffset);
				store.writeRecord(getHeader().getOffsetStream(), blockTable.getHeader().getSize(), true);
			}
			else
			{
				if (store.tryWriteRecord(tableOffset, outData) == false)
				{
					store.applyEdits(tableOffset, entries);
					tableOffset = store.appendData(outData, true);
					blockTable.getHeader().setOffset(tableOffset);
					store.writeRecord(getHeader().getOffsetStream(), blockTable.getHeader().getSize(), true);
				}
			}
		}
		else
		{
			byte[] outData = ((MapiStorage.TableBlock)data.get((byte)0)).encode((byte)4, (byte)0);
			if ((0xffffffffL & ((MapiStorage.TableBlock)data.get(Byte.valueOf((byte)0))).getOffset().getRaw()) != 0)
			{
				if (store.tryWriteRecord(((MapiStorage.TableBlock)data.get(Byte.valueOf((byte)0))).getOffset(), outData) == false)
				{
					store.applyEdits(((MapiStorage.TableBlock)data.get(Byte.valueOf((byte)0))).getOffset(), entries);
					BlockId dataOffset = store.addRecord(outData);
					java.math.BigDecimal key = java.math.BigDecimal.ZERO;
					for (Iterator i = ((MapiStorage.TableBlock)data.get((byte)1)).getEntries().entrySet().iterator(); i.hasNext(); )
					{
						Map.Entry pair = (Map.Entry)i.next();
						// Looks for the parent entry whose block id equals the leaf's old offset,
						// so that entry can be moved to the relocated leaf.
						if (((BlockId)pair.getValue()).getRaw() == ((MapiStorage.TableBlock)data.get(Byte.valueOf((byte)0))).getOffset().getRaw())
						{
							key = (java.math.BigDecimal)pair.getKey();
						}
					}

					// A zero key means no parent entry referred to the old leaf, and the parent is
					// then left unchanged.
					if (key.equals(java.math.BigDecimal.ZERO) == false)
					{
						((MapiStorage.TableBlock)data.get((byte)1)).getEntries().put(key, dataOffset);
						((MapiStorage.TableBlock)data.get((byte)0)).setOffset(dataOffset);
						outData = ((MapiStorage.TableBlock)data.get((byte)1)).encode((byte)4, (byte)1);
						store.tryWriteRecord(((MapiStorage.TableBlock)data.get(Byte.valueOf((byte)1))).getOffset(), outData);
					}
				}
			}
			else
			{
				// The new leaf has no offset yet, so it is stored first and a new parent listing
				// it is stored; the index header then points at that parent.
				BlockId dataOffset = store.addRecord(outData);
				((MapiStorage.TableBlock)data.get((byte)0)).setOffset(dataOffset);
				((MapiStorage.TableBlock)data.get((byte)1)).getEntries().put(new java.math.BigDecimal(id), dataOffset);
				outData = ((MapiStorage.TableBlock)data.get((byte)1)).encode((byte)4, (byte)1);
				tableOffset = store.addRecord(outData);
				((MapiStorage.TableBlock)data.get((byte)1)).setOffset(tableOffset);
				blockTable.getHeader().setOffset(tableOffset);
				store.writeRecord(getHeader().getOffsetStream(), blockTable.getHeader().getSize(), true);
			}
		}

		for (PropertyValue e : (Iterable<PropertyValue>) entries.getValues())
		{
			if (e.needsExternal() && e.isDirty() == false)
			{
				e.setData(store.addRecord(e.getData()));
			}
		}
		store.flushLastPage(false);

		byte[] row = buildRowBytes(entries);
		writeRowData(row);

		// Incremented only after the row is written, because rowCount served as the new row's
		// ordinal above.
		rowCount++;
	}

	/**
	 * Stamp type 0 scans the single row record; any other type searches the node tree from altRoot
	 * or rootNode.
	 */
	public byte[] getRowData(long id)
	{
		if (header.getStamp().getType() == 0)
			return findRowInBlock(id, header.getStamp().getBlockId());
		else
		{
			NodeReference root = altRoot == null ? rootNode.getDataId() : altRoot.getSubnodeRef();
			return readRowFromNode(id, root);
		}
	}

	/**
	 * Returns null when the column's bitmap flag is clear, and also for column types with no case
	 * below. Types 3 and 11 read four bytes or one byte from the row and widen them to eight
	 * bytes. The other listed types hold a reference: kind 0 is read from the index source's
	 * store, and other kinds are looked up among the subnodes of that source's node, giving null
	 * when it has no data.
	 */
	public byte[] readColumnValue(BlockEntry col, byte[] rawData)
	{
		if (col == null) { throw new com.aspose.email.ms.System.IllegalArgumentException("col"); }
		if (rawData == null) { throw new com.aspose.email.ms.System.IllegalArgumentException("rowData"); }

		byte[] target = null;
		if (isColumnSet(col, rawData) == false) return null;
		switch (col.getType())
		{
		case 3:
			int value = (int)((long)readUInt32(rawData, col.getOffset() & 0xFFFF));
			target = BitConverter.uInt64ToBytes(value & 0xFFFFFFFFL);
			break;
		case 11:
			byte bval = rawData[col.getOffset() & 0xFFFF];
			target = BitConverter.uInt64ToBytes((long)(bval & 0xFF));
			break;
		case 258:
		case 0x001E:
		case 0x001F:
			// variable-size values are stored by reference, either in the heap or in a subnode
			BlockReference ref = new BlockReference(readUInt32(rawData, col.getOffset() & 0xFFFF));
			if (ref.getNodeId().getKind() == 0) 
				target = blockTable.getSource().readRecord(ref.getBlockId());
			else
			{			
				PropertyId k = ref.getNodeId();
				NodeHandle handle = blockTable.getSource().getReader().getResolver().getNode(blockTable.getSource().getNodeId());
				target = handle.getDataId().getIndex() != 0? readNodeItem(handle.getDataId(), k): null;
			}
			break;
		}
		return target;
	}

	/**
	 * The reader copies rowCount and the row layout at creation, so rows added later are not seen.
	 */
	public StreamReader createReader()
	{
		return new StreamReader(this);
	}

	/**
	 * The ordinal is looked up before the key is removed, because truncateRow needs it; then every
	 * index block changed by the removal is re-encoded and rewritten.
	 */
	void removeRow(long id)
	{
		long index = 0;
		for (Iterator i = getRecords().iterator(); i.hasNext(); )
		{
			LongPair pair = (LongPair)i.next();
			if (pair.getStart() == id) { index = pair.getEnd(); break; }
		}

		truncateRow((int)index);
		java.util.List tables = blockTable.removeKey(new java.math.BigDecimal(id));
		for (int i = 0; i < tables.size(); i++)
		{
			BlockId tableOffset = ((MapiStorage.TableBlock)tables.get(i)).getOffset();
			byte[] outData = ((MapiStorage.TableBlock)tables.get(i)).encode((byte)4, (byte)0);
			store.tryWriteRecord(tableOffset, outData);
		}
		store.flushLastPage(false);
		rowCount--;
	}

	/**
	 * A new iterable is made on each call; the provider version selects four-byte ordinals for
	 * version 0 and two-byte ones otherwise.
	 */
	Iterable getRecords()
	{
		return new RecordIterable(blockTable, provider.getVersion());
	}

	private static final class RecordIterable implements Iterable
	{
		private MapiStorage blocks;
		private int mode;

		public RecordIterable(MapiStorage store, int index)
		{
			blocks = store;
			mode = index;
		}

		@Override
		public Iterator iterator()
		{
			return new RecordIterator(this);
		}	

		/**
		 * hasNext does the advancing and next returns the pair it fetched, so each next must
		 * follow a hasNext, and two calls to next return the same pair.
		 */
		private static final class RecordIterator implements Iterator
		{
			private Iterator entries;
			private LongPair current;
			private RecordIterable owner;

			public RecordIterator(RecordIterable iterable)
			{
				owner = iterable;

				// The entry iterator is created only when the index header has a nonzero offset.
				if ((owner.blocks.getHeader().getOffset().getRaw() & 0xFFFFFFFFL) != 0)
					entries = owner.blocks.findMinKey(owner.blocks.getHeader().getOffset()).iterator();
			}

			public LongPair current()
			{
				return current;
			}

			@Override
			public boolean hasNext()
			{
				// An index with zero entries ends at once.
				if ((owner.blocks.getHeader().getCount() & 0xFFFF) == 0 || entries.hasNext() == false) return false;
				IndexedValue entry = (IndexedValue)entries.next();
				if (entry == null) return false;
				long value = owner.mode == 0 ? BitConverter.bytesToUInt32((byte[])entry.getValue(), 0): BitConverter.bytesToUInt16((byte[])entry.getValue(), 0);
				// Start is the row id key and end is the row's ordinal.
				current = new LongPair(entry.getKey().longValue(), value);
				return true;
			}

			@Override
			public Object next()
			{
				return current();
			}

			@Override
			public void remove()
			{
				throw new UnsupportedOperationException();
			}
		}
	}

	/**
	 * Orders keys by their low 16 bits as unsigned values, so 65535 sorts after 2.
	 */
	private static class UnsignedShortComparator implements Comparator
	{
		public static Comparator create()
		{
			return new UnsignedShortComparator();
		}

		public int compareUnsigned(Integer ux, Integer uy)
		{
			int x = ux & 0xFFFF;
			int y = uy & 0xFFFF;
			return (x > y) ? 1: ((x < y) ? -1: 0);
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareUnsigned((Integer)o1, (Integer)o2);
		}
	}

	/**
	 * A property's tag and data as used while building rows; once setData stores a reference, the
	 * value counts as out-of-row.
	 */
	static class PropertyValue 
	{
		private boolean dirty = false;
		private long tag;
		private byte[] data;

		public PropertyValue(long tag, byte[] data)
		{
			this.tag = tag;
			this.data = data;
			this.dirty = false;
		}

		// replaces the value with a reference to where it was stored
		void setData(BlockId h)
		{
			// The reference is the raw block id in four bytes, the width a column holds for such
			// values.
			data = BitConverter.uInt32ToBytes(h.getRaw());
			dirty = true;			
		}

		// true when the value is kept outside the row and referenced from it
		boolean needsExternal()
		{
			// The property type is taken from the low 16 bits of the tag.
			int type = (int)(getTag() & 0xFFFF);

			if (isDirty()) return true;
			else if (type == 258 || type == 31 || type == 30)
			{
				if (getData().length <= 3580) return true;
			}
			else if (getData().length > 8)
			{
				// Other values longer than 8 bytes do not fit in a row column and are stored out
				// of row.
				return true;
			}

			return false;
		}

		boolean isDirty()
		{
			return dirty;
		}

		// a value whose data was taken away
		boolean isDeleted()
		{
			return data == null;
		}

		byte[] getData() {
			return data;
		}

		long getTag() {
			return tag;
		}
	}

	/**
	 * Reads rows one at a time into a reused buffer, either from one record (stamp type 0) or from
	 * the data nodes gathered under the root node.
	 */
	static class StreamReader 
	{
		private int totalRows;
		private byte[] block;
		private ObjectResolver provider;
		private long startOffset;
		private byte[] buffer;
		private int rowSize;
		private int loadedBlocks;
		private int readRows;
		private int indexInBlock;
		private java.util.List rows = new ArrayList();

		public StreamReader(TablePropertyWriter writer)
		{
			totalRows = writer.rowCount;

			// With no rows, nothing else is set up, and readNext returns false at once because
			// readRows already equals totalRows.
			if (totalRows == 0) return;

			provider = writer.provider;			

			rowSize = writer.getHeader().getHeaderWords()[3];
			loadedBlocks = 0;
			readRows = 0;
			indexInBlock = 0;
			buffer = new byte[(rowSize & 0xFFFF)];

			if (writer.getHeader().getStamp().getType() == 0)
			{
				BlockId rid = writer.getHeader().getStamp().getBlockId();
				NodeBlockChain.BlockRange block = writer.store.locateRange(rid);
				this.block = block.getStream().toArray();
				loadedBlocks++;
				// Rows in the single record are addressed from the start of its range.
				startOffset = block.getStart();
			}
			else
			{
				NodeReference root = writer.altRoot == null ? writer.rootNode.getDataId() : writer.altRoot.getSubnodeRef();
				collectRows(root, rows);
				loadNextBlock();
				startOffset = 0;
			}
		}

		/**
		 * Flattens the node tree into data-node references in order; every call in this class
		 * passes rows as blocks.
		 */
		private void collectRows(NodeReference rowId, java.util.List blocks)
		{
			FileRecord idRec = provider.getRecord(rowId);
			ObjectNode idNode = provider.readNode(idRec);

			switch (idNode.getType())
			{
			case 0:
				{
					rows.add(rowId);
					break;
				}
			case 1:
				{
					for (NodeReference id : (List<NodeReference>)((BlockListNode)idNode).getChildren())
						blocks.add(id);
					break;
				}
			case 2:
				{
					for (NodeReference id : (List<NodeReference>)((BlockGroupNode)idNode).getChildren())
						collectRows(id, rows);
					break;
				}
			case 3:
				{
					for (ObjectEntry e : (Iterable<ObjectEntry>)((ObjectCollection)idNode).getEntries())
						collectRows(e.getDataRef(), rows);
					break;
				}
			case 4:
				{
					for (IndexEntry e : (Iterable<IndexEntry>)((IndexNode)idNode).getEntries())
						collectRows(e.getReference(), rows);
					break;
				}
			}
		}

		/**
		 * loadedBlocks is the index of the next data node to load; returns false once every node
		 * has been loaded.
		 */
		private boolean loadNextBlock()
		{
			if (loadedBlocks >= rows.size()) return false;

			FileRecord r = provider.getRecord((NodeReference)rows.get(loadedBlocks));
			ObjectNode n = provider.readNode(r);
			block = ((DataNode)n).getData();
			loadedBlocks++;
			return true;
		}		

		/**
		 * The rows per block come from the block loaded now: with 81 rows a block, seek(100) loads
		 * one more block and leaves indexInBlock at 19.
		 */
		public void seek(int index)
		{
			int block = this.block.length / (rowSize & 0xFFFF);
			indexInBlock = index;
			while (indexInBlock + 1 > block)
			{
				indexInBlock -= block;
				loadNextBlock();
			}

			readRows = index;
		}

		public byte[] getBuffer()
		{
			return buffer;
		}

		/**
		 * Copies the next row into the shared buffer, which is overwritten on each call, so
		 * callers must copy it first. When fewer than one row's bytes remain, such as the 76
		 * padding bytes, the next block is loaded, and reading stops after totalRows rows.
		 */
		public boolean readNext()
		{
			if (readRows == totalRows) return false;
			long index = (startOffset & 0xFFFFFFFFL) + (rowSize & 0xFFFF) * indexInBlock;

			if (block.length - index < (rowSize & 0xFFFF))
			{
				if (loadNextBlock() == false) return false;
				indexInBlock = 0;
				index = (startOffset & 0xFFFFFFFFL) + (rowSize & 0xFFFF) * indexInBlock;
			}

			Buffer.blockCopy(block, (int)index, buffer, 0, (rowSize & 0xFFFF));
			indexInBlock++;
			readRows++;
			return true;
		}
	}
}
