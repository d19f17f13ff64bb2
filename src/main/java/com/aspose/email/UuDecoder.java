/*
 * Decodes uuencoded input incrementally. Bytes are gathered into a line buffer, each newline hands
 * the line to processLine, and transform turns each group of four characters into three bytes.
 * processLine takes the filename from a begin line, checks a data line's length against its count
 * character, and treats a zero-count line or an end line as the finish. When the output buffer is
 * too small for a group, the group's decoded bytes wait in tailBytes and are written first on the
 * next call. State 0 is fresh, 1 is before the first data line, 2 is inside the body, and 3
 * ignores all further lines.
 */
package com.aspose.email;

import com.aspose.email.private_.support.TypeCasts;
import com.aspose.email.private_.text.CodePage;

/**
 * Class UUDecoder
 */
class UuDecoder extends BaseCoder implements Cloneable
{
	private static byte[] END_MARKER = CodePage.BoundaryCodec.getBytes("end");
	
	private static byte[] BEGIN_MARKER = CodePage.BoundaryCodec.getBytes("begin ");

	//state
	private int state;

	/**
	 * This is the number of bytes held in lineBuffer. Once a data line is accepted, it becomes the
	 * number of encoded characters after the length character.
	 */
	private int lineFill;

    /**
     * Index in lineBuffer of the next four-character group to decode; it is set to 1 to skip the
     * length character.
     */
    private int lineStart;

	/**
	 * Bytes of the current line still to be decoded; bytes already decoded into tailBytes are no
	 * longer counted.
	 */
	private int decodedRemaining;

	/**
	 * pendingIndex and pendingCount give the position and number of bytes in tailBytes that are
	 * not yet written to the output.
	 */
	private int pendingIndex;

	private int pendingCount;

	/**
	 * While this is true, the transform loop decodes the buffered line before it reads more input.
	 */
	private boolean decodingBody;
	
	private byte[] tailBytes = new byte[3];
	
    /**
     * Lines longer than 130 bytes throw. The largest count, 63, needs 85 characters plus up to 2
     * padding bytes, so padding written by processLine stays in bounds.
     */
    private byte[] lineBuffer = new byte[128 + 2];
    
    private byte[] filename;
   
	private static byte decodeChar(byte chr)
    {
        // A backquote maps to 0. Other bytes subtract 32 and keep six bits, so 'M' (77) gives 45
        // and a space gives 0.
        return chr == (byte)96 ? (byte)0 : (byte)(((chr & 0xFF) - 32) & 0x3F);
    }

