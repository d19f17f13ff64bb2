package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.InvalidEnumArgumentException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.TimeValue;
import com.aspose.email.ms.java.EnumBase;

/**
 *  Represents task-specific data.
 */
public final class MapiTask implements IMapiMessageItem
{
	/**
	 *  Percent complete (from 0 to 100).
	 */
	private int percentComplete;
	
	/**
	 *  Due date of the task.
	 */
	private TimeValue dueDate = new TimeValue();
	
	/**
	 *  Start date of the task.
	 */
	private TimeValue startDate = new TimeValue();
	
	/**
	 *  Completion date of the task.
	 */
	private TimeValue dateCompleted = new TimeValue();
	
	/**
	 *  The date that the task was last modified.
	 */
	private TimeValue lastUpdate = new TimeValue();
	
	/**
	 *  Message class of the task.
	 */
	private String messageClass;
	
	/**
	 *  Contains information about the task users.
	 */
	private MapiTaskUsers users;
	
	/**
	 *  Actual effort spent on the task.
	 */
	private int actualEffort;
	
	/**
	 *  Estimated total effort required for the task.
	 */
	private int estimatedEffort;
	
	/**
	 *  Recurrence pattern for the task, if the task is recurring.
	 */
	private MapiCalendarRecurrencePattern recurrence;
	
	/**
	 *  Represents a kind of recorded change for a task.
	 */
	private int history;
	
	/**
	 *  Status of the task.
	 */
	private int status;
	
	/**
	 *  Set of possible states for an update.
	 */
	private int mode;
	
	/**
	 *  Indicates whether the task is currently assigned.
	 */
	private int state;
	
	/**
	 *  Possible response states.
	 */
	private int acceptanceState;
	
	/**
	 *  Task flags (see MapiTaskFlags).
	 */
	private int flags;
	
	/**
	 *  Task body.
	 */
	private String body;
	
	/**
	 *  Task subject.
	 */
	private String subject;
	
	/**
	 *  Initializes a new instance of the MapiTask class.
	 */
	public MapiTask()
	{
		// A new task starts with the base task class. The message constructor keeps the class it
		// reads instead, which may be a longer form beginning with "IPM.Task".
		this.messageClass = "IPM.Task";
		// No constructor leaves users null, and setUsers rejects null.
		this.users = new MapiTaskUsers();
	}
	
