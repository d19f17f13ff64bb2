package com.aspose.email.ms.System;

/**
 * Which URIs a constructor accepts: relative ones, absolute ones or both.
 */
public final class UriKind
{
	public static final int RelativeOrAbsolute = 0;
	public static final int Absolute = 1;
	public static final int Relative = 2;

	private UriKind()
	{
	}
}
