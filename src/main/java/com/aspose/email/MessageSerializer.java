package com.aspose.email;

/**
 * Base of the serializers that turn the entries of an embedded object's storage back into the
 * bytes of a stand-alone document.
 */
abstract class MessageSerializer implements IOleDocumentSerializer
{
	@Override
	public String getName()
	{
		return getFormat().getName();
	}

	/**
	 * A new storage holding the given entries of the source storage (shared, not copied), with the
	 * source's class id or, when it has none, the class id of this serializer's format.
	 */
	protected Storage prepareStorage(MsgNode rootNode, MsgNodeList nodes, Storage source)
	{
		com.aspose.email.ms.System.Guid classId = source != null ? source.getClassId() : null;
		if (classId == null || com.aspose.email.ms.System.Guid.EMPTY.equals(classId))
			classId = getFormat().getClassId();

		Storage storage = new Storage(classId);
		if (source != null && nodes != null)
		{
			for (MsgNode node : (Iterable<MsgNode>)nodes)
			{
				Object entry = source.get(node.getName());
				if (entry != null)
					storage.add(node.getName(), entry);
			}
		}
		return storage;
	}
}
