package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;

class BlockEntry {

	public BlockEntry(long key) {
		super();
        // Unpacks one 64-bit value in BitConverter byte order: bytes 0-3 are the key, 4-5 the
        // size, 6 the kind and 7 the status.
        byte[] t= BitConverter.getBytes(key);
	        
        this.key=BitConverter.toUInt32(t, 0);
        
        this.size= BitConverter.toUInt16(t, 4);
        
        this.kind =t[6];
        
        this.status=t[7];
	}
	
	public BlockEntry(long key, int size, byte kind, byte status) {
		super();
		this.key = key;
		this.size = size;
		this.kind = kind;
		this.status = status;
	}
	
	public byte getStatus() {
		return status;
	}

	public byte getKind() {
		return kind;
	}

	public int getSize() {
		return size;
	}

	public long getKey() {
		return key;
	}

	private long key;
	
	private int size;
	
	private byte kind;
	
	private byte status;
	
	/**
	 * Gives the low 16 bits of key, and getHighWord gives bits 16-31. Example: key 0x12345678
	 * gives 0x5678 and 0x1234.
	 */
	public int getLowWord() {
		return((int)(key & 0xFFFFFFFF) & 0xFFFF);
	}
	public int getHighWord() {
		return (int)((key & 0xFFFFFFFFL & 0xFFFF0000L) >> 16);
	}


	

	// The column descriptor as the table code reads it: bytes 4-5 are the cell's offset in the
	// row, byte 6 its size, byte 7 its bit in the existence bitmap, and the low 16 bits of the
	// tag the property type.
	public int getOffset() {
		return size;
	}

	public byte getBitIndex() {
		return status;
	}

	public int getType() {
		return (int)(key & 0xFFFF);
	}
}