	/**
	 * Builds a task from an existing message. Fields are assigned directly, so apart from percent
	 * complete, none of the values read here go through the setters' range or enum checks.
	 */
	MapiTask(MapiMessage msg)
	{
		if (msg == null) 
		{
			throw new IllegalArgumentException("msg"); 
		}
		
		// The comparison ignores case and accepts any class that starts with "IPM.Task", e.g.
		// "ipm.task.Custom". Anything else is rejected before a property is read.
		if (!StringUtil.equals(msg.getMessageClass(), "IPM.Task", StringComparison.OrdinalIgnoreCase)  
			&& !StringUtil.startsWith(msg.getMessageClass(), "IPM.Task", StringComparison.OrdinalIgnoreCase))  
			{ 
			String s = StringUtil.format("Unexpected message class (it should be MUST be \"{0}\" or begin with \"{0}\")", new Object[] { "IPM.Task" }); 
			throw new IllegalArgumentException(s + "\r\nParameter name: msg"); 
			} 
		// Percent complete is stored as a double fraction. 0.5 gives 50, and 0.456 gives 46
		// because the product is rounded. A missing property gives 0. Going through setPercentComplete
		// means a fraction that rounds above 100 throws, and one that rounds to 100 also sets status to Complete.
		byte[] temp = msg.tryGetPropertyData(msg.findTagByNamedId((int)0x8102));
		this.setPercentComplete(temp != null ? (int)Math.round(BitConverter.toDouble(temp, 0) * 100) : 0);
		
		// The one-element array carries the result out of tryGetPropertyInt32. It is seeded with
		// the field's current value.
		int[] refactoring_temp = new int[] {this.actualEffort};
		msg.tryGetPropertyInt32(msg.findTagByNamedId((int)0x8110), refactoring_temp);
		this.actualEffort = refactoring_temp[0];
		
		int[] refactoring_temp2 = new int[] {this.estimatedEffort};
		msg.tryGetPropertyInt32(msg.findTagByNamedId((int)0x8111), refactoring_temp2);
		this.estimatedEffort = refactoring_temp2[0];
		
		// Times are copied into the existing TimeValue fields with copyTo, so the field objects
		// themselves are never replaced.
		TimeValue[] refactoring_temp3 = new TimeValue[] {this.dueDate};
		msg.tryGetPropertyFileTime(msg.findTagByNamedId((int)0x8105), refactoring_temp3);
		refactoring_temp3[0].copyTo(this.dueDate);
		
		TimeValue[] refactoring_temp4 = new TimeValue[] {this.startDate};
		msg.tryGetPropertyFileTime(msg.findTagByNamedId((int)0x8104), refactoring_temp4);
		refactoring_temp4[0].copyTo(this.startDate);

		TimeValue[] refactoring_temp5 = new TimeValue[] {this.dateCompleted};
		msg.tryGetPropertyFileTime(msg.findTagByNamedId((int)0x810F), refactoring_temp5);
		refactoring_temp5[0].copyTo(this.dateCompleted);
		
		TimeValue[] refactoring_temp6 = new TimeValue[]{this.lastUpdate};
		msg.tryGetPropertyFileTime(msg.findTagByNamedId((int)0x8115), refactoring_temp6);
		refactoring_temp6[0].copyTo(this.lastUpdate);
		
		// The recurrence stays null when the property is absent.
		byte[] recurrenceData = msg.tryGetPropertyData(msg.findTagByNamedId((int)0x8116));
		if (recurrenceData != null) 
		{
			this.recurrence = com.aspose.email.MapiCodec.readRecurrence(recurrenceData);
		} 

		int[] refactoring_temp7 = new int[] {this.history};
		msg.tryGetPropertyInt32(msg.findTagByNamedId((int)0x811A), refactoring_temp7);
		this.history = refactoring_temp7[0];
		
		this.users = new MapiTaskUsers(msg);
		
		// Status is read after percent complete. The value left in the array replaces the Complete
		// status that a stored 100 percent has already set.
		int[] refactoring_temp8 = new int[] {this.status};
		msg.tryGetPropertyInt32(msg.findTagByNamedId((int)0x8101), refactoring_temp8);
		this.status = refactoring_temp8[0];
		
		int[] refactoring_temp9 = new int[] {this.mode};
		msg.tryGetPropertyInt32(msg.findTagByNamedId((int)0x8518), refactoring_temp9);
		this.mode = refactoring_temp9[0];

		int[] refactoring_temp10 = new int[] {this.state};
		msg.tryGetPropertyInt32(msg.findTagByNamedId((int)0x8113), refactoring_temp10);
		this.state = refactoring_temp10[0];
		
		int[] refactoring_temp11 = new int[] {this.acceptanceState};
		msg.tryGetPropertyInt32(msg.findTagByNamedId((int)0x812A), refactoring_temp11);
		this.acceptanceState = refactoring_temp11[0];
		
		// Flags have no public setter; this is the only place they are filled.
		this.flags = this.readFlags(msg);
		this.body = msg.getBody();
		this.subject = msg.getSubject();
		// Kept as read, so a longer task class survives a round trip through toMapiMessage.
		this.messageClass = msg.getMessageClass();
	}
	
	/**
	 * Start and due dates are stored without the completion-date check that applyStartDate makes.
	 */
	MapiTask(String subject, String body, TimeValue startDate, TimeValue dueDate)
	{
		this();
		this.subject = subject;
		this.body = body;
		startDate.copyTo(this.startDate);
		dueDate.copyTo(this.dueDate);
	}

	/**
	 *  Initializes a new instance of the MapiTask class.
	 * 
	 * @param subject Subject of the task.
	 * @param body Body of the task.
	 * @param startDate Start date of the task.
	 * @param dueDate Due date of the task.
	 */
	public MapiTask(String subject, String body, java.util.Date startDate, java.util.Date dueDate)
	{
		this(subject, body, TimeValue.fromDate(startDate), TimeValue.fromDate(dueDate));
	}

