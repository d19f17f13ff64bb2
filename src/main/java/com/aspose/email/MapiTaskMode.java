package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/// 
/// Set of possible states for an update.
/// 
public final class MapiTaskMode extends EnumBase
{
/**
 * Registers this type with EnumBase for MapiTask.setMode. A new task holds 0, which is
 * NotAssigned.
 */
static
{
EnumBase.register(new TaskRequestState(MapiTaskMode.class, Integer.class));
}

	/**
	 * 
	 * Task is not assigned.
	 */
	public static final int NotAssigned = 0;
	/**
	 * 
	 * The sender is making a request.
	 */
	public static final int RequestEmbedded = 1;
	/**
	 * 
	 * The receiver accepted the assignment.
	 */
	public static final int Accepted = 2;
	/**
	 * 
	 * The receiver rejected the assignment.
	 */
	public static final int Rejected = 3;
	/**
	 * 
	 * The sender is updating the task.
	 */
	public static final int UpdateEmbedded = 4;
	/**
	 * 
	 * The task is assigned.
	 */
	public static final int Assigned = 5;
}
