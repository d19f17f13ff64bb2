package com.aspose.email;

import java.util.ArrayList;

/**
 * Represents contacts electronic address properties.
 *
 */
public final class MapiContactElectronicAddressPropertySet
{

	/**
	 * The default address is set (email1 by default). This is used in case when email1 is not filled in and
	 * used to set address autocomplete cached values in Outlook.
	 */
	private boolean defaultAddressSet = false;

	/**
	 * Instructs Outlook to reuse values from autocomplete cache for
	 * email1, email2, email3 values. By default the property is set to
	 * true.
	 */
	private boolean useAutocomplete = true;

	/**
	 * Default address is used in in case when email1 is not filled in and
	 * used to set address autocomplete cached values in Outlook.
	 */
	private MapiContactElectronicAddress defaultEmailAddress = MapiContactElectronicAddress.toMapiContactElectronicAddress("N/A");
	/**
	 * Each slot may be null. The VCard constructor leaves email2, email3 and any fax slot without
	 * data unset, so every reader here checks for null first.
	 */
	private MapiContactElectronicAddress email1;
	private MapiContactElectronicAddress email2;
	private MapiContactElectronicAddress email3;
	private MapiContactElectronicAddress primaryFax;
	private MapiContactElectronicAddress businessFax;
	private MapiContactElectronicAddress homeFax;

	/**
	 * Initializes a new instance of the MapiContactElectronicAddressPropertySet class.
	 */
	public MapiContactElectronicAddressPropertySet()
	{
		// Every slot starts as an empty address, so isEmpty is true and the getters return
		// non-null until a setter stores null.
		setEmail1(new MapiContactElectronicAddress());
		setEmail2(new MapiContactElectronicAddress());
		setEmail3(new MapiContactElectronicAddress());
		primaryFax = new MapiContactElectronicAddress();
		businessFax = new MapiContactElectronicAddress();
		homeFax = new MapiContactElectronicAddress();
	}
	
	/**
	* <summary>Fills the MapiContactElectronicAddressPropertySet class properties
	* using the source <see cref="MapiMessage"/> native Mapi structure.</summary>
	* 
	 * @param source The source MAPI message.
	 */
	MapiContactElectronicAddressPropertySet(MapiMessage source)
	{
		// Reads the same named ids that writeProperties writes, so a message written by this class
		// comes back into the same slots.
		setEmail1(new MapiContactElectronicAddress());
		getEmail1().setAddressType(source.tryGetPropertyString(source.findTagByNamedId(0x8082)));
		getEmail1().setEmailAddress(source.tryGetPropertyString(source.findTagByNamedId(0x8083)));
		getEmail1().setDisplayName(source.tryGetPropertyString(source.findTagByNamedId(0x8080)));
		getEmail1().setOriginalDisplayName(source.tryGetPropertyString(source.findTagByNamedId(0x8084)));

		setEmail2(new MapiContactElectronicAddress());
		getEmail2().setAddressType(source.tryGetPropertyString(source.findTagByNamedId(0x8092)));
		getEmail2().setEmailAddress(source.tryGetPropertyString(source.findTagByNamedId(0x8093)));
		getEmail2().setDisplayName(source.tryGetPropertyString(source.findTagByNamedId(0x8090)));
		getEmail2().setOriginalDisplayName(source.tryGetPropertyString(source.findTagByNamedId(0x8094)));

		setEmail3(new MapiContactElectronicAddress());
		getEmail3().setAddressType(source.tryGetPropertyString(source.findTagByNamedId(0x80A2)));
		getEmail3().setEmailAddress(source.tryGetPropertyString(source.findTagByNamedId(0x80A3)));
		getEmail3().setDisplayName(source.tryGetPropertyString(source.findTagByNamedId(0x80A0)));
		getEmail3().setOriginalDisplayName(source.tryGetPropertyString(source.findTagByNamedId(0x80A4)));

		primaryFax = new MapiContactElectronicAddress();
		// The fax number comes from a standard tag, while the address parts use named ids; no
		// display name is read for fax slots.
		primaryFax.setFaxNumber(source.tryGetPropertyString(MapiPropertyTag.PR_PRIMARY_FAX_NUMBER));

		primaryFax.setAddressType(source.tryGetPropertyString(source.findTagByNamedId(0x80B2)));
		primaryFax.setEmailAddress(source.tryGetPropertyString(source.findTagByNamedId(0x80B3)));
		primaryFax.setOriginalDisplayName(source.tryGetPropertyString(source.findTagByNamedId(0x80B4)));

		businessFax = new MapiContactElectronicAddress();
		businessFax.setFaxNumber(source.tryGetPropertyString(MapiPropertyTag.PR_BUSINESS_FAX_NUMBER));

		businessFax.setAddressType(source.tryGetPropertyString(source.findTagByNamedId(0x80C2)));
		businessFax.setEmailAddress(source.tryGetPropertyString(source.findTagByNamedId(0x80C3)));
		businessFax.setOriginalDisplayName(source.tryGetPropertyString(source.findTagByNamedId(0x80C4)));

		homeFax = new MapiContactElectronicAddress();
		homeFax.setFaxNumber(source.tryGetPropertyString(MapiPropertyTag.PR_HOME_FAX_NUMBER));

		homeFax.setAddressType(source.tryGetPropertyString(source.findTagByNamedId(0x80D2)));
		homeFax.setEmailAddress(source.tryGetPropertyString(source.findTagByNamedId(0x80D3)));
		homeFax.setOriginalDisplayName(source.tryGetPropertyString(source.findTagByNamedId(0x80D4)));
	}
	
