/*
 * Untyped list of MsgNode objects: getNode casts an element back to MsgNode, and addNode appends
 * one through the collection helper.
 */
package com.aspose.email;

import java.util.ArrayList;

final class MsgNodeList extends ArrayList
{
	public MsgNodeList()
	{
	}

	public MsgNode getNode(int index)
	{
		return (MsgNode)com.aspose.email.private_.support.TypeCasts.cast(super.get(index), MsgNode.class);
	}

	public void addNode(MsgNode item)
	{
		com.aspose.email.private_.collections.CollectionHelper.add(this, item);
	}
}