	/**
	 * Builds the MapiTaskFlags bit set from seven boolean named properties. A property that is
	 * missing or false leaves its bit clear. For example, 0x811C and 0x8126 both true give 1 | 8 =
	 * 9.
	 */
	private int readFlags(MapiMessage msg)
	{
		int flags = 0;
		
		long tag = msg.findTagByNamedId((int)0x811C);
		if (msg.getPropertyBoolean(tag) != null && msg.getPropertyBoolean(tag))
		{
			flags |= 1;
		}
		
		tag = msg.findTagByNamedId((int)0x8108);
		if (msg.getPropertyBoolean(tag) != null && msg.getPropertyBoolean(tag))
		{
			flags |= 2;
		}
		
		tag = msg.findTagByNamedId((int)0x811B);
		if (msg.getPropertyBoolean(tag) != null && msg.getPropertyBoolean(tag))
		{
			flags |= 4;
		}

		tag = msg.findTagByNamedId((int)0x8126);
		if (msg.getPropertyBoolean(tag) != null && msg.getPropertyBoolean(tag))
		{
			flags |= 8;
		}

		tag = msg.findTagByNamedId((int)0x8119);
		if (msg.getPropertyBoolean(tag) != null && msg.getPropertyBoolean(tag))
		{
			flags |= 16;
		}
			
		tag = msg.findTagByNamedId((int)0x8109);
		if (msg.getPropertyBoolean(tag) != null && msg.getPropertyBoolean(tag))
		{
			flags |= 32;
		}
			
		tag = msg.findTagByNamedId((int)0x8107);
		if (msg.getPropertyBoolean(tag) != null && msg.getPropertyBoolean(tag))
		{
			flags |= 64;
		}
			
		return flags;
	}
	
	/**
	 *  Writes each flag bit as a boolean named property.
	 */
	private void writeFlags(MapiMessage msg)
	{
		// Type 11 is PT_BOOLEAN. All seven properties are written every time, so a cleared bit
		// overwrites a stored true with false.
		Guid guid = new Guid("00062003-0000-0000-C000-000000000046"); 
		msg.setNamedPropertyById(11, (flags & 1) == 1 ? BitConverter.longToBytes(1L) : BitConverter.longToBytes(0L), 0x811C, guid.copy()); 
		msg.setNamedPropertyById(11, (flags & 2) == 2 ? BitConverter.longToBytes(1L) : BitConverter.longToBytes(0L), 0x8108, guid.copy()); 
		msg.setNamedPropertyById(11, (flags & 4) == 4 ? BitConverter.longToBytes(1L) : BitConverter.longToBytes(0L), 0x811B, guid.copy()); 
		msg.setNamedPropertyById(11, (flags & 8) == 8 ? BitConverter.longToBytes(1L) : BitConverter.longToBytes(0L), 0x8126, guid.copy()); 
		msg.setNamedPropertyById(11, (flags & 16) == 16 ? BitConverter.longToBytes(1L) : BitConverter.longToBytes(0L), 0x8119, guid.copy()); 
		msg.setNamedPropertyById(11, (flags & 32) == 32 ? BitConverter.longToBytes(1L) : BitConverter.longToBytes(0L), 0x8109, guid.copy()); 
		msg.setNamedPropertyById(11, (flags & 64) == 64 ? BitConverter.longToBytes(1L) : BitConverter.longToBytes(0L), 0x8107, guid.copy());
	}
	
	/**
	 * Returns the field itself, not a copy, so changing the result changes the task.
	 */
	TimeValue dueDateValue() 
	{
		return this.dueDate;
	}
	
	void copyDueDateTo(TimeValue dueDate)
	{
		 dueDate.copyTo(this.dueDate);
	}

	TimeValue startDateValue()
	{
		 return this.startDate;
	}
	
	/**
	 * Rejects a start later than the completion date, but only when a completion date is set, i.e.
	 * not MIN_VALUE.
	 */
	void applyStartDate(TimeValue value) 
	{
		if (!TimeValue.areEqual(this.dateCompleted, TimeValue.MIN_VALUE) && TimeValue.greaterThan(value, this.dateCompleted)) 
		{
			throw new IllegalArgumentException("The start date should be less than the date completed."); 
		}
		 value.copyTo(this.startDate);
	}

	TimeValue dateCompletedValue()
	{
		 return this.dateCompleted;
	}
	
