/*
 * Registers three named end-type constants with consecutive long codes from 8225 to 8227 through
 * the ValueMap base.
 */
package com.aspose.email;

/**
 Describes how a recurring calendar item ends.
 */
final class RecurrenceEndType extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	RecurrenceEndType(Class someListType, Class someList)
	{
		super(someListType, someList);
		this.addConstant("EndAfterDate", 8225l);
		this.addConstant("EndAfterNOccurrences", 8226l);
		this.addConstant("NeverEnd", 8227l);

	}
}
