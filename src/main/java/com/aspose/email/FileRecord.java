/*
 * Pairs a Section with an offset and a length, and exposes the Section's DocumentInfo value as a
 * long through ILongBuffer. A record is built either from existing parts or by parsing a packed
 * byte header. setLong and getLong both go through the Section, so getLocation sees any value
 * written by setLong.
 */
package com.aspose.email;

class FileRecord implements ILongBuffer {
	private Section source;
	
	private int offset;
	private int length;
	
	public FileRecord(Section source, int offset,int length) {
		this.source = source;
		this.offset = offset;
		this.length = length;
	}
	
	/**
	 * A sectorSize of 0 selects the wide layout: Int64 and UInt64 values at 0 and 8, offset at 16
	 * and length at 18, 20 bytes in all. Any other size reads 32-bit values at 0 and 4, offset at
	 * 8 and length at 10, 12 bytes.
	 */
	public FileRecord(byte[] buffer, int sectorSize) {
		int pos;
        if (sectorSize == 0)
        {
            long fatSectors = com.aspose.email.ms.System.BitConverter.toInt64(buffer, 0);
            long difatSectors;
            difatSectors = com.aspose.email.ms.System.BitConverter.toUInt64(buffer, 8);
            
            this.source = new Section(fatSectors,difatSectors,sectorSize);
            this.offset = com.aspose.email.ms.System.BitConverter.toUInt16(buffer, 16);
            pos = 18;
        }
        else
        {
            long fatSectors = com.aspose.email.ms.System.BitConverter.toInt32(buffer, 0);
            long difatSectors = com.aspose.email.ms.System.BitConverter.toUInt32(buffer, 4);
            this.source = new Section(fatSectors, difatSectors, sectorSize);
            this.offset = com.aspose.email.ms.System.BitConverter.toUInt16(buffer, 8);
            pos = 10;
        }
        this.length = com.aspose.email.ms.System.BitConverter.toUInt16(buffer, pos);
	}
	
	
	
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}
	@Override
	public void setLong(long value) {
		this.source.setInfo(new DocumentInfo(value, 0));
	}
	public int getOffset() {
		return offset;
	}
	public Section getSource() {
		return source;
	}

	/**
	 * The reference of the block this record is for.
	 */
	DocumentInfo getLocation() {
		return source.getInfo();
	}

    @Override
    public int getInt()
    {
        return 2;
    }
	
	

    @Override
    public long getLong()
    {
        return this.source.getInfo().getValue();
    }

}
