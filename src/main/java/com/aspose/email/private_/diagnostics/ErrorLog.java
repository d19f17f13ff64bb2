package com.aspose.email.private_.diagnostics;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reports conditions that the library recovers from to the "com.aspose.email" logger. A
 * failed check is reported, not thrown: processing goes on, as in a release build.
 */
public final class ErrorLog
{
	private static final Logger LOGGER = Logger.getLogger("com.aspose.email");

	private ErrorLog()
	{
	}

	public static void check(boolean condition)
	{
		check(condition, "Check failed.");
	}

	public static void check(boolean condition, String message)
	{
		if (!condition)
			LOGGER.log(Level.WARNING, message, new IllegalStateException(message));
	}

	public static void assertTrue(boolean condition)
	{
		check(condition);
	}

	public static void assertTrue(boolean condition, String message)
	{
		check(condition, message);
	}

	public static void debug(String message)
	{
		LOGGER.fine(message);
	}

	public static void debug(String message, String detail)
	{
		LOGGER.fine(message + " " + detail);
	}

	public static void log(String message)
	{
		LOGGER.info(message);
	}

	public static void log(RuntimeException e)
	{
		LOGGER.log(Level.WARNING, e.getMessage(), e);
	}

	public static void logError(String message)
	{
		LOGGER.severe(message);
	}
}
