/*
 * Handle that ties a processor section to one list index, forwarding size, item lookup, push and
 * release to that section's stack. loadCurrent moves the stack's collected items into the list at
 * that index in the section's target. Copies share the section reference.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;

class ItemCursor extends Struct
{
	private BaseProcessor section;
	private int index;

	public ItemCursor()
	{

	}

	ItemCursor(BaseProcessor section, int index)
	{
		this.section = section;
		this.index = index;
	}

	private boolean isSameAs(ItemCursor obj)
	{
		// Equal when the sections match by ObjectUtils.areEqual and the indexes are the same
		// number.
		return (ObjectUtils.areEqual(obj.section, section) && obj.index == index);
	}

	@Override
	public Object Clone()
	{
		return deepClone();
	}

	@Override
	public void CloneTo(Object aTarget)
	{
		copyInto((ItemCursor) aTarget);
	}

	int size()
	{
		return section.stack.size();
	}

	Attributes getItem(int i)
	{
		return section.stack.getItem(i);
	}

	void push(Attributes attributes)
	{
		section.stack.push(attributes.getOperand());
	}

	public void copyInto(ItemCursor target)
	{
		// shallow
		target.section = section;
		target.index = index;
	}

	void loadCurrent()
	{
		// A drain of an empty stack returns null, so the list's entries can be set to null here.
		section.target().lists[index].entries = section.stack.drain();
	}

	void clear()
	{
		section.stack.releaseAll();
	}

	@Override
	public Object clone()
	{
		return deepClone();
	}

	/**
	 * Only references are copied, so the clone and the original work on the same section.
	 */
	public ItemCursor deepClone()
	{
		ItemCursor result = new ItemCursor();
		copyInto(result);
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectUtils.referenceEquals(null, obj)) return false;
		if (ObjectUtils.referenceEquals(this, obj)) return true;
		if (!(obj instanceof ItemCursor)) return false;
		return isSameAs((ItemCursor) obj);
	}
}
