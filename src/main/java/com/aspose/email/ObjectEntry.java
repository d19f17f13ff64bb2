package com.aspose.email;

/**
 * Subnode entry (SLENTRY): the id of a subnode, the block holding its data and the block of its
 * own subnode tree (0 for none).
 */
class ObjectEntry
{
	private PropertyId id;
	private DocumentInfo dataInfo;
	private DocumentInfo childInfo;
	private int version;

	/**
	 * version is the file format (0 Unicode, else ANSI) the entry is written for.
	 */
	ObjectEntry(long nodeId, long dataBlockId, long subnodeBlockId, int version)
	{
		this(nodeId, new DocumentInfo(dataBlockId, 0L), subnodeBlockId, version);
	}

	ObjectEntry(long nodeId, DocumentInfo dataInfo, long subnodeBlockId, int version)
	{
		this.id = new PropertyId(nodeId);
		this.dataInfo = dataInfo;
		this.childInfo = new DocumentInfo(subnodeBlockId, 0L);
		this.version = version;
	}

	/**
	 * The subnode id.
	 */
	PropertyId getId()
	{
		return id;
	}

	/**
	 * The subnode id.
	 */
	PropertyId getNode()
	{
		return id;
	}

	/**
	 * The block holding the subnode's data.
	 */
	NodeReference getDataRef()
	{
		return new NodeReference(dataInfo.getKey());
	}

	DocumentInfo getDataInfo()
	{
		return dataInfo;
	}

	/**
	 * The block of the subnode's own subnode tree.
	 */
	NodeReference getSubnodeRef()
	{
		return new NodeReference(childInfo.getKey());
	}

	DocumentInfo getChildInfo()
	{
		return childInfo;
	}

	int getVersion()
	{
		return version;
	}
}
