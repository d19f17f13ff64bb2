package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.IO.MemoryStream;

/**
 * Reads a .msg file (MS-OXMSG) into a {@link MapiMessage}: the compound file is read by
 * {@link MsgReader}, and each entry of its root storage is handed to the node that the
 * message's node factory makes for the entry's name.
 */
class MapiMessageReader implements com.aspose.email.ms.System.IDisposable
{
	///#region Fields
	private MsgReader reader;

	private DataSource source;

	private String fileName;
	///#endregion

	///#region Constructors
	public MapiMessageReader(String fileName)
	{
		if (fileName == null)
			throw new com.aspose.email.ms.System.ArgumentNullException("fileName");
		this.fileName = fileName;
	}

	public MapiMessageReader(DataSource stream)
	{
		if (stream == null)
			throw new com.aspose.email.ms.System.ArgumentNullException("stream");
		this.source = stream;
	}
	///#endregion

	///#region Methods
	public MapiMessage readMessage()
	{
		if (reader == null)
			reader = fileName != null ? new MsgReader(fileName) : new MsgReader(source);

		Storage root = reader.getRootStorage();
		MapiMessage message = new MapiMessage();

		for (String name : root.getKeys())
		{
			Object entry = root.get(name);
			FileRecord2 info = new FileRecord2();
			info.name = name;
			MsgNode node;
			if (entry instanceof Storage)
			{
				info.flags = 1;
				node = new MsgStorageNode(info.copy());
			}
			else
			{
				info.flags = 2;
				info.size = ((MemoryStream)entry).getLength();
				node = new MsgStreamNode(info.copy());
			}

			message.createMapiNode(name).writeTo(message, node, root);
		}

		return message;
	}

	@Override
	public void dispose()
	{
		reader = null;
		source = null;
	}
	///#endregion
}
