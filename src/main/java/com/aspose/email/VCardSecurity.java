package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringUtil;

/**
 * Holds the KEY and CLASS properties as raw strings.
 */
final public class VCardSecurity {
	
	/**
	 * Removes KEY and CLASS from the VCard after reading them. Throws on null.
	 */
	VCardSecurity(VCard properties) 
	{
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}
		
		if (properties.contains("KEY"))
		{
			this.key = properties.get("KEY").getValue();
			properties.remove("KEY");
		}
		
		if (properties.contains("CLASS"))
		{
			this.accessClass = properties.get("CLASS").getValue();
			properties.remove("CLASS");
		}
	}
	
	
	/**
	 * Writes KEY only, and only when it is non-empty. The access class is not written here.
	 */
	void fillProperties(VCard properties) 
	{
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}
		
		if (!StringUtil.isNullOrEmpty(this.key))
		{
			VCardProperty addProperty = new VCardProperty();
			addProperty.setName("KEY");
			addProperty.setEncoding(1);
			addProperty.setValue( this.key);
			properties.set("KEY", addProperty);
		}
	}
	
	/**
	 * Initializes a new instance of the {@link VCardSecurity} class.
	 */
	public VCardSecurity()
	{}
	
	private String accessClass;
	/**
	 * Gets the vCard access class.
	 * @return
	 */
	public String getAccessClass() {
		return this.accessClass;
	}
	/**
	 * Sets the vCard access class.
	 * @param value
	 */
	public void setAccessClass(String value) {
		this.accessClass = value;
	}
	
	
	private String key;
	/**
	 * Gets the vCard public key.
	 * @return
	 */
	public String getKey() {
		return this.key;
	}
	/**
	 * Sets the vCard public key.
	 * @param value
	 */
	public void setKey(String value) {
		this.key = value;
	}
}
