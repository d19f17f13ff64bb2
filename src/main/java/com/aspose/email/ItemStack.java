/*
 * Growable stack of Attributes values owned by a PieceTable. Push copies a value into the next
 * slot and doubles capacity when full. Drain copies every held value out and empties the stack.
 * releaseAll hands each non-empty item's operand back to the owner and empties it too. Copies
 * share the backing array.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;

class ItemStack extends Struct
{
	PieceTable owner;
	Attributes[] items;
	int count;

	public ItemStack()
	{

	}

	ItemStack(PieceTable owner)
	{
		this.owner = owner;
		items = null;
		count = 0;
	}

	private boolean isSameAs(ItemStack obj)
	{
		return (ObjectUtils.areEqual(obj.owner, owner)
												&& ObjectUtils.areEqual(obj.items, items) && obj.count == count);
	}

	@Override
	public Object Clone()
	{
		return deepClone();
	}

	@Override
	public void CloneTo(Object aTarget)
	{
		copyInto((ItemStack) aTarget);
	}

	int size()
	{
		return count;
	}

	Attributes getItem(int i)
	{
		return items[i];
	}

	void push(Attributes property)
	{
		// grow the backing array on demand, doubling when full
		if (items == null)
		{
			items = ArrayHelper.newArray(Attributes.class, 4);
		}
		else if (count == items.length)
		{
			// With count 4 and capacity 4, the fifth push allocates 8 slots and copies the first 4
			// across.
			Attributes[] temp = ArrayHelper.newArray(Attributes.class, count * 2);
			ArrayHelper.copy(items, 0, temp, 0, count);
			items = temp;
		}
		// The value is copied into the slot rather than stored, and count advances only after the
		// slot is chosen.
		property.copyTo(items[count++]);
	}

	public void copyInto(ItemStack target)
	{
		// shallow
		target.owner = owner;
		// The array is shared, so copies write into the same slots while each keeps its own count.
		target.items = items;
		target.count = count;
	}

	Attributes[] drain()
	{
		// An empty stack gives null, not a zero-length array.
		if (count == 0)
			return null;
		Attributes[] temp = ArrayHelper.newArray(Attributes.class, count);
		// copied value by value: the stack's items are reused by later pushes
		for (int i = 0; i < count; i++)
			items[i].copyTo(temp[i]);
		// The array is kept at its current capacity for later pushes, which overwrite the old
		// slots.
		count = 0;
		return temp;
	}

	void releaseAll()
	{
		for (int i = 0; i < count; i++)
		{
			// Empty items have no operand to release and are skipped.
			if (!items[i].isEmpty())
			{
				owner.releaseProperty(items[i].getOperand());
			}
		}
		count = 0;
	}

	@Override
	public Object clone()
	{
		return deepClone();
	}

	public ItemStack deepClone()
	{
		ItemStack result = new ItemStack();
		copyInto(result);
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectUtils.referenceEquals(null, obj)) return false;
		if (ObjectUtils.referenceEquals(this, obj)) return true;
		if (!(obj instanceof ItemStack)) return false;
		return isSameAs((ItemStack) obj);
	}
}
