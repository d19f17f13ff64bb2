/*
 * Converts MAPI properties between an in-memory property map and a block-based property stream, in
 * two directions. The constructor taking a MapiPropertyCollection writes: it builds a BlockChain
 * of fixed-size records, appends variable-size values to that chain, and creates separate nodes
 * for large values and embedded messages, queuing them in pendingObjects for the caller. The
 * constructors taking a MapiStorage read: loadProperties walks the storage's keys, fetches each
 * value through getPropertyBytes, and splits the three list types with readProperty and
 * splitMultiValue. Large values are located with findPropertyData and reassembled by
 * readStreamData. Both directions fill propertyMap, which getProperties exposes.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.aspose.email.ms.System.ArrayUtil;
import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.Convert;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.IO.BinaryWriter;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.private_.collections.Dictionary;
import com.aspose.email.private_.text.CodePage;

/** 
 Reads MAPI properties from a <see cref="T:com.aspose.email.MapiStorage" /> and writes them into a property stream.
*/
class PropertyNode
{
    /** 
     The root <see cref="T:com.aspose.email.ObjectEntry" /> from which the <see cref="T:com.aspose.email.PropertyNode" /> is to
     be mapped into.
    
    */
    private ObjectEntry rootNode;

    /** 
     The storage that the properties of the <see cref="T:com.aspose.email.PropertyNode" /> are read from.
    
    */
    private MapiStorage storage;

    /**
     * Keyed by property tag through PropertyTagComparer; the write constructor keeps the first
     * property seen for a tag, while loadProperties overwrites any earlier entry with the same
     * key.
     */
    private Dictionary propertyMap = new Dictionary(PropertyTagComparer.getInstance());

    /**
     * Holds the entries created while writing (embedded messages and separately stored data),
     * which the caller reads through getPendingObjects after construction.
     */
    private ObjectCollection pendingObjects = new ObjectCollection();
    ObjectCollection getPendingObjects()
    {
        return this.pendingObjects;
    }

    /**
     * Assigned only by the write constructor, so getStream is usable only on a node built from a
     * MapiPropertyCollection.
     */
    private BlockChain propertyStream;
    public Section getStream()
    {
        return propertyStream.getSection();
    }

    /** 
     Returns 0 when the value is kept inline in the property stream, 1 or 2 when it is appended to the
     property stream and 3 when it is written to a separate stream.
    */
    private static int classifyStorage(int dataType, int dataSize)
    {
        // The first switch is checked before any size test, so types 20, 64, 72, 5, 6 and 7 are
        // always appended regardless of length; for example type 20 gives 1, type 3 gives 0, and
        // any other type gives 3 at 1500 bytes or 2 at 500 bytes.
        switch (dataType)
        {
            case 20:
            case 64:
            case 72:
            case 5:
            case 6:
            case 7:
                return 1;
        }

        switch (dataType)
        {
            case 2:
            case 3:
            case 4:
            case 10:
            case 11:
                return 0;
        }

        // The boundary is exclusive: a 1000-byte value is still appended (2), a 1001-byte value
        // gets its own stream (3).
        if (dataSize > 1000)
        {
            return 3; 
        }

        return 2; 
    }

