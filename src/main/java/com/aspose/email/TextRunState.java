/*
 * Value type holding a short tag code, a TextStyle, an int count and a PropertyBinding array, with
 * getters for every field except the style. Copies are shallow, so the style object and the
 * attributes array are shared rather than duplicated. Equality compares the tag code and count
 * directly and compares the style and the array through ObjectUtils.areEqual.
 */
package com.aspose.email;

import com.aspose.email.ms.java.Struct;

class TextRunState extends Struct {

	private short tagCode;
	private TextStyle style;
	private int count;
	private PropertyBinding[] attributes;

	public TextRunState() {
	}

	TextRunState(short tagCode, TextStyle style, int count, PropertyBinding[] attributes) {
		this.tagCode = tagCode;
		this.style = style;
		this.count = count;
		this.attributes = attributes;
	}

	/**
	 * All four fields must match; the style and the attributes are compared through areEqual
	 * rather than with ==.
	 */
	private boolean isSameAs(TextRunState other) {
		return other.tagCode == this.tagCode
				&& com.aspose.email.ms.System.ObjectUtils.areEqual( other.style,  this.style)
				&& other.count == this.count
				&& com.aspose.email.ms.System.ObjectUtils.areEqual(other.attributes,this.attributes)
				&& true;
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object struct) {
		copyTo((TextRunState) struct);
	}

	short getTagCode() {
		return this.tagCode;
	}

	public  void copyTo(TextRunState copy) {
		copy.tagCode = this.tagCode;
		// Only references are copied, so changing an element of attributes through one copy is
		// visible through the other.
		copy.style = this.style;
		copy.count = this.count;
		copy.attributes = this.attributes;
	}

	int getCount() {
		return this.count;
	}

	PropertyBinding[] getAttributes() {
		return this.attributes;
	}

	@Override
	public Object clone() {
		return copy();
	}

	public TextRunState copy() {
		TextRunState copy = new TextRunState();
		copyTo(copy);
		return copy;
	}

	/**
	 * A null argument fails the instanceof test, so the method returns false.
	 */
	@Override
	public boolean equals(Object object) {
		if (com.aspose.email.ms.System.ObjectUtils.referenceEquals((TextRunState) this, object)) {
			return true;
		}
		if ((object instanceof TextRunState)) {
			return isSameAs((TextRunState) object);
		}

		return false;
	}
}
