/*
 * Builds a fixed-layout binary header from an entry count, a block offset, a timestamp and an
 * array of block entries, and serializes it with toBytes. The constructor sizes the entry array
 * from the count. Callers fill its slots through getEntries before calling toBytes, which writes
 * the header fields and then one record per slot.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.BinaryWriter;
import com.aspose.email.ms.System.IO.MemoryStream;

class ArchiveHeader {
	private byte count;

	private int[] headerWords = new int[4];

	private Stamp stamp;

	private long offset;

	private BlockEntry[] entries;

	public ArchiveHeader(byte count, long offset, long stamp) {
               
		this.count = count;
        this.offset = offset;
		this.stamp= new Stamp(stamp);
        // The count byte is masked so it is read as unsigned; a count of (byte)0xC8 gives 200
        // slots instead of a negative array size.
        entries = new BlockEntry[this.count & 0xFF];                            
    }

    public void setStamp( long stamp) {
    	this.stamp=new Stamp(stamp);
    }
    
    public BlockEntry[] getEntries() {
        return entries;
    }
    
    public Stamp getStamp() {
        return stamp;
    }

    public BlockId getOffsetStream() {
        return new BlockId(offset);
    }

    public int[] getHeaderWords() {
        return headerWords;
    }

    public byte getCount() {
        return count;
    }

    /**
     * Writes 42 fixed bytes (marker, count, four header words, offset, stamp time, a zero long),
     * then 14 bytes per entry (key, size, kind, status). Three entries therefore give 84 bytes.
     */
    public byte[] toBytes()
    {
    	
    	MemoryStream ms = new MemoryStream();
    	try {
    		
    		BinaryWriter writer=new BinaryWriter(ms);

    		writer.writeByte((byte)124);
    		writer.writeByte(getCount());
    		
    		int[] headerWords = getHeaderWords();
    		for (int word : headerWords) {      			      	
    			writer.writeInt(word);
			}

    		writer.writeLong(offset);

    		writer.writeLong(stamp.getTime().getValue());
    		writer.writeLong(0L);

    		for (BlockEntry entry : getEntries()) {
    			writer.writeLong(entry.getKey());
    			writer.writeInt(entry.getSize());
    			writer.writeByte(entry.getKind());
    			writer.writeByte(entry.getStatus());
    		}

    		writer.close();
    		return ms.toArray();
		} finally{
			// Disposing in finally releases the stream even when a write throws.
			ms.dispose();
		}
    	
        
    }
}
