/*
 * Writes a list of child message nodes into one object-valued MAPI property keyed by the
 * constructor's tag, then stores it on the parent host. Each child is written through a node the
 * property's factory makes for the child's name. When the serializer registry finds a document
 * serializer for the children, its output, format and name become the property's data.
 */
package com.aspose.email;

import com.aspose.email.private_.support.TypeCasts;

class MapiPropertySetter extends AbstractMsgNodeProcessor
{
	private long value;
	private String label;

	public MapiPropertySetter(long tag, String name)
	{
		this.value = tag;
		this.label = name;
	}

	@Override
	public IMapiNode getParent()
	{
		// Returns a fresh setter with the same tag and label rather than a stored parent.
		return new MapiPropertySetter(this.value, this.label);
	}

	@Override
	protected void writeChildren(IMapiPropertyHost parentNode, MsgNode parentMsgNode, MsgNodeList children, Storage rootStorage)
	{
		// Null or empty children write nothing, not even an empty property.
		if (children != null && children.size() > 0)
		{
			MapiObjectProperty oProp = new MapiObjectProperty(this.value);
			for (MsgNode child : (Iterable<MsgNode>) children)
			{
				IMapiNode node = oProp.createNodeViaFactory(child.getName());
				node.writeTo(oProp, child, rootStorage);
			}

			// Serialize the children through a matching document serializer, if any
			IOleDocumentSerializer ole = SerializerRegistry.current().findSerializer(parentNode, parentMsgNode,
					children);
			if (ole != null)
			{
				OutlookMessageSerializer evl = (OutlookMessageSerializer) TypeCasts.cast(
						ole, OutlookMessageSerializer.class);
				if (evl != null) {
					evl.setOptions(this.rootStorage);
				}

				oProp.setData(ole.serialize(parentMsgNode, children, rootStorage));
				oProp.setOleDocumentFormat(ole.getFormat());
				oProp.setDocumentName(ole.getName());
			}

			// save this property to the parent node
			parentNode.setProperty(oProp, MapiProperty.SIGNATURE_MARKER, this.getSize());
		}
	}

	@Override
	public long getSize()
	{
		return this.value;
	}
}
