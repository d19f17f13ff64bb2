package com.aspose.email;

/** 
 Represents the attachment of the Outlook message.*/
public final class MessageObjectAttachmentEntity implements IMessageObjectPropertyContainer
{
	private MessageObject embeddedMessage;
	private CustomAttachmentStorage customAttachmentStorage;
	private MessageObjectPropertiesCollection properties;
	/** 
	 Initializes a new instance of the MessageObjectAttachmentEntity class.*/
	public MessageObjectAttachmentEntity()
	{
		properties = new MessageObjectPropertiesCollection();
	}
	
	MessageObjectAttachmentEntity(MessageObjectPropertiesCollection properties)
	{
		// Uses the given collection as is. The public constructor starts with an empty one.
		this.properties = properties;
	}
	
	/** 
	 Gets the custom attachment data.*/
	public CustomAttachmentStorage getCustomAttachmentStorageData()
	{
		return customAttachmentStorage;
	}
	
	/** 
	 Gets MessageObject representing an embedded message.*/
	public MessageObject getEmbeddedMessage()
	{
		return embeddedMessage;
	}
	
	/** 
	 Gets the attachment properties.*/
	@Override
	public MessageObjectPropertiesCollection getProperties()
	{
		return properties;
	}
	
	/** 
	 Sets the custom attachment data.*/
	public void setCustomAttachmentStorageData(CustomAttachmentStorage value)
	{
		// An attachment holds custom storage or an embedded message, never both. Setting either
		// clears the other, even when the new value is null.
		customAttachmentStorage = value;
		embeddedMessage = null;
	}
	
	/** 
	 Sets MessageObject representing an embedded message.*/
	public void setEmbeddedMessage(MessageObject value)
	{
		embeddedMessage = value;
		customAttachmentStorage = null;
	}

}
