/*
 * Reads and rewrites the records of a storage node whose data is split into pages, held as a data
 * block, a block index or a two-level index tree. load() caches page 0, the page count and the
 * last page; records are addressed by BlockId and located through each page's offset table. Edits
 * go into a PageBuffer, which serializes the page, and flushPage writes it back and reloads the
 * node, whose block references change on each write. Full pages are marked 0x0f in level maps held
 * by page 0 and by every 128th page from page 8.
 */
package com.aspose.email;

import java.util.Iterator;
import java.util.List;

import com.aspose.email.ms.System.Buffer;
import com.aspose.email.ms.System.IO.BinaryWriter;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.private_.collections.Dictionary;
import com.aspose.email.private_.collections.ItemCollection;
import com.aspose.email.private_.support.TypeCasts;

class NodeBlockChain {
    /**
     * Cached offsets, header and data of page 0. locateRange serves page-0 records from it, so it
     * is reloaded whenever page 0 is written.
     */
    private BlockBuffer headBlock;
    /**
     * Page that receives appended records. tryWriteRecord edits it only in memory until
     * flushLastPage or writeLastPage writes it.
     */
    private PageBuffer lastPage;
    /**
     * Number of pages, computed by countBlocks during load.
     */
    private int blockCount;
    private PropertyId nodeId;
    private StorageContext reader;
    /**
     * Storage node describing where the pages live. It is replaced after every write because the
     * write returns a new node id.
     */
    private ObjectNode block;


    public NodeBlockChain(long node, StorageContext reader) {
        this(new PropertyId(node), reader);
    }


    public NodeBlockChain(PropertyId nodeId, StorageContext reader) {
        // Only the low 32 bits of the id are checked for zero.
        if ((nodeId.getValue() & 4294967295L) == 0) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Node Id can not be zero\r\nParameter name: nid");
        }
        if (reader == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("reader");
        }
        this.nodeId = nodeId;
        this.reader = reader;

        block = this.reader.getNode(this.nodeId);

