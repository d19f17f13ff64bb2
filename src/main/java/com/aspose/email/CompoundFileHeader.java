package com.aspose.email;

/**
 * The header of a version 3 compound file (MS-CFB 2.2): 512-byte sectors, 64-byte mini sectors,
 * streams under 4096 bytes in the mini stream, and the places of the FAT, directory, mini FAT and
 * DIFAT.
 */
class CompoundFileHeader
{
	static final int MINI_STREAM_CUTOFF = 4096;
	private static final byte[] SIGNATURE = { (byte)0xD0, (byte)0xCF, 0x11, (byte)0xE0, (byte)0xA1, (byte)0xB1, 0x1A, (byte)0xE1 };

	int fatSectorCount;
	long directoryStart = AllocationTable.END_OF_CHAIN;
	long miniFatStart = AllocationTable.END_OF_CHAIN;
	int miniFatSectorCount;
	long difatStart = AllocationTable.END_OF_CHAIN;
	int difatSectorCount;
	final long[] difat = new long[109];

	CompoundFileHeader()
	{
		java.util.Arrays.fill(difat, AllocationTable.FREE_SECTOR);
	}

	/**
	 * True when a stream of this length goes in regular sectors rather than the mini stream.
	 */
	boolean isRegularStream(long length)
	{
		return length >= MINI_STREAM_CUTOFF;
	}

	void write(com.aspose.email.ms.System.IO.BinaryWriter writer)
	{
		writer.writeBytes(SIGNATURE);
		writer.writeBytes(new byte[16]);
		writer.writeInt16((short)0x003E);
		writer.writeInt16((short)0x0003);
		writer.writeInt16((short)0xFFFE);
		writer.writeInt16((short)9);
		writer.writeInt16((short)6);
		writer.writeBytes(new byte[6]);
		writer.writeInt32(0);
		writer.writeInt32(fatSectorCount);
		writer.writeInt32((int)directoryStart);
		writer.writeInt32(0);
		writer.writeInt32(MINI_STREAM_CUTOFF);
		writer.writeInt32((int)miniFatStart);
		writer.writeInt32(miniFatSectorCount);
		writer.writeInt32((int)difatStart);
		writer.writeInt32(difatSectorCount);
		for (long entry : difat)
			writer.writeInt32((int)entry);
	}
}
