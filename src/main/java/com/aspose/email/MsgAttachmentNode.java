package com.aspose.email;

/**
 * An attachment storage ("__attach_version1.0_#XXXXXXXX"): its entries are read into a new
 * {@link MapiAttachment}, which is then handed to the parent message.
 */
class MsgAttachmentNode extends AbstractMsgNodeProcessor
{
	@Override
	public IMapiNode getParent()
	{
		return new MsgAttachmentNode();
	}

	@Override
	protected void writeChildren(IMapiPropertyHost parent, MsgNode sourceNode, MsgNodeList children, Storage storage)
	{
		MapiAttachment attachment = new MapiAttachment();
		if (parent instanceof MapiPropertyContainer)
			attachment.codePage = ((MapiPropertyContainer)parent).getCodePage();

		if (children != null)
		{
			for (MsgNode child : (Iterable<MsgNode>)children)
			{
				attachment.createMapiNode(child.getName()).writeTo(attachment, child, storage);
			}
		}

		parent.setProperty(attachment, MapiProperty.SIGNATURE_MARKER, getSize());
	}

	@Override
	public long getSize()
	{
		return 9223372036854774805L;
	}
}
