/*
 * A growable char buffer filled from single chars, strings, char ranges and readers, each append
 * gated by a limit n on the current length. ensureCapacity is where the array is created or grown:
 * it makes 64 chars on first use and doubles when full, and each append loop asks it for room and
 * copies in batches. copyTo shares the array, clear keeps it, and reset drops it.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Buffer;
import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.java.Struct;

class TokenBuffer extends Struct
{
	/**
	 * Returns the free slots after length, or 0 once length reaches n. The limit only gates
	 * whether room is offered: with 64 slots, length 5 and n 10 it returns 59, not 5. The array is
	 * made or doubled only when no slot is free.
	 */
	private int ensureCapacity(int n)
	{
		if (length >= n)
		{
			return 0;
		}
		else if (chars == null)
		{
			char[] newBuf = new char[64];
			chars = newBuf;
		}
		else if (chars.length == length)
		{
			char[] newBuf = new char[(chars.length * 2)];
			Buffer.blockCopy(chars, 0, newBuf, 0, (length * 2));
			chars = newBuf;
		}
		return chars.length - length;
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object other)
	{
		copyTo((TokenBuffer)other);
	}

	/**
	 * Appends ch and returns 1, or returns 0 without appending once length has reached n.
	 */
	public int append(char ch, int n)
	{
		if (0 == ensureCapacity(n))
		{
			return 0;
		}
		chars[length++] = ch;
		return 1;
	}

	/**
	 * Copies s in batches sized by the free room until it is all written or no room is left; with
	 * no array yet, a 100-char s and n 200, it writes 64, doubles to 128, writes the other 36 and
	 * returns 100.
	 */
	public int appendString(String s, int n)
	{
		int written = 0;
		do
		{
			int batch = Math.min(ensureCapacity(n), s.length() - written);
			if (batch == 0)
			{
				break;
			}
			StringUtil.copyTo(s, written, chars, length, batch);
			length += batch;
			written += batch;
		}
		while (true);
		return written;
	}

	/**
	 * Here length is the count still to copy and this.length the buffer's fill; blockCopy offsets
	 * are in bytes, two per char.
	 */
	public int appendChars(char[] arr, int offset, int length, int n)
	{
		int written = 0;
		do
		{
			int batch = Math.min(ensureCapacity(n), length);
			if (batch == 0)
			{
				break;
			}
			Buffer.blockCopy(arr, (offset * 2), chars, (this.length * 2), (batch * 2));
			this.length += batch;
			offset += batch;
			length -= batch;
			written += batch;
		}
		while (true);
		return written;
	}

	public CharSegment view(int offset, int length)
	{
		return new CharSegment(chars, offset, length);
	}

	public void setLength(int value)
	{
		length = value;
	}

	public void setCharAt(int i, char c)
	{
		chars[i] = c;
	}

	/**
	 * dst gets this same array rather than a copy, so later writes through either buffer land in
	 * the one array.
	 */
	public void copyTo(TokenBuffer dst)
	{
		dst.chars = chars;
		dst.length = length;
	}

	/**
	 * Pulls chars from the reader's value view into the free room until there is no room or the
	 * view gives none; returns whether anything was added.
	 */
	public boolean appendFromBj(Opcode reader, int n)
	{
		int total = 0;
		while (true)
		{
			int room = ensureCapacity(n);
			if (room == 0)
			{
				break;
			}
			int nread = reader.getValueView().matchChars(chars, length, room);
			if (nread == 0)
			{
				break;
			}
			length += nread;
			total += nread;
		}
		return total != 0;
	}

	/**
	 * Same fill loop as appendFromBj, reading from the cursor's view.
	 */
	public boolean appendFromCo(BlockCursor reader, int n)
	{
		int total = 0;
		while (true)
		{
			int room = ensureCapacity(n);
			if (room == 0)
			{
				break;
			}
			int nread = reader.getDView().matchChars(chars, length, room);
			if (nread == 0)
			{
				break;
			}
			length += nread;
			total += nread;
		}
		return total != 0;
	}

	/**
	 * Same loop over decoded chars; each pass makes a new ReadCursor, but they all move the node's
	 * one shared position.
	 */
	public boolean appendFromReader(ParseNode reader, int n)
	{
		int total = 0;
		while (true)
		{
			int room = ensureCapacity(n);
			if (room == 0)
			{
				break;
			}
			int nread = reader.readCursor().readChars(chars, length, room);
			if (nread == 0)
			{
				break;
			}
			length += nread;
			total += nread;
		}
		return total != 0;
	}

	private char[] chars;
	private int length;
	public char[] getChars()
	{
		return chars;
	}
	public char charAt(int i)
	{
		return chars[i];
	}
	public int getLength()
	{
		return length;
	}
	public String substringOf(int start, int count)
	{
		return new String(chars, start, count);
	}
	/**
	 * Before the first allocation it reports 64, the size ensureCapacity will create.
	 */
	public int capacity()
	{
		if (chars != null)
		{
			return chars.length;
		}
		return 64;
	}
	public TokenBuffer() { }
	@Override
	public Object clone()
	{
		return copy();
	}
	@Override
	public boolean equals(Object other)
	{
		if (ObjectUtils.referenceEquals(null, other))
		{
			return false;
		}
		if (ObjectUtils.referenceEquals(this, other))
		{
			return true;
		}
		if (!(other instanceof TokenBuffer))
		{
			return false;
		}
		return equals((TokenBuffer)other);
	}
	private boolean equals(TokenBuffer other)
	{
		return ObjectUtils.areEqual(other.chars, chars) && other.length == length;
	}
	public CharSegment asView()
	{
		return new CharSegment(chars, 0, length);
	}
	/**
	 * Keeps the array for reuse, unlike reset.
	 */
	public void clear()
	{
		length = 0;
	}

	public void reset()
	{
		chars = null;
		length = 0;
	}

	public TokenBuffer copy()
	{
		TokenBuffer result = new TokenBuffer();
		copyTo(result);
		return result;
	}
}