    /** 
     Creates a <see cref="T:com.aspose.email.PropertyNode" /> from a <see cref="T:com.aspose.email.MapiPropertyCollection" /> and
     a specified <see cref="T:com.aspose.email.StorageContext" />.
    
     @param properties The <see cref="T:com.aspose.email.MapiPropertyCollection" /> to read the properties
     from.
     @param context The <see cref="T:com.aspose.email.StorageContext" /> within which the property stream
     is to be created.
    
    */
    public PropertyNode(MapiPropertyCollection properties, StorageContext context)
    {
        // Space for one 8-byte record per property is reserved before any data is appended; for
        // example 5 properties reserve 40 bytes. Duplicate tags still count here even though they
        // are dropped below.
        this.propertyStream = new BlockChain(188, context.getWriter());
        this.propertyStream.appendData(new byte[properties.getCount() * 8]);

        // Only the first property for a given tag is kept; later duplicates are ignored.
        for (MapiProperty property : (Collection<MapiProperty>)properties.getValues())
        {
            if (!(propertyMap.containsKey(property.getTag())))
            {
                propertyMap.put(property.getTag(), property);
            }
        }

        // Records are collected in memory and handed to the chain only at the end, because each
        // record's value is an id that exists only after its data has been appended during the
        // loop.
        MemoryStream propertyStreamStream = new MemoryStream();
        try
        {
            BinaryWriter propertyStreamWriter = new BinaryWriter(propertyStreamStream);

            for (MapiProperty tmpProp : (Iterable<MapiProperty>)propertyMap.getValues())
            {
                // A property without data gets no record at all.
                if (tmpProp.getData() == null)
                {
                    continue;
                }
                // Each written record is the identifier and the data type (16 bits each) and a
                // 32-bit value, 8 bytes in all, as reserved above.
                propertyStreamWriter.writeInt((int)(tmpProp.getIdentifier()));
                propertyStreamWriter.writeInt(tmpProp.getDataType());

                long A;
                // The storage class decides what goes into A: the value itself, the raw id of
                // appended data, or a value built from a new node's id.
                switch (classifyStorage(tmpProp.getDataType(), tmpProp.getData().length))
                {
                    case 0:
                        // The inline value is the first four bytes of the data read as an unsigned
                        // 32-bit number.
                        A = BitConverter.toUInt32(tmpProp.getData(), 0);
                        break;

                    case 1:
                    case 2:
                        {
                            // Empty data appends nothing, and the value is written as zero.
                            if (tmpProp.getData().length == 0)
                            {
                                propertyStreamWriter.writeLong(0);
                                // The zero value has already been written, so continue skips the
                                // shared writeLong at the end of the loop.
                                continue;
                            }
                            else
                            {
                                // A becomes the raw id of the block that appendData just added to
                                // the chain.
                                A = propertyStream.appendData(tmpProp.getData()).getRaw();
                            }
                            break;
                        }
                    case 3:
                        {
                            MapiObjectProperty objectProp = null;
                            int entryType;
                            // Type 13 becomes entry type 4 only when the property casts to
                            // MapiObjectProperty and reports an Outlook message; otherwise it
                            // becomes 9, and every other large type becomes 31.
                            if (tmpProp.getDataType() == 13)
                            {
                                objectProp = (MapiObjectProperty)com.aspose.email.private_.support.TypeCasts.cast(tmpProp, MapiObjectProperty.class);
                                if (objectProp != null && objectProp.isOutlookMessage())
                                {
                                    entryType = 4;
                                }
                                else
                                {
                                    entryType = 9;
                                }
                            }
                            else
                            {
                                entryType = 31;
                            }
                            if (entryType == 4)
                            {
                                // The embedded message is read back into a MapiMessage, registered
                                // with the context and queued. The appended 8 bytes hold the
                                // message size in the high 32 bits and the node value in the low
                                // 32; for example size 0x500 and node 0x21 give
                                // 0x0000050000000021.
                                MapiMessage msgObject = MapiMessage.readEmbeddedMessage(objectProp);
                                ObjectEntry stgopEntry = context.addMessage(msgObject);
                                pendingObjects.add(stgopEntry);
                                A = propertyStream.appendData(BitConverter.getUInt64Bytes(((long)(msgObject.getMessageSize()) << 32) | (stgopEntry.getNode().getValue() & 4294967295L))).getRaw();
                            }
                            else
                            {
                                Section dataSection;
                                // Three size tiers: up to 8176 bytes is one allocated block with a
                                // FileRecord, 8177 to 8347696 bytes a BlockList, and anything
                                // larger a NestedBlockList; a 10000-byte value becomes a
                                // BlockList.
                                if (tmpProp.getData().length > 8176)
                                {
                                    if (tmpProp.getData().length > 8347696)
                                    {
                                        dataSection = NestedBlockList.create(tmpProp.getData(), context.getWriter());
                                    }
                                    else
                                    {
                                        dataSection = BlockList.create(tmpProp.getData(), context.getWriter());
                                    }
                                }
                                else
                                {
                                    // allocate receives a copy, so later changes to the property's
                                    // own array do not reach the stored block.
                                    dataSection = context.getWriter().allocate((byte[])(tmpProp.getData().clone()), true);
                                    context.getWriter().addRecord(new FileRecord(dataSection, tmpProp.getData().length, 2));
                                }

                                // A node of the chosen entry type is created and marked used, then
                                // queued with the data block's info so the caller can link node
                                // and data.
                                NodeId propertyEntry = context.getWriter().createNode((short)entryType);
                                context.getWriter().markUsed(entryType);
                                pendingObjects.add(new ObjectEntry(propertyEntry.getValue(), dataSection.getBlock().getInfo(), 0L, context.getOwner()));

                                if (tmpProp.getDataType() == 13)
                                {
                                    // The data length goes into the high 32 bits and the node
                                    // value into the low 32; for example 2000 bytes and node 0x7F
                                    // give 0x000007D00000007F. Other types store just the node
                                    // value.
                                    long propertyCount = (long)(tmpProp.getData().length) << 32;
                                    A = propertyStream.appendData(BitConverter.getUInt64Bytes(propertyCount | (propertyEntry.getValue() & 4294967295L))).getRaw();
                                }
                                else
                                {
                                    A = propertyEntry.getValue();
                                }
                            }
                            break;
                        }
                    default:
                        // classifyStorage returns only 0 to 3, so this branch is not taken.
                        continue;

                }
                propertyStreamWriter.writeLong(A);
            }

            // Closing flushes the writer before toArray, so the array passed to updateBlock holds
            // every record.
            propertyStreamWriter.close();
            propertyStream.updateBlock(new BlockId(64L), propertyStreamStream.toArray());
        }
        finally
        {
            // Runs even when an append or node creation throws, so the memory stream is always
            // disposed.
            propertyStreamStream.dispose();
        }
    }

