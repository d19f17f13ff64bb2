package com.aspose.email;

/**
 * The recipients of an Outlook message object, in the order of their storages.
 */
public final class MessageObjectRecipientsCollection extends java.util.ArrayList<MessageObjectRecipientEntity>
{
}
