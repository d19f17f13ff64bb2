package com.aspose.email;

import com.aspose.email.ms.System.StringUtil;

/**
 * An e-mail address or fax number of a contact (MS-OXOCNTC 2.2.1.2): the address, its type
 * (such as "SMTP"), its display names, and for a fax slot the fax number.
 */
public final class MapiContactElectronicAddress
{
	private String addressType;
	private String emailAddress;
	private String displayName;
	private String originalDisplayName;
	private String faxNumber;

	public MapiContactElectronicAddress()
	{
	}

	/**
	 * An address holding only the given e-mail address.
	 */
	static MapiContactElectronicAddress toMapiContactElectronicAddress(String emailAddress)
	{
		MapiContactElectronicAddress address = new MapiContactElectronicAddress();
		address.emailAddress = emailAddress;
		return address;
	}

	public String getAddressType()
	{
		return addressType;
	}

	public void setAddressType(String value)
	{
		addressType = value;
	}

	public String getEmailAddress()
	{
		return emailAddress;
	}

	public void setEmailAddress(String value)
	{
		emailAddress = value;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String value)
	{
		displayName = value;
	}

	public String getOriginalDisplayName()
	{
		return originalDisplayName;
	}

	public void setOriginalDisplayName(String value)
	{
		originalDisplayName = value;
	}

	public String getFaxNumber()
	{
		return faxNumber;
	}

	public void setFaxNumber(String value)
	{
		faxNumber = value;
	}

	/**
	 * Whether no part is set (null or empty).
	 */
	public boolean isEmpty()
	{
		return StringUtil.isNullOrEmpty(addressType) && StringUtil.isNullOrEmpty(emailAddress) && StringUtil.isNullOrEmpty(displayName)
			&& StringUtil.isNullOrEmpty(originalDisplayName) && StringUtil.isNullOrEmpty(faxNumber);
	}
}
