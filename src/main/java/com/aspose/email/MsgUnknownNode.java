package com.aspose.email;

/**
 * A storage entry that carries no MAPI data (or one this reader does not know): it is skipped.
 */
class MsgUnknownNode implements IMapiNode
{
	@Override
	public IMapiNode getParent()
	{
		return new MsgUnknownNode();
	}

	@Override
	public void writeTo(IMapiPropertyHost parent, MsgNode node, Storage storage)
	{
	}

	@Override
	public long getSize()
	{
		return 0L;
	}
}
