package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.IO.File2;
import com.aspose.email.ms.System.IO.FileStream;
import com.aspose.email.private_.tasks.Executor;
import com.aspose.email.private_.text.CodePage;

import java.io.InputStream;
import java.io.OutputStream;

/** 
 Represents an Outlook message object.*/
public final class MessageObject implements IMessageObjectPropertyContainer
{
	private MessageObjectPropertiesCollection properties;
	private MessageObjectRecipientsCollection recipients;
	private MessageObjectAttachmentsCollection attachments;
	private MessageObject()
	{
	}
	
	MessageObject(MessageObjectPropertiesCollection properties, MessageObjectRecipientsCollection recipients, 
			MessageObjectAttachmentsCollection attachments)
	{
		this();
		this.properties = properties;
		this.recipients = recipients;
		this.attachments = attachments;
	}
	
	MessageObject(DataSource stream, int loadFormat)
	{
		this();
		load(stream, loadFormat);
	}
	
	/** 
	 Initializes a new instance of the MessageObject class.
	 
	 @param stream The input stream with Outlook Msg message object.
	 @param loadFormat The load format.*/
	public MessageObject(InputStream stream, int loadFormat)
	{
		this(DataSource.fromInputStream(stream), loadFormat);
	}
	
	/** 
	 Initializes a new instance of the MessageObject class.
	 
	 @param fileName The file with Outlook Msg message object.
	 @param loadFormat The load format.*/
	public MessageObject(String fileName, int loadFormat)
	{
		// Closed after load returns, including when load throws.
		FileStream stream = File2.openWithMode(fileName, 3, 1);
		try
		{
			load(stream, loadFormat);
		}
		finally
		{
			if (stream != null)
				stream.close();
		}
	}
	
	/**
	 * Starts at 0x7FFF, just below the named range 0x8000–0xFFFE checked by getNamed. A container
	 * with no named properties yields 0x7FFF.
	 */
	private static int getMaxNamedPropertyId(IMessageObjectPropertyContainer container)
	{
		int id = 0x7FFF;
		for (MessageObjectProperty prop : (Iterable<MessageObjectProperty>)container.getProperties())
			if (prop.getNamed() && prop.getId() > id)
				id = prop.getId();

		return id;
	}
	
	private void writeStream(DataSource stream)
	{
		new MessageObjectWriter().write(stream, this);
	}
	
	private void load(DataSource stream, int loadFormat)
	{
		if (stream == null)
			throw new IllegalArgumentException("stream");
		// Only Msg is accepted. Any other load format throws before anything is read.
		if (loadFormat != MessageObjectLoadFormat.Msg)
			throw new IllegalArgumentException("Parameter name: loadFormat");

		MessageObjectReader storage = new MessageObjectReader(stream);
		try
		{
			properties = storage.readProperties();
			recipients = storage.readRecipients();
			attachments = storage.readAttachments();
		}
		finally
		{
			// The reader is disposed even if reading fails. Fields assigned before the failure
			// keep their values.
			storage.dispose();
		}
	}
	
	void save2(DataSource stream, int saveFormat)
	{
		if (stream == null)
			throw new IllegalArgumentException("stream");
		// Only save format 0 is accepted.
		if (saveFormat != 0)
			throw new IllegalArgumentException("Parameter name: format");

		writeStream(stream);
	}
	
	/** 
	 Gets all the attachments of the message.*/
	public MessageObjectAttachmentsCollection getAttachments()
	{
		return attachments;
	}
	
	/** 
	 Gets the codepage.*/
	public int getCodepage()
	{
		MessageObjectProperty property = this.getProperties().tryGetValue(MapiPropertyTag.PR_MESSAGE_CODEPAGE);
		// Falls back to the default code page when PR_MESSAGE_CODEPAGE is absent. A non-integer
		// value gives 0 through toInt.
		return (property != null) ? property.toInt() : CodePage.DEFAULT.getCodePage();
	}
	
	/** 
	 Gets the id for the first named property.*/
	public int getIdForNamedProperty()
	{
		// Covers the message, every recipient, every attachment and each attachment's embedded
		// message (its properties only), then returns the maximum plus one. With no named
		// properties anywhere the result is 0x8000.
		int ret = getMaxNamedPropertyId(this);

		// recipients properties
		for (MessageObjectRecipientEntity psetr : (Iterable<MessageObjectRecipientEntity>) getRecipients())
		{
			int localId = getMaxNamedPropertyId(psetr);
			if (localId > ret)
				ret = localId;
		}

		// attachments properties
		for (MessageObjectAttachmentEntity atch : (Iterable<MessageObjectAttachmentEntity>) getAttachments())
		{
			int localId1 = getMaxNamedPropertyId(atch);
			// The 0 used when there is no embedded message never exceeds localId1, which is at
			// least 0x7FFF.
			int localId2 = (atch.getEmbeddedMessage() != null) ? 
				getMaxNamedPropertyId(atch.getEmbeddedMessage()) : 
				0;
			int localId = Math.max(localId1, localId2);
			if (localId > ret)
				ret = localId;
		}

		return ret + 1;
	}
	
	/** 
	 Gets base properties of the Outlook message.*/
	@Override
	public MessageObjectPropertiesCollection getProperties()
	{
		return properties;
	}
	
	/** 
	 Gets all the message recipients.*/
	public MessageObjectRecipientsCollection getRecipients()
	{
		return recipients;
	}
	
	/** 
	 Saves the message to the specified stream.
	 
	 @param stream The output stream.
	 @param saveFormat The save format.*/
	public void save(OutputStream stream, int saveFormat)
	{
		Executor.run(new MessageObjectSaveTask(this, stream, saveFormat));
	}
	
	/** 
	 Saves the message to the specified file.
	 
	 @param fileName The output file.
	 @param saveFormat The save format.*/
	public void save(String fileName, int saveFormat)
	{
		FileStream stream = File2.openWithMode(fileName, 2, 2);
		try
		{
			save2(stream, saveFormat);
		}
		finally
		{
			if (stream != null)
				stream.close();
		}
	}
}
