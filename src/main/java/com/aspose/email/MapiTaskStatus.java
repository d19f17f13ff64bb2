package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/// 
/// Status of the task.
/// 
public final class MapiTaskStatus extends EnumBase
{
/**
 * Checked by MapiTask.setStatus. Complete (2) is also set by setPercentComplete(100).
 */
static
{
EnumBase.register(new TaskStatus2(MapiTaskStatus.class, Integer.class));
}

	/**
	 * 
	 * The task is not started.
	 */
	public static final int NotStarted = 0;
	/**
	 * 
	 * The task is in progress.
	 */
	public static final int InProgress = 1;
	/**
	 * 
	 * The task is complete.
	 */
	public static final int Complete = 2;
	/**
	 * 
	 * The task is in a waiting state.
	 */
	public static final int Waiting = 3;
	/**
	 * 
	 * The task is deferred.
	 */
	public static final int Deferred = 4;
}