	/**
	 * <summary>Fills the MapiContactElectronicAddressPropertySet class properties using the source implementation 
	 * of <see cref="MapiPropertyCollection"/> interface.</summary>
	 * 
	 * @param source An implementation of <see cref="MapiPropertyCollection"/> interface.
	 */
	public MapiContactElectronicAddressPropertySet(MapiPropertyCollection source)
	{
		// string tags of the named email address properties 0x8083, 0x8093 and 0x80A3
		setEmail1(new MapiContactElectronicAddress());
		// These tags carry the named id in the upper 16 bits, e.g. 0x8083001E >> 16 = 0x8083. Only
		// the three email addresses and three fax numbers are read here; address types and display
		// names stay unset.
		if (source.contains(0x8083001EL))
		{
			getEmail1().setEmailAddress(source.getProperty(0x8083001EL).toString());
		}

		setEmail2(new MapiContactElectronicAddress());
		if (source.contains(0x8093001EL))
		{
			getEmail2().setEmailAddress(source.getProperty(0x8093001EL).toString());
		}

		setEmail3(new MapiContactElectronicAddress());
		if (source.contains(0x80A3001EL))
		{
			getEmail3().setEmailAddress(source.getProperty(0x80A3001EL).toString());
		}

		primaryFax = new MapiContactElectronicAddress();
		if (source.contains(MapiPropertyTag.PR_PRIMARY_FAX_NUMBER))
		{
			primaryFax.setFaxNumber(source.getProperty(MapiPropertyTag.PR_PRIMARY_FAX_NUMBER).toString());
		}
		businessFax = new MapiContactElectronicAddress();
		if (source.contains(MapiPropertyTag.PR_BUSINESS_FAX_NUMBER))
		{
			businessFax.setFaxNumber(source.getProperty(MapiPropertyTag.PR_BUSINESS_FAX_NUMBER).toString());
		}
		homeFax = new MapiContactElectronicAddress();
		if (source.contains(MapiPropertyTag.PR_HOME_FAX_NUMBER))
		{
			homeFax.setFaxNumber(source.getProperty(MapiPropertyTag.PR_HOME_FAX_NUMBER).toString());
		}
	}
	
