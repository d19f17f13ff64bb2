/*
 * Plain mutable holder for a tracking state: a kind, several long positions, and the previous and
 * current Section. Accessors set and read each of them without validation.
 */
package com.aspose.email;

class TrackingInfo
{

	private int kind;
	
	/**
	 * Stays -1 until setStart is called.
	 */
	private long start = -1;
	
	private long offset;
	
	private long length;
	
	private long bound;
	
	private long span;
	
	/**
	 * Stays -1 until setMark is called; the other numbers start at 0 and the sections start at
	 * null.
	 */
	private long mark = -1;

	private Section previous;
	private Section current;

public int getKind() {
	return kind;
}

public void setKind(int value) {
	kind = value;
}

public void setStart(long value) {
	start = value;
}

public void setCurrent(Section value) {
	current = value;
}

public Section getCurrent() {
	return current;
}

public void setSpan(long value) {
	span = value;
}

public void setPrevious(Section value) {
	previous = value;
}

public Section getPrevious() {
	return previous;
}

public void setBound(long value) {
	bound = value;
}

public long getBound() {
	return bound;
}

public void setMark(long value) {
	mark = value;
}

public long getOffset() {
	return offset;
}

public void setLength(long value) {
	length = value;
}

public void setOffset(long value) {
	offset = value;
}


}
