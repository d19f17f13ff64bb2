/*
 * Edits an MSG file in place by deleting attachment storages from the root storage and saving the
 * reader back over the same path. removeAttachments only deletes them. getAttachments first parses
 * each attachment into a fresh MapiMessage through the node factory, then deletes it and returns
 * the parsed attachments.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.Iterator;

import com.aspose.email.ms.System.IO.FileStream;

class MsgAttachmentUtils
{
	public static void removeAttachments(String inputFile)
	{
		MsgReader reader = new MsgReader(inputFile);

		Iterator iterator = reader.getRootStorage().getKeys().iterator();
		// Keys are collected first and removed afterwards, so the key collection is not changed
		// while it is being iterated.
		ArrayList collectionToDelete = new ArrayList();

		while (iterator.hasNext())
		{
			String key = (String)iterator.next();

			// Seventeen characters is the length of __attach_version1, so the case-insensitive
			// prefix match accepts every numbered attachment storage.
			if (com.aspose.email.ms.System.StringUtil.compare(key, 0, "__attach_version1", 0, 17, true) == 0)
			{
				com.aspose.email.private_.collections.CollectionHelper.add(collectionToDelete, key);
			}
		}
		
		for(String item : (ArrayList<String>)collectionToDelete)
		{
			reader.getRootStorage().remove(item);
		}

		// 2 = create mode
		FileStream fs = new FileStream(inputFile, 2);

		try
		{
			reader.save(fs);
		}
		finally
		{
			fs.close();
		}
	}

	public static MapiAttachmentCollection getAttachments(String inputFile)
	{
		MsgReader reader = new MsgReader(inputFile);
		MapiMessage mapiMessage = new MapiMessage();
		MsgNodeList listAttach = new MsgNodeList();

		Iterator iterator = reader.getRootStorage().getKeys().iterator();
		while (iterator.hasNext())
		{
			Object obj = iterator.next();
			boolean isStorage = reader.getRootStorage().get(obj) instanceof Storage;

			FileRecord2 info = new FileRecord2();
			
			info.flags = isStorage ? 1 : 2;
			info.name = obj.toString();

			// Only storages whose names start with __attach_ (case-sensitive) are gathered.
			if (isStorage && (info.name != null) && info.name.startsWith("__attach_"))
				listAttach.addNode(new MsgStorageNode(info.copy()));
		}

		for (MsgNode node : (Iterable<MsgNode>)listAttach)
		{
			IMapiNode mapiAttach = MapiNodeFactory.getInstance().createMapiNode(node.getName());
			// The attachment node writes into mapiMessage, which acts as the host collecting the
			// attachments.
			mapiAttach.writeTo(mapiMessage, node, reader.getRootStorage());
			reader.getRootStorage().remove(node.getName());
			
		}

		// 2 = create mode
		FileStream fs = new FileStream(inputFile, 2);

		try
		{
			reader.save(fs);
		}
		finally
		{
			fs.close();
		}

		return mapiMessage.getAttachments();
	}

}
