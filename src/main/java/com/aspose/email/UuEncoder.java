/*
 * Encodes bytes into uuencoded lines incrementally. Input is gathered three bytes at a time in
 * quantum, and each full quantum, or a final partial one, becomes four characters in lineBuffer. A
 * line is emitted once it holds 45 bytes or the input ends, and at end of input a zero-length line
 * follows the last data line. With a filename, a begin line comes before the data and an end line
 * follows the zero-length line. A line that doesn't fit the output stays in lineBuffer and is
 * copied first on the next call.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayUtil;
import com.aspose.email.private_.support.TypeCasts;
import com.aspose.email.private_.text.CodePage;

/**
 * Class UUEncoder
 */
class UuEncoder extends BaseCoder implements Cloneable{
	private static byte[] END_LINE_MARKER = CodePage.BoundaryCodec.getBytes("end\r\n");
	private static byte[] BEGIN_LINE_MARKER = CodePage.BoundaryCodec.getBytes("begin 600 ");
	

    /**
     * 63 bytes: a length character, 15 groups of 4 characters (45 input bytes), and CR LF.
     */
    private byte[] lineBuffer = new byte[62 + 1];
    private byte[] filename;

    private int bufferIndex;

    private int bufferLength;

    /**
     * 0 means the next transform starts a new run. The value is incremented for each line begun
     * but is only ever compared with 0.
     */
    private int phase;
    
    private byte[] quantum = new byte[3];
    
    /**
     * Count of real input bytes in the current line, later written as its length character; the
     * zero padding of a partial quantum is not counted.
     */
    private int fillLength;
    
    
    /**
     * True while lineBuffer holds a finished line that is still being copied out from bufferIndex.
     */
    private boolean lineComplete;
    // number of bytes in the quantum buffer
    private int quantumLength;
   
    public UuEncoder() {}

    private static byte encodeChar(int chr)
    {
        // Only six bits are kept. 0 becomes a backquote rather than a space, and other values add
        // 32, so 45 becomes 'M'.
        chr &= 0x3F;

        byte byte2 = 0;

        if (chr != 0)
        {
            chr += 32;
            byte2 = (byte)chr;
        }
        else
        {
            byte2 = (byte)'`';
        }

        return byte2;
    }

	@Override
	final BaseCoder copy()throws CloneNotSupportedException
    {
		UuEncoder encoder = (UuEncoder)TypeCasts.cast(super.clone(), UuEncoder.class);
        encoder.lineBuffer = (byte[])TypeCasts.cast(lineBuffer.clone(), byte[].class);
        encoder.quantum = (byte[])TypeCasts.cast(quantum.clone(), byte[].class);
        if (filename != null)
        {
            encoder.filename  = (byte[])TypeCasts.cast(filename.clone(), byte[].class);
        }     
        return encoder;
    }
	

