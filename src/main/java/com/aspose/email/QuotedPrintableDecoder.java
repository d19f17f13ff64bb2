/*
 * Decodes quoted-printable bytes from src into dest across repeated calls. An escape cut off at
 * the end of one call is kept in state, firstByte and secondByte, so the next decode call resumes
 * it. Literal runs between '=' bytes are block-copied, and each complete escape goes through
 * decodePair. The cursor reports bytes consumed, bytes written and whether the input is finished.
 */
package com.aspose.email;

class QuotedPrintableDecoder extends BaseCoder implements Cloneable
{
	/**
	 * 0 means nothing is pending; 1 means an '=' ended the input; 2 means the '=' and its first
	 * byte are held in firstByte; 3 means an '=' was already written and one more input byte must
	 * be skipped; 4 means a final '=' still has to be written.
	 */
	private int state;
	private byte firstByte;
	private byte secondByte;

	// Decodes the pending pair into buffer[0]; returns whether an output byte was produced.
	private boolean decodePair(byte[] buffer)
	{
		// CR LF after '=' is a soft line break, so nothing is emitted.
		if (((byte)firstByte == (byte)((byte)13)) && ((byte)secondByte == (byte)((byte)10)))
		{
			buffer[0] = (byte)0;
			return false;
		}
		else if (((byte)firstByte == (byte)((byte)10)) && (byte)secondByte != (byte)((byte)13))
		{
			buffer[0] = (byte)secondByte;
			return true;
		}
		// Both bytes are mapped through decodeBytes, and values up to 15 are nibbles, so mapped
		// values 4 and 1 give 0x41; otherwise a literal '=' is emitted and both bytes are dropped.
		firstByte = tables.decodeBytes[firstByte & 0xFF];
		secondByte = tables.decodeBytes[secondByte & 0xFF];
		if (((byte)firstByte & 0xFF) <= 15 && ((byte)secondByte & 0xFF) <= 15)
		{
			buffer[0] = (byte)((byte)(((byte)firstByte & 0xFF) << 4) | (byte)secondByte & 0xFF);
			return true;
		}
		buffer[0] = (byte)61;
		return true;
	}

	@Override
	final BaseCoder copy() throws CloneNotSupportedException
	{
		QuotedPrintableDecoder coder = (QuotedPrintableDecoder) com.aspose.email.private_.support.TypeCasts.cast(super.clone(), QuotedPrintableDecoder.class);
		coder.firstByte = this.firstByte;
		coder.secondByte = this.secondByte;
		coder.state = this.state;
		return coder;
	}

	@Override
	final void decode(byte[] src, int inputPos, int inputCount, byte[] dest, int off, int length, boolean writeFinal, Cursor2 cursor)
	{
		BaseCoder.checkRange(src, inputPos, inputCount, dest, off, length);
		int lastOutput, chunk;
		// The starting offsets are stored here and turned into counts at the end.
		cursor.setLimit(off);
		cursor.setPosition(inputPos);
		int limit = inputPos + inputCount;
		if (src != null)
		{
			int pending = this.state;
			state = 0;
			switch (pending)
			{
				case 1:
					{
						this.firstByte = src[inputPos++];
						// The pair can only be finished if another byte follows; otherwise the
						// first byte waits in state 2.
						if (inputPos < limit)
						{
							this.secondByte = src[inputPos++];
							// decodePair writes only this one slot, and off advances only when it
							// reports an output byte.
							byte[] buff = new byte[]{dest[off]};
							boolean decoded = decodePair(buff);
							dest[off] = buff[0];
							if (decoded)
							{
								++off; --length;
							}
						}
						else
						{
							this.state = 2;
						}

						break;
					}
				case 2:
					{
						this.secondByte = src[inputPos++];
						byte[] buff = new byte[]{dest[off]};
						boolean decoded = decodePair(buff);
						dest[off] = buff[0];
						if (decoded)
						{
							--length; ++off;
						}

						break;
					}
				case 3:
					{
						// The '=' was written by the previous call; this skips the second escape
						// byte.
						inputPos++;
						break;
					}
				case 4:
					{
						dest[off] = (byte)61;
						++off; --length;
						break;
					}
			}
		}
		int previous = inputPos;
		// The second test keeps each literal run within the room left in dest.
		while (inputPos < limit && (inputPos - previous) < length)
		{
			if (src[inputPos] != 61)
			{
				inputPos++; continue;
			}
			if (previous < inputPos)
			{
				com.aspose.email.ms.System.ArrayUtil.copy(src, previous, dest, off, chunk = inputPos - previous);
				off += chunk; length -= chunk;
			}
			inputPos++;
			// Both escape bytes are present in this call.
			if (inputPos + 1 < limit)
			{
				this.firstByte = src[inputPos++];
				this.secondByte = src[inputPos++];
				byte[] buff = new byte[]{dest[off]};
				boolean decoded = decodePair(buff);
				dest[off] = buff[0];
				if (decoded)
				{
					++off; --length;
				}
				previous = inputPos; continue;
			}
			if (inputPos == limit)
			{
				state = 1;
			}
			else
			{
				this.firstByte = src[inputPos++];
				// A CR, or a byte that decodeBytes maps to 15 or less, may still start a valid
				// pair, so it is held as state 2; otherwise '=' is written now and state 3 skips
				// the byte that follows.
				if ((byte)this.firstByte != (byte)((byte)13) && ((byte)tables.decodeBytes[this.firstByte & 0xFF] & 0xFF) > 15)
				{
					dest[off] = (byte)61;
					state = 3;
					off++;
				}
				else
				{
					state = 2;
				}
			}
			break;
		}
		if (state != 0)
		{
			if (writeFinal)
			{
				// At end of stream a held escape is flushed as a literal '='; if dest is full,
				// state 4 writes it at the start of the next call.
				if (state == 3)
				{
					state = 0;
				}
				else if (length > 0)
				{
					dest[off] = (byte)61;
					state = 0;
					off++;
				}
				else
				{
					state = 4;
				}
			}
		}
		else if (previous < inputPos)
		{
			com.aspose.email.ms.System.ArrayUtil.copy(src, previous, dest, off, lastOutput = inputPos - previous);
			off += lastOutput;
		}
		// Position becomes the bytes consumed and limit the bytes written.
		cursor.setPosition(inputPos - cursor.getPosition());
		cursor.setLimit(off - cursor.getLimit());
		// Done only when the input is used up and nothing is pending.
		cursor.setDone(inputPos == limit && state == 0);
	}

	@Override
	final void reset()
	{
		state = 0;
	}
}
