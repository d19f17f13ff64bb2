package com.aspose.email;

/**
 Represents a recipient of the Outlook message.*/
public final class MessageObjectRecipientEntity implements IMessageObjectPropertyContainer
{
	private final MessageObjectPropertiesCollection properties;

	/**
	 Initializes a new instance of the MessageObjectRecipientEntity class.*/
	public MessageObjectRecipientEntity()
	{
		this(new MessageObjectPropertiesCollection());
	}

	MessageObjectRecipientEntity(MessageObjectPropertiesCollection properties)
	{
		this.properties = properties;
	}

	/**
	 Gets the recipient properties.*/
	@Override
	public MessageObjectPropertiesCollection getProperties()
	{
		return properties;
	}
}
