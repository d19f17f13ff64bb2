/*
 * Describes a window of offset and length over a char array, so callers can compare, trim and
 * slice text without copying characters. substring, duplicate and copyTo share the same array, so
 * changes to it show through every segment. Comparisons with strings fold the segment's chars
 * through CharClasses.foldCase but not the string's, so the string argument must already be in
 * folded form.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;

class CharSegment extends Struct
{

	private char[] chars;
	private int offset;
	private int length;

	public CharSegment()
	{
	}

	public CharSegment(char[] chars, int offset, int length)
	{
		this.chars = chars;
		this.offset = offset;
		this.length = length;
	}
	
	private boolean contentEquals(CharSegment other)
	{
		return ObjectUtils.areEqual(other.chars,this.chars) && other.offset == this.offset && other.length == this.length;
	}

	public Object Clone()
	{
		return this.duplicate();
	}

	public void CloneTo(Object target)
	{
		copyTo((CharSegment)target);
	}

	public char charAt(int index)
	{
		// The index is relative to offset and is not checked against length.
		return chars[offset + index];
	}

	public int length()
	{
		return length;
	}

	public CharSegment substring(int startIndex, int length)
	{
		return new CharSegment(chars, offset + startIndex, length);
	}

	public void copyTo(CharSegment other)
	{
		other.chars = chars;
		other.offset = offset;
		other.length = length;
	}

	public boolean equalsString(String other)
	{
		if (length != other.length())
		{
			return false;
		}

		for (int i = 0; i < other.length(); i++)
		{
			if (CharClasses.foldCase(chars[offset + i]) != other.charAt(i))
			{
				return false;
			}
		}

		return true;
	}

	public void trim()
	{
		// Moves offset forward over leading whitespace. For example "  ab " at offset 0, length 5
		// becomes offset 2, length 3; the loop below then cuts length to 2.
		while (length != 0 && CharClasses.isWhitespace(CharClasses.classify(chars[offset])))
		{
			offset++;
			length--;
		}
		if (length == 0)
		{
			return;
		}

		int end = offset + length - 1;
		// When length is nonzero here, the char at offset is not whitespace, so this backward scan
		// stops before passing it.
		while (CharClasses.isWhitespace(CharClasses.classify(chars[end--])))
		{
			length--;
		}
	}

	public boolean startsWith(String prefix)
	{
		if (length < prefix.length())
		{
			return false;
		}

		for (int i = 0; i < prefix.length(); i++)
		{
			if (CharClasses.foldCase(chars[offset + i]) != prefix.charAt(i))
			{
				return false;
			}
		}

		return true;
	}

	public CharSegment duplicate()
	{
		CharSegment copy = new CharSegment();
		this.copyTo(copy);

		return copy;
	}
	
	public static CharSegment EMPTY = new CharSegment();
	public Object clone() {
		return duplicate();
	}
	public boolean equals(Object obj) {
		if(ObjectUtils.referenceEquals((Object)null, obj))
			return false;
		
		if(ObjectUtils.referenceEquals(this, obj))
			return true;
		
		if((obj instanceof CharSegment) == false)
			return false;
		
		return contentEquals((CharSegment)obj);
	}
	/**
	 * The text viewed ("" for no array).
	 */
	public String value()
	{
		return chars == null ? "" : new String(chars, offset, length);
	}

	/**
	 * Unlike value(), a segment with no array gives null here rather than an empty string.
	 */
	public String toString() {
		if(chars == null)
			return (String)null;
		
		if(length != 0)
			return new String(chars,offset,length);
		
		return "";
	}

}
