package com.aspose.email;

import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;

/**
 * A reference to an entry of a PieceTable by its index, with reference counting of the entry.
 */
class NodeRef extends Struct
{
	static NodeRef empty;
	PieceTable tree;
	/**
	 * Index into tree.styles; release sets it to -1.
	 */
	int index;

	static
	{
		empty = new NodeRef();
		empty = new NodeRef();
	}

	public NodeRef()
	{	
	}

	NodeRef(PieceTable tree, int index)
	{
		this.tree = tree; this.index = index;
	}

	int getIndex() 
	{
		return this.index;
	}

	NodeChild[] getChildren()
	{
		return this.tree.styles[this.index].children;
	}

	ParaFlags getInfo()
	{
		return this.tree.styles[this.index].info;
	}

	boolean isEmptyNode()
	{
		boolean value = false;

		// An entry is empty only if its content is empty and it has no children; null children
		// count as none.
		if (this.tree.styles[this.index].content.isEmpty())
		{
			value = (null != this.tree.styles[this.index].children) ? (0 == this.tree.styles[this.index].children.length) : true;
		}
		return value;
	}

	boolean isFirst()
	{
		return (0 == this.index);
	}

	@Override
	public Object Clone() 
	{
		return this.duplicate();
	}

	/** Initializes a target object with the current object values.
	* @param target The object that is initialized.
	**/
	@Override
	public void CloneTo(Object target)
	{
		this.copyTo((NodeRef) target);
	}

	/**
	* Returns a new object that is initialized with the current object values.
	* @return A new object with identical values.
	**/
	public NodeRef duplicate()
	{
		NodeRef destination = new NodeRef();
		this.copyTo(destination);

		return destination;
	}

	/** Copies the current object values into another existing instance.
	* @param destination The target object to receive the values.
	**/
	public void copyTo(NodeRef destination)
	{
		destination.tree = this.tree; destination.index = this.index;
	}

	void addRef()
	{
		// Integer.MAX_VALUE marks an entry that is not counted. A count that reaches it, for
		// example Integer.MAX_VALUE - 1 plus one addRef, stays there and never overflows.
		if (Integer.MAX_VALUE != this.tree.styles[this.index].refCount)
		{
			++this.tree.styles[this.index].refCount;
		}
		//otherwise, the entry is not counted
	}

	void release()
	{
		if (Integer.MAX_VALUE != this.tree.styles[this.index].refCount)
		{
			if (0 == --this.tree.styles[this.index].refCount)
			{
				// The duplicate is taken while index is still valid, so restoreStyle gets its own
				// reference to the entry.
				this.tree.restoreStyle(this.duplicate()); //last reference gone
			}
		}
		// This is set even for uncounted entries. Any later use of this reference, a second
		// release included, indexes styles with -1 and throws ArrayIndexOutOfBoundsException.
		this.index = -1; //mark as invalid
	}

	private boolean matches(NodeRef comparand)
	{
		return ObjectUtils.areEqual(comparand.tree, this.tree) && comparand.index == this.index;
	}

	@Override
	public Object clone()
	{
		return this.duplicate();
	}

	/** 
	*Determines whether the supplied object is an instance of
	*the same type and contains the same internal values as the current object.
	* @param obj An object to compare with the current object instance
	**/
	@Override
	public boolean equals(Object obj)
	{
		if (ObjectUtils.referenceEquals(null, obj))
			return false;

		if (ObjectUtils.referenceEquals(this, obj))
			return true;

		if (!(obj instanceof NodeRef))
			return false;

		return this.matches((NodeRef) obj);
	}

}