    private MapiProperty readProperty(long key, byte[] data)
    {
        // The property type sits in the low 16 bits of the key; a key of 0x00011102 gives 0x1102,
        // which is 4354.
        int propertyType = (int)((key & 0xFFFF));
        List splittedData = splitMultiValue(data, propertyType);
        // splitMultiValue gives null for any other type and an empty list for short or
        // inconsistent data, so this returns null and loadProperties skips the property.
        if (splittedData == null || splittedData.size() == 0)
            return null;

        // The split list becomes the property's value, and copyData then replaces its data with a
        // table of item lengths.
        MapiProperty multiValueProp = new MapiProperty(key, splittedData); //Value will be updated afterwards
        byte[] helperBuffer = null;
        // Each binary item contributes 8 bytes: its length in the first four and zeros in the
        // other four; items of 3 and 10 bytes give a 16-byte table.
        if (propertyType == 4354)
        {
            for (byte[] itemData : (List<byte[]>)splittedData)
            {
                byte[] tempPropBuffer = new byte[8];
                ArrayUtil.copy(BitConverter.getUInt32Bytes(itemData.length), 0, tempPropBuffer, 0, 4);
                helperBuffer = TableCipher.concat(helperBuffer, tempPropBuffer);
            }
        }
        else if ((propertyType == 4127) || (propertyType == 4126))
        {
            for (String itemData : (List<String>)splittedData)
            {
                CodePage codepage;
                String dataValue = null;
                // Unicode strings are measured as they are, while ASCII strings get a terminating
                // NUL first, so "ab" counts as 3 bytes.
                if (propertyType == 4127)
                {
                    codepage = CodePage.UNICODE;
                    dataValue = itemData;
                }
                else
                {
                    codepage = CodePage.ASCII;
                    dataValue = StringUtil.concat(new Object[]{itemData, Character.valueOf('\0')});
                }
                byte[] dat = codepage.getBytes(dataValue);
                // Only the 4-byte encoded length of each string is recorded, not the string bytes.
                helperBuffer = TableCipher.concat(helperBuffer, BitConverter.getUInt32Bytes(dat.length));
            }
        }
        multiValueProp.copyData(helperBuffer);

        return multiValueProp;
    }

