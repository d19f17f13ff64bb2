package com.aspose.email;

import com.aspose.email.ms.java.Struct;

/**
 * One run of RTF input as BaseDecoder cuts it: its kind (the top four bits give its level, see
 * ParseNode.levelOf), its length in bytes of input, and for a control word its keyword code
 * (OpcodeTable) and parameter. Kinds: 0x0000 bytes that carry nothing (line ends, skipped
 * fallback chars), 0x1000 end of input, 0x2000 '{', 0x3000 '}', 0x4000 binary data, 0x5000 a
 * control word or symbol, 0x7000 text bytes, 0x8000 one byte given as \'hh (in value), 0x9000
 * one char given as \\uN (in value).
 */
class RecordHeader extends Struct
{
	static final int TEXT = 0x7000;
	static final int ESCAPED_BYTE = 0x8000;
	static final int UNICODE_CHAR = 0x9000;

	private int kind;
	private short code;
	private short length;
	private int value;
	private boolean firstInGroup;

	public RecordHeader()
	{
	}

	void set(int kind, int code, int length, int value, boolean firstInGroup)
	{
		this.kind = kind;
		this.code = (short) code;
		this.length = (short) length;
		this.value = value;
		this.firstInGroup = firstInGroup;
	}

	int getKind()
	{
		return kind;
	}

	/**
	 * The keyword code of a control word, 0 for every other kind.
	 */
	int getCode()
	{
		return code;
	}

	/**
	 * The length in input bytes; callers read the low 16 bits.
	 */
	short getLength()
	{
		return length;
	}

	/**
	 * The parameter of a control word (or its default), the byte of \'hh, the char of \\uN.
	 */
	int getValue()
	{
		return value;
	}

	/**
	 * True for a control word that comes right after the '{' of its group.
	 */
	boolean isFlagSet()
	{
		return firstInGroup;
	}

	/**
	 * Runs whose bytes are gathered with their neighbours before decoding.
	 */
	boolean isSkip()
	{
		return kind == TEXT || kind == ESCAPED_BYTE;
	}

	/**
	 * Runs that give no text.
	 */
	boolean isBreak()
	{
		return kind < TEXT;
	}

	/**
	 * Runs whose value is a char of their own.
	 */
	boolean isEmbedded()
	{
		return kind == UNICODE_CHAR;
	}

	public void copyTo(RecordHeader other)
	{
		other.kind = kind;
		other.code = code;
		other.length = length;
		other.value = value;
		other.firstInGroup = firstInGroup;
	}

	public RecordHeader copy()
	{
		RecordHeader result = new RecordHeader();
		copyTo(result);
		return result;
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object other)
	{
		copyTo((RecordHeader) other);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof RecordHeader))
			return false;
		RecordHeader other = (RecordHeader) obj;
		return other.kind == kind && other.code == code && other.length == length && other.value == value
				&& other.firstInGroup == firstInGroup;
	}

	@Override
	public int hashCode()
	{
		return kind ^ (code << 16) ^ value;
	}
}
