package com.aspose.email.ms.System;

/**
 * Facts about the platform the library runs on.
 */
public final class Environment
{
	public static final String NEW_LINE = System.lineSeparator();

	/**
	 * Whether paths are Windows paths, with drive letters and '\' separators.
	 */
	public static final boolean isWindows = java.io.File.separatorChar == '\\';

	private Environment()
	{
	}
}
