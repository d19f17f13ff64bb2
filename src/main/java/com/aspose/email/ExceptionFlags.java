/*
 * Registers named constants whose values are distinct powers of two from 1 to 4096. They can be
 * combined into one bitmask with OR and tested with AND.
 */
package com.aspose.email;

/**
 Describes which values contained in the exception attachment
 are valid.
 */
final class ExceptionFlags extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	ExceptionFlags(Class someListType, Class someList)
	{
		super(someListType, someList);
		// Example: a mask of 34 is Delegate (2) plus RespondedAccept (32).
		this.addConstant("Manager", 1l);
		this.addConstant("Delegate", 2l);
		this.addConstant("DeletedWithNoResponse", 4l);
		this.addConstant("DeletedExceptionWithNoResponse", 8l);
		this.addConstant("RespondedTentative", 16l);
		this.addConstant("RespondedAccept", 32l);
		this.addConstant("RespondedDecline", 64l);
		this.addConstant("ModifiedStartTime", 128l);
		this.addConstant("ModifiedEndTime", 256l);
		this.addConstant("ModifiedLocation", 512l);
		this.addConstant("RespondedExceptionDecline", 1024l);
		this.addConstant("Canceled", 2048l);
		this.addConstant("ExceptionCanceled", 4096l);

	}
}
