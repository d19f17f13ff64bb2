package com.aspose.email;

/**
 * The FAT of a compound file being written: its entries grow with the sectors written to the
 * output; flush appends the FAT sectors (and DIFAT sectors when more than 109 FAT sectors are
 * needed) after the data and records them in the header (MS-CFB 2.4, 2.5).
 */
class FileAllocationTable extends AllocationTable
{
	private static final int HEADER_DIFAT_ENTRIES = 109;

	private final com.aspose.email.ms.System.IO.DataSource output;
	private final CompoundFileHeader header;

	FileAllocationTable(com.aspose.email.ms.System.IO.DataSource output, CompoundFileHeader header)
	{
		this.output = output;
		this.header = header;
	}

	/**
	 * Writes the table at the end of the output, which must be at a sector boundary after the last
	 * data sector.
	 */
	void flush()
	{
		int perSector = SectorInfo.getSectorSize() / 4;
		int dataSectors = size();
		int fatSectors = 0;
		int difatSectors = 0;
		while (true)
		{
			int needed = StreamUtils.divideRoundUp(dataSectors + fatSectors + difatSectors, perSector);
			int neededDifat = needed > HEADER_DIFAT_ENTRIES ? StreamUtils.divideRoundUp(needed - HEADER_DIFAT_ENTRIES, perSector - 1) : 0;
			if (needed == fatSectors && neededDifat == difatSectors)
				break;
			fatSectors = needed;
			difatSectors = neededDifat;
		}
		long firstFat = dataSectors;
		long firstDifat = dataSectors + fatSectors;
		for (int i = 0; i < fatSectors; i++)
			add(Long.valueOf(FAT_SECTOR));
		for (int i = 0; i < difatSectors; i++)
			add(Long.valueOf(DIFAT_SECTOR));

		output.setPosition((firstFat + 1) * SectorInfo.getSectorSize());
		com.aspose.email.ms.System.IO.MemoryStream table = toStream();
		table.setPosition(0L);
		StreamUtils.copyStream(table, output);

		long[] difat = new long[fatSectors];
		for (int i = 0; i < fatSectors; i++)
			difat[i] = firstFat + i;
		header.fatSectorCount = fatSectors;
		for (int i = 0; i < HEADER_DIFAT_ENTRIES; i++)
			header.difat[i] = i < fatSectors ? difat[i] : FREE_SECTOR;
		header.difatStart = difatSectors > 0 ? firstDifat : END_OF_CHAIN;
		header.difatSectorCount = difatSectors;
		int next = HEADER_DIFAT_ENTRIES;
		for (int s = 0; s < difatSectors; s++)
		{
			byte[] sector = new byte[SectorInfo.getSectorSize()];
			for (int i = 0; i < perSector - 1; i++)
				putUInt32(sector, i * 4, next < fatSectors ? difat[next++] : FREE_SECTOR);
			putUInt32(sector, (perSector - 1) * 4, s + 1 < difatSectors ? firstDifat + s + 1 : END_OF_CHAIN);
			output.write(sector, 0, sector.length);
		}
	}

	private static void putUInt32(byte[] data, int offset, long value)
	{
		data[offset] = (byte)value;
		data[offset + 1] = (byte)(value >> 8);
		data[offset + 2] = (byte)(value >> 16);
		data[offset + 3] = (byte)(value >> 24);
	}
}