    private List splitMultiValue(byte[] data, int propertyType)
    {
        List result = null;
        // A list is created only for the three supported types; for any other type the method
        // returns null, and no item is added below.
        switch (propertyType)
        {
            case 4354:
                result = new ArrayList<>();
                break;

            case 4126:
            case 4127:
                result = new ArrayList<>();
                break;
        }

        // Expected layout: a 4-byte count N, then N 4-byte item offsets, then the item bytes. Data
        // shorter than 4 bytes yields an empty list.
        if (data == null || data.length < 4)
            return result;

        // The count must fit the offset table in the remaining bytes; 20 bytes of data allow at
        // most (20 - 4) / 4 = 4 entries, and a larger count returns an empty list.
        long entryCount = (BitConverter.toUInt32(data, 0) & 4294967295L);
        if (entryCount > (data.length - 4) / 4)
            return result;
        long[] itemOffsets = new long[(int)(entryCount)];
        for (int i = 0; i < entryCount; i++)
        {
            int srcOffset = (i + 1) * 4;
            if (srcOffset >= data.length)
                return result;
            itemOffsets[i] = BitConverter.toUInt32(data, srcOffset);
        }

        for (int i = 0; i < entryCount; i++)
        {
            long nextOffset;
            // Each item runs up to the next item's offset, and the last item runs to the end of
            // the data.
            if (i == entryCount - 1)
            {
                nextOffset = data.length;
            }
            else
            {
                nextOffset = itemOffsets[i + 1];
            }
            long itemStart = itemOffsets[i] & 4294967295L;
            long itemEnd = nextOffset & 4294967295L;
            // Decreasing offsets or an offset past the end stop parsing and return the items
            // collected so far. For example 20 bytes with count 2 and offsets 12 and 16 give two
            // 4-byte items.
            if (itemStart > itemEnd || itemEnd > data.length)
                return result;
            // The length is computed on unsigned 32-bit values, matching the masked bounds checked
            // just above.
            int itemLength = (int)(((nextOffset & 4294967295L) - (itemOffsets[i] & 4294967295L)) & 4294967295L);

            byte[] itemBuffer = new byte[itemLength];
            ArrayUtil.copy(data, (int)(itemOffsets[i] & 4294967295L), itemBuffer, 0, itemLength);

            if (propertyType == 4354)
            {
                result.add(itemBuffer);
            }
            else if ((propertyType == 4127) || (propertyType == 4126))
            {
                CodePage codepage;
                if (propertyType == 4127)
                {
                    codepage = CodePage.UNICODE;
                }
                else
                {
                    codepage = CodePage.ASCII;
                }
                // Items of type 4127 are decoded as Unicode and items of type 4126 as ASCII.
                result.add(codepage.getString(itemBuffer));
            }
        }
        return result;
    }

    /**
     Creates a new <see cref="T:com.aspose.email.PropertyNode" /> from a specified <see cref="T:com.aspose.email.MapiStorage" /> and a
     specified <see cref="T:com.aspose.email.ObjectResolver" />.
    
     @param storage The <see cref="T:com.aspose.email.MapiStorage" /> to create the <see cref="T:com.aspose.email.PropertyNode" /> from.
     @param objectResolver The <see cref="T:com.aspose.email.ObjectResolver" /> to use to resolve "remote objects" within the
     <see cref="T:com.aspose.email.PropertyNode" />.
    
    */
    public PropertyNode(MapiStorage storage, ObjectResolver objectResolver)
    {
        this.storage = storage;

        // rootNode stays null here, so lookups of separately stored values start from the
        // resolver's storage root.
        loadProperties(objectResolver);
    }

    /**
     Creates a new instance of the <see cref="T:com.aspose.email.PropertyNode" /> class.
    
     @param storage The <see cref="T:com.aspose.email.MapiStorage" /> to create the <see cref="T:com.aspose.email.PropertyNode" /> from.
     @param root The root <see cref="T:com.aspose.email.ObjectEntry" /> for the <see cref="T:com.aspose.email.PropertyNode" />.
     @param objectResolver The <see cref="T:com.aspose.email.ObjectResolver" /> to use to resolve "remote objects" within the
     <see cref="T:com.aspose.email.PropertyNode" />.
    
    */
    public PropertyNode(MapiStorage storage, ObjectEntry root, ObjectResolver objectResolver)
    {
        this.rootNode = root;
        this.storage = storage;

        // With a root supplied, lookups of separately stored values start from its child info
        // instead of the storage root.
        loadProperties(objectResolver);
    }

