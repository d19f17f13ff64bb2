package com.aspose.email;

/**
 * Represents Compound file writer.
 */
final class CompoundFileWriter
{
    /**
     * A constructor with automatic calculation of all metrics.
     *
     * @param outputStream The output stream to write the resulting Compound File to.
     */
    public CompoundFileWriter(com.aspose.email.ms.System.IO.DataSource outputStream)
    {
        // The sector size is set through SectorInfo as a static value, so it applies to every user
        // of that class.
        SectorInfo.setSectorSize(512);
        com.aspose.email.private_.diagnostics.ErrorLog.assertTrue(outputStream != null);
        this.outputStream = outputStream;
        // The first sector is skipped to leave room for the header, which write() fills in last.
        this.outputStream.setPosition(SectorInfo.getSectorSize());

        this.header = new CompoundFileHeader();

        this.fat = new FileAllocationTable(this.outputStream, this.header);
        this.miniFat = new AllocationTable();
        this.miniStreamData = new com.aspose.email.ms.System.IO.MemoryStream();
        setRootEntry(new StorageNode("Root Entry"));
    }

    /**
     * Writes data to the output file or to the mini stream, and links its blocks in the matching
     * allocation table. Returns the start sector, or the start block within the mini stream.
     * blocksWritten[0] is always overwritten, so the value passed in is ignored.
     */
    private long writeStreamData(com.aspose.email.ms.System.IO.MemoryStream data, boolean forceRegular, int[] blocksWritten
    )
    {
        blocksWritten[0] = 0;

        if (data.getLength() == 0L)
        {
            // Empty data writes nothing and adds no table entries. The returned start is the same
            // value that terminates chains.
            return 4294967294L;
        }

        // forceRegular keeps the mini stream itself, and the tables, out of the mini stream.
        boolean useRegular = this.header.isRegularStream(data.getLength()) || forceRegular;
        AllocationTable controlTable = useRegular ? this.fat : this.miniFat;
        com.aspose.email.ms.System.IO.DataSource destStream =
                useRegular ? this.outputStream : this.miniStreamData;
        int blockSize = useRegular ? SectorInfo.getSectorSize() : 64;
        long offset = SectorInfo.getSectorIndex(destStream.getPosition(), useRegular);

        data.setPosition(0L);
        StreamUtils.copyStream(data, destStream);
        // Padding to a full block keeps the next stream's start block-aligned.
        StreamUtils.alignStream(destStream, blockSize); // align the stream by block size
        blocksWritten[0] = StreamUtils.divideRoundUp(data.getLength(), blockSize);

        // Each block points to the next one. Entries are appended rather than placed by index, so
        // each table must grow in step with its destination. For example, 1300 bytes at sector 3
        // fill 3 sectors and append 4, 5 and the terminator.
        for (long i = 1; i < blocksWritten[0]; ++i)
        {
            com.aspose.email.private_.collections.CollectionHelper.add(controlTable, Long.valueOf((offset & 0xffffffffL) + i));
        }
        // terminate the chain
        com.aspose.email.private_.collections.CollectionHelper.add(controlTable, Long.valueOf(4294967294L));
        return offset;
    }

    /**
     * Converts field name represented as Integer to the field name used in Compound File.
     *
     * @param field The field name as integer.
     * @return The field name as string.
     */
    private String formatStreamName(long field)
    {
        // The tag as eight uppercase hex digits: 0x0037001F becomes "__substg1.0_0037001F".
        return com.aspose.email.ms.System.StringUtil.format("__substg1.0_{0:X8}", new Object[]{Long.valueOf(field)});
    }

    private void addPropertyStream(long tag, byte[] data, StorageNode parentStorage)
    {
        addStream(formatStreamName(tag), new com.aspose.email.ms.System.IO.MemoryStream(data), parentStorage);
    }

    private void addPropertyStreamIn(long tag, byte[] data, String parentStorage)
    {
        addStreamTo(formatStreamName(tag), new com.aspose.email.ms.System.IO.MemoryStream(data), parentStorage);
    }

