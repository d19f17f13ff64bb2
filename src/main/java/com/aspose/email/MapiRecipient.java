package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.private_.support.TypeCasts;
import com.aspose.email.private_.text.CodePage;

import java.util.Collection;

/**
 * Represents the Outlook MSG file recipient.
 */
public class MapiRecipient extends MapiPropertyContainer
{
	private MapiMessage message;
	private MapiPropertyCollection subStorages;
	private MapiRecipientPropertyStream propertyStream;

	MapiRecipient()
	{
		this.subStorages = new MapiPropertyCollection();
		this.propertyStream = new MapiRecipientPropertyStream();
	}

	MapiRecipient(String address, String displayName, int recipientType, int index, int messageFormat, int codepage)
	{
		this();
		String name = StringUtil.isNullOrEmpty(displayName) ? address : displayName;
		this.codePage = codepage;

		CodePage codePage;

		codePage = CodePage.getEncoding(codepage);
		if (!codePage.isSupported())
			codePage = CodePage.BoundaryCodec;

		// adding 1 to a PT_STRING8 tag gives the matching PT_UNICODE tag
		int loc = 0;
		if (messageFormat == 1)
		{
			codePage = CodePage.Unicode;
			loc = 1;
		}

		this.initialize(address, name, recipientType, index, loc, codePage);
	}

