package com.aspose.email;

final class MsgStorageHolder
{
	///#region Fields
	private com.aspose.email.private_.text.CodePage storage;

	///#endregion Fields

	///#region Constructors
	public MsgStorageHolder()
	{
	}

	///#endregion Constructors

	///#region Public Properties
	public com.aspose.email.private_.text.CodePage getStorage()
	{
		return storage;
	}

	public void setStorage(com.aspose.email.private_.text.CodePage value)
	{
		storage = value;
	}

	///#endregion Public Properties
}