	/**
	 * The start-date comparison applies only when startDate holds a value other than
	 * MIN_VALUE.
	 */
	void applyDateCompleted(TimeValue value)
	{
		if (!TimeValue.areEqual(this.startDate, TimeValue.MIN_VALUE) && TimeValue.lessThan(value, this.startDate)) 
		{
			throw new IllegalArgumentException("The date completed should be greater than the start date."); 
		}
		 value.copyTo(this.dateCompleted);
	}

	TimeValue lastUpdateValue()
	{
		return lastUpdate; 
	}
	
	void copyLastUpdateTo(TimeValue lastUpdate)
	{
		lastUpdate.copyTo(this.lastUpdate);
	}

	/**
	 * A null subject or body becomes an empty string. Types 5 and 3 below are PT_DOUBLE and
	 * PT_LONG.
	 */
	MapiMessage toMapiMessage()
	{
		Guid guid = new Guid("00062003-0000-0000-C000-000000000046"); 
		MapiMessage msg = new MapiMessage(null, null, (this.subject != null ? this.subject : ""), (this.body != null ? this.body : ""), 1, false);
		msg.setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_MESSAGE_CLASS_W, com.aspose.email.private_.text.CodePage.UNICODE.getBytes(this.messageClass))); 
		// Written as a fraction, e.g. 75 percent becomes 0.75, matching how the message
		// constructor reads it back.
		msg.setNamedPropertyById(5, BitConverter.doubleToBytes((double)this.percentComplete / 100), 0x8102, guid.copy()); 
		msg.setNamedPropertyById(3, BitConverter.longToBytes((long)this.actualEffort), 0x8110, guid.copy()); 
		msg.setNamedPropertyById(3, BitConverter.longToBytes((long)this.estimatedEffort), 0x8111, guid.copy()); 
		// Unset dates (MIN_VALUE) are left out of the message entirely.
		if (!TimeValue.areEqual(this.dueDate, TimeValue.MIN_VALUE)) 
		{
			msg.setNamedPropertyById(MapiType.PT_SYSTIME, MapiProperty.createDateTime(MapiPropertyTag.PR_END_DATE, this.dueDate.copy()).getData(), 0x8105, guid.copy());
		} 
		if (!TimeValue.areEqual(this.startDate, TimeValue.MIN_VALUE)) 
		{
			msg.setNamedPropertyById(MapiType.PT_SYSTIME, MapiProperty.createDateTime(MapiPropertyTag.PR_START_DATE, this.startDate.copy()).getData(), 0x8104, guid.copy());
			}
		if (!TimeValue.areEqual(this.dateCompleted, TimeValue.MIN_VALUE)) 
		{
			msg.setNamedPropertyById(MapiType.PT_SYSTIME, MapiProperty.createDateTime(MapiPropertyTag.PR_END_DATE, this.dateCompleted.copy()).getData(), 0x810F, guid.copy());
		} 
		// Last update is always written. When it is unset, a fixed time in 1601, the FILETIME
		// epoch year, is used instead.
		msg.setNamedPropertyById(MapiType.PT_SYSTIME, MapiProperty.createDateTime(MapiPropertyTag.PR_END_DATE, 
				(TimeValue.areEqual(this.lastUpdate, TimeValue.MIN_VALUE) ? new TimeValue(1601, 1, 1, 0, 0, 0, 1L) : this.lastUpdate.copy())).getData(), 0x8115, guid.copy()); 
		msg.setNamedPropertyById(MapiType.PT_LONG, BitConverter.longToBytes((long)this.history), 0x811A, guid.copy()); 
		msg.setNamedPropertyById(MapiType.PT_LONG, BitConverter.longToBytes((long)this.status), 0x8101, guid.copy()); 
		msg.setNamedPropertyById(MapiType.PT_LONG, BitConverter.longToBytes((long)this.mode), 0x8518, guid.copy()); 
		msg.setNamedPropertyById(MapiType.PT_LONG, BitConverter.longToBytes((long)this.state), 0x8113, guid.copy()); 
		msg.setNamedPropertyById(MapiType.PT_LONG, BitConverter.longToBytes((long)this.acceptanceState), 0x812A, guid.copy()); 
		this.writeFlags(msg); 
		if (this.users != null) 
		{
			this.users.writeProperties(msg);
			}
		// The recurrence blob is encoded against the task's start and due dates. Nothing is
		// written when there is no pattern or the codec returns null.
		if (this.recurrence != null) 
		{
			byte[] recurrenceData = com.aspose.email.MapiCodec.writeRecurrence(this.recurrence, this.startDate.copy(), this.dueDate.copy());
			if (recurrenceData != null) 
			{
				msg.setNamedPropertyById(MapiType.PT_BINARY, recurrenceData, 0x8116, guid.copy());
				} 
		}

		return msg;
		}

	/**
	 *  Gets Acceptance state.
	 */
	public int getAcceptanceState()
	{
		return this.acceptanceState;
	}
	
		/**
		 *  Sets Acceptance state.
		 * 
		 * @param value  Acceptance state.
		 */
	public void setAcceptanceState(int value)
	{
		if (!EnumBase.isDefined(MapiTaskAcceptanceState.class, value))
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
		this.acceptanceState = value;
	}
		
	/**
	 *  Gets Actual effort spent on the task.
	 */
	public int getActualEffort()
	{
		return this.actualEffort;
	}
		
	/**
	 *  Sets Actual effort spent on the task.
	 * 
	 * @param value  Actual effort spent on the task.
	 */
	public void setActualEffort(int value)
	{
		// The upper bound is exclusive, so 0x5AE980DF itself is rejected.
		if (value < 0 || value >= 0x5AE980DF)
		{
			throw new IllegalArgumentException("The value should be greater than or equal to 0 and less than 0x5AE980DF");
		}
		this.actualEffort = value;
	}
	
	/**
	 *  Gets Task body.
	 */
	@Override
	public String getBody()
	{
		return this.body;
	}
		
	/**
	 *  Sets Task body.
	 * 
	 * @param value  Task body.
	 */
	public void setBody(String value)
	{
		this.body = value;
	}
		
	/**
	 *  Gets the completion date of the task.
	 */
	public java.util.Date getDateCompleted()
	{
		return this.dateCompletedValue().toDate();
	}
	
	/**
	 *  Sets the completion date of the task.
	 * 
	 * @param value  The completion date of the task.
	 */
	public void setDateCompleted(java.util.Date value)
	{
		this.applyDateCompleted(TimeValue.fromDate(value));
	}
		
	/**
	 *  Gets the due date of the task.
	 */
	public java.util.Date getDueDate()
	{
		return this.dueDateValue().toDate();
	}
		
	/**
	 * 
	 *  Sets the due date of the task.
	 * 
	 * @param value  The due date of the task.
	 */
	public void setDueDate(java.util.Date value)
	{
		// The due date is not checked against the start date.
		this.copyDueDateTo(TimeValue.fromDate(value));
	}
	
	/**
	 *  Gets Estimated total effort required for the task.
	 */
	public int getEstimatedEffort()
	{
		return this.estimatedEffort;
	}
	
	/**
	 * 
	 *  Sets Estimated total effort required for the task.
	 * 
	 * @param value  Estimated total effort required for the task.
	 */
	public void setEstimatedEffort(int value)
	{
		if (value < 0 || value >= 0x5AE980DF)
		{
			throw new IllegalArgumentException("The value should be greater than or equal to 0 and less than 0x5AE980DF");
		}
		this.estimatedEffort = value;
	}
		
	/**
	 *  Gets Represents a kind of recorded change for a task.
	 */
	public int getHistory()
	{
		return this.history;
	}

	/**
	 * 
	 * 
	 *  Sets Represents a kind of recorded change for a task.
	 * 
	 * @param value  Represents a kind of recorded change for a task.
	 */
	public void setHistory(int value)
	{
		if (!EnumBase.isDefined(com.aspose.email.MapiTaskHistory.class, value))
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
		this.history = value;
	}
	

	/**
	 *  Gets the task flags (see MapiTaskFlags).
	 */
	public int getFlags()
	{
		// Read-only here; the value only comes from a loaded message's boolean properties.
		return this.flags;
	}
	

	/**
	 *  Gets the date that the task was last modified.
	 */
	public java.util.Date getLastUpdate()
	{
		return this.lastUpdateValue().toDate();
	}
	
	/**
	 *  Sets the date that the task was last modified.
	 * 
	 * @param value  The date that the task was last modified.
	 */
	public void setLastUpdate(java.util.Date value)
	{
		// Unlike the start and completion dates, the last update is not checked against other
		// dates.
		this.copyLastUpdateTo(TimeValue.fromDate(value));
	}
	

	/**
	 *  Gets the message class of the task.
	 */
	@Override
	public String getMessageClass()
	{
		return this.messageClass;
	}
	

	/**
	 *  Gets Set of possible states for an update.
	 */
	public int getMode()
	{
		return this.mode;
	}

		/**
		 *  Sets Set of possible states for an update.
		 * 
		 * @param value  Set of possible states for an update.
		 */
	public void setMode(int value)
	{
		if (!EnumBase.isDefined(MapiTaskMode.class, value))
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
		this.mode = value;
	}
		
	/**
	 *  Gets Percent complete (from 0 to 100).
	 */
	public int getPercentComplete()
	{
		return this.percentComplete;
	}
		
	/**
	 *  Sets Percent complete (from 0 to 100). A value of 100 also sets the status to Complete.
	 * 
	 * @param value  Percent complete (from 0 to 100).
	 */
	public void setPercentComplete(int value)
	{
		if (value < 0 || value > 100)
		{
			throw new IllegalArgumentException("The value should be greater than or equal to 0 and less than or equal to 100");
		}
		// 100 also forces status to Complete. Lower values leave status unchanged, even when it is
		// already Complete.
		if (value == 100)
		{
			this.setStatus(MapiTaskStatus.Complete);
		}
		this.percentComplete = value;
	}
		
	/**
	 *  Gets Recurrence pattern for the task, if the task is recurring.
	 */
	public MapiCalendarRecurrencePattern getRecurrence()
	{
		return this.recurrence;
	}
		
	/**
	 *  Sets Recurrence pattern for the task, if the task is recurring.
	 * 
	 * @param value  Recurrence pattern for the task, if the task is recurring.
	 */
	public void setRecurrence(MapiCalendarRecurrencePattern value)
	{
		this.recurrence = value;
	}
	
	/**
	 *  Gets the start date of the task.
	 */
	public java.util.Date getStartDate()
	{
			return this.startDateValue().toDate();
	}
		
	/**
	 * 
	 * 
	 *  Sets the start date of the task.
	 * 
	 * @param value  The start date of the task.
	 */
	public void setStartDate(java.util.Date value)
	{
		this.applyStartDate(TimeValue.fromDate(value));
	}
	
	/**
	 *  Gets Indicates whether the task is currently assigned.
	 */
	public int getState()
	{
		return this.state;
	}
		
	/**
	 *  Sets Indicates whether the task is currently assigned.
	 * 
	 * @param value  Indicates whether the task is currently assigned.
	 */
	public void setState(int value)
	{
		if (!EnumBase.isDefined(MapiTaskState.class, value))
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
		this.state = value;
	}
		
	/**
	 *  Gets Status of the task.
	 */
	public int getStatus()
	{
		return this.status;
	}
	
	/**
	 * 
	 *  Sets Status of the task.
	 * 
	 * @param value  Status of the task.
	 */
	public void setStatus(int value)
	{
		if (!EnumBase.isDefined(MapiTaskStatus.class, value))
		{
			throw new InvalidEnumArgumentException("Unexpected enum value");
		}
		this.status = value;
	}
		
	/**
	 *  Gets Task subject.
	 */
	@Override
	public String getSubject()
	{
		return this.subject;
	}
		
	/**
	 *  Sets Task subject.
	 * 
	 * @param value  Task subject.
	 */
	public void setSubject(String value)
	{
		this.subject = value;
	}
	
	/**
	 *  Gets Contains information about the task users.
	 */
	public MapiTaskUsers getUsers()
	{
		return this.users;
	}
		
	/**
	 *  Sets Contains information about the task users.
	 * 
	 * @param value  Contains information about the task users.
	 */
	public void setUsers(MapiTaskUsers value)
	{
		// Null is rejected so toMapiMessage always has a users object to write.
		if (value == null)
		{
			throw new IllegalArgumentException("value");
		}
		this.users = value;
	}
}