	private void initialize(String address, String displayName, int recipientType, int index, int loc, CodePage codePage)
	{
		// PR_INSTANCE_KEY
		byte[] instanceKey = MapiUtil.toLittleEndian(index * 3 + 2399141888L);
		this.setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_INSTANCE_KEY, instanceKey));

		// PR_ENTRYID
		byte[] entryId = MapiUtil.buildEntryId(address, "SMTP");
		this.setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_ENTRYID, entryId));

		// PR_DISPLAY_NAME
		this.setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_DISPLAY_NAME + loc, codePage.getBytes(displayName)));

		// PR_ADDRTYPE
		this.setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_ADDRTYPE + loc, codePage.getBytes("SMTP")));

		// PR_EMAIL_ADDRESS
		this.setProperty(
			MapiProperty.createRaw(
				MapiPropertyTag.PR_EMAIL_ADDRESS + loc, codePage.getBytes(address)));

		// PR_SEARCH_KEY
		byte[] searchKey =
			CodePage.BoundaryCodec.getBytes(StringUtil.format("SMTP:{0}\u0000", new Object[] { address.toUpperCase() }));
		this.setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_SEARCH_KEY, searchKey));

		// PR_RECIPIENT_TYPE
		this.setProperty(MapiProperty.createLong(MapiPropertyTag.PR_RECIPIENT_TYPE, recipientType));

		// PR_ROWID
		this.setProperty(MapiProperty.createLongPair(MapiPropertyTag.PR_ROWID, index, 0L));
	}

	private Storage buildStorage()
	{
		Storage storage = new Storage();
		
		for (long tag : (Collection<Long>) this.subStorages.getKeys())
		{
			storage.add(
				StringUtil.format("__substg1.0_{0:X8}", new Object[] { Long.valueOf(tag) }), 
				new MemoryStream(this.subStorages.getProperty(tag).getData()));
		}
		storage.add(this.propertyStream.getName(), this.propertyStream.getContent());

		return storage;
	}

	int computeSize()
	{
		int size = 0;
		for (Object value : this.getProperties().getValues())
		{
			MapiProperty p = (MapiProperty)value;
			if (p.getData() != null)
			{
				if (p.getDataType() == 3)
				{
					size += 4;
				}
				else
				{
					size += p.getData().length;
				}
			}
		}
		return size;
	}

	// Builds a node for this recipient, addressed by a mailto URI.
	NamedBase toNode(boolean sendingMessage)
	{
		String recipient = "invalid:nomail";

		if (!StringUtil.isNullOrEmpty(this.getEmailAddress()))
		{
			recipient = StringUtil.format("mailto:{0}", new Object[] { this.getEmailAddress() });
		}

		PropertyCollection props = new PropertyCollection();
		if (!StringUtil.isNullOrEmpty(this.getDisplayName()))
		{
			props.add(new CommonNameProperty(this.getDisplayName()));
		}

		int[] traits = { 0 };
		int recipientTypeValue;
		if (sendingMessage && this.tryGetPropertyInt32(1610416131L, traits))
		{
			int[] typeValue = { 0 };
			boolean exchangeRecipient =
				((traits[0] & 32) == 0 && (traits[0] & 2) != 0) ||
				(this.tryGetPropertyInt32(202702851L, typeValue) && typeValue[0] == 0);
			recipientTypeValue = typeValue[0];

			if (exchangeRecipient)
			{
				return new ExchangeNode(props, recipient);
			}
		}
		else
		{
			recipientTypeValue = 0;
		}

		if (recipientTypeValue == 3)
		{
			props.add(new TypeNode("resource"));
		}

		int[] status = { 0 };
		this.tryGetPropertyInt32(1610547203L, status);
		switch (status[0])
		{
			case 2:
				props.add(MapiAddressKind.Tentative);
				break;
			case 3:
				props.add(MapiAddressKind.Accepted);
				break;
			case 4:
				props.add(MapiAddressKind.Declined);
				break;
		}

		switch (this.getRecipientType())
		{
			case 2:
				props.add(RecipientKind.Cc);
				break;
			case 3:
				props.add(RecipientKind.Bcc);
				break;
		}

		return new MapiNode(props, recipient);
	}

	void setMessage(MapiMessage message)
	{
		this.message = message;
	}

	@Override public IMapiNode createMapiNode(String type)
	{
		return DefaultMapiTypeFactory.getInstance2().createMapiNode(type);
	}

	/**
	 * Reading/writing and creating and editing MSG we may define AddressType
	 * to represent SMTP or EX address along with EMAIL_ADDRESS. EX - is "global
	 * address list" address. PR_ADDRTYPE stores the address type in the MSG.
	 * 
	 * @return Returns PR_ADDRTYPE property of recipient.
	 */
	public String getAddressType()
	{
		return this.tryGetPropertyString(MapiPropertyTag.PR_ADDRTYPE);
	}

	/**
	 * Gets the content of the stream.
	 * 
	 * @return Returns internal stream that represents storage with MapiRecipient
	 *         properties.
	 */
	public Object getContent()
	{
		return this.buildStorage();
	}

	/**
	 * Reading/writing and creating and editing MSG we may define DisplayName to
	 * represent recipient display name. Refers to PR_DISPLAY_NAME.
	 * 
	 * @return Returns name of Person.
	 */
	public String getDisplayName()
	{
		return this.tryGetPropertyString(MapiPropertyTag.PR_DISPLAY_NAME);
	}

	/**
	 * Reading/writing and creating and editing MSG we may define EmailAddress
	 * to represent SMTP address.
	 * 
	 * @return Returns email address of Person.
	 */
	public String getEmailAddress()
	{
		if ("EX".equals(this.tryGetPropertyString(MapiPropertyTag.PR_ADDRTYPE)))
		{
			String emailAddress = this.tryGetPropertyString(972947486L); // PR_SMTP_ADDRESS
			if (!StringUtil.isNullOrEmpty(emailAddress))
				return emailAddress;
		}

		return this.tryGetPropertyString(MapiPropertyTag.PR_EMAIL_ADDRESS);
	}

	/**
	 * Reading/writing and creating and editing MSG we may define
	 * OrganizationEmailAddress to represent organization email address.
	 * 
	 * @return Returns organization email address of Person.
	 */
	public String getOrganizationEmailAddress()
	{
		return this.tryGetPropertyString(MapiPropertyTag.PR_ORG_EMAIL_ADDR);
	}

	/**
	 * Gets stream that represents a set of MapiRecipient properties.
	 * 
	 * @return Returns internal stream that represents a set of MapiRecipient
	 *         properties.
	 */
	public MapiPropertyStream getPropertyStream()
	{
		return this.propertyStream;
	}

	/**
	 * Gets the object type of the recipient.
	 * 
	 * @return The object type of the recipient, or -1 if it is not set.
	 */
	public int getRecipientClass()
	{
		MapiProperty property = (MapiProperty)TypeCasts.as(properties.getProperty(MapiPropertyTag.PR_OBJECT_TYPE), MapiProperty.class);
		if (property == null)
		{
			return -1;
		}

		return (int)property.getLong();
	}

	/**
	 * Gets the recipient type of recipient.
	 * 
	 * @return The recipient type of recipient, or -1 if it is not set.
	 */
	public int getRecipientType()
	{
		MapiProperty property = (MapiProperty)TypeCasts.as(properties.getProperty(MapiPropertyTag.PR_RECIPIENT_TYPE), MapiProperty.class);
		if (property == null || !property.isSigned())
		{
			return -1;
		}

		return (int)property.getLong();
	}

	/**
	 * Gets storage that represents a set of substorages, which correspond to
	 * MapiRecipient properties.
	 * 
	 * @return Internal storage that represents a set of MapiRecipient substorages.
	 */
	public MapiPropertyCollection getSubStorages()
	{
		return this.subStorages;
	}

	/**
	 * Writes/reads Visible DisplayName property. Refers to PR_DISPLAY_NAME.
	 * 
	 * @param value The DisplayName to add/replace.
	 */
	public void setDisplayName(String value)
	{
		if (value == null)
			value = "";

		if (StringUtil.areEqual(value, ""))
			value = this.getEmailAddress();

		if (this.message != null)
		{
			this.setProperty(
				this.message.isStoreUnicodeOk() ?
					new MapiProperty(
						MapiPropertyTag.PR_DISPLAY_NAME_W,
						CodePage.Unicode.getBytes(value)) :
					new MapiProperty(
						MapiPropertyTag.PR_DISPLAY_NAME,
						CodePage.BoundaryCodec.getBytes(value)));

			this.message.setRecipientDisplayNames(this.getRecipientType());
		}
		else
		{
			MapiProperty property = null;

			if (this.subStorages.contains(MapiPropertyTag.PR_DISPLAY_NAME_W))
			{
				property =
					new MapiProperty(
						MapiPropertyTag.PR_DISPLAY_NAME_W, CodePage.Unicode.getBytes(value));
			}
			else if (this.subStorages.contains(MapiPropertyTag.PR_DISPLAY_NAME))
			{
				property =
					new MapiProperty(
						MapiPropertyTag.PR_DISPLAY_NAME, CodePage.BoundaryCodec.getBytes(value));
			}
			else
			{
				return;
			}

			this.setProperty(property);
		}
	}

	/**
	 * Writes/reads recipients e-mail address.
	 * Refers to PR_EMAIL_ADDRESS.
	 * 
	 * @param value The EmailAddress to add/replace in recipient.
	 */
	public void setEmailAddress(String value)
	{
		if (StringUtil.isNullOrEmpty(value))
			throw new IllegalArgumentException("value", "The recipient address can't be null or empty.");
		if (!MapiUtil.isEmailAddress(value))
			throw new IllegalArgumentException("The recipient address is not in a recognized format.\r\nParameter name: value");

		byte[] searchKey =
			CodePage.BoundaryCodec.getBytes(StringUtil.format("SMTP:{0}\u0000", new Object[] { value.toUpperCase() }));
		this.setProperty(new MapiProperty(MapiPropertyTag.PR_SEARCH_KEY, searchKey));

		byte[] entryId = MapiUtil.buildEntryId(value, "SMTP");
		this.setProperty(new MapiProperty(MapiPropertyTag.PR_ENTRYID, entryId));

		MapiProperty property = null;
		if (this.message != null)
		{
			property =
				this.message.isStoreUnicodeOk() ?
					new MapiProperty(
						MapiPropertyTag.PR_EMAIL_ADDRESS_W, CodePage.Unicode.getBytes(value)) :
					new MapiProperty(MapiPropertyTag.PR_EMAIL_ADDRESS, 
						CodePage.BoundaryCodec.getBytes(value));
		}
		else
		{
			if (this.subStorages.contains(MapiPropertyTag.PR_EMAIL_ADDRESS_W))
			{
				property =
					new MapiProperty(
						MapiPropertyTag.PR_EMAIL_ADDRESS_W, CodePage.Unicode.getBytes(value));
			}
			else if (this.subStorages.contains(MapiPropertyTag.PR_EMAIL_ADDRESS))
			{
				property =
					new MapiProperty(
						MapiPropertyTag.PR_EMAIL_ADDRESS, CodePage.BoundaryCodec.getBytes(value));
			}
			else
			{
				return;
			}
		}

		this.setProperty(property);
	}

	@Override
	public void setProperty(MapiAttachment attachment, long entryId, long entryOffset)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void setProperty(MapiProperty property)
	{
		if (property == null)
			throw new IllegalArgumentException("property", "The MapiProperty could not be null.");
		if (property.getData() == null)
			throw new IllegalArgumentException("The property data could not be null.\r\nParameter name: property");

		switch (property.getDataType())
		{
			case 2: // PT_I2
			case 3: // PT_I4
			case 10: // PT_ERROR
			case 11: // PT_BOOLEAN
			case 20: // PT_I8
			case 64: // PT_SYSTIME
			case 72: // PT_CLSID
			case 253:
			case 254:

				this.propertyStream.properties.add(property.getTag(), property);

				if (this.properties.contains(property.getTag()))
					this.properties.getProperty(property.getTag()).setData(property.getData());

				break;

			case 30: // PT_STRING8

				CodePage codePage;

				try
				{
					codePage = CodePage.getEncoding(this.codePage);
				}
				catch (RuntimeException e1)
				{
					if (this.message != null)
					{
						this.codePage =
							this.message.getProperties().contains(MapiPropertyTag.PR_MESSAGE_CODEPAGE) ?
								this.message.getProperties().getProperty(MapiPropertyTag.PR_MESSAGE_CODEPAGE).getInt32() :
								CodePage.BoundaryCodec.getCodePage();

						codePage = CodePage.getEncoding(this.codePage);
					}
					else
						codePage = CodePage.BoundaryCodec;
				}

				this.setPropertyString(
					this.subStorages,
					this.propertyStream,
					property.getTag(),
					codePage.getString(property.getData()),
					codePage);

				break;

			case 31: // PT_UNICODE

				this.setPropertyString(
					this.subStorages,
					this.propertyStream,
					property.getTag(),
					CodePage.Unicode.getString(property.getData()),
					CodePage.Unicode);
				break;

			case 13: // PT_OBJECT
			case 258: // PT_BINARY

				this.setPropertyBytesWithType(
					this.subStorages, this.propertyStream, property.getTag(), property.getData(), 50391559L);

				break;
			default:
				throw new IllegalStateException(
					"Non supported data type is specified in property tag.");
		}

		if (!this.properties.contains(property.getTag()))
			this.properties.add(property.getTag(), property);
	}

	@Override
	public void setProperty(MapiProperty value, long entryId, long entryOffset)
	{
		this.subStorages.add(entryOffset, value);
		this.properties.add(entryOffset, value);
	}

	@Override
	public void setProperty(MapiPropertyStream propertyStream, long entryId, long entryOffset)
	{
		this.propertyStream = (MapiRecipientPropertyStream)propertyStream;
	}

	@Override
	public void setProperty(MapiRecipient value, long entryId, long entryOffset)
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void setPropertySet(MapiProperty value, long entryId, long entryOffset)
	{
		this.propertyStream.properties.add(entryOffset, value);
		if (!this.properties.contains(entryOffset))
			this.properties.add(entryOffset, value);
	}
}