        // A parent node whose block id, count and parent id are all zero is taken as a corrupted
        // file.
        if (block.getParentNode().getBlockId().getId() == 0 && (block.getParentNode().getCount() & 0xffff) == 0 && (block.getParentNode().getParentId() & 4294967295L) == 0) {
            throw new FileCorruptedException("The file appears to be corrupted.");
        }
        // load needs block and reader to be set first.
        load();
    }


    public NodeBlockChain(PropertyId nodeId, StorageContext reader, ObjectNode block) {
        if ((nodeId.getValue() & 4294967295L) == 0) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Node Id can not be zero\r\nParameter name: nid");
        }
        if (reader == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("reader");
        }

        if (block == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("block");
        }
        this.nodeId = nodeId;
        this.reader = reader;
        // The caller supplies the node, so no lookup or corruption check is made here.
        this.block = block;
        load();
    }


    // marks the given page as full (0x0f) in the level map of the page that keeps it
    private void releaseBlock(PageBuffer page) {
        int pageNum;

        if ((page.getIndex() & 0xffff) < 8) {
            pageNum = 0; // First page in chain
        } else {
            // Page 0's header maps pages 0 to 7, and page 8 + 128k maps the 128 pages starting at
            // itself. Example: page 140 gives (140-8)/128 = 1, so map page 136, slot 4; page 5
            // gives map page 0, slot 5.
            pageNum = ((((page.getIndex() & 0xffff) - 8) / 128) * 128) + 8;
        }

        PageBuffer p = loadPage(pageNum);

        int pgNum = pageNum & 0xffff;
        IPositionTracker slots;

        if (pgNum == 0) {
            // Page 0 keeps 8 levels in a FileHeader, and the other map pages keep 128 in a
            // NibbleHeader.
            FileHeader h = (FileHeader) p.getSlots();
            slots = h;
            int[] levels = h.getLevels();
            levels[(page.getIndex() & 0xffff) - pgNum] = 0x0f;
        } else {
            NibbleHeader h = (NibbleHeader) p.getSlots();
            slots = h;
            int[] levels = h.getLevels();
            levels[(page.getIndex() & 0xffff) - pgNum] = 0x0f;
        }

        p.setSlots(slots);
        // The map page is written at once, separately from the page it marks.
        flushPage(p, true);

    }


    /**
     * Finds the stored block reference of page pos. A single data block answers only pos 0, with
     * its parent's block id. A tree walks its sub-indexes, subtracting each one's size: with sizes
     * 3 and 5, pos 4 becomes item 1 of the second. Returns null when pos is past the end.
     */
    private DocumentInfo blockAt(int pos) {
        if (block.getCount() == 0 && pos > 0) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Index out of range. This is a single-block configuration\r\nParameter name: " + Integer.toString(pos));
        }

        if (block instanceof DataBlock && pos == 0) {
            return block.getParentNode().getBlockId();
        } else if (block instanceof BlockIndex) {
            return (DocumentInfo) ((BlockIndex) block).getBlockIds().get(pos);
        } else if (block instanceof BlockIndexTree) {
            for (DocumentInfo blockRef : (List<DocumentInfo>) ((BlockIndexTree) block).getBlockIds()) {
                BlockIndex b2 = (BlockIndex) reader.getNode(blockRef);

                if (b2 != null) {
                    if (pos < b2.getBlockIds().size()) {
                        return (DocumentInfo) b2.getBlockIds().get(pos);
                    } else {
                        pos -= b2.getBlockIds().size();
                    }
                }
            }
        }

        return null;
    }


    /**
     * The order matters: the page count must be known before the last page, numbered count - 1,
     * can be loaded.
     */
    private void load() {
        headBlock = loadBlockInfo(0);
        setBlockCount(countBlocks());
        lastPage = loadPage((getBlockCount() & 0xffff) - 1);
    }


    /**
     * A data block counts as one page. A tree sums the 16-bit page counts of its sub-indexes, each
     * read from storage. Any other node type gives 0.
     */
    private int countBlocks() {
        if (block instanceof DataBlock) {
            return 1;
        } else if (block instanceof BlockIndex) {
            return ((BlockIndex) block).getBlockCount();
        } else if (block instanceof BlockIndexTree) {
            int len = 0;
            for (DocumentInfo bRef : (List<DocumentInfo>) ((BlockIndexTree) block).getBlockIds()) {
                BlockIndex b2 = (BlockIndex) reader.getNode(bRef);
                len += b2.getBlockCount() & 0xffff;
            }
            return len;
        } else {
            return 0;
        }
    }


    /**
     * With a known position the existing block is rewritten; with null a new block is created for
     * the node. The returned Section's id is used to reload the node.
     */
    Section writeBlock(DocumentInfo pos, byte[] data) {
        if (pos != null) {
            return block.createBufferFrom(nodeId, pos, data, reader.getStore());
        } else {
            return block.createNodeFrom(nodeId, data, reader.getStore());
        }
    }


    /**
     * Starts a new last page, numbered by the current page count, that holds record alone as index
     * 1. Nothing is written and blockCount is not changed here.
     */
    BlockId createPage(byte[] record) {
        int pageId = getBlockCount() & 0xffff;
        IPositionTracker slots;
        // pages 8, 136, 264, ... start with the larger header holding a level map
        if ((pageId - 8) % 128 == 0) {
            NibbleHeader nh = new NibbleHeader(record.length + 66);
            slots = nh;
            // All levels are cleared, so no page is marked full yet.
            for (int i = 0; i < nh.getLevels().length; i++) {
                nh.getLevels()[i] = 0;
            }
        } else {
            slots = new CountHeader(record.length + 2);
        }

        // The record spans from the header's end to that point plus its length.
        OffsetTable offsets = new OffsetTable(0, 1);
        offsets.getOffsets()[0] = slots.getEnd();
        offsets.getOffsets()[1] = slots.getEnd() + record.length;

        BlockId recordPos = new BlockId(1, pageId);
        Dictionary recordMap = new Dictionary();
        recordMap.put(recordPos, record);

        lastPage = new PageBuffer(recordPos.getBlock(), slots, offsets, recordMap);
        return recordPos;
    }


    /**
     * When the record plus its 2-byte offset entry does not fit, the current last page is
     * optionally flushed, marked full in its level map and replaced by a new page holding the
     * record. Otherwise the record gets the next index on the last page.
     */
    BlockId appendData(byte[] record, boolean flush) {

        if (!lastPage.canFit(record.length)) // Page is full!
        {

            if (flush) {
                flushPage(lastPage, true);
            }

            releaseBlock(lastPage);
            return createPage(record);
        } else {
            return lastPage.append(record);
        }
    }


    BlockBuffer getHeadBlock() {
        return headBlock;
    }


    void setBlockCount(int value) {
        blockCount = value;
    }


    /**
     * Serializes the page and writes it over the block already stored for that page number, or as
     * a new block when the number is beyond the current count.
     */
    void flushPage(PageBuffer page, boolean lastPage) {
        byte[] buffer = page.serialize(lastPage);

        Section position = writeBlock((page.getIndex() & 0xffff) <= (getBlockCount() & 0xffff) - 1 ? blockAt(page.getIndex() & 0xffff) : null, buffer);
        // Writing may give the node a new id, so the node is fetched again.
        block = reader.getNode(position.getId());

        if ((page.getIndex() & 0xffff) == 0) {
            // Keeps the cached page 0 in step, since locateRange reads page-0 records from it.
            headBlock = loadBlockInfo(0);
        }
    }


    /**
     * Stores pending property values on the record's page, filling the record's own slot first and
     * then appending the rest.
     */
    void applyEdits(BlockId recordPos, ItemCollection patcher) {
        PageBuffer target;
        if (lastPage.getIndex() == recordPos.getBlock()) {
            target = lastPage;
        } else {
            target = loadPage(recordPos.getBlock());
        }

        // the first pending value that fits takes over the record's own slot
        for (TablePropertyWriter.PropertyValue item : (Iterable<TablePropertyWriter.PropertyValue>) (patcher.getItems())) {
            if (item.isDirty()) {
                if (!item.isDeleted()) {
                    if (target.canGrow(recordPos, item.getData().length)) {
                        target.replace(recordPos, item.getData());
                        // The item now refers to the record position instead of holding its bytes.
                        item.setData(recordPos);
                        break;
                    }
                }
            }
        }

        // the other pending values are appended while there is room
        for (TablePropertyWriter.PropertyValue item : (Iterable<TablePropertyWriter.PropertyValue>) (patcher.getItems())) {
            if (item.isDirty()) {
                if (!item.isDeleted()) {
                    if (target.canFit(item.getData().length)) {
                        // Values that no longer fit are left unchanged.
                        item.setData(target.append(item.getData()));
                    }
                }
            }
        }

        IPositionTracker slots;

        // Page 0 and map pages mark themselves full in their own level slot 0. Any other page is
        // marked in its map page through releaseBlock, which flushes that map page separately.
        if ((target.getIndex() & 0xffff) == 0) {
            FileHeader h = (FileHeader) target.getSlots();
            slots = h;
            h.getLevels()[0] = 0x0f;
            target.setSlots(slots);
        } else if (((target.getIndex() & 0xffff) - 8) % 128 != 0) {
            releaseBlock(target);
        } else {
            NibbleHeader h = (NibbleHeader) target.getSlots();
            slots = h;
            h.getLevels()[0] = 0x0f;
            target.setSlots(slots);
        }

        flushPage(target, true);

    }


    /**
     * Persists appends and last-page edits through flushPage.
     */
    void flushLastPage(boolean fullyUpdate) {
        flushPage(lastPage, fullyUpdate);
    }


    boolean writeRecord(BlockId recordPos, byte[] data) {
        return tryWriteRecord(recordPos, data, true);
    }


    boolean writeRecord(BlockId recordPos, byte[] data, boolean fullyUpdate) {
        return tryWriteRecord(recordPos, data, fullyUpdate);
    }


    boolean tryWriteRecord(BlockId recordPos, byte[] data) {
        return tryWriteRecord(recordPos, data, true);
    }


    /**
     * The last page is changed only in memory and stays unwritten until flushed; any other page is
     * loaded, changed and written at once. Returns false, changing nothing, when the new length
     * would push the page past 8176 bytes.
     */
    boolean tryWriteRecord(BlockId recordPos, byte[] data, boolean fullyUpdate) {
        if (lastPage.getIndex() == recordPos.getBlock()) {
            if (lastPage.canGrow(recordPos, data.length)) {
                lastPage.replace(recordPos, data);
            } else {
                return false;
            }
        } else {
            PageBuffer page = loadPage(recordPos.getBlock());
            if (page.canGrow(recordPos, data.length)) {
                page.replace(recordPos, data);
                flushPage(page, fullyUpdate);
            } else {
                return false;
            }
        }
        return true;
    }


    /**
     * Index 0 means no record and yields null. Example: offsets [2, 10, 30] give record 2 the
     * bytes from 10 to 30.
     */
    public byte[] readRecord(BlockId recordPos) {
        if ((recordPos.getIndex() & 0xffff) == 0) {
            return null;
        }

        BlockRange range = locateRange(recordPos);
        byte[] buffer = new byte[(int) (range.getSize() & 0xFFFF_FFFFL)];
        if (range.getBlock() != null) {
            Buffer.blockCopy(range.getBlock().getData(), (int) (range.getOffset() & 0xFFFF_FFFFL), buffer, 0, buffer.length);
        }
        return buffer;
    }


    /**
     * Writes the last page straight to the store as a new section and registers it as a file
     * record of that length, rather than going through writeBlock. The node is then reloaded from
     * the new section's id.
     */
    Section writeLastPage(boolean fullyUpdate) {
        byte[] buffer = lastPage.serialize(fullyUpdate);
        Section position = reader.getStore().write(buffer, true);

        FileRecord block = new FileRecord(position, buffer.length, 2);

        reader.getStore().register(block);

        this.block = reader.getNode(position.getId());

        if ((lastPage.getIndex() & 0xffff) == 0) {
            headBlock = loadBlockInfo(0);
        }

        return position;
    }


    /**
     * Record i spans offsets[i-1] up to offsets[i] of its page. Page 0 comes from the cached head
     * block and other pages are loaded afresh. Index 0 yields an empty range without a page.
     */
    BlockRange locateRange(BlockId recordPos) {
        long offset;
        long size;
        BlockBuffer block;
        if ((recordPos.getIndex() & 0xffff) != 0) {
            if ((recordPos.getBlock() & 0xffff) == 0) {
                block = getHeadBlock();
            } else {
                block = loadBlockInfo(recordPos.getBlock() & 0xffff);
            }

            long[] offsets = block.getOffsets().getOffsets();

            offset = offsets[(recordPos.getIndex() & 0xffff) - 1];
            size = (offsets[recordPos.getIndex() & 0xffff] & 0xFFFF_FFFFL) - (offset & 0xFFFF_FFFFL);
        } else {
            block = null;
            offset = 0;
            size = 0;
        }
        return new BlockRange(offset, size, block);
    }


    BlockId addRecord(byte[] record) {
        return appendData(record, true);
    }

    /**
     * block.getCount() selects the node layout: 0 is cast as a single data block, 1 as one block
     * index and 2 as a two-level tree. Pages beyond 0 exist only in the indexed layouts.
     */
    public BlockBuffer loadBlockInfo(int pos) {
        BlockBuffer result = new BlockBuffer();
        if (block.getCount() == 0 && pos > 0) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("Index out of range. This is a single-block configuration\r\nParameter name: " + Integer.toString(pos));
        }

        IPositionTracker header;
        DataBlock bu = null;
        if (pos == 0) {
            switch (block.getCount()) {
                case 0:
                    bu = (DataBlock) TypeCasts.cast(block, DataBlock.class);
                    break;
                case 1:
                    BlockIndex b1 = (BlockIndex) TypeCasts.cast(block, BlockIndex.class);
                    if (b1 != null) {
                        bu = b1.getBlock(reader.getStore(), pos);
                    }
                    break;
                case 2:
                    BlockIndexTree b2 = (BlockIndexTree) TypeCasts.cast(block, BlockIndexTree.class);
                    if (b2 != null) {
                        // The position goes in a one-element array so the tree lookup can update
                        // it.
                        int[] refPos = new int[]{pos};
                        bu = b2.getBlock(reader.getStore(), refPos);
                        int blockPos = refPos[0];
                    }
                    break;
                default:
                    break;
            }

            if (bu != null) {
                // Page 0 is read with the file header layout.
                header = reader.readFileHeader(bu);
                result.setHeader(header);
            }
        } else if (pos > 0) {
            switch (block.getCount()) {
                case 1:
                    BlockIndex b1 = (BlockIndex) TypeCasts.cast(block, BlockIndex.class);
                    if (b1 != null) {
                        bu = b1.getBlock(reader.getStore(), pos);
                    }
                    break;
                case 2:
                    BlockIndexTree b2 = (BlockIndexTree) TypeCasts.cast(block, BlockIndexTree.class);
                    if (b2 != null) {
                        int[] refPos = new int[]{pos};
                        bu = b2.getBlock(reader.getStore(), refPos);
                        int blockPos = refPos[0];
                    }
                    break;
                default:
                    break;
            }

            // Pages 8, 136, 264 and so on carry the level-map header; other pages carry a plain
            // count header.
            if (pos != 0 && (pos - 8) % 128 == 0) {
                header = reader.readNibbleHeader(bu);
            } else {
                header = reader.readCountHeader(bu);
            }

            result.setHeader(header);
        }

        // The offset table is read using the header chosen above, so the header must be set first.
        result.setOffsets(reader.readOffsets(bu, result.getHeader()));
        result.setData(bu.getData());
        return result;
    }


    PropertyId getNodeId() {
        return nodeId;
    }


    /**
     * Builds an editable copy of page pos, reading records 1 through the offset table's last index
     * into a map keyed by BlockId.
     */
    PageBuffer loadPage(int pos) {
        Dictionary buffers = new Dictionary();

        BlockBuffer bb = loadBlockInfo(pos & 0xffff);

        for (int m = 1; (m & 0xffff) <= (bb.getOffsets().getLastIndex() & 0xffff); m++) {
            BlockId nid = new BlockId(m, pos);
            // For pages other than 0, readRecord loads the page info again for each record.
            buffers.put(nid, readRecord(nid));
        }

        return new PageBuffer(pos, bb.getHeader(), bb.getOffsets(), buffers);
    }


    ObjectNode getBlock() {
        return block;
    }


    StorageContext getReader() {
        return reader;
    }


    int getBlockCount() {
        return blockCount;
    }

    /**
     * In-memory page of at most 8176 bytes: header, records in index order and the offset table.
     * Free space is recomputed after each change.
     */
    static class PageBuffer {
        private int freeSpace; // total free bytes in this page
        private Dictionary records; // belongs to this page
        private IPositionTracker slots;
        private OffsetTable offsetTable;
        private int index;


        public PageBuffer(int index, IPositionTracker slots, OffsetTable offsetTable, Dictionary recordMap) {
            records = new Dictionary();

            this.slots = slots;
            this.offsetTable = offsetTable;
            this.records = recordMap;
            this.index = index;

            computeFreeSpace();
        }


        private void computeFreeSpace() {
            freeSpace = 8176 - measureUsed();
        }


        // header, records and the offset table with its two leading counters
        private int measureUsed() {
            // Example: a header end of 10, records of 8 and 12 bytes and 3 offsets give 10 + 20 +
            // 6 + 4 = 40 used bytes, leaving 8136 free.
            int len = slots.getEnd();
            Iterator iterator = getRecords().values().iterator();
            while (iterator.hasNext()) {
                len += ((byte[]) iterator.next()).length;
            }
            return len + ((offsetTable.getOffsets().length * 2) + 4);
        }


        private long lastOffset() {
            return offsetTable.getOffsets()[offsetTable.getOffsets().length - 1];
        }


        public int getIndex() {
            return index;
        }


        public BlockId append(byte[] record) {
            // The new index is records.size() + 1, so records must be numbered 1 to n without
            // gaps. Example: offsets [2, 12] and a 6-byte record give [2, 12, 18] and position 18.
            BlockId recordPos = new BlockId(getRecords().size() + 1, index);
            getRecords().put(recordPos, record);

            offsetTable.grow();
            // the new record ends where the previous one ended plus its own length
            long lastRecordOffset = (offsetTable.getOffsets()[(offsetTable.getLastIndex() & 0xffff) - 1] & 0xffffffffL);
            offsetTable.getOffsets()[offsetTable.getLastIndex() & 0xffff] = (lastRecordOffset + record.length);
            slots.setPosition((int) (offsetTable.getOffsets()[offsetTable.getLastIndex() & 0xffff] & 0xffffffffL));

            computeFreeSpace();

            return recordPos;
        }


        public void replace(BlockId recordPos, byte[] record) {
            // Every index from 1 to the table's last index must be present in the map. Offsets are
            // recomputed from the header end and kept to 16 bits: a header end of 2 with records
            // of 8 and 4 bytes gives [2, 10, 14].
            getRecords().put(recordPos, record);

            // rebuild the offset array
            int lastRecordOffset = slots.getEnd();
            offsetTable.getOffsets()[0] = (lastRecordOffset & 0xffff);


            for (int i = 1; (i & 0xffff) <= (offsetTable.getLastIndex() & 0xffff); i++) {
                int z = (lastRecordOffset & 0xffff);
                z += (((byte[]) records.get(new BlockId(i, index))).length & 0xffff);
                lastRecordOffset = z;
                offsetTable.getOffsets()[i & 0xffff] = (lastRecordOffset & 0xffff);  // Set offset
            }

            slots.setPosition(lastRecordOffset);

            computeFreeSpace();
        }


        public void setSlots(IPositionTracker value) {
            slots = value;
        }


        public boolean canFit(int size) {
            // + 2 since each new record = 2 bytes.
            return (freeSpace >= size + 2);
        }


        // whether the page still fits when the record is replaced by one of len bytes
        public boolean canGrow(BlockId recordPos, int len) {
            // Example: 8000 bytes used, an old record of 100 bytes and a new one of 250 give 8176
            // - 8150 = 26, so the record can grow.
            int d_free = 8176 - (measureUsed() - (((byte[]) records.get(recordPos)).length) + len);
            return (d_free) >= 0;
        }


        /**
         * With fullyUpdate the output is filled up to the 8176-byte page; without it no fill is
         * written and the page ends after the offset table.
         */
        public byte[] serialize(boolean fullyUpdate) {
            MemoryStream stream = new MemoryStream();

            try {
                BinaryWriter wtc = new BinaryWriter(stream);

                boolean isPadded = false;
                boolean isLastPageUnfullyUpdated = false;

                // an odd end offset gets one byte of padding
                if (fullyUpdate) {
                    // A free space of exactly 1 is filled before the offset table. A free space of
                    // 0 or 2 leaves the fill to the end.
                    if (freeSpace <= 2) {
                        if (freeSpace == 1) {
                            slots.setPosition((int) ((lastOffset() & 0xffffffffL) + 1));
                        } else {
                            isPadded = true;
                        }
                    } else {
                        // An odd last offset gains one pad byte after the records, which costs one
                        // byte of free space.
                        if ((lastOffset() & 0xffffffffL) % 2 != 0) {
                            slots.setPosition((int) ((lastOffset() & 0xffffffffL) + 1));
                            freeSpace -= 1;
                            isLastPageUnfullyUpdated = true;
                            isPadded = true;
                        } else {
                            isPadded = true;
                        }
                    }
                } else {
                    // Without a full update, only an odd start value adds the pad byte.
                    if (((slots.getStart() & 0xffff) % 2) != 0) {
                        slots.setPosition((int) ((lastOffset() & 0xffffffffL) + 1));
                        isLastPageUnfullyUpdated = true;
                    }
                }

                wtc.write(slots.getStart());

                if (slots instanceof FileHeader) {
                    FileHeader slots = (FileHeader) this.slots;
                    wtc.write(slots.getSignature());
                    wtc.write((byte) slots.getFlags());
                    // The handle's packed 32-bit id follows the signature and flags.
                    wtc.write(slots.toHandle().getLastIndex());
                    byte[] f = new byte[4];

                    // two levels per byte, the second one in the high nibble
                    int n = 0;
                    for (int b = 0; b < f.length; b++) {
                        // Example: levels 0x0f at n and 0x03 at n+1 pack into 0x3f.
                        f[b] |= (byte) slots.getLevels()[n + 1];
                        f[b] = (byte) ((f[b] & 255) << 4);
                        f[b] |= (byte) slots.getLevels()[n];
                        n += 2;
                    }
                    wtc.write(f);
                }

                if (slots instanceof NibbleHeader) {
                    NibbleHeader slots = (NibbleHeader) this.slots;
                    byte[] f = new byte[64];

                    int n = 0;
                    for (int b = 0; b < f.length; b++) {
                        f[b] |= (byte) slots.getLevels()[n + 1];
                        f[b] = (byte) ((f[b] & 255) << 4);
                        f[b] |= (byte) slots.getLevels()[n];
                        n += 2;
                    }
                    wtc.write(f);
                }

                // Records are written in index order, 1 to n, so they match the offsets.
                for (int b = 1; (b & 0xffff) <= records.size(); b++) {
                    BlockId rid = new BlockId(b, index);
                    wtc.write((byte[]) records.get(rid));
                }

                if (isLastPageUnfullyUpdated) {
                    wtc.write((byte) 0);
                }

                if (fullyUpdate && !isPadded) {
                    wtc.write(new byte[freeSpace]);
                }

                // The table's two counters come before the offsets.
                wtc.write(offsetTable.getLastIndex());
                wtc.write(offsetTable.getCount());

                for (long i : offsetTable.getOffsets()) {
                    wtc.write((int) (i & 0xffffffffL));
                }

                if (isPadded) {
                    // Fills the rest so the page comes to exactly 8176 bytes. freeSpace is
                    // overwritten with the size of that fill.
                    freeSpace = 8176 - (int) wtc.getBaseStream().getLength();
                    wtc.write(new byte[freeSpace]);
                }

                wtc.close();
                return stream.toArray();
            } finally {
                stream.dispose();
            }
        }

        public IPositionTracker getSlots() {
            return slots;
        }

        public Dictionary getRecords() {
            return records;
        }
    }

    /**
     * Location of one record: its offset and size inside the page's data, plus the page itself,
     * which is null for index 0.
     */
    static class BlockRange {
        private long offset;
        private long size;
        private BlockBuffer block;


        public BlockRange(long offset, long size, BlockBuffer block) {
            this.offset = offset;
            this.size = size;
            this.block = block;
        }


        public long getOffset() {
            return offset;
        }


        public long getSize() {
            return size;
        }


        public BlockBuffer getBlock() {
            return block;
        }


        // the same offset, size and page bytes under the names the table code reads
        public long getStart() {
            return offset;
        }


        public long getLength() {
            return size;
        }


        /**
         * The stream covers the whole page's data, not just the record; offset and size locate the
         * record within it. A missing page gives an empty stream.
         */
        public MemoryStream getStream() {
            return new MemoryStream(block == null ? new byte[0] : block.getData());
        }
    }
}