    /**
     * Flattens the tree depth-first, so a storage is followed at once by its subtree. The child
     * field points to the next list index. Right siblings point to the index just after the
     * previous entry or its whole subtree, so siblings form a chain.
     */
    private void writeDirectoryEntries(StorageNode storage, DirectoryEntryList entries, boolean isLast
    )
    {
        boolean isRoot = "Root Entry".equals(storage.getName());
        // Only the root entry gets a class id; every other storage gets the empty GUID.
        com.aspose.email.ms.System.Guid clsid =
                isRoot ? (new com.aspose.email.ms.System.Guid("{00020d0b-0000-0000-c000-000000000046}")) :
                        com.aspose.email.ms.System.Guid.EMPTY.copy();
        DirectoryEntry newEntry = new DirectoryEntry(storage.getName(), isRoot, clsid.copy());
        entries.add(newEntry);

        if (storage.getChildren().getCount() > 0)
        {
            newEntry.child = entries.size();
        }

        int i = 0;
        for (StorageNode childStorage : (Iterable<StorageNode>) storage.getChildren().getValues())
        {
            // storages have no size
            if (childStorage.getSize() == -1L)
            {
                writeDirectoryEntries(childStorage, entries, i == storage.getChildren().getCount() - 1);
            }
            else
            {
                // Any node whose size is not -1 is written as a stream entry, with its start
                // sector and size.
                DirectoryEntry dEntry = new DirectoryEntry(childStorage.getName(), 2, childStorage.getSize());
                dEntry.startSector = childStorage.getStartSector();
                entries.add(dEntry);
                // only last storage in list do not have node to right
                if (i < storage.getChildren().getCount() - 1)
                {
                    dEntry.rightSibling = entries.size();
                }
            }
            i++;
        }

        // if it is last it has no node to right
        if (!isLast)
        {
            // Set after the subtree has been added, so it points past the storage's descendants to
            // its next sibling.
            newEntry.rightSibling = entries.size();
        }
    }

    private void addStream(String streamNameFormatted, com.aspose.email.ms.System.IO.MemoryStream data, StorageNode parentStorage)
    {
        int[] blocksWritten = {0};
        // Stream data is written as soon as it is added; the node keeps only its start and its
        // length.
        long sectBlockNumber = writeStreamData(data, false, blocksWritten);
        int needSectNumber = blocksWritten[0];

        StorageNode child = new StorageNode(streamNameFormatted, sectBlockNumber, data.getLength());
        parentStorage.getChildren().add(streamNameFormatted, child);
    }

    private void addStreamTo(String streamName, com.aspose.email.ms.System.IO.MemoryStream data, String parentStorageName
    )
    {
        int[] bloksWritten = {0};
        long sectNumber = writeStreamData(data, false, bloksWritten);
        int needSectNumber = bloksWritten[0];

        StorageNode child = new StorageNode(streamName, sectNumber, data.getLength());
        // The parent is looked up by name, and the root matches by its own name.
        StorageNode parentStorage =
                com.aspose.email.ms.System.StringUtil.areEqual(getRootEntry().getName(), parentStorageName) ? getRootEntry() :
                        getRootEntry().findStorage(parentStorageName);
        parentStorage.getChildren().add(streamName, child);
    }

    public StorageNode getRootEntry()
    {
        return rootEntry;
    }

    /**
     * Adds storage.
     *
     * @param storageName Storage name.
     * @param parent      Parent storage.
     * @return Added storage.
     */
    StorageNode addStorage(String storageName, StorageNode parent)
    {
        StorageNode childStorage = new StorageNode(storageName);
        parent.getChildren().add(storageName, childStorage);
        return childStorage;
    }

    /**
     * Converts field name represented as Integer to the attach name used in Compound File.
     *
     * @param field The field name as integer.
     * @return The attach name as string.
     */
    String formatAttachmentName(int field)
    {
        return com.aspose.email.ms.System.StringUtil.format("__attach_version1.0_#{0:X8}", new Object[]{Integer.valueOf(field)});
    }

    /**
     * Adds mapi property to this stream.
     *
     * @param tag       Property tag.
     * @param data      Property data (value).
     * @param storage   Storage.
     * @param pStream   Property stream receiving the property entry.
     */
    void addProperty(long tag, byte[] data, StorageNode storage, MapiPropertyStream pStream)
    {
        // variable-length values are written as separate streams
        int pt = (int) (long) (tag & 0xffff);
        switch (pt)
        {
            case 258:
            {
                addPropertyStream(tag, data, storage);
                // Only the size goes into the property stream; the value lives in the stream
                // written above.
                MapiProperty property = new MapiProperty(tag, (byte[]) null);
                property.setLongPair(data.length, 50391559L);
                pStream.getProperties().add(tag, property);
                return;
            }
            case 30:
            {
                addPropertyStream(tag, data, storage);
                MapiProperty property = new MapiProperty(tag, (byte[]) null);
                // The declared size counts a NUL terminator in the code page's width, although the
                // data is written without one.
                property.setLong(data.length + com.aspose.email.private_.text.CodePage.ANSI.encode("\0").length);
                pStream.getProperties().add(tag, property);
                return;
            }
            case 31:
            {
                addPropertyStream(tag, data, storage);
                MapiProperty property = new MapiProperty(tag, (byte[]) null);
                // The same rule applies, with the NUL in CodePage.UNICODE width.
                property.setLong(data.length + com.aspose.email.private_.text.CodePage.UNICODE.encode("\0").length);
                pStream.getProperties().add(tag, property);
                return;
            }
            default:
                // All other types are stored inline in the property stream entry.
                pStream.getProperties().add(tag, new MapiProperty(tag, data));
                break;
        }
    }

