package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/// 
/// Possible response states.
/// 
public final class MapiTaskAcceptanceState extends EnumBase
{
/**
 * Registers this type with EnumBase. setAcceptanceState accepts only values 0 to 3 through
 * EnumBase.isDefined.
 */
static
{
EnumBase.register(new RecipientResponse(MapiTaskAcceptanceState.class, Integer.class));
}

	/**
	 * 
	 * The task has not been assigned.
	 */
	public static final int NotAssigned = 0;
	/**
	 * 
	 * The response status is unknown.
	 */
	public static final int Unknown = 1;
	/**
	 * 
	 * The assignee accepted the task.
	 */
	public static final int Accepted = 2;
	/**
	 * 
	 * The assignee rejected the task.
	 */
	public static final int Rejected = 3;
}