    /**
     * Processes the buffered line.
     * @return false if the line is neither a valid data line nor the end line.
     */
    private boolean processLine()
    {
        int savedCount = 0; 

        // Cleared first, so every return before a data line is accepted reports nothing to decode,
        // and the caller discards the line.
        this.decodedRemaining = 0;

        // The untrimmed length is kept because trailing spaces can be data, since a space decodes
        // to 0.
        savedCount = this.lineFill;

        /* remove trailing space */
        while ((this.lineFill > 0) && (isWhitespace(this.lineBuffer[this.lineFill - 1])))
        {
            this.lineFill--;
        }

        if (this.lineFill == 0)
        {
            return true;
        }

        // In state 1 a begin line is parsed for its filename and skipped. Any other line falls
        // through and is checked as a data line, so input without a begin line is still decoded.
        if (this.state == 1)
        {
            if (startsWith(this.lineBuffer, 0, UuDecoder.BEGIN_MARKER, this.lineFill))
            {

                /* try to get the filename to make it available or to check it */
                int fn = 0;
                int nr = 0;
                // i counts the bytes left after "begin ". For "begin 644 a.txt" (15 bytes), i
                // starts at 9, the octal mode 644 is consumed, and the remaining 5 bytes "a.txt"
                // become the filename.
                int i = this.lineFill - UuDecoder.BEGIN_MARKER.length;
                int byteIndex;

                /* skip whitespaces */
                for (byteIndex = UuDecoder.BEGIN_MARKER.length; i != 0 && isWhitespace(this.lineBuffer[byteIndex]); byteIndex++, i--)
                {
                }

                // The mode must start with an octal digit and be followed by whitespace; otherwise
                // the line is skipped without a filename.
                if (i == 0 || this.lineBuffer[byteIndex] < '0' || this.lineBuffer[byteIndex] > '7')
                {
                    return true;
                }
                do
                {
                    i--;
                    byteIndex++;
                }
                while (i != 0 && this.lineBuffer[byteIndex] >= '0' && this.lineBuffer[byteIndex] <= '7');

                if (i == 0 || !isWhitespace(this.lineBuffer[byteIndex]))
                {
                    return true;
                }

                /* skip whitespaces */
                do
                {
                    i--;
                    byteIndex++;
                }
                while (i != 0 && isWhitespace(this.lineBuffer[byteIndex]));

                /* 128 is limit */
                if (i > 128)
                {
                    // A name longer than 128 bytes is not stored, but the begin line is still
                    // consumed.
                    return true;
                }

                /* collect the filename */
                nr = i;
                fn = byteIndex;
                this.filename = new byte[nr];
                copyBytes(this.lineBuffer, fn, this.filename, 0, nr);

                return true;
            }
        }
        else if (this.state == 3)
        {
            // After the end, every line is ignored until the state returns to 0.
            return true;
        }
        else
        {
            // Inside the body, a further begin line is skipped rather than decoded.
            if (startsWith(this.lineBuffer, 0, UuDecoder.BEGIN_MARKER, this.lineFill))
            {
                return true;
            }
        }

        int nr2 = decodeChar(this.lineBuffer[0]) & 0xFF;

        // nr2 is the byte count from the length character. mn becomes the number of characters
        // that hold a final partial group (2 for one byte, 3 for two), and mr the padding
        // characters that complete it to four. For 'M' (45 bytes), expectedLength is 15*4+0+1 =
        // 61. For a count of 5 it is 4+3+1 = 8, or 9 with padding.
        int mn = nr2 % 3;
        int mr;

        if (mn != 0)
        {
            mn++;
            mr = 4 - mn;
        }
        else
        {
            mr = 0;
        }

        int expectedLength = nr2 / 3 * 4 + mn + 1;

        boolean lineValid = true;

        // A line that is short only because trailing spaces were trimmed is restored to the
        // expected length, since those spaces encode zeros.
        if (this.lineFill < expectedLength)
        {
        	if(savedCount< expectedLength)
        		lineValid = false;
        	else
        		this.lineFill = expectedLength;
        }

        // A line is accepted with or without its padding. One extra trailing character beyond
        // either length is dropped, and any other length makes it a non-data line.
        if (lineValid && (expectedLength != this.lineFill) && ((expectedLength + mr) != this.lineFill))
        {
            if ((expectedLength + 1 == this.lineFill) || (expectedLength + mr + 1 == this.lineFill))
            {
                this.lineFill -= 1;
            }
            else
            {
                lineValid = false;
            }
        }

        // A line that fails the length check may still be the end line, which moves the decoder to
        // state 3; otherwise false is returned with nothing to decode.
        if (!lineValid)
        {
            /* not a data line; it may still be the end line */
            if (startsWith(this.lineBuffer, 0, UuDecoder.END_MARKER, this.lineFill))
            {
                this.state = 3;
                return true;
            }
            return false;
        }

        /* it's ok */
        this.decodedRemaining = nr2;

        /* token can be shorter than expected - in that case we read
         * one beyond the end of the line. */
        if ((mr != 0) && (expectedLength == this.lineFill))
        {
            // When padding is missing, spaces (which decode to 0) fill out the last group, so
            // decoding four characters does not read stale bytes left from an earlier line.
            this.lineBuffer[expectedLength] = ' ';

            if (mr > 1)
            {
                this.lineBuffer[expectedLength + 1] = ' ';
            }

            this.lineFill += mr;
        }

        /* initialize for the next line */
        this.lineFill -= 1;

        // The length character is dropped from the fill, and decoding starts at index 1.
        this.lineStart = 1;

        // A count of 0, a line holding only a backquote, ends the data just as the end line does.
        if (this.decodedRemaining == 0)
        {
            this.state = 3;
        }
        else
        {
            this.state = 2;
        }

        return true;          
    }

