package com.aspose.email;

/**
 * Base of the options for saving a contact; the format is a ContactSaveFormat (0 for vCard).
 */
public abstract class ContactSaveOptions
{
	private final int saveFormat;

	protected ContactSaveOptions(int saveFormat)
	{
		this.saveFormat = saveFormat;
	}

	public int getSaveFormat()
	{
		return saveFormat;
	}
}
