package com.aspose.email;

/**
 * The attachments of an Outlook message object, in the order of their storages.
 */
public final class MessageObjectAttachmentsCollection extends java.util.ArrayList<MessageObjectAttachmentEntity>
{
}
