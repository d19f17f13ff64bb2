package com.aspose.email;

/**
 * A part of an Outlook message object that holds properties: the message, a recipient or an
 * attachment.
 */
public interface IMessageObjectPropertyContainer
{
	MessageObjectPropertiesCollection getProperties();
}
