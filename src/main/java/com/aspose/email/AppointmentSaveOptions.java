package com.aspose.email;

/**
 * Base of the options for saving an appointment; the format is an AppointmentSaveFormat.
 */
public abstract class AppointmentSaveOptions
{
	private final int saveFormat;

	protected AppointmentSaveOptions(int saveFormat)
	{
		this.saveFormat = saveFormat;
	}

	public int getSaveFormat()
	{
		return saveFormat;
	}
}
