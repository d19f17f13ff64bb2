/*
 * Holds a pair of short values, start and end, as a value type. Copies are made field by field,
 * equality compares both fields, and toString prints the pair.
 */
package com.aspose.email;

import com.aspose.email.ms.java.Struct;

class CharRange extends Struct {

	private short end;
	private short start;

	public CharRange() {
	}

	CharRange(short start, short end) {
		this.end = end;
		this.start = start;
	}

	/**
	 * Both fields must match exactly; the trailing true does not change the result.
	 */
	private boolean isSameAs(CharRange other) {
		return other.start == this.start && other.end == this.end && true;
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object struct) {
		copyTo((CharRange) struct);
	}

	public CharRange  copy() {
		CharRange copy = new CharRange();
		copyTo(copy);
		return copy;
	}

	public  void copyTo(CharRange copy) {
		copy.start = this.start;
		copy.end = this.end;
	}

	@Override
	public Object clone() {
		return copy();
	}

	@Override
	public boolean equals(Object object) {
		if (com.aspose.email.ms.System.ObjectUtils.referenceEquals((CharRange) this, object)) {
			return true;
		}
		if ((object instanceof CharRange)) {
			return isSameAs((CharRange) object);
		}

		return false;
	}

	@Override
	public String toString() {
		// For start 3 and end 7, this returns "3 /7/".
		return Short.toString(this.start) + " /" + Short.toString(this.end) + "/";
	}

}
