package com.aspose.email;

/**
 * The storage of an attachment that is neither a file nor a message: an OLE object (attach
 * method 6) kept under "__substg1.0_3701000D" as its application wrote it.
 */
public final class CustomAttachmentStorage
{
	private final Storage storage;

	CustomAttachmentStorage(Storage storage)
	{
		this.storage = storage;
	}

	Storage getStorage()
	{
		return storage;
	}
}
