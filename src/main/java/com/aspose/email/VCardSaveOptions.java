package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.java.EnumBase;

final public class VCardSaveOptions extends ContactSaveOptions 
{

	private int version;

	private boolean useExtensions;

	/**
	 * Initializes a new instance of the {@link VCardSaveOptions} class.
	 */
	public  VCardSaveOptions()
	{
		// The no-argument constructor leaves version at 0 without going through the check in
		// setVersion.
		super(0);
		this.useExtensions = true;
	}

	/**
	 * Initializes a new instance of the {@link VCardSaveOptions} class.
	 * 
	 * @param version The version.
	 */
	public  VCardSaveOptions(int version)
	{
		this(version, true);
	}

	/**
	 * Initializes a new instance of the {@link VCardSaveOptions} class.
	 * 
	 * @param version The version.
	 * @param useExtensions True to use extensions.
	 */
	public  VCardSaveOptions(int version, boolean useExtensions)
	{
		// Chains to the no-argument constructor first, so its useExtensions default of true is
		// then replaced by the argument.
		this();
		this.setVersion(version);
		this.setUseExtensions(useExtensions);
	}

	/**
	 * Gets a default value.
	 * 
	 * @return a {@link VCardSaveOptions} with version 0 that uses extensions.
	 */
	public static VCardSaveOptions getDefault()
	{
		return new VCardSaveOptions(0, true);
	}

	/**
	 * Gets a value indicating whether to use extensions.
	 * 
	 * @return True to use extensions.
	 */
	public  boolean getUseExtensions()
	{
		return this.useExtensions;
	}

	/**
	 * Gets the used version.
	 * 
	 * @return An int, with the version number.
	 */
	public  int getVersion()
	{
		return this.version;
	}

	/**
	 * Sets a value indicating whether to use extensions.
	 * 
	 * @param value True if you want to use extensions.
	 */
	public  void setUseExtensions(boolean value)
	{
		this.useExtensions = value;
	}

	/**
	 * Sets a value indicating the version to format the saved file.
	 * 
	 * @param value One of the {@link VCardVersion} values.
	 */
	public  void setVersion(int value)
	{
		// Rejects any value not defined in VCardVersion with an IllegalArgumentException, leaving
		// the current version unchanged.
		if ( EnumBase.isDefined(VCardVersion.class, value) != true)
		{
			throw new IllegalArgumentException("A value is not defined in VCardVersion\r\nParameter name: value");
		}
		this.version = value;
	}
}