	@Override
	final BaseCoder copy()throws CloneNotSupportedException
    {
		UuDecoder result=(UuDecoder)TypeCasts.cast(super.clone(), UuDecoder.class);
	
		// Each array is cloned, so the copy and the original don't share buffers.
		result.tailBytes= (byte[])TypeCasts.cast(this.tailBytes.clone(), byte[].class);
		result.lineBuffer= (byte[])TypeCasts.cast(this.lineBuffer.clone(), byte[].class);
		if(filename!=null)    
			result.filename=(byte[])TypeCasts.cast(this.filename.clone(), byte[].class);
		return result;
    }

    @Override
    protected void flush(boolean endOfInput){
    	super.flush(endOfInput);
    }
    
	@Override
	final void transform(byte input[], int inStart, int inCount, byte output[],
			int outStart, int outLength, boolean endOfInput, Cursor2 cursor) {   	
		
		validateArguments(input, inStart, inCount, output, outStart, outLength);	         
        
		// State 0 (first use, or after a finished run) clears the line and pending state; the
		// filename is kept until reset.
		if (this.state == 0)
        {
            this.decodingBody = false;
            this.lineFill = 0;
            this.decodedRemaining = 0;
            this.pendingCount = 0;
            this.state = 1;
        }

        int inEnd = inStart + inCount;
        
        /* Tell the cursor to record progress */
		  cursor.setPosition(inStart);
		  // The cursor holds the start offsets for now. At the end they are replaced by the number
		  // of bytes consumed and produced, so input advancing from 10 to 25 gives a position of
		  // 15.
		  cursor.setLimit(outStart);	           

        if (this.pendingCount != 0)
        {
            /* write out the blocked bytes. */
            int nr = Math.min(outLength, pendingCount);
            
            // pendingCount is at most 3, so testing bit 2 and then bit 1 writes one, two or three
            // bytes in order.
            if ((nr & 2) != 0)
            {
                output[outStart++] = this.tailBytes[this.pendingIndex++];
                output[outStart++] = this.tailBytes[this.pendingIndex++];
            }

            if ((nr & 1) != 0)
            {
                output[outStart++] = this.tailBytes[this.pendingIndex++];
            }

            outLength -= nr;
            this.pendingCount -= nr;

            // If the output fills up again, the call ends having consumed no input and produced nr
            // bytes, and it reports not done.
            if (this.pendingCount != 0)
            {
                /* This puts the remaining blocked bytes to the
                 * next call. */
                cursor.setPosition(0);
                cursor.setLimit(nr);	               
                cursor.setDone(false);
                return;
            }

            this.pendingIndex = 0;
        }

        /* Temporary buffer for quanta */
        byte[] tmp = new byte[4];

        for (;;)
        {
            if (this.decodingBody)
            {
                /* in this branch we try to filter quantums that consist
                 * of four bytes. */
            	int maxBlocks = Math.min(outLength / 3, this.decodedRemaining / 3);
                // Whole groups are decoded only while both the output space and the remaining
                // bytes allow three more bytes. Each group of four six-bit values yields three
                // bytes.
                int idx = 0;
                for (int i = 0; i < maxBlocks; i++)
                {
                    tmp[0] = decodeChar(this.lineBuffer[this.lineStart]);
                    tmp[1] = decodeChar(this.lineBuffer[this.lineStart + 1]);
                    tmp[2] = decodeChar(this.lineBuffer[this.lineStart + 2]);
                    tmp[3] = decodeChar(this.lineBuffer[this.lineStart + 3]);

                    output[outStart + idx] = (byte)(((tmp[0] & 0xFF) << 2) | ((tmp[1] & 0xFF) >> 4));

                    output[outStart + idx + 1] = (byte)(((tmp[1] & 0xFF) << 4) | ((tmp[2] & 0xFF) >> 2));

                    output[outStart + idx + 2] = (byte)(((tmp[2] & 0xFF) << 6) | (tmp[3] & 0xFF));

                    this.lineStart += 4;
                    idx += 3;
                }
                outStart += idx;

                int nr = maxBlocks * 3;

                this.decodedRemaining -= nr;
                outLength -= nr;
                this.pendingCount = 0;

                // A final partial group, or a group that does not fit the output, is decoded into
                // tailBytes. What fits is written now and the rest stays pending. With 5 bytes
                // left and 4 bytes of space, one full group writes 3 bytes, the tail holds 2, one
                // is written, and one waits for the next call.
                if (outLength > 0 && this.decodedRemaining > 0)
                {
                    tmp[0] = decodeChar(this.lineBuffer[this.lineStart]);
                    tmp[1] = decodeChar(this.lineBuffer[this.lineStart + 1]);
                    tmp[2] = decodeChar(this.lineBuffer[this.lineStart + 2]);
                    tmp[3] = decodeChar(this.lineBuffer[this.lineStart + 3]);

                    this.pendingCount = Math.min(this.decodedRemaining, 3);
                    this.pendingIndex = 0;

                    this.tailBytes[0] = (byte)(((tmp[0] & 0xFF) << 2) | ((tmp[1] & 0xFF) >> 4));
                    this.tailBytes[1] = (byte)(((tmp[1] & 0xFF) << 4) | ((tmp[2] & 0xFF) >> 2));
                    this.tailBytes[2] = (byte)(((tmp[2] & 0xFF) << 6) | (tmp[3] & 0xFF));
                    this.decodedRemaining -= this.pendingCount;
                    this.lineStart += 4;

                    nr = Math.min(outLength, this.pendingCount);

                    if ((nr & 2) != 0)
                    {
                        output[outStart++] = this.tailBytes[this.pendingIndex++];
                        output[outStart++] = this.tailBytes[this.pendingIndex++];
                    }

                    if ((nr & 1) != 0)
                    {
                        output[outStart++] = this.tailBytes[this.pendingIndex++];
                    }

                    outLength -= nr;
                    this.pendingCount -= nr;
                }

                // Once the line is used up, the buffer is emptied so the next line can be read.
                if (this.decodedRemaining == 0)
                {
                    this.lineStart = 0;
                    this.lineFill = 0;
                    this.decodingBody = false;
                }
                // A full output ends the call even when the line still has groups left.
                if (outLength == 0){
                	
                	 break;
                }
            }

            /* We now need to read a whole line to decode any line.  Make sure
             * we have such a full line in the line buffer.
             */
            while (inStart != inEnd || (endOfInput && this.lineFill != 0))
            {
                byte lineNext;
                // At end of input, a final line without a newline gets a synthetic newline so it
                // is still processed.
                if (inStart != inEnd)
                {
                    lineNext = input[inStart++];
                }
                else
                {
                    lineNext = (byte)10;
                }

                if ('\n' != lineNext)
                {
                    // A line longer than the 130-byte buffer is rejected as invalid data.
                    if (this.lineFill == this.lineBuffer.length)
                    {
                        /* invalid input! too long */
                        throw new CodecException ("Invalid data");
                    }
                    this.lineBuffer[this.lineFill++] = lineNext;   

                }
                else
                {
                    if (!processLine() && this.decodedRemaining != 0)
                    {
                        throw new CodecException ("Invalid data");
                    }

                    // Lines with nothing to decode (headers, blank lines, end lines, rejected
                    // lines) are discarded. A data line switches the decoder to decoding before
                    // any more input is read.
                    if (this.decodedRemaining == 0)
                    {
                        this.lineFill = 0;
                    }
                    else
                    {
                        this.decodingBody = true;
                        break;
                    }
                }
            }

            // Input ran out before a full data line arrived; the partial line stays in lineBuffer
            // for the next call.
            if (!this.decodingBody)
            {
                break;
            }
        }

        cursor.setPosition(inStart - cursor.getPosition());
        cursor.setLimit(outStart - cursor.getLimit());
        // Not done while input remains, which happens when the output filled up. At end of input
        // it is also not done while decoded bytes are pending or the line is unfinished.
        cursor.setDone(
                (inEnd != inStart)
                ||
                (endOfInput && (this.pendingCount != 0 || this.decodingBody))
                ?
                false
                :
                true
                );

        if (endOfInput && cursor.isDone())
        {
            // A finished run returns to state 0, so the next transform starts fresh.
            this.state = 0;
        }        
    }
    
	
	 @Override
	 final void  reset(){
		 state=0;
		 // Clears the filename. The other fields are reinitialized by the next transform because
		 // the state is 0.
		 filename=null;
	 }
	 
	 public String getFileName()
	    {
     	
	        // Returns an empty string when no begin line with a usable filename has been seen
	        // since the last reset.
	        if (filename != null)
	        {
	            return CodePage.BoundaryCodec.getString(filename);
	        }
	        else
	        {
	            return "";
	        }
        	
	    }
   

}
