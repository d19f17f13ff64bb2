package com.aspose.email;

/**
* Represents contacts name properties.
*/
public final class MapiContactNamePropertySet
{
    private String generation;
    private String nickname;
    private String surname;
    private String middleName;
    private String givenName;
    private String initials;
    private String displayName;
    private String displayNamePrefix;
    private String fileUnder;
    /**
     * Stays 0 after the no-argument and three-name constructors. The MapiMessage and VCard
     * constructors and writeVCard set it to 0xFFFFFFFD.
     */
    private long fileUnderID;
	
	/**
	* Initializes a new instance of the {@link MapiContactNamePropertySet} class.
	*/
	public MapiContactNamePropertySet()
	{
	}

    /**
	* Initializes a new instance of the {@link MapiContactNamePropertySet} class 
	* using given First name, Middle name and Last name.
	* 
	 * @param givenName First name of contact.
	 * @param middleName Middle name of contact.
	 * @param surname Last name of contact.
	 */
	public MapiContactNamePropertySet(String givenName, String middleName, String surname)
	{
		this.givenName = givenName;
		this.middleName = middleName;
		this.surname = surname;
		// Example: "Given", "Mid", "Last" give fileUnder "Last, Given Mid" and displayName "Given
		// Mid Last". An empty given or middle name drops that part along with its separator.
		this.setFileUnder(com.aspose.email.ms.System.StringUtil.format("{0}{1}{2}", new Object[]{surname, (com.aspose.email.ms.System.StringUtil.isNullOrEmpty(givenName) ? "" : com.aspose.email.ms.System.StringUtil.format(", {0}", new Object[]{givenName})), (com.aspose.email.ms.System.StringUtil.isNullOrEmpty(middleName) ? "" : com.aspose.email.ms.System.StringUtil.format(" {0}", new Object[]{middleName}))}));
		this.setDisplayName(com.aspose.email.ms.System.StringUtil.format("{0}{1}{2}", new Object[]{(com.aspose.email.ms.System.StringUtil.isNullOrEmpty(givenName) ? "" : givenName), (com.aspose.email.ms.System.StringUtil.isNullOrEmpty(middleName) ? "" : com.aspose.email.ms.System.StringUtil.format(" {0}", new Object[]{middleName})), (com.aspose.email.ms.System.StringUtil.isNullOrEmpty(surname) ? "" : com.aspose.email.ms.System.StringUtil.format(" {0}", new Object[]{surname}))}));
	}
	
	/**
	* Fills the {@link MapiContactNamePropertySet} class properties using the source <see cref="MapiMessage"/> native Mapi structure.
	* 
	 * @param source The source MAPI message.
	 */
	MapiContactNamePropertySet(MapiMessage source)
	{
		this.nickname = source.tryGetPropertyString(MapiPropertyTag.PR_NICKNAME);
		this.generation = source.tryGetPropertyString(MapiPropertyTag.PR_GENERATION);
		this.displayNamePrefix = source.tryGetPropertyString(MapiPropertyTag.PR_DISPLAY_NAME_PREFIX);
		this.surname = source.tryGetPropertyString(MapiPropertyTag.PR_SURNAME);
		this.middleName = source.tryGetPropertyString(MapiPropertyTag.PR_MIDDLE_NAME);
		this.givenName = source.tryGetPropertyString(MapiPropertyTag.PR_GIVEN_NAME);
		this.initials = source.tryGetPropertyString(MapiPropertyTag.PR_INITIALS);
		this.displayName = source.tryGetPropertyString(MapiPropertyTag.PR_DISPLAY_NAME);
		// This is the same named id that writeProperties writes, so fileUnder round-trips.
		// fileUnderID is not read but fixed to a constant.
		String tmpFileUnder = source.tryGetPropertyString(source.findTagByNamedId(0x8005));
		this.fileUnder = tmpFileUnder;
		this.fileUnderID = 0xFFFFFFFDL;
	}
	
