/*
 * Holds a start value and an end value, both set once in the constructor, with no check that start
 * does not exceed end.
 */
package com.aspose.email;

class LongPair {
	
	public LongPair(long start, long end) {
		super();
		this.start = start;
		this.end = end;
	}
	
	private long start;
	
	private long end;
	public long getEnd() {
		return end;
	}
	public long getStart() {
		return start;
	}
	
	
}
