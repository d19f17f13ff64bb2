package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/// 
/// Represents a kind of recorded change for a task.
/// 
public final class MapiTaskHistory extends EnumBase
{
/**
 * Registers this type with EnumBase for MapiTask.setHistory. A new task holds 0, which is
 * NoChanges.
 */
static
{
EnumBase.register(new TaskUpdateType(MapiTaskHistory.class, Integer.class));
}

	/**
	 * 
	 * No change has been recorded.
	 */
	public static final int NoChanges = 0;
	/**
	 * 
	 * The task was accepted.
	 */
	public static final int Accepted = 1;
	/**
	 * 
	 * The task was rejected.
	 */
	public static final int Rejected = 2;
	/**
	 * 
	 * A property other than the due date changed.
	 */
	public static final int AnotherPropertyChanged = 3;
	/**
	 * 
	 * The due date was changed.
	 */
	public static final int DueDateChanged = 4;
	/**
	 * 
	 * The task was assigned.
	 */
	public static final int Assigned = 5;
}
