package com.aspose.email;

/**
 * The named property mapping storage ("__nameid_version1.0", MS-OXMSG 2.2.3): its GUID, entry and
 * string streams are read into a {@link MapiNamedPropertyMappingStorage}, which becomes the
 * parent's mapping.
 */
class MsgNameIdNode extends AbstractMsgNodeProcessor
{
	@Override
	public IMapiNode getParent()
	{
		return new MsgNameIdNode();
	}

	@Override
	protected void writeChildren(IMapiPropertyHost parent, MsgNode sourceNode, MsgNodeList children, Storage storage)
	{
		MapiNamedPropertyMappingStorage mapping = new MapiNamedPropertyMappingStorage();

		if (children != null)
		{
			for (MsgNode child : (Iterable<MsgNode>)children)
			{
				mapping.createMapiNode(child.getName()).writeTo(mapping, child, storage);
			}
		}

		parent.setNamedPropertyMapping(mapping);
	}

	@Override
	public long getSize()
	{
		return 9223372036854774804L;
	}
}