    /**
     Gets the root <see cref="T:com.aspose.email.ObjectEntry" /> for the <see cref="T:com.aspose.email.PropertyNode" />.
    
     @return The root <see cref="T:com.aspose.email.ObjectEntry" />, or null if none was supplied.
    
    */
    ObjectEntry getRootNode()
    {
        return this.rootNode;
    }
    /**
     Gets the data for a property specified by a supplied property data type and value.
    
     @param propertyDataType The property data type of the property.
     @param value The value of the property.
     @param objectResolve An <see cref="T:com.aspose.email.ObjectResolver" /> to use to resolve "remote objects" within the
     <see cref="T:com.aspose.email.PropertyNode" />.
     @return Returns a <see cref="T:System.Byte" /> array providing the data for a property specified by a supplied property
     data type and value.
    
    */
    public byte[] getPropertyBytes(int propertyDataType, long value, ObjectResolver objectResolve)
    {
        int dataType;
        // Fixed-size types are decoded straight from value. For the other types, a zero index in
        // NodeId(value) means value is a block id; a non-zero index means a node to be searched.
        // Types 5, 6, 7, 20, 64 and 72 with a non-zero index map to 4, which returns null.
        switch (propertyDataType)
        {
            case 2:
            case 3:
            case 4:
            case 10:
            case 11:
                dataType = 0;
                break;

            case 5:
            case 6:
            case 7:
            case 20:
            case 64:
            case 72:
                dataType = new NodeId(value).getIndex() == 0 ? 1 : 4;
                break;

            default:
                dataType = new NodeId(value).getIndex() == 0 ? 2 : 3;
                break;

        }

        switch (dataType)
        {
            case 0:
                {
                    // The inline value is the low 32 bits of value as four bytes.
                    byte[] intBuffer = BitConverter.getUInt32Bytes((value & 4294967295L));
                    return intBuffer;
                }
            case 1:
            case 2:
                // value is used as a block id, and that record is read from the storage source.
                return storage.getSource().readRecord(new BlockId(value));

            case 3:
                {
                    // The node id taken from value is searched for beneath rootNode's child info
                    // when a root exists, otherwise beneath the root info of the storage that the
                    // resolver returns for this source.
                    NodeKey searchKey = new NodeKey(value);
                    NodeId dataRoot = searchKey.getNodeId();
                    NodeHandle rootStorage = objectResolve.getStorage(storage.getSource().getNodeId());
                    return findPropertyData(rootNode == null ? rootStorage.getRootInfo() : rootNode.getChildInfo(), dataRoot, objectResolve);
                }
            default:
                return null;
        }
    }

    /**
     Gets the properties of the current <see cref="T:com.aspose.email.PropertyNode" />.
    
     @return The property values of the current <see cref="T:com.aspose.email.PropertyNode" />.
    
    */
    Iterable getProperties()
    {
        return propertyMap.getValues();
    }

    private byte[] findPropertyData(DocumentInfo dataRoot, NodeId searchValue, ObjectResolver objectResolve)
    {
        ObjectNode dataNode = objectResolve.resolve(objectResolve.getHandle(dataRoot));

        // getCount distinguishes node kinds: 3 is a collection of entries matched by node value,
        // and 4 is a table whose entries are searched recursively, depth first, with the first
        // non-null result winning.
        if (dataNode.getCount() == 3)
        {
            ObjectCollection dataEntry = (ObjectCollection)com.aspose.email.private_.support.TypeCasts.cast(dataNode, ObjectCollection.class);
            for (ObjectEntry entry : (Iterable<ObjectEntry>)dataEntry.getItems())
            {
                if (entry.getNode().getValue() == searchValue.getValue())
                {
                    ObjectNode dataInfo = objectResolve.resolve(objectResolve.getHandle(entry.getDataInfo()));

                    // A matching entry's data node is either a single DataBlock (0) or a block
                    // list read by readStreamData (1 or 2); any other kind moves on to the next
                    // entry.
                    switch (dataInfo.getCount())
                    {
                        case 0:
                        {
                            DataBlock dinfo = (DataBlock)com.aspose.email.private_.support.TypeCasts.cast(dataInfo, DataBlock.class);
                            return dinfo.getData();
                        }
                        case 1:
                        case 2:
                            return readStreamData(dataInfo, objectResolve);
                    }
                }
            }
        }
        else if (dataNode.getCount() == 4)
        {
            EntryTable tmpInt = (EntryTable)com.aspose.email.private_.support.TypeCasts.cast(dataNode, EntryTable.class);
            for (IndexEntry tmpInfo : (Iterable<IndexEntry>)tmpInt.getEntries())
            {
                byte[] retValue = findPropertyData(tmpInfo.getInfo(), searchValue, objectResolve);
                if (retValue != null)
                    return retValue;
            }
        }
        // Also reached when no entry matches, which makes getPropertyBytes return null.
        return null;
    }

