/*
 * Reads the identity part of a vCard: name (N), display name (FN), nickname, birthday (BDAY) and
 * photo. The package-private constructor takes each property it understands out of the given
 * VCard, so later readers of the same VCard no longer see it. fillProperties writes name, display
 * name, birthday and photo back into a VCard. The birthday is kept in a single TimeValue that the
 * getter, the setter and copyBirthdayTo all share.
 */
package com.aspose.email;

import java.util.Date;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.TimeValue;

final public class VCardIdentificationInfo 
{
	VCardIdentificationInfo(VCard properties) 
	{
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}
		
		// With no N property, an empty VCardFullName is created, so fullName is never null
		// straight after parsing.
		if (properties.contains("N"))
		{
			this.fullName = new VCardFullName(properties.get("N"));
			properties.remove("N");
		}
		else
		{
			this.fullName = new VCardFullName();
		}
		
		if (properties.contains("FN"))
		{
			this.displayName = properties.get("FN").getText();
			properties.remove("FN");
		}
		
		if (properties.contains("NICKNAME"))
		{
			this.nickname = properties.get("NICKNAME").getText();
			properties.remove("NICKNAME");
		}
		
		if (properties.contains("BDAY"))
		{
			// the parsed value is returned through the array
			TimeValue[] birthday = { this.birthdayHolder };
			properties.get("BDAY").parseInto(birthday);
			this.birthdayHolder.copyFrom(birthday[0]);
			properties.remove("BDAY");
		}
		
		if (properties.contains("PHOTO"))
		{
			this.photo = new VCardPhoto(properties.get("PHOTO"));
			properties.remove("PHOTO");
		}
	}
	
	/**
	 * fillProperties writes BDAY only when this value differs from TimeValue.EMPTY.
	 */
	private TimeValue birthdayHolder = new TimeValue();
	
	TimeValue birthdayHolderValue()
	{
		return birthdayHolder;
	}
	
	/**
	 * Initializes a new instance of the {@link VCardIdentificationInfo} class.
	 */	
	public VCardIdentificationInfo()
	{
		this.fullName = new VCardFullName();
	}
	
	
	private VCardFullName fullName;
	/**
	 * Gets the vCard names.
	 * @return
	 */
	public VCardFullName getFullName() {
		return this.fullName;
	}
	/**
	 * Sets the vCard names.
	 * @param value
	 */
	public void setFullName(VCardFullName value) {
		this.fullName = value;
	}
	
	
	
	private String displayName;
	/**
	 * Gets the display name.
	 * @return
	 */
	public String getDisplayName() {
		return this.displayName;
	}
	/**
	 * Sets the display name.
	 * @param value
	 */
	public void setDisplayName(String value) {
		this.displayName = value;
	}
	
	
	private String nickname;
	/**
	 * Gets the vCard nickname.
	 * @return
	 */
	public String getNickname() {
		return this.nickname;
	}
	/**
	 * Sets the vCard nickname.
	 * @param value
	 */
	public void setNickname(String value) {
		this.nickname = value;
	}
	
	
	private VCardPhoto photo;
	/**
	 * Gets the vCard photo.
	 * @return
	 */
	public VCardPhoto getPhoto() {
		return this.photo;
	}
	/**
	 * Sets the vCard photo.
	 * @param value
	 */
	public void setPhoto(VCardPhoto value) {
		this.photo = value;
	}
	
	
	void fillProperties(VCard properties) 
	{
		if (properties == null)
		{
			throw new IllegalArgumentException("properties");
		}

		// setFullName accepts null. N is written only when a name is present and at least one of
		// its components is non-empty.
		if (this.fullName != null && this.fullName.isEmpty() == false)
		{
			properties.set("N", this.fullName.toNameProperty());
		}
		
		if (!StringUtil.isNullOrEmpty(this.displayName))
		{
			VCardProperty addProperty = new VCardProperty();
			addProperty.setName("FN");
			addProperty.setValue( this.displayName);
			properties.set("FN", addProperty);
		}
		
		// Only the date is written and the time of day is dropped. For example, 5 March 1990
		// becomes "19900305".
		if (TimeValue.isEqual(this.birthdayHolderValue(), TimeValue.EMPTY) != true)
		{
			VCardProperty addProperty = new VCardProperty();
			addProperty.setName("BDAY");
			addProperty.setValue( this.birthdayHolderValue().format("yyyyMMdd"));
			properties.set("BDAY", addProperty);
		}
		
		if (this.photo != null)
		{
			// VCardPhoto builds the property itself and takes the property name as an argument, so
			// the same class can also serve other image properties.
			properties.set("PHOTO", this.photo.toProperty("PHOTO"));
		}
	}
	
	/**
	 * Copies the value into the caller's TimeValue instead of handing out the internal holder,
	 * which the caller could otherwise change.
	 */
	void copyBirthdayTo(TimeValue result) {
		result.copyFrom(this.birthdayHolderValue());
	}
	
	public Date getBirthday()
	{
		return birthdayHolderValue().toDate();
	}
	
	public  void setBirthday(Date value)
	{
		this.birthdayHolder.copyFrom(TimeValue.fromDate(value));
	}
}
