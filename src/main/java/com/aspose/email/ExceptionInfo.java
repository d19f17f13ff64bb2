package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.TimeValue;
import com.aspose.email.ms.System.IO.BinaryReader;

/**
 Provides information about changes in a particular instance in a
 recurring calendar item.
 */
final class ExceptionInfo
{
	private TimeValue startTime = new TimeValue();
	private TimeValue endTime = new TimeValue();
	private TimeValue originalStartTime = new TimeValue();
	/**
	 * Bits tested: 1 subject, 2 duration, 4 reminder delta, 8 reminder set, 16 location, 32 busy
	 * status, 64 all-day, 128 offset. update also checks 512 for body.
	 */
	private int presentFlags;
	private String subject;
	private int durationMinutes;
	private int remainderDelta;
	private boolean remainderSet;
	private String location;
	private int busyStatus;
	private boolean allDay;
	private int offsetMinutes;
	private String body;

	/**
	 Initializes a new instance of the <see cref="T:Aspose.Email.Mapi.ExceptionInfo" /> class.
	 <param name="reader">A <see cref="T:System.IO.BinaryReader" /> object containing the exception information.</param>
	 <exception cref="T:System.ArgumentNullException"><c>reader</c> is a <b>null</b> reference (<b>Nothing</b> in Visual Basic).</exception>
	 */
	public ExceptionInfo(BinaryReader reader)
	{
		if (reader == null)
		{
			throw new IllegalArgumentException("reader");
		}

		// a stored value of 1525252319 is read as TimeValue.MAX_VALUE
		TimeValue dt = new TimeValue(1601, 1, 1);
		// Each time is a 32-bit count of minutes after 1601-01-01; 1440, for example, reads as
		// 1601-01-02.
		int m = reader.readInt32();
		(m != 1525252319 ? dt.addMinutes((double) m) : TimeValue.MAX_VALUE).copyTo(startTime);
		m = reader.readInt32();
		(m != 1525252319 ? dt.addMinutes((double) m) : TimeValue.MAX_VALUE).copyTo(endTime);
		m = reader.readInt32();
		(m != 1525252319 ? dt.addMinutes((double) m) : TimeValue.MAX_VALUE).copyTo(originalStartTime);

		// Read as 16 bits, so only the low 16 flag bits can ever be set here.
		presentFlags = reader.readInt16();

		// The blocks follow the stream layout in bit order, so reordering them misreads every
		// later field. A field whose bit is clear keeps its default: null, 0 or false.
		if ((presentFlags & 1) == 1)
		{
			// A 16-bit value before the length is read and discarded.
			reader.readInt16();
			short subjectSize = reader.readInt16();
			byte[] subjectBuf = reader.readBytes(subjectSize);
			subject = com.aspose.email.private_.text.CodePage.BoundaryCodec.decode(subjectBuf);
		}
		if ((presentFlags & 2) == 2)
		{
			durationMinutes = reader.readInt32();
		}
		if ((presentFlags & 4) == 4)
		{
			this.remainderDelta = reader.readInt32();
		}
		if ((presentFlags & 8) == 8)
		{
			remainderSet = (reader.readInt32() != 0);
		}
		if ((presentFlags & 16) == 16)
		{
			reader.readInt16();
			short locationSize = reader.readInt16();
			byte[] locationBuf = reader.readBytes(locationSize);
			location = com.aspose.email.private_.text.CodePage.BoundaryCodec.decode(locationBuf);
		}
		if ((presentFlags & 32) == 32)
		{
			busyStatus = reader.readInt32();
		}
		if ((presentFlags & 64) == 64)
		{
			allDay = (reader.readInt32() != 0);
		}
		if ((presentFlags & 128) == 128)
		{
			this.offsetMinutes = reader.readInt32();
		}
		// The appointment color (0x100, MS-OXOCAL 2.2.1.44.2) is skipped, so the next exception
		// starts where it should.
		if ((presentFlags & 256) == 256)
		{
			reader.readInt32();
		}

	}

	/**
	 Returns the new start time for the instance represented
	 by this attachment.
	 @return A <see cref="T:System.DateTime" /> value that specifies the new start time of the instance.
	 */
	public TimeValue getStartTime()
	{
		// Returns the stored instance itself, not a copy.
		return this.startTime;
	}

	public void update(MapiCalendar ai)
	{
		// A null calendar changes nothing. Only fields whose bit is set are overwritten; all-day
		// and offset never are.
		if (ai != null)
		{
			if ((presentFlags & 1) == 1)
			{
				// An empty subject on the calendar keeps the existing one.
				if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(ai.getSubject()))
				{
					this.subject = ai.getSubject();
				}
			}
			if ((presentFlags & 2) == 2)
			{
				this.durationMinutes = ai.getMeetingFlags();
			}
			if ((presentFlags & 4) == 4)
			{
				this.remainderDelta = ai.getRemainderDelta();
			}
			if ((presentFlags & 8) == 8)
			{
				this.remainderSet = ai.getRemainderSet();
			}
			if ((presentFlags & 16) == 16)
			{
				this.location = ai.getLocation();
			}
			if ((presentFlags & 32) == 32)
			{
				this.busyStatus = ai.getBusyStatus();
			}
			// Body is never read from the stream; it can only come from here.
			if ((presentFlags & 512) == 512)
			{
				this.body = ai.getBody();
			}
		}
	}

	/**
	 Returns the new end time for the instance represented
	 by this attachment.
	 @return A <see cref="T:System.DateTime" /> value that specifies the new end time of the instance
	 */
	public TimeValue getEndTime()
	{
		return endTime;
	}

	/**
	 Returns information about which values in this attachment are valid.
	 @return A bitwise combination of <see cref="T:Aspose.Email.Mapi.ExceptionFlags" /> values that specify which values
	 contained in this attachment are valid. To determine whether a value is set,
	 specify the relevant member of the <see cref="T:Aspose.Email.Mapi.ExceptionFlags" /> enumeration and use
	 the bitwise AND operator (&amp; in C#, And in Visual Basic) to determine
	 if the result is non-<b>null</b> (<b>Nothing</b> in Visual Basic).
	 */
	public int getPresentFlags()
	{
		// May carry bits that neither the constructor nor update act on.
		return presentFlags;
	}

	/**
	 Returns the appointment text for the instance
	 represented by this attachment.
	 @return A <see cref="T:System.String" /> that represents the appointment text.
	 */
	public String getBody()
	{
		return body;
	}

	/**
	 Returns the value of ReminderDelta set for the
	 instance represented by this attachment.
	 @return The value of the reminder interval for the instance.
	 */
	public int getRemainderDelta()
	{
		return remainderDelta;
	}

	/**
	 Returns the value of the ReminderSet flag set for
	 the instance represented by this attachment.
	 @return A <b>boolean</b> value that indicates if a reminder is set.
	 */
	public boolean isRemainderSet()
	{
		return remainderSet;
	}

	/**
	 Returns the location of the instance represented
	 by this attachment.
	 @return A <see cref="T:System.String" /> that represents the appointment location.
	 */
	public String getLocation()
	{
		return location;
	}

	/**
	 Returns the business status for the instance
	 represented by this attachment.
	 @return An <see cref="T:Aspose.Email.Mapi.BusyStatus" /> value.
	 */
	public int getBusyStatus()
	{
		return busyStatus;
	}
}
