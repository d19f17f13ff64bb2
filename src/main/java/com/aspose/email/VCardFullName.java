package com.aspose.email;

import com.aspose.email.ms.System.StringUtil;

/**
 * Structured name held as the five components of the N property.
 */
final public class VCardFullName 
{
	/**
	 * A null property yields an empty name instead of an exception. Components map by position:
	 * family;given;middle;prefixes;postfixes. So "Family;Given" sets only the first two, and a
	 * sixth or later part is ignored.
	 */
	VCardFullName(VCardProperty nameProperty) 
	{
		if (nameProperty == null)
		{
			return;
		}
		
		String[] parts;
		parts = VCardProperty.split(nameProperty.getValue());
		if (parts.length > 0)
		{
			this.setFamilyName(parts[0]);
			if (parts.length > 1)
			{
				this.setGivenName(parts[1]);
				if (parts.length > 2)
				{
					this.setMiddleName(parts[2]);
					if (parts.length > 3)
					{
						this.setHonorificPrefixes(parts[3]);
						if (parts.length > 4)
						{
							this.setHonorificPostfixes(parts[4]);
						}
					}
				}
			}
		}
	}
	
	/**
	 * True when all five components are null or empty. fillProperties in VCardIdentificationInfo
	 * uses it to skip writing N.
	 */
	boolean isEmpty()
	{
		return StringUtil.isNullOrEmpty(this.familyName) && StringUtil.isNullOrEmpty(this.givenName) && StringUtil.isNullOrEmpty(this.middleName) 
				&& StringUtil.isNullOrEmpty(this.honorificPrefixes) && StringUtil.isNullOrEmpty(this.honorificPostfixes);
	}
	
	/**
	 * Always joins all five components in the order the constructor reads them, so a read followed
	 * by a write keeps each part in its slot.
	 */
	VCardProperty toNameProperty()
	{
		VCardProperty property = new VCardProperty();
		property.setName("N");
		property.setValue( VCardProperty.join(new String[] { getFamilyName(), getGivenName(), getMiddleName(), getHonorificPrefixes(), getHonorificPostfixes() }));
		return property;
	}
	
	/**
	 * Initializes a new instance of the {@link VCardFullName} class.
	 */
	public VCardFullName()
	{
	}
	
	
	private String familyName;
	/**
	 * Gets the vCard family name.
	 * @return
	 */
	public String getFamilyName() {
		return this.familyName;
	}
	/**
	 * Sets the vCard family name.
	 * @param value
	 */
	public void setFamilyName(String value) {
		this.familyName = value;
	}
	
	
	private String givenName;
	/**
	 * Gets the vCard given name.
	 * @return
	 */
	public String getGivenName() {
		return this.givenName;
	}
	/**
	 * Sets the vCard given name.
	 * @param value
	 */
	public void setGivenName(String value) {
		this.givenName = value;
	}
	
	private String honorificPostfixes;
	/**
	 * Gets the comma separated postfixes to the name.
	 * @return
	 */
	public String getHonorificPostfixes() {
		return this.honorificPostfixes;
	}
	/**
	 * Sets the comma separated postfixes to the name.
	 * @param value
	 */
	public void setHonorificPostfixes(String value) {
		this.honorificPostfixes = value;
	}
	
	
	private String honorificPrefixes;
	/**
	 * Gets the the comma separated prefixes to the name.
	 * @return
	 */
	public String getHonorificPrefixes() {
		return this.honorificPrefixes;
	}
	
	
	/**
	 * Sets the the comma separated prefixes to the name.
	 * @param value
	 */
	public void setHonorificPrefixes(String value) {
		this.honorificPrefixes = value;
	}
	
	
	private String middleName;
	/**
	 * Gets the middle name(s).
	 * @return
	 */
	public String getMiddleName() {
		return this.middleName;
	}
	/**
	 * Sets the middle name(s).
	 * @param value
	 */
	public void setMiddleName(String value) {
		this.middleName = value;
	}

}
