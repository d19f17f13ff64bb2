package com.aspose.email;

/** 

	Represents the unique identifier for the object. 

*/
class UidProperty extends PropertyBase implements Marker
{
	/**
	 * Stored as given, with no format check. A null value is kept.
	 */
	private String value;
	/** 

		Initializes new instance of UidProperty class.

	*/
	public UidProperty()
	{
		super("UID");
	}
	/** Initializes new instance of UidProperty class.

	@param container
	@param value
	*/
	public UidProperty(PropertyCollection container, String value)
	{
		// The container goes to the base constructor before the value is assigned.
		super("UID", container);
		setValue(value);
	}
	/** Initializes new instance of UidProperty class. 

	@param value
	*/
	
	public UidProperty(String value)
	{
		super("UID");
		setValue(value);
	}
	
	/**
	 * Returns property value 
	 */
	@Override
	String getValue()
	{
		return this.value;
	}
	/**
	 * Sets property value 
	 */
	void setValue(String value)
	{
		this.value = value;
	}
}
