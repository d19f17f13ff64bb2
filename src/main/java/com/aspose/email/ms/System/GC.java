package com.aspose.email.ms.System;

/**
 * Finalization control. The library's classes have no finalizers, so there is nothing to
 * withdraw once an object has been disposed.
 */
public final class GC
{
	private GC()
	{
	}

	public static void suppressFinalize(Object disposed)
	{
		if (disposed == null)
			throw new ArgumentNullException("obj");
	}
}
