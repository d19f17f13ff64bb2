package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/// 
/// Task flags.
/// 
public final class MapiTaskFlags extends EnumBase
{
/**
 * Values are single bits, so they can be ORed together. MapiTask.getFlags combines them, and
 * writeFlags stores each bit as its own boolean named property.
 */
static
{
EnumBase.register(new TaskFlags(MapiTaskFlags.class, Integer.class));
}

	/**
	 * 
	 * The Complete flag specifies that the task has this flag set when its Status value is Complete (2).
	 */
	public static final int Complete = 1;
	/**
	 * 
	 * The Accepted flag specifies that the task has been accepted.
	 */
	public static final int Accepted = 2;
	/**
	 * 
	 * The Updates flag specifies whether the task has been updated since it was last accepted or declined.
	 */
	public static final int Updates = 4;
	/**
	 * 
	 * The Recurring flag specifies whether the task has a recurrence pattern.
	 */
	public static final int Recurring = 8;
	/**
	 * 
	 * The StatusOnComplete flag specifies that the task has this flag set when its Status value is Complete (2).
	 */
	public static final int StatusOnComplete = 16;
	/**
	 * 
	 * The DeadOccurrence flag specifies whether the object has been removed already.
	 */
	public static final int DeadOccurrence = 32;
	/**
	 * 
	 * The ResetReminder flag specifies whether the reminder was manually reset by a client.
	 */
	public static final int ResetReminder = 64;
}
