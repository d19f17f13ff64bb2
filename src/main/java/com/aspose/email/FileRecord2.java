/*
 * Holds one record's fields as a copyable struct. copy builds a fresh instance and copyTo fills it
 * field by field: the numbers and the name reference are assigned, while the three TimeValue
 * members and attributes are copied into the destination's own instances through their copyTo.
 * Clone, clone and CloneTo all go through these two methods, and equals compares every field.
 */
package com.aspose.email;

import com.aspose.email.ms.System.AttributeSet;
import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.System.TimeValue;
import com.aspose.email.ms.java.Struct;

class FileRecord2 extends Struct
{
	public String name;
	public int flags;
	public long size;
	/**
	 * Created up front because copyTo writes into the destination's existing TimeValue and
	 * AttributeSet objects instead of replacing them.
	 */
	public TimeValue owner = new TimeValue();
	public TimeValue group = new TimeValue();
	public TimeValue acl = new TimeValue();
	public long modified;
	public int kind;
	public AttributeSet attributes = new AttributeSet();
	public long created;
	public long accessed;
	public FileRecord2()
	{
	}
	private boolean equals(FileRecord2 other)
	{
		return ObjectUtils.areEqual(other.name, name) && other.flags == flags && other.size == size
				&& ObjectUtils.areEqual(other.owner, owner) && ObjectUtils.areEqual(other.group, group)
				&& ObjectUtils.areEqual(other.acl, acl) && other.modified == modified && other.kind == kind
				&& ObjectUtils.areEqual(other.attributes, attributes) && other.created == created
				&& other.accessed == accessed;
	}
	@Override
	public Object Clone()
	{
		return copy();
	}
	@Override
	public void CloneTo(Object other)
	{
		copyTo((FileRecord2)other);
	}
	public FileRecord2 copy()
	{
		FileRecord2 result = new FileRecord2();
		copyTo(result);
		return result;
	}

	/**
	 * The destination's owner, group, acl and attributes must be non-null; an instance made by the
	 * constructor meets this.
	 */
	public void copyTo(FileRecord2 destination)
	{
		destination.name = name;
		destination.flags = flags;
		destination.size = size;
		owner.copyTo(destination.owner);
		group.copyTo(destination.group);
		acl.copyTo(destination.acl);
		destination.modified = modified;
		destination.kind = kind;
		attributes.copyTo(destination.attributes);
		destination.created = created;
		destination.accessed = accessed;
	}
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
		if (!(other instanceof FileRecord2))
		{
			return false;
		}
		return equals((FileRecord2)other);
	}
}
