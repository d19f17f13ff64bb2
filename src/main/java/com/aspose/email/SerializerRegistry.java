package com.aspose.email;

/**
 * Picks the serializer for the entries of an embedded object's storage.
 */
final class SerializerRegistry
{
	private static final SerializerRegistry instance = new SerializerRegistry();

	private SerializerRegistry()
	{
	}

	public static SerializerRegistry current()
	{
		return instance;
	}

	/**
	 * An {@link OutlookMessageSerializer} when the entries are those of a message (they hold a
	 * "__properties_version1.0" stream); null for any other OLE document, whose streams stay
	 * properties of the object.
	 */
	public IOleDocumentSerializer findSerializer(IMapiPropertyHost host, MsgNode node, MsgNodeList children)
	{
		if (children == null)
			return null;
		for (MsgNode child : (Iterable<MsgNode>)children)
		{
			if (MsgStreamNames.PROPERTIES_STREAM.equalsIgnoreCase(child.getName()))
				return new OutlookMessageSerializer();
		}
		return null;
	}
}
