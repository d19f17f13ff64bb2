package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/// 
/// Indicates whether the task is currently assigned.
/// 
public final class MapiTaskState extends EnumBase
{
/**
 * Unlike MapiTaskOwnership, NotAssigned is 1 here. A new MapiTask keeps state 0, which is
 * EmbeddedInTaskRejection.
 */
static
{
EnumBase.register(new TaskOwnershipState(MapiTaskState.class, Integer.class));
}

	/**
	 * 
	 * The task is embedded in a task rejection.
	 */
	public static final int EmbeddedInTaskRejection = 0;
	/**
	 * 
	 * The task is not assigned.
	 */
	public static final int NotAssigned = 1;
	/**
	 * 
	 * This object is the assignee's copy of an assigned task.
	 */
	public static final int AssigneesCopyOfAssignedTask = 2;
	/**
	 * 
	 * This object is the assigner's copy of an assigned task.
	 */
	public static final int AssignersCopyOfAssignedTask = 3;
	/**
	 * 
	 * This object is the assigner's copy of a rejected task.
	 */
	public static final int AssignersCopyOfRejectedTask = 4;
}
