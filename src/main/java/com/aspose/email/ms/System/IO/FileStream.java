/*
 * Wraps a RandomAccessFile whose file pointer is the one position shared by read, write and seek.
 * The constructor first checks the mode against whether the file exists, then opens the file, and
 * finally truncates it or moves to its end. Every checked java.io.IOException is rethrown as this
 * package's unchecked IOException.
 */
package com.aspose.email.ms.System.IO;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * A file opened for reading and writing at any position. Modes: 1 create a new file, 2 create
 * or truncate, 3 open an existing file, 4 open or create, 5 truncate an existing file, 6 append.
 * Access: 1 read, 2 write, 3 both.
 */
public class FileStream extends DataSource
{
	private final RandomAccessFile file;
	private final int access;

	public FileStream(String path, int mode)
	{
		// Append mode defaults to write-only access (2), and every other mode defaults to read and
		// write (3).
		this(path, mode, mode == 6 ? 2 : 3);
	}

	public FileStream(String path, int mode, int access)
	{
		this(path, mode, access, 1);
	}

	/**
	 * share is accepted for its place in the signature; the file is not locked against others.
	 */
	public FileStream(String path, int mode, int access, int share)
	{
		if (path == null)
			throw new com.aspose.email.ms.System.ArgumentNullException("path");
		File target = new File(path);
		// These checks run before opening because RandomAccessFile in "rw" mode creates a missing
		// file, so modes 1, 3 and 5 could not tell afterwards whether the file existed.
		if (mode == 1 && target.exists())
			throw new IOException("The file '" + path + "' already exists.");
		if ((mode == 3 || mode == 5) && !target.exists())
			throw new IOException("Could not find file '" + path + "'.");
		this.access = access;
		try
		{
			// RandomAccessFile has no write-only mode, so any access other than 1 opens "rw".
			this.file = new RandomAccessFile(target, access == 1 ? "r" : "rw");
			// Mode 4 keeps an existing file's content, while modes 2 and 5 empty it.
			if (mode == 2 || mode == 5)
				file.setLength(0);
			if (mode == 6)
				file.seek(file.length());
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e);
		}
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		try
		{
			int n = file.read(buffer, offset, count);
			// RandomAccessFile signals the end with -1. It is mapped to 0, which readByte and
			// copyTo treat as the end.
			return n < 0 ? 0 : n;
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e);
		}
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		try
		{
			file.write(buffer, offset, count);
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e);
		}
	}

	@Override
	public long seek(long offset, int origin)
	{
		try
		{
			// Origin 0 counts from the start, 1 from the pointer, and any other value from the
			// end. For example, seek(-4, 2) on a 100-byte file lands at 96.
			long base = origin == 0 ? 0 : origin == 1 ? file.getFilePointer() : file.length();
			file.seek(base + offset);
			return file.getFilePointer();
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e);
		}
	}

	@Override
	public void setLength(long value)
	{
		try
		{
			file.setLength(value);
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e);
		}
	}

	@Override
	public long length()
	{
		try
		{
			return file.length();
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e);
		}
	}

	@Override
	public long position()
	{
		try
		{
			return file.getFilePointer();
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e);
		}
	}

	@Override
	public boolean canRead()
	{
		// The access value is a bit set: 1 means read, 2 means write, and 3 means both.
		return (access & 1) != 0;
	}

	@Override
	public boolean canSeek()
	{
		return true;
	}

	@Override
	public boolean canWrite()
	{
		return (access & 2) != 0;
	}

	@Override
	protected void dispose(boolean disposing)
	{
		try
		{
			file.close();
		}
		catch (java.io.IOException e)
		{
			throw new IOException(e);
		}
	}
}
