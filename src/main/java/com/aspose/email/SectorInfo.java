package com.aspose.email;

/**
 * The sector geometry of the compound file being written (MS-CFB 2.2): the size of a regular
 * sector (512 for version 3) and of a mini stream sector (64).
 */
final class SectorInfo
{
	static final int MINI_SECTOR_SIZE = 64;

	private static int sectorSize = 512;

	private SectorInfo()
	{
	}

	static void setSectorSize(int value)
	{
		sectorSize = value;
	}

	static int getSectorSize()
	{
		return sectorSize;
	}

	/**
	 * The sector that starts at a position: in the file, whose first sector holds the header
	 * (regular), or in the mini stream.
	 */
	static long getSectorIndex(long position, boolean regular)
	{
		return regular ? position / sectorSize - 1 : position / MINI_SECTOR_SIZE;
	}
}