	/**
	* Fills the {@link MapiContactNamePropertySet} class properties using the source <see cref="VCard"/>.
	* 
	 * @param source The source <see cref="VCard"/>.
	 */
	MapiContactNamePropertySet(VCard source)
	{
		if (source.containsProperty("N"))
		{
			// Parts follow the vCard N order: surname, given name, middle name, prefix,
			// generation. Missing trailing parts leave those fields null, and writeVCard joins
			// them in the same order.
			String[] nameParts = VCardProperty.splitValue((source.getProperty("N").getValue()));
			if (nameParts.length > 0)
			{
				this.setSurname(nameParts[0]);
				if (nameParts.length > 1)
				{
					this.setGivenName(nameParts[1]);
					if (nameParts.length > 2)
					{
						this.setMiddleName(nameParts[2]);
						if (nameParts.length > 3)
						{
							this.setDisplayNamePrefix(nameParts[3]);
							if (nameParts.length > 4)
							{
								this.setGeneration(nameParts[4]);
							}
						}
					}
				}
			}
		}

		if (source.containsProperty("FN"))
		{
			this.setDisplayName(source.getProperty("FN").getValue());
		}

		if (source.containsProperty("NICKNAME"))
		{
			this.setNickname(source.getProperty("NICKNAME").getValue());
		}

		// Only this property feeds fileUnder from a VCard. Without it, fileUnder stays null and
		// writeProperties writes neither 0x8005 nor 0x8006.
		if (source.containsProperty("X-EVOLUTION-FILE-AS"))
		{
			this.setFileUnder(source.getProperty("X-EVOLUTION-FILE-AS").getValue());
		}

		this.fileUnderID = 0xFFFFFFFDL;
	}
	
