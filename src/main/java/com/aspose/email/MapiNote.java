/*
 * Holds the fields of a sticky note and converts between them and a MapiMessage. One constructor
 * fills defaults; the other reads the client submit time, subject, body, message class and five
 * integer named properties from a message. toMapiMessage writes the same values into a new
 * message, the integers as 4-byte named properties under one fixed GUID. Setters store values as
 * given, except width and height, which reject negatives.
 */
package com.aspose.email;

import java.util.Date;

public final class MapiNote implements IMapiMessageItem
{
	/**
	 * Created non-null and later overwritten in place through copyTo, never replaced.
	 */
	private com.aspose.email.ms.System.TimeValue creationTime = new com.aspose.email.ms.System.TimeValue();
	private int color;
	private int width;
	private int height;
	private int xPosition;
	private int yPosition;
	private String body;
	private String subject;
	private String messageClass;

	// Default constructor
	MapiNote()
	{
		// Defaults for a new note: color 3, a 200 by 166 window at position 500, 300, empty body
		// and subject.
		this.messageClass = "IPM.StickyNote";
		com.aspose.email.ms.System.TimeValue.now().copyTo(this.creationTime);

		this.color = 3;
		this.setWidth(200);
		this.height = 166;
		this.setXPosition(500);
		this.setYPosition(300);
		this.body = "";
		this.subject = "";
	}

	MapiNote(MapiMessage mapiMessage)
	{
		// Creation time comes from the client submit time, the property toMapiMessage writes it
		// back to.
		com.aspose.email.ms.System.TimeValue ptrTime = mapiMessage.readClientSubmitTime();
		ptrTime.copyTo(this.creationTime);

		// Named note properties: 35584 color, 35586 width, 35587 height, 35588 x, 35589 y
		this.color = readIntProperty(35584, mapiMessage);
		this.width = readIntProperty(35586, mapiMessage);
		this.height = readIntProperty(35587, mapiMessage);
		this.xPosition = readIntProperty(35588, mapiMessage);
		this.yPosition = readIntProperty(35589, mapiMessage);

		this.body = mapiMessage.getBody();
		this.subject = mapiMessage.getSubject();

		this.messageClass = mapiMessage.getMessageClass();
	}

	// Properties
	com.aspose.email.ms.System.TimeValue getCreationTime()
	{
		return this.creationTime;
	}

	void setCreationTime(com.aspose.email.ms.System.TimeValue value)
	{
		// copyTo writes into the existing field instead of keeping a reference to value.
		value.copyTo(this.creationTime);
	}

	// Helpers
	private int readIntProperty(int propertyId, MapiMessage mapiMessage)
	{
		// One-element array used as an out-parameter; it starts at 0, so 0 is returned whenever
		// the lookup writes nothing.
		int[] value = new int[]{0};
		mapiMessage.tryGetPropertyInt32(mapiMessage.findTagByNamedId(propertyId), value);

		return value[0];
	}

	MapiMessage toMapiMessage()
	{
		com.aspose.email.ms.System.Guid guid = new com.aspose.email.ms.System.Guid("0006200E-0000-0000-C000-000000000046");

		// A null subject or body becomes an empty string before the message is built.
		MapiMessage mapiMessage = new MapiMessage(null, null, this.subject != null ? this.subject : "",
			this.body != null ? this.body : "",
			1, false);

		mapiMessage.setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_MESSAGE_CLASS_W, com.aspose.email.private_.text.CodePage.unicode.getBytes(messageClass)));
		mapiMessage.setProperty(MapiProperty.createDateTime(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, this.creationTime.getDateValue()));
		// Each integer goes out as four unsigned bytes with type 3 under the same named id the
		// MapiNote(MapiMessage) constructor reads.
		mapiMessage.setNamedPropertyById(3, com.aspose.email.ms.System.BitConverter.getUIntBytes((long) this.color), 35584L, guid.copy());
		mapiMessage.setNamedPropertyById(3, com.aspose.email.ms.System.BitConverter.getUIntBytes((long) this.width), 35586L, guid.copy());
		mapiMessage.setNamedPropertyById(3, com.aspose.email.ms.System.BitConverter.getUIntBytes((long) this.height), 35587L, guid.copy());
		mapiMessage.setNamedPropertyById(3, com.aspose.email.ms.System.BitConverter.getUIntBytes((long) this.xPosition), 35588L, guid.copy());
		mapiMessage.setNamedPropertyById(3, com.aspose.email.ms.System.BitConverter.getUIntBytes((long) this.yPosition), 35589L, guid.copy());

		return mapiMessage;
	}

	// Public properties
	@Override
	public String getBody()
	{
		return this.body;
	}

	public int getColor()
	{
		return this.color;
	}

	public Date getCreationDate()
	{
		return getCreationTime().toDate();
	}

	public int getHeight()
	{
		return this.height;
	}

	@Override
	public String getMessageClass()
	{
		return this.messageClass;
	}

	@Override
	public String getSubject()
	{
		return this.subject;
	}

	public int getWidth()
	{
		return this.width;
	}

	public int getXPosition()
	{
		return this.xPosition;
	}

	public int getYPosition()
	{
		return this.yPosition;
	}

	// Public setters
	public void setBody(String value)
	{
		this.body = value;
	}

	public void setColor(int value)
	{
		this.color = value;
	}

	public void setCreationDate(Date value){
		this.setCreationTime(com.aspose.email.ms.System.TimeValue.fromDate(value));
	}

	public void setHeight(int value)
	{
		// Negative heights throw; zero is accepted.
		if (value < 0)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("The height of note window must be greater than zero\r\nParameter name: value");
		}
		this.height = value;
	}

	public void setSubject(String value)
	{
		this.subject = value;
	}

	public void setWidth(int value)
	{
		// Negative widths throw; zero is accepted.
		if (value < 0)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("The width of note window must be greater than zero\r\nParameter name: value");
		}

		this.width = value;
	}

	public void setXPosition(int value)
	{
		this.xPosition = value;
	}

	public void setYPosition(int value)
	{
		this.yPosition = value;
	}
}
