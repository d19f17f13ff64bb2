package com.aspose.email;

import java.util.ArrayList;

import com.aspose.email.ms.System.TimeValue;

/**
 * The occurrences of a recurring event, in time order.
 */
class DateCollection extends ArrayList
{
	public TimeValue getItem(int index)
	{
		return (TimeValue) get(index);
	}
}