	/**
	 * <summary>Fills the MapiContactElectronicAddressPropertySet class properties using the source <see cref="VCard"/></summary>
	 * 
	 * @param source The source <see cref="VCard"/>.
	 */
	MapiContactElectronicAddressPropertySet(VCard source)
	{
		// EMAIL properties fill email1, email2 and email3 in card order. A fourth or later EMAIL
		// is dropped, and slots beyond the count stay null.
		VCardProperty[] propEmails = source.getProperties("EMAIL");
		if (propEmails.length > 0)
		{
			setEmail1(new MapiContactElectronicAddress());
			getEmail1().setEmailAddress(propEmails[0].getValue());

			if (propEmails.length > 1)
			{
				setEmail2(new MapiContactElectronicAddress());
				getEmail2().setEmailAddress(propEmails[1].getValue());

				if (propEmails.length > 2)
				{
					setEmail3(new MapiContactElectronicAddress());
					email3.setEmailAddress(propEmails[2].getValue());
				}
			}
		}
		VCardProperty[] propFaxes = source.getProperties("TEL");
		// With no TEL properties the fax slots stay null.
		if (propFaxes == null)
		{
			return;
		}
		for (VCardProperty fax : propFaxes)
		{
			ArrayList<String> faxTypesList = new ArrayList<String>();
			boolean isFaxRecord = false;
			// Parameters come either as "TYPE=a,b" lists or as bare words; both feed faxTypesList.
			// A TEL counts as a fax only if one of them equals FAX, ignoring case.
			for (String vCardTypeString : fax.getParameters())
			{
				if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(vCardTypeString))
				{
					if (com.aspose.email.ms.System.StringUtil.startsWith(vCardTypeString, "TYPE", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase))
					{
						// Example: in "TYPE=WORK,FAX" the '=' is at index 4, so typesStr is
						// "WORK,FAX" and types is {"WORK", "FAX"}. Without '=', indexOf gives -1
						// and the whole parameter is kept.
						String typesStr = vCardTypeString.substring(vCardTypeString.indexOf("=") + 1);
						String[] types = com.aspose.email.ms.System.StringUtil.split(typesStr, ',');
						for (String type : types)
						{
							if (com.aspose.email.ms.System.StringUtil.areEqual(type , "FAX", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase))
							{
								isFaxRecord = true;
								// The break only ends the search for FAX; all types of this
								// parameter are still collected below.
								break;
							}
						}
						com.aspose.email.private_.collections.CollectionHelper.addAll(faxTypesList, types);
					}
					else
					{
						if (com.aspose.email.ms.System.StringUtil.areEqual(vCardTypeString , "FAX", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase))
						{
							isFaxRecord = true;
						}
						com.aspose.email.private_.collections.CollectionHelper.addAll(faxTypesList, vCardTypeString);
					}
				}
			}
			// TEL entries that are not faxes are skipped.
			if (isFaxRecord == false)
			{
				continue;
			}
			// One TEL may fill several slots, e.g. WORK and HOME together. A later TEL of the same
			// type replaces the earlier one, since each match stores a new address.
			for (String type : faxTypesList)
			{
                // The lookup keys are upper case, so each type is upper-cased first. FAX and any
                // other type match no case and are ignored.
                switch ((int)addressTypeLookup.indexOf(type.toUpperCase())) {
                case 0:
                    // fax work
                    setBusinessFax(new MapiContactElectronicAddress());
                    getBusinessFax().setFaxNumber(fax.getValue());
                    break;
                case 1:
                    // fax home
                    setHomeFax(new MapiContactElectronicAddress());
                    getHomeFax().setFaxNumber(fax.getValue());
                    break;
                case 2:
                    // pref
                    setPrimaryFax(new MapiContactElectronicAddress());
                    getPrimaryFax().setFaxNumber(fax.getValue());
                    break;
                }
            }
		}
	}
	/**
	 * The index order 0 WORK, 1 HOME, 2 PREF must match the switch cases in the VCard constructor.
	 */
	private static final com.aspose.email.private_.headers.StringIndexMap addressTypeLookup = new com.aspose.email.private_.headers.StringIndexMap(new String[]{
		"WORK", "HOME", "PREF"});

	/**
	 * <summary>Writes the string property to the current message given the string property value and its Mapi Id.</summary>
	 * 
	 * @param value The property value.
	 * @param mapiID The property Mapi ID.
	 * @param destination The destination MAPI message.
	 */
	private void writeStringProperty(String value, int mapiID, MapiMessage destination)
	{
		// All named ids of this class are written under this property set GUID.
		com.aspose.email.ms.System.Guid namedPropGuid = new com.aspose.email.ms.System.Guid("00062004-0000-0000-C000-000000000046");
		// Null or empty values write nothing, so empty slots leave no property behind.
		if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(value))
		{
			destination.setNamedPropertyById(MapiPropertyType.PT_UNICODE, com.aspose.email.private_.text.CodePage.Unicode.getBytes(value), mapiID, namedPropGuid.copy());
		}
	}

	/**
	 * <summary>Writes all the current properties to the destination <see cref="MapiMessage"/> structure.</summary>
	 * 
	 * @param destination The destination MAPI message.
	 */
	void writeProperties(MapiMessage destination)
	{
		// Uses the fields, not getEmail1, so the default address is never written here.
		if (email1 != null)
		{
			// A missing address type is written as SMTP.
			if (email1.getAddressType() == null)
			{
				writeStringProperty("SMTP", 0x8082, destination);
			}
			else
			{
				writeStringProperty(email1.getAddressType(), 0x8082, destination);
			}

			writeStringProperty(email1.getEmailAddress(), 0x8083, destination);
			writeStringProperty(email1.getDisplayName(), 0x8080, destination);

			// With no original display name, the email address itself is written under the
			// original display name id; otherwise the original display name is.
			if (email1.getOriginalDisplayName() == null)
			{
				writeStringProperty(email1.getEmailAddress(), 0x8084, destination);
			}
			else
			{
				writeStringProperty(email1.getOriginalDisplayName(), 0x8084, destination);
			}
		}
		if (email2 != null)
		{
			if (email2.getAddressType() == null)
			{
				writeStringProperty("SMTP", 0x8092, destination);
			}
			else
			{
				writeStringProperty(email2.getAddressType(), 0x8092, destination);
			}

			writeStringProperty(email2.getEmailAddress(), 0x8093, destination);
			writeStringProperty(email2.getDisplayName(), 0x8090, destination);

			if (email2.getOriginalDisplayName() == null)
			{
				writeStringProperty(email2.getEmailAddress(), 0x8094, destination);
			}
			else
			{
				writeStringProperty(email2.getOriginalDisplayName(), 0x8094, destination);
			}
		}
		if (email3 != null)
		{
			if (email3.getAddressType() == null)
			{
				writeStringProperty("SMTP", 0x80A2, destination);
			}
			else
			{
				writeStringProperty(email3.getAddressType(), 0x80A2, destination);
			}

			writeStringProperty(email3.getEmailAddress(), 0x80A3, destination);
			writeStringProperty(email3.getDisplayName(), 0x80A0, destination);

			if (email3.getOriginalDisplayName() == null)
			{
				writeStringProperty(email3.getEmailAddress(), 0x80A4, destination);
			}
			else
			{
				writeStringProperty(email3.getOriginalDisplayName(), 0x80A4, destination);
			}
		}
		if (primaryFax != null)
		{
			// Fax numbers go to the standard Unicode fax tags; the address parts go to named ids,
			// like the email slots.
			com.aspose.email.MapiUtil.setStringProperty(MapiPropertyTag.PR_PRIMARY_FAX_NUMBER_W, primaryFax.getFaxNumber(), destination);
			writeStringProperty(primaryFax.getAddressType(), 0x80B2, destination);
			writeStringProperty(primaryFax.getEmailAddress(), 0x80B3, destination);
			writeStringProperty(primaryFax.getOriginalDisplayName(), 0x80B4, destination);
		}
		if (businessFax != null)
		{
			com.aspose.email.MapiUtil.setStringProperty(MapiPropertyTag.PR_BUSINESS_FAX_NUMBER_W, businessFax.getFaxNumber(), destination);
			writeStringProperty(businessFax.getAddressType(), 0x80C2, destination);
			writeStringProperty(businessFax.getEmailAddress(), 0x80C3, destination);
			writeStringProperty(businessFax.getOriginalDisplayName(), 0x80C4, destination);
		}
		if (homeFax != null)
		{
			com.aspose.email.MapiUtil.setStringProperty(MapiPropertyTag.PR_HOME_FAX_NUMBER_W, homeFax.getFaxNumber(), destination);
			writeStringProperty(homeFax.getAddressType(), 0x80D2, destination);
			writeStringProperty(homeFax.getEmailAddress(), 0x80D3, destination);
			writeStringProperty(homeFax.getOriginalDisplayName(), 0x80D4, destination);
		}
	}
	
	/**
	 * <summary>Writes the current properties to the destination <see cref="VCard"/>.</summary>
	 * 
	 * @param destination The destination <see cref="VCard"/>.
	 */
	void writeVCard(VCard destination)
	{
		// Fax entries are written before email entries, and only non-empty numbers produce a TEL.
		if (businessFax != null && !com.aspose.email.ms.System.StringUtil.isNullOrEmpty(businessFax.getFaxNumber()))
		{
			VCardProperty faxProp = new VCardProperty();
			faxProp.setName("TEL");
			faxProp.setParameters(new String[]{"TYPE=WORK;FAX"});
			faxProp.setValue(businessFax.getFaxNumber());
			destination.addProperty(faxProp);
		}
		if (homeFax != null && !com.aspose.email.ms.System.StringUtil.isNullOrEmpty(homeFax.getFaxNumber()))
		{
			VCardProperty faxProp = new VCardProperty();
			faxProp.setName("TEL");
			faxProp.setParameters(new String[]{"TYPE=HOME;FAX"});
			faxProp.setValue(homeFax.getFaxNumber());
			destination.addProperty(faxProp);
		}
		if (primaryFax != null && !com.aspose.email.ms.System.StringUtil.isNullOrEmpty(primaryFax.getFaxNumber()))
		{
			VCardProperty faxProp = new VCardProperty();
			faxProp.setName("TEL");
			faxProp.setParameters(new String[]{"TYPE=PREF;FAX"});
			faxProp.setValue(primaryFax.getFaxNumber());
			destination.addProperty(faxProp);
		}
		// EMAIL entries are written in slot order and read back by position. An empty email1 with
		// a filled email2 therefore comes back with that address in email1.
		if (email1 != null && !com.aspose.email.ms.System.StringUtil.isNullOrEmpty(email1.getEmailAddress()))
		{
			VCardProperty email = new VCardProperty();
			email.setName("EMAIL");
			email.setParameters(new String[]{"TYPE=INTERNET"});
			email.setValue(email1.getEmailAddress());
			destination.addProperty(email);
		}
		if (email2 != null && !com.aspose.email.ms.System.StringUtil.isNullOrEmpty(email2.getEmailAddress()))
		{
			VCardProperty email = new VCardProperty();
			email.setName("EMAIL");
			email.setParameters(new String[]{"TYPE=INTERNET"});
			email.setValue(email2.getEmailAddress());
			destination.addProperty(email);
		}
		if (email3 != null && !com.aspose.email.ms.System.StringUtil.isNullOrEmpty(email3.getEmailAddress()))
		{
			VCardProperty email = new VCardProperty();
			email.setName("EMAIL");
			email.setParameters(new String[]{"TYPE=INTERNET"});
			email.setValue(email3.getEmailAddress());
			destination.addProperty(email);
		}
	}
	
	/**
	 * The default address is set (email1 by default). This is used in case when email1 is not filled in and
	 * used to set address autocomplete cached values in Outlook.
	 * 
	 * @return Returns true if default address is set.
	 */
	boolean isDefaultAddressSet() 
	{
		return defaultAddressSet;
	}
	
	/**
	 * Gets first business fax number.
	 * 
	 * @return Returns first business fax number.
	 */
	public MapiContactElectronicAddress getBusinessFax() 
	{
		return businessFax;
	}
	
	/**
	 * Default address is used in in case when email1 is not filled in and
	 * used to set address autocomplete cached values in Outlook.
	 * 
	 * @return Returns the default address.
	 */
	public MapiContactElectronicAddress getDefaultEmailAddress() 
	{
		return defaultEmailAddress;
	}
	
	/**
	 * Gets default email address (email1).
	 * 
	 * @return Returns default email address (email1).
	 */
	public MapiContactElectronicAddress getEmail1() 
	{
		// The default address stands in for email1 only when all six slots are empty, autocomplete
		// is on and the default is marked set. Otherwise the field is returned, which may be null.
		if (this.isEmpty() && this.getUseAutocomplete() && this.isDefaultAddressSet())
		{
			return this.getDefaultEmailAddress();
		}
		else
		{
			return email1;
		}
	}
	
	/**
	 * Gets second email address (email2).
	 * 
	 * @return Returns second email address (email2)
	 */
	public MapiContactElectronicAddress getEmail2() 
	{
		return email2;
	}
	
	/**
	 * Gets third email address (email3).
	 * 
	 * @return Returns third email address (email3).
	 */
	public MapiContactElectronicAddress getEmail3() 
	{
		return email3;
	}
	
	/**
	 * Gets home fax number.
	 * 
	 * @return Returns home fax number.
	 */
	public MapiContactElectronicAddress getHomeFax() 
	{
		return homeFax;
	}
	
	/**
	 * Gets primary fax number.
	 * 
	 * @return Returns primary fax number.
	 */
	public MapiContactElectronicAddress getPrimaryFax() 
	{
		return primaryFax;
	}
	
	/**
	 * Instructs Outlook to reuse values from autocomplete cache for email1, email2, email3 values.
	 * 
	 * @return Returns True if Outlook reuses default email.
	 */
	public boolean getUseAutocomplete() 
	{
		return useAutocomplete;
	}
	
	/**
	 * Gets if MapiContactElectronicAddressPropertySet is empty or not.
	 * 
	 * @return Returns True if MapiContactElectronicAddressPropertySet is empty.
	 */
	public boolean isEmpty() 
	{
		// A null slot counts as empty, just like an address whose own isEmpty is true.
		return (email1 == null || email1.isEmpty()) && (email2 == null || email2.isEmpty()) && (email3 == null || email3.isEmpty()) && (primaryFax == null || primaryFax.isEmpty()) && (businessFax == null || businessFax.isEmpty()) && (homeFax == null || homeFax.isEmpty());
	}

	/**
	* Sets the first business fax number.
	* 
	 * @param value The first business fax number.
	 */
	public void setBusinessFax(MapiContactElectronicAddress value)
	{
		this.businessFax = value;
	}
	
	/**
	 * Sets the default address.
	 * 
	 * @param value The default address.
	 */
	public void setDefaultEmailAddress(MapiContactElectronicAddress value) 
	{
		this.defaultEmailAddress = value;
		this.defaultAddressSet = true;
	}
	
	/**
	 * Sets the default address (email1).
	 * 
	 * @param value The default address (email1).
	 */
	public void setEmail1(MapiContactElectronicAddress value) 
	{
		this.email1 = value;
	}
	
	/**
	 * Sets the second address (email2).
	 * 
	 * @param value The second address (email2).
	 */
	public void setEmail2(MapiContactElectronicAddress value) 
	{
		this.email2 = value;
	}
	
	/**
	 * Sets third address (email3).
	 * 
	 * @param value The third address (email3).
	 */
	public void setEmail3(MapiContactElectronicAddress value) 
	{
		this.email3 = value;
	}
	
	/**
	 * Sets home fax number.
	 * 
	 * @param value The home fax number.
	 */
	public void setHomeFax(MapiContactElectronicAddress value) 
	{
		this.homeFax = value;
	}
	
	/**
	 * Sets primary fax number.
	 * 
	 * @param value The primary fax number.
	 */
	public void setPrimaryFax(MapiContactElectronicAddress value) 
	{
		this.primaryFax = value;
	}
	
	/**
	 * Instructs Outlook to reuse values from autocomplete cache for email1, email2, email3 values.
	 * 
	 * @param value True if Outlook reuses default email.
	 */
	public void setUseAutocomplete(boolean value) 
	{
		this.useAutocomplete = value;
	}
}