    private byte[] readStreamData(ObjectNode stream, ObjectResolver objectResolve)
    {
        byte[] retBuffer = null;
        byte[] tmpBuffer = null;

        // Kind 1 is a flat BlockList whose DataBlocks are concatenated in order; kind 2 is a
        // NestedBlockList whose children are each read recursively and then appended.
        if (stream.getCount() == 1)
        {
            BlockList tmpBlock = (BlockList)com.aspose.email.private_.support.TypeCasts.cast(stream, BlockList.class);
            for (DocumentInfo info : (Iterable<DocumentInfo>)tmpBlock.getBlocks())
            {
                ObjectNode dataInfo = objectResolve.resolve(objectResolve.getHandle(info));
                if (dataInfo.getCount() == 0)
                {
                    DataBlock tmpData = (DataBlock)com.aspose.email.private_.support.TypeCasts.cast(dataInfo, DataBlock.class);
                    tmpBuffer = tmpData.getData();
                }
                if (retBuffer == null)
                {
                    retBuffer = tmpBuffer;
                }
                else
                {
                    retBuffer = TableCipher.concat(retBuffer, tmpBuffer);
                }
            }
            return retBuffer;

        }
        else if (stream.getCount() == 2)
        {
            NestedBlockList tmpBlock = (NestedBlockList)com.aspose.email.private_.support.TypeCasts.cast(stream, NestedBlockList.class);
            for (DocumentInfo info : (Iterable<DocumentInfo>)tmpBlock.getBlocks())
            {
                ObjectNode dataInfo = objectResolve.resolve(objectResolve.getHandle(info));
                tmpBuffer = readStreamData(dataInfo, objectResolve);
                if (retBuffer != null)
                {
                    // The accumulated bytes come first, so the output follows block order.
                    tmpBuffer = TableCipher.concat(retBuffer, tmpBuffer);
                }
                retBuffer = tmpBuffer;
            }
        }
        return retBuffer;
    }

    private void loadProperties(ObjectResolver objectResolve)
    {
        // Iterates the key and value entries found from the storage header's root; each value
        // holds a 2-byte data type at offset 0 and a 4-byte id at offset 2.
        for (IndexedValue tmpKey : (Iterable<IndexedValue>)storage.findMinKey(storage.getHeader().getRoot()))
        {
            int propertyTag = Convert.toInt32(tmpKey.getKey());
            int propertyDataType = BitConverter.toUInt16((byte[])tmpKey.getValue(), 0);
            long propertyId = BitConverter.toUInt32((byte[])tmpKey.getValue(), 2);

            // The key combines tag and data type and is masked to an unsigned 32-bit value.
            long propertyKey = TableCipher.makeTag(propertyTag, propertyDataType) & 4294967295L;
            byte[] data = getPropertyBytes(propertyDataType, propertyId, objectResolve);

            if (data != null)
            {
                int propDataType = propertyDataType & 0xFFFF;
                MapiProperty tmpProperty;
                // The three list types are parsed by readProperty, which returns null for empty or
                // malformed lists, and those results are dropped.
                if ((propDataType == 4354) || (propDataType == 4127) ||
                    (propDataType == 4126))
                {
                    tmpProperty = readProperty(propertyKey, data);
                }
                else
                {
                    tmpProperty = new MapiProperty(propertyKey, data);
                }
                if (tmpProperty != null)
                {
                    this.propertyMap.put(propertyKey, tmpProperty);
                }
            }
            else
            {
                // Attachment data that cannot be read is still kept, as an empty property; any
                // other property without data is dropped.
                if (propertyKey == MapiPropertyTag.PR_ATTACH_DATA_BIN)
                {
                    propertyMap.put(propertyKey, new MapiProperty(propertyKey, new byte[0]));
                }
            }
        }
    }
}
