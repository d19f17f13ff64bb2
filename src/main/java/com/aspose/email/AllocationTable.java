package com.aspose.email;

/**
 * A sector allocation table of a compound file (MS-CFB 2.3, 2.5): for each sector, the next
 * sector of its chain, 0xFFFFFFFE at a chain's end.
 */
class AllocationTable extends java.util.ArrayList<Long>
{
	static final long FREE_SECTOR = 0xFFFFFFFFL;
	static final long END_OF_CHAIN = 0xFFFFFFFEL;
	static final long FAT_SECTOR = 0xFFFFFFFDL;
	static final long DIFAT_SECTOR = 0xFFFFFFFCL;

	/**
	 * The entries as 32-bit little-endian values, filled up with free entries to whole sectors.
	 */
	com.aspose.email.ms.System.IO.MemoryStream toStream()
	{
		int perSector = SectorInfo.getSectorSize() / 4;
		int count = StreamUtils.divideRoundUp(size(), perSector) * perSector;
		byte[] data = new byte[count * 4];
		for (int i = 0; i < count; i++)
		{
			long entry = i < size() ? get(i).longValue() : FREE_SECTOR;
			data[i * 4] = (byte)entry;
			data[i * 4 + 1] = (byte)(entry >> 8);
			data[i * 4 + 2] = (byte)(entry >> 16);
			data[i * 4 + 3] = (byte)(entry >> 24);
		}
		return new com.aspose.email.ms.System.IO.MemoryStream(data);
	}
}