    void writePropertyStream(MapiProperty prop, String parentStorage)
    {
        addPropertyStreamIn(prop.getTag(), prop.getData(), parentStorage);
    }

    public void setRootEntry(StorageNode value)
    {
        rootEntry = value;
    }

    /**
     * Adds property to current entry.
     *
     * @param prop      The property tag and data.
     * @param rootEntry The storage to add the property to.
     * @param pStream   Property stream receiving the property entry.
     */
    void addPropertyEntry(PropertyData prop, StorageNode rootEntry, MapiPropertyStream pStream)
    {
        addProperty(prop.getTag(), prop.getData(), rootEntry, pStream);
    }

    void addStorageTo(String storageName, String parentStorageName)
    {
        StorageNode directoryEntry = new StorageNode(storageName);
        StorageNode parentStorage =
                com.aspose.email.ms.System.StringUtil.areEqual(getRootEntry().getName(), parentStorageName) ? getRootEntry() :
                        getRootEntry().findStorage(parentStorageName);
        parentStorage.getChildren().add(storageName, directoryEntry);
    }

    void addPropertiesStream(byte[] data, StorageNode parentStorage)
    {
        addStream("__properties_version1.0", new com.aspose.email.ms.System.IO.MemoryStream(data), parentStorage);
    }

    /**
     * Converts field name represented as Integer to the recipient name used in Compound File.
     *
     * @param field The field name as integer.
     * @return The recipient name as string.
     */
    String formatRecipientName(int field)
    {
        return com.aspose.email.ms.System.StringUtil.format("__recip_version1.0_#{0:X8}", new Object[]{Integer.valueOf(field)});
    }

    void createNameIdStorage()
    {
        this.addStorageTo("__nameid_version1.0", "Root Entry");
    }

    void write()
    {
        // Intended to run once. The root is dropped after the directory list is built, so later
        // additions cannot reach the directory, and lookups by parent name fail.
        DirectoryEntryList directoryEntries = new DirectoryEntryList();
        // fill directory entries list with the data from storages tree
        writeDirectoryEntries(this.getRootEntry(), directoryEntries, true);
        this.setRootEntry(null);

        // need to lay down mini stream first
        int needSectNumber;
        // The mini stream and mini FAT are written before the directory is serialised, because
        // entry 0, the root, must first record the mini stream's start and size.
        if (this.miniStreamData.getLength() > 0L)
        {
            int[] secWritten = {0};
            directoryEntries.getEntry(0L).startSector = writeStreamData(this.miniStreamData, true, secWritten);
            needSectNumber = secWritten[0];
            directoryEntries.getEntry(0L).size = this.miniStreamData.getLength();

            int[] miniFatWritten = {this.header.miniFatSectorCount};
            this.header.miniFatStart = writeStreamData(this.miniFat.toStream(), true, miniFatWritten);
            this.header.miniFatSectorCount = miniFatWritten[0];
        }
        else
        {
            // Without a mini stream, the mini FAT start is the chain terminator.
            this.header.miniFatStart = 4294967294L;
            needSectNumber = 0;
        }

        // The initial value is ignored, because writeStreamData resets it.
        int[] dirWritten = {needSectNumber};
        this.header.directoryStart = writeStreamData(directoryEntries.toStream(), true, dirWritten);
        int dirSectNumber = dirWritten[0];
        // The FAT is flushed after the last stream, so its chains cover all data.
        this.fat.flush();

        // ok, header can be written now

        this.outputStream.setPosition(0L);

        // The header goes last into the reserved first sector, because it holds the start
        // positions recorded above.
        this.header.write(new com.aspose.email.ms.System.IO.BinaryWriter(this.outputStream, com.aspose.email.private_.text.CodePage.UNICODE));
        // Leaves the position at the end of the output.
        this.outputStream.setPosition(this.outputStream.getLength());
    }

    private CompoundFileHeader header;

    private FileAllocationTable fat;

    private AllocationTable miniFat;

    private com.aspose.email.ms.System.IO.DataSource outputStream;

    private com.aspose.email.ms.System.IO.MemoryStream miniStreamData;

    private StorageNode rootEntry;
}
