package com.aspose.email.ms.System.IO;

import com.aspose.email.ms.System.ArgumentException;
import java.io.File;

/**
 * Operations on path strings.
 */
public final class Path
{
	public static final char directorySeparatorChar = File.separatorChar;

	private Path()
	{
	}

	/**
	 * The part after the last '/' or '\'; null for null.
	 */
	public static String getFileName(String path)
	{
		if (path == null)
			return null;
		int index = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
		return path.substring(index + 1);
	}

	/**
	 * The absolute, normalized form of path.
	 */
	public static String getFullPath(String path)
	{
		return new File(checkPath(path)).getAbsoluteFile().toPath().normalize().toString();
	}

	/**
	 * path itself, once it is known to hold no char that a path cannot hold.
	 */
	public static String checkPath(String path)
	{
		if (path.indexOf('\0') >= 0)
			throw new ArgumentException("Illegal characters in path.");
		return path;
	}
}
