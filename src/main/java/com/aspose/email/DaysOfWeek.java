package com.aspose.email;

/**
 Describes the days of the week using the appropriate bitmask value.
 */
final class DaysOfWeek extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	DaysOfWeek(Class someListType, Class someList)
	{
		super(someListType, someList);
		// One bit per day, Sunday lowest. For example, Monday and Friday is 2|32 = 34.
		this.addConstant("Saturday", 64l);
		this.addConstant("Friday", 32l);
		this.addConstant("Thursday", 16l);
		this.addConstant("Wednesday", 8l);
		this.addConstant("Tuesday", 4l);
		this.addConstant("Monday", 2l);
		this.addConstant("Sunday", 1l);

	}
}
