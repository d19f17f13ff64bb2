/*
 * Groups a list of items under a PropertyRecord whose kind and flags are both set from the
 * constructor's kind, together with a byte value, a direction and an optional Section. getIndent
 * and getLimit derive fixed byte sizes from the direction and that record.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

class RecordGroup {
	private byte value;
	private Section section;
	private int direction;
	private List items = new ArrayList<>();
	private PropertyRecord propertyRecord;

	public RecordGroup(int kind, byte value, int direction) {
		this.direction = direction;
		this.value = value;
		propertyRecord = new PropertyRecord();
		getBuffer().setKind(kind);
		getBuffer().setFlags(kind);
	}

	public PropertyRecord getBuffer() {
		return propertyRecord;
	}

	public void setSection(Section value) {
		section = value;
	}

	public byte getKind() {
		return value;
	}

	/**
	 * Direction 0 gives 24, otherwise 12, when the buffer kind is 128 or value is nonzero; in the
	 * remaining cases 32 or 16. getLimit splits the same way into 20/15 and 41/31.
	 */
	public byte getIndent() {
		if (direction == 0) {
			if ((getBuffer().getKind() == 128) || (value != 0)) {
				return 24;
			} else {
				return 32;
			}
		} else {
			if ((getBuffer().getKind() == 128) || (value != 0)) {
				return 12;
			} else {
				return 16;
			}
		}
	}
	public byte getLimit() {
		if (direction == 0) {
			if ((getBuffer().getKind() == 128) || (value != 0)) {
				return 20;
			} else {
				return 15;
			}
		} else {
			if ((getBuffer().getKind() == 128) || (value != 0)) {
				return 41;
			} else {
				return 31;
			}
		}
	}

	public byte getCount() {
		return (byte) getItems().size();
	}
	public List getItems() {
		return items;
	}
	public Section getSection() {
		return section;
	}
}
