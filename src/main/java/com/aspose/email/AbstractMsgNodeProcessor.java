/*
 * Expands a compound-file node into its child entries and has each child written by a node the
 * host picks by name, so storages nest recursively. It looks for a sub-storage first and otherwise
 * parses a stream that holds a whole embedded compound file.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.MemoryStream;

abstract class AbstractMsgNodeProcessor implements IMapiNode
{
	///#region Public Properties
	public Storage rootStorage;

	///#endregion Public Properties

	///#region Protected Methods
	protected void writeChildren(IMapiPropertyHost parent, MsgNode sourceNode, MsgNodeList children, Storage sourceStorage)
	{
		if (children != null)
		{
			for(MsgNode node : (Iterable<MsgNode>)children)
			{
				IMapiNode m = parent.createMapiNode(node.getName());
				m.writeTo(parent, node, sourceStorage);
			}
		}
	}
	///#endregion

	///#region IMapiNode Members

	@Override
	public void writeTo(IMapiPropertyHost parent, MsgNode value, Storage sourceStorage)
	{
		boolean isEmbedded = sourceStorage.contains((Object)value.getName());

		Storage storage = (Storage)com.aspose.email.private_.support.TypeCasts.cast(sourceStorage.get(value.getName()), Storage.class);
		MsgNodeList children = new MsgNodeList();

		// A stream under this name, rather than a storage, is read in full and parsed with
		// MsgReader so that its root storage can be walked like a sub-storage.
		if ((value instanceof MsgStreamNode) && isEmbedded && (storage == null))
		{
			byte[] blob = new byte[(int)value.getSize()];
			sourceStorage.getStream(value.getName()).read(blob, 0, (int)value.getSize());

			storage = new MsgReader(new MemoryStream(blob)).getRootStorage();
		}

		// A name that is present but is neither a storage nor a parsable stream is reported as a
		// corrupt file.
		if (isEmbedded && (storage == null))
			throw new FileCorruptedException("Specified MSG file is corrupt");

		for(Object key : storage.getKeys())
		{
			Object obj = storage.get(key);
			boolean isStorage = obj instanceof Storage;

			FileRecord2 info = new FileRecord2();

			// Flag 1 marks a storage and 2 a stream; only streams get a size, taken from the
			// stream length.
			info.flags = isStorage ? 1 : 2;
			info.name = key.toString();

			MsgNode node;

			if (isStorage)
			{
				node = new MsgStorageNode(info.copy());
			}
			else
			{
				MemoryStream ms = (MemoryStream)obj;
				info.size = ms.getLength();

				node = new MsgStreamNode(info.copy());
			}

			children.addNode(node);
		}

		// Only the first call sets rootStorage, so later calls keep the first source storage.
		if (this.rootStorage == null)
			this.rootStorage = sourceStorage;

		writeChildren(parent, value, children, storage);
	}

	///#endregion IMapiNode Members
}
