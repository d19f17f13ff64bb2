package com.aspose.email;

import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;

/**
 * A view that reads the current position of an owner: copies share the owner, and two views are
 * equal when they have the same owner.
 */
abstract class OwnerView<O, V extends OwnerView<O, V>> extends Struct
{
	protected O owner;

	/**
	 * A view of this kind without an owner.
	 */
	protected abstract V create();

	public void copyTo(V other)
	{
		other.owner = owner;
	}

	public V copy()
	{
		V result = create();
		copyTo(result);
		return result;
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void CloneTo(Object other)
	{
		copyTo((V) other);
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj != null && obj.getClass() == getClass() && ObjectUtils.areEqual(((OwnerView<?, ?>) obj).owner, owner);
	}

	@Override
	public int hashCode()
	{
		return owner == null ? 0 : owner.hashCode();
	}
}
