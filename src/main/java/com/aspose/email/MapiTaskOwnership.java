package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/// 
/// Indicates whether the task is currently assigned.
/// 
public final class MapiTaskOwnership extends EnumBase
{
/**
 * Checked by MapiTaskUsers.setOwnership. Here NotAssigned is 0, the value a new MapiTaskUsers
 * holds.
 */
static
{
EnumBase.register(new TaskCopyType(MapiTaskOwnership.class, Integer.class));
}

	/**
	 * 
	 * The task is not assigned.
	 */
	public static final int NotAssigned = 0;
	/**
	 * 
	 * This object is the assigner's copy.
	 */
	public static final int AssignersCopy = 1;
	/**
	 * 
	 * This object is the assignee's copy.
	 */
	public static final int AssigneesCopy = 2;
}