	/**
	* Writes the valuable properties of this MapiContactNamePropertySet to the destination MAPI structure.
	* 
	 * @param destination The destination MAPI message.
	 */
	void writeProperties(MapiMessage destination)
	{
		com.aspose.email.ms.System.Guid namedPropGuid = new com.aspose.email.ms.System.Guid("00062004-0000-0000-C000-000000000046");
		MapiUtil.setStringProperty(MapiPropertyTag.PR_NICKNAME_W, this.nickname, destination);
		MapiUtil.setStringProperty(MapiPropertyTag.PR_GENERATION_W, this.generation, destination);
		MapiUtil.setStringProperty(MapiPropertyTag.PR_DISPLAY_NAME_PREFIX_W, this.displayNamePrefix, destination);
		MapiUtil.setStringProperty(MapiPropertyTag.PR_SURNAME_W, this.surname, destination);
		MapiUtil.setStringProperty(MapiPropertyTag.PR_MIDDLE_NAME_W, this.middleName, destination);
		MapiUtil.setStringProperty(MapiPropertyTag.PR_GIVEN_NAME_W, this.givenName, destination);
		MapiUtil.setStringProperty(MapiPropertyTag.PR_INITIALS_W, this.initials, destination);
		MapiUtil.setStringProperty(MapiPropertyTag.PR_DISPLAY_NAME_W, this.displayName, destination);
		// The two named properties are written only together. The second always carries the
		// constant 0xFFFFFFFD, not the fileUnderID field.
		if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(this.fileUnder))
		{
			destination.setNamedPropertyById(MapiPropertyType.PT_UNICODE, com.aspose.email.private_.text.CodePage.Unicode.getBytes(this.fileUnder), 0x8005L, namedPropGuid.copy());
			long fileID = 0xFFFFFFFDL;
			destination.setNamedPropertyById(MapiPropertyType.PT_LONG, com.aspose.email.ms.System.BitConverter.getBytes(fileID), 0x8006L, namedPropGuid.copy());
		}
	}
	
	/**
	* Writes the valuable properties of this MapiContactNamePropertySet to the destination VCard.
	* 
	 * @param destination The destination VCard.
	 */
	void writeVCard(VCard destination)
	{
        // N is always written, even when every part is null; FN only when a display name is set.
        String[] nameParts = {getSurname(), getGivenName(), getMiddleName(),
                getDisplayNamePrefix(), getGeneration()};
		VCardProperty nProp = new VCardProperty();
		nProp.setName("N");
		nProp.setValue(VCardProperty.joinValue(nameParts));
		destination.setProperty(nProp.getName(), nProp);
		if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(this.getDisplayName()))
		{
			VCardProperty fnProp = new VCardProperty();
			fnProp.setName("FN");
			fnProp.setValue(this.getDisplayName());
			destination.setProperty(fnProp.getName(), fnProp);
		}
		// Set to the same constant the reading constructors use, so fileUnderID holds it after any
		// VCard export.
		this.fileUnderID = 0xFFFFFFFDL;
	}
	
	/**
	 * Gets the contact's full name.
	 * 
	 * @return Returns contact's full name.
	 */
	public String getDisplayName() 
	{
		return displayName;
	}
	
	/**
	 * Gets the contact's title.
	 * 
	 * @return Returns contact's title.
	 */
	public String getDisplayNamePrefix() 
	{
		return displayNamePrefix;
	}
	
	/**
	 * Gets the field from the contact where you can find the file under information (FileAs).
	 * 
	 * @return Returns the field from the contact where you can find the file under information (FileAs).
	 */
	public String getFileUnder() 
	{
		return fileUnder;
	}
	
	/**
	 * Gets the File Under ID type as long.
	 * 
	 * @return Returns contact's File Under ID type as long.
	 */
	public long getFileUnderID() 
	{
		return fileUnderID;
	}
	
	/**
	 * Gets the contact's title in the domain/style enumeration (Senior, Junior)
	 * 
	 * @return Returns contact's title in the domain/style enumeration (Senior, Junior).
	 */
	public String getGeneration() 
	{
		return generation;
	}
	
	/**
	 * Gets the contact's first name.
	 * 
	 * @return Returns contact's first name.
	 */
	public String getGivenName() 
	{
		return givenName;
	}
	
	/**
	 * Gets the initials of the contact.
	 * 
	 * @return Returns the initials of the contact.
	 */
	public String getInitials() 
	{
		return initials;
	}
	
	/**
	 * Gets the contact's middle name.
	 * 
	 * @return Returns contact's middle name.
	 */
	public String getMiddleName() 
	{
		return middleName;
	}
	
	/**
	 * Gets the contact's short name.
	 * 
	 * @return Returns contact's short name.
	 */
	public String getNickname() 
	{
		return nickname;
	}
	
	/**
	 * Gets the contact's last name.
	 * 
	 * @return Returns contact's last name.
	 */
	public String getSurname() 
	{
		return surname;
	}
	
	/**
	 * Sets the contact's full name.
	 * 
	 * @param value The contact's full name.
	 */
	public void setDisplayName(String value) 
	{
		this.displayName = value;
	}
	
	/**
	 * Sets the contact's title.
	 * 
	 * @param value The contact's title.
	 */
	public void setDisplayNamePrefix(String value) 
	{
		this.displayNamePrefix = value;
	}
	
	/**
	 *  Sets the field from the contact where you can find the file under information (FileAs).
	 *  
	 * @param value The field from the contact where you can find the file under information (FileAs).
	 */
	public void setFileUnder(String value) 
	{
		this.fileUnder = value;
	}
	
	/**
	 * Sets contact's File Under ID type as long.
	 * 
	 * @param value The contact's File Under ID type as long.
	 */
	public void setFileUnderID(long value) 
	{
		this.fileUnderID = value;
	}
	
	/**
	 * Sets the contact's title in the domain/style enumeration (Senior, Junior)
	 * 
	 * @param value The contact's title in the domain/style enumeration (Senior, Junior).
	 */
	public void setGeneration(String value) 
	{
		this.generation = value;
	}
	
	/**
	 * Sets the contact's first name.
	 * 
	 * @param value The contact's first name.
	 */
	public void setGivenName(String value) 
	{
		this.givenName = value;
	}
	
	/**
	 * Sets the initials of the contact.
	 * 
	 * @param value The initials of the contact.
	 */
	public void setInitials(String value) 
	{
		this.initials = value;
	}
	
	/**
	 * Sets the contact's middle name.
	 * 
	 * @param value The contact's middle name.
	 */
	public void setMiddleName(String value) 
	{
		this.middleName = value;
	}
	
	/**
	 * Sets the contact's short name.
	 * 
	 * @param value The contact's short name.
	 */
	public void setNickname(String value) 
	{
		this.nickname = value;
	}
	
	/**
	 * Sets the contact's last name.
	 * 
	 * @param value The contact's last name.
	 */
	public void setSurname(String value) 
	{
		this.surname = value;
	}
}