    @Override
    protected void flush(boolean endOfInput){
    	super.flush(endOfInput);
    }
    @Override
    final void transform(byte input[], int inStart, int inCount, byte output[],
			int outStart, int remainingLength, boolean endOfInput2, Cursor2 cursor) {

        byte characterValue;

        validateArguments(input, inStart, inCount, output, outStart, remainingLength);
        
        // A new run discards any leftover quantum; with a filename, the begin line is queued as
        // the first complete line.
        if (this.phase == 0)
        {
            /* start a new line. */
        	this.lineComplete = false;

            this.bufferLength = 0;
            ArrayUtil.clear(this.quantum,0,this.quantum.length);
            this.quantumLength = 0;

            /* Initialize the line buffer with the start sequence */
            if (this.filename != null)
            {
            	copyBytes(UuEncoder.BEGIN_LINE_MARKER,0,this.lineBuffer,0,UuEncoder.BEGIN_LINE_MARKER.length);               
                this.bufferLength = UuEncoder.BEGIN_LINE_MARKER.length;

                copyBytes(this.filename,0,this.lineBuffer,this.bufferLength,this.filename.length);
                this.bufferLength += this.filename.length;

                copyBytes(LINE_TERMINATOR,0,this.lineBuffer,this.bufferLength,LINE_TERMINATOR.length);
                this.bufferLength += LINE_TERMINATOR.length;
                this.bufferIndex = 0;
                this.lineComplete = true;
                this.phase ++;
            }
        }

        /* The cursor holds the current progress */
        cursor.setPosition(inStart);
        // These are start offsets for now; every return converts them to the number of bytes
        // consumed and produced.
        cursor.setLimit(outStart);

        int outputCount = remainingLength;

        for (;;)
        {
            if (this.lineComplete)
            {
                /* We have an encoded line that we must copy to the output */

                int nr = Math.min(this.bufferLength, outputCount);
                
                copyBytes(this.lineBuffer,bufferIndex,output,outStart,nr);

                outputCount -= nr;
                outStart += nr;
                this.bufferLength -= nr;
                this.bufferIndex += nr;

                // The rest of the line stays buffered from bufferIndex with lineComplete still
                // set, so it is copied first on the next call.
                if (this.bufferLength != 0)
                {
                    /* The output buffer is full; return to the caller
                     * asking for more buffer space.
                     **/

                    cursor.setPosition(inStart - cursor.getPosition());
                    cursor.setLimit(outStart - cursor.getLimit());
                    // Done unless input remains or, at end of input, line bytes are still
                    // buffered.
                    cursor.setDone((inCount!=0 || (endOfInput2 && (this.bufferLength != 0))) ? false : true);

                    if (endOfInput2 && cursor.isDone())
                    {
                        this.phase = 0;
                    }

                    return;
                }

                this.lineComplete = false;

                // A line of exactly 3 bytes is the zero-length line (backquote, CR, LF) that
                // closes a run's data. Without a filename the run ends here; otherwise the end
                // line is queued.
                if (3 == this.bufferIndex)
                {
                    if (this.filename == null)
                    {
                        cursor.setPosition(inStart - cursor.getPosition());
                        cursor.setLimit(outStart - cursor.getLimit());
                        cursor.setDone((inCount!=0 || (endOfInput2 && (this.bufferLength != 0))) ? false : true);

                        if (endOfInput2 && cursor.isDone())
                        {
                            this.phase = 0;
                        }

                        return;
                    }                   
                    copyBytes(UuEncoder.END_LINE_MARKER,0,this.lineBuffer,0,UuEncoder.END_LINE_MARKER.length);
                    this.bufferLength = UuEncoder.END_LINE_MARKER.length;
                    this.bufferIndex = 0;
                    this.lineComplete = true;
                    continue;
                }
                else if ((5 == this.bufferIndex) && (this.filename != null) && (this.lineBuffer[0] == 'e'))
                {
                    /* When we copied a full line and it was the end line then we
                     * exit now.
                     */                  
                    cursor.setPosition(inStart - cursor.getPosition());
                    cursor.setLimit(outStart - cursor.getLimit());
                    cursor.setDone((inCount!=0 || (endOfInput2 && (this.bufferLength != 0))) ? false : true);

                    if (endOfInput2 && cursor.isDone())
                    {
                        this.phase = 0;
                    }

                    return;
                }               

                this.bufferIndex = 0;
            }          

            /* start a new line */
            if (this.bufferLength == 0)
            {
                // Index 0 is reserved for the length character, which is filled in when the line
                // is closed.
                this.lineBuffer[this.bufferLength++] = 0;
                this.bufferIndex = 0;
                this.fillLength = 0;
                this.phase ++;
            }

            while ((inCount!=0 || endOfInput2))
            {
                if (inCount!=0)
                {
                    // toFill is between 1 and 3, so the two bit tests copy two bytes, one byte, or
                    // both for three.
                    int toFill =  Math.min(3 - this.quantumLength, inCount);

                    if ((toFill & 2) != 0)
                    {
                        this.quantum[this.quantumLength++] = input[inStart++];                       
                        this.quantum[this.quantumLength++] = input[inStart++];
                    }

                    if ((toFill & 1) != 0)
                    {
                    	this.quantum[this.quantumLength++] = input[inStart++];                                                                           
                    }

                    inCount -= toFill;

                    // An incomplete quantum waits. Without end of input the loop exits and the
                    // bytes stay in quantum for the next call; at end of input the quantum is
                    // encoded with zero padding.
                    if (this.quantumLength != 3)
                    {
                        continue;
                    }
                }

                /* we have a quantum! append to the line - allocated in front of this loop */
                if (this.quantumLength != 0)
                {
                    if (3 != this.quantumLength)
                    {
                    	ArrayUtil.clear(this.quantum,this.quantumLength,3 - this.quantumLength);
                    }

                    // The three bytes are split into four six-bit values. For example, 'C','a','t'
                    // (0x43 0x61 0x74) give 16, 54, 5 and 52, written as '0', 'V', '%', 'T'.
                    characterValue = (byte)((this.quantum[0] & 0xFF) >> 2);
                    this.lineBuffer[this.bufferLength++] =encodeChar(characterValue);

                    characterValue = (byte)(((this.quantum[0] & 0xFF) << 4) | ((this.quantum[1] & 0xFF) >> 4));
                    this.lineBuffer[this.bufferLength++] =encodeChar(characterValue);

                    characterValue = (byte)(((this.quantum[1] & 0xFF) << 2) | ((this.quantum[2] & 0xFF) >> 6));
                    this.lineBuffer[this.bufferLength++] =encodeChar(characterValue);

                    characterValue = (byte)(this.quantum[2] & 0xFF);
                    this.lineBuffer[this.bufferLength++] =encodeChar(characterValue);

                    // Only real bytes are counted, so a final two-byte quantum adds 2 to the
                    // length character but 4 characters to the line.
                    this.fillLength += this.quantumLength;
                    this.quantumLength = 0;
                }

                /* If the line-buffer is full or if we are done, we output it. */
                if (this.bufferLength == 61 || (endOfInput2 && (inCount == 0)))
                {
                    /* first byte is number of chars in the line - excl. line terminator */
                    this.lineBuffer[0] = encodeChar(this.fillLength);
                    // 61 is the length character plus 15 groups, that is 45 bytes. At end of input
                    // the line is closed at whatever length it has, which can be the length
                    // character alone.
                    this.lineBuffer[this.bufferLength++] = (byte)'\r';
                    this.lineBuffer[this.bufferLength++] = (byte)'\n';

                    this.lineComplete = true;
                    break;
                }
            }

            // Input ran out before a line was closed; the partial line and any partial quantum
            // stay buffered for the next call.
            if (!this.lineComplete)
            {
                cursor.setPosition(inStart - cursor.getPosition());
                cursor.setLimit(outStart - cursor.getLimit());
                cursor.setDone((inCount!=0 || (endOfInput2 && (this.bufferLength != 0))) ? false : true);

                if (endOfInput2 && cursor.isDone())
                {
                    this.phase = 0;
                }

                return;
            }
        }
    }  
	
	 @Override
	 final void reset(){
		  // Clears the counters but not the filename. lineComplete and quantum are cleared by the
		  // next transform because phase is 0.
		  this.phase = 0;
		  this.bufferIndex = 0;
		  this.bufferLength = 0;
		  this.fillLength = 0;
		  this.quantumLength = 0;
	 }
}
