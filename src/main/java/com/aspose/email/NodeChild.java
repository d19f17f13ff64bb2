package com.aspose.email;

/**
 * One property of a node or style: its id and value.
 */
class NodeChild
{
	private int id;
	private Attributes value;

	public NodeChild()
	{
		value = Attributes.EMPTY;
	}

	NodeChild(int id, Attributes value)
	{
		this.id = id;
		this.value = value;
	}

	/**
	 * The property id.
	 */
	int getType()
	{
		return id;
	}

	int getKey()
	{
		return id;
	}

	void set(int id, Attributes value)
	{
		this.id = id;
		this.value = value;
	}

	void setValue(Attributes value)
	{
		this.value = value;
	}

	NodeChild copy()
	{
		return new NodeChild(id, value.copy());
	}

	void copyTo(NodeChild target)
	{
		target.id = id;
		target.value = value.copy();
	}

	Attributes getValue()
	{
		return value;
	}

	Attributes getAttributes()
	{
		return value;
	}

	boolean isEmpty()
	{
		return value.isEmpty();
	}

	/**
	 * Copies the value into target.
	 */
	void setAttributes(Attributes target)
	{
		value.copyTo(target);
	}

	@Override
	public String toString()
	{
		return id + " = " + value;
	}
}
