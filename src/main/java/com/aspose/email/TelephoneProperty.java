package com.aspose.email;

/** 

	Represents the telephone number for the object that the vCard represents. 

*/
class TelephoneProperty extends PropertyBase implements Marker
{
	/**
	 * Stored as given. The number is not checked or normalized, and null is kept.
	 */
	private String value;

	/** 

		Initializes new instance of TelephoneProperty class.

	*/
	public TelephoneProperty()
	{
		super("TEL");		
	}

	/** 

		Initializes new instance of TelephoneProperty class.

		@param container
		@param value

	*/
	public TelephoneProperty(PropertyCollection container, String value)
	{
		super("TEL", container);
		setValue(value);		
	}

	/**
	 * Returns property value 
	 */
	@Override
	String getValue()
	{
		return value;
	}

	/**
	 * Sets property value 
	 */
	void setValue(String value)
	{
		this.value = value;		
	}
}
