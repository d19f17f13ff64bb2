package com.aspose.email.ms.System;

/**
 * How two strings are compared: by ordinal char values, with or without case.
 */
public final class StringComparison
{
	public static final int Ordinal = 4;
	public static final int OrdinalIgnoreCase = 5;
	public static final int InvariantCultureIgnoreCase = 3;

	private StringComparison()
	{
	}

	static boolean ignoresCase(int comparison)
	{
		return (comparison & 1) != 0;
	}
}
