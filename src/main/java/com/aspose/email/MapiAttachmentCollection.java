package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringUtil;

import java.util.ArrayList;

/**
 * Attachments of one message. Entries added through these methods get the message as their parent,
 * which writing an embedded message requires.
 */
public class MapiAttachmentCollection extends ArrayList {

    private MapiMessage message;

    public MapiAttachmentCollection(){
    }

    public MapiAttachmentCollection(MapiMessage message){
        this.message = message;
    }


    public void add(String name, byte[] data)
    {
        if (StringUtil.isNullOrEmpty(name))
        {
            throw new IllegalArgumentException("name", "The name of attachment can't be null or empty.");
        }

        if (data == null)
        {
            throw new IllegalArgumentException("data", "The data of attachment can't be null.");
        }

        // Without a message the attachment is stored as Unicode with code page 0, so no code page
        // lookup happens.
        boolean unicode = message != null ? message.isStoreUnicodeOk() : true;

        // The index is the count before adding, so attachments added this way are numbered 0, 1, 2
        // in order.
        addMapiAttachment(new MapiAttachment(name, data, this.size(), unicode ? 1 : 0, false, message != null ? message.codePage : 0));
        if (message != null) {
            message.updateAttachmentFlags();
        }
    }

    /// <summary>
    /// Add an attachment to the collection.
    /// </summary>
    /// <param name="attachment">An Attachment to add to the mapi message.</param>
    public void addMapiAttachment(MapiAttachment attachment) {
        if (this.message != null) {
            attachment.setParentMessage(this.message);
        }
        super.add(attachment);
    }

    /// <summary>
    /// Inserts an attachment into the collection.
    /// </summary>
    /// <param name="index">The zero-based index at which attachment should be inserted.</param>
    /// <param name="attachment">An Attachment to add to the mapi message.</param>
    public void insertMapiAttachment(int index, MapiAttachment attachment) {
        if (this.message != null) {
            attachment.setParentMessage(this.message);
        }

        // The attachment is placed at index but keeps the number it was created with.
        super.add(index, attachment);
    }
}
