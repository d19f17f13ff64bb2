package com.aspose.email;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The properties of a node: its defined on/off flags as bool values, then its valued properties,
 * as they are when iteration starts.
 */
class PropertyIterable implements Iterable<NodeChild>
{
	private final ElementNode node;

	PropertyIterable(ElementNode node)
	{
		this.node = node;
	}

	@Override
	public Iterator<NodeChild> iterator()
	{
		List<NodeChild> result = new ArrayList<NodeChild>();
		CharFlags flags = node.getFlags();
		for (int id = 1; id <= CharFlags.LAST_ID; id++)
		{
			if (flags.isDefined(id))
				result.add(new NodeChild(id, new Attributes(flags.isOn(id))));
		}
		NodeChild[] props = node.tree.nodes[node.getIndex()].props;
		if (props != null)
		{
			for (NodeChild prop : props)
				result.add(prop);
		}
		return result.iterator();
	}
}
