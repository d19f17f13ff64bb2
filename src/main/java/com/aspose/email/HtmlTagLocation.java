/*
 * Value type that pairs an HtmlTagContext with an int position. Copies share the context
 * reference, equality compares the context with areEqual and the position exactly, and toString
 * shows the unpacked index.
 */
package com.aspose.email;

import com.aspose.email.ms.java.Struct;

class HtmlTagLocation extends Struct {

	/**
	 * Shared instance built with the no-argument constructor, so its context is null and its
	 * position is 0.
	 */
	static HtmlTagLocation empty;
	private HtmlTagContext context;
	private int position;

	public HtmlTagLocation() {
	}

	HtmlTagLocation(HtmlTagContext context, int position) {
		this.context = context;
		this.position = position;
	}

	static {
		empty = new HtmlTagLocation();
		empty = new HtmlTagLocation();
	}

	private boolean isSameAs(HtmlTagLocation other) {
		return com.aspose.email.ms.System.ObjectUtils.areEqual(other.context, this.context)
				&& other.position == this.position && true;
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object struct) {
		copyTo((HtmlTagLocation) struct);
	}

	public HtmlTagLocation copy() {
		HtmlTagLocation copy = new HtmlTagLocation();
		copyTo(copy);
		return copy;
	}

	public void copyTo(HtmlTagLocation copy) {
		// The copy is shallow: both locations point at the same context object.
		copy.context = this.context;
		copy.position = this.position;
	}

	@Override
	public Object clone() {
		return copy();
	}

	/**
	 * A null argument fails the instanceof test, so the method returns false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (com.aspose.email.ms.System.ObjectUtils.referenceEquals((HtmlTagLocation) this, obj)) {
			return true;
		}
		if ((obj instanceof HtmlTagLocation)) {
			return isSameAs((HtmlTagLocation) obj);
		}

		return false;
	}

	@Override
	public String toString() {
		if (this.context != null) {
			// position is stored in packed form, and unpackIndex extracts the index that is
			// printed. Without a context the result is "null" even when position is nonzero.
			return Integer.toString(HtmlTagContext.unpackIndex(this.position));
		}
		return "null";
	}

}
