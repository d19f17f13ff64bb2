package com.aspose.email;

import com.aspose.email.ms.System.GC;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.IO.FileStream;
import com.aspose.email.ms.System.StringUtil;

/// <summary>
/// Provides an abstract base class for reading from mbox files.
/// </summary>
public abstract class MboxStorageReader implements IDisposable
{
	private boolean disposed = false;
	private boolean leaveOpen;
	private DataSource stream;

	MboxStorageReader(DataSource stream, boolean leaveOpen)
	{
		// The stream is required. Disposal later calls dispose on it unless leaveOpen is set.
		if (stream == null)
		{
			throw new IllegalArgumentException("stream");
		}

		this.leaveOpen = leaveOpen;
		this.stream = stream;
	}

	/// <summary>
	/// Initializes a new instance of the <b>MboxStorageReader</b> class from the mbox file stream.
	/// </summary>
	/// <param name="stream">The stream of the mbox file to read from.</param>
	/// <param name="leaveOpen">if set to <c>true</c> leave the stream open after the reader is disposed; otherwise, 
	/// <c>false</c>.</param>
	public MboxStorageReader(java.io.InputStream stream, boolean leaveOpen)
	{
		this(DataSource.fromStream(stream), leaveOpen);

	}

	/// <summary>
	/// Initializes a new instance of the <b>MboxStorageReader</b> class from the local mbox file.
	/// </summary>
	/// <param name="fileName">The filename of the mbox file to read from.</param>
	/// <param name="leaveOpen">if set to <c>true</c> leave the stream open after the reader is disposed; otherwise,
	/// <c>false</c>.</param>
	public MboxStorageReader(String fileName, boolean leaveOpen)
	{
		// Rejects null or empty names before any file is opened.
		if (StringUtil.isNullOrEmpty(fileName))
		{
			throw new IllegalArgumentException("fileName", "File name can not be null or empty");
		}
		FileStream fs = null;
		try
		{
			fs = new FileStream(fileName, 3, 1);
			// this(...) would have to be the first statement, so the fields are assigned here,
			// inside the try, instead of chaining.
			this.leaveOpen = leaveOpen;
			this.stream = fs;
		}
		catch (RuntimeException ex)
		{
			if (fs != null)
			{
				fs.close();
			}
			// Rethrows the original exception unchanged after closing any stream that was opened.
			throw ex;
		}

	}

	/**
	 * Package-level access to the underlying DataSource.
	 */
	DataSource backingStream()
	{
		return this.stream;
	}

	/// <summary>
	/// Releases the unmanaged resources used by the <b>MboxStorageReader</b> object and optionally
	/// releases the managed resources.
	/// </summary>
	/// <param name="disposing"><c>true</c> to release both managed and unmanaged resources; <c>false</c> to release only 
	/// unmanaged resources.</param>
	protected void releaseResources(boolean disposing)
	{
		// Only the first call does any work. The stream is disposed only when disposing is true
		// and leaveOpen is false.
		if (!this.disposed)
		{
			if (disposing)
			{
				if (!this.leaveOpen)
				{
					this.stream.dispose();
				}
			}
		}

		// Set even when disposing is false, so a later dispose() will not release the stream.
		this.disposed = true;

		return;
	}

	/// <summary>
	/// Releases the unmanaged resources used by the <b>MboxStorageReader</b> object.
	/// </summary>
	@Override
	public void dispose()
	{
		this.releaseResources(true);
		// Finalization is suppressed only after resources have been released.
		GC.suppressFinalize(this);
	}
	
	/**
	 * Get the base stream.
	 */
	public java.io.InputStream getBaseStream()
	{
		// Converts the backing stream on each call. After dispose with leaveOpen false, that
		// stream has already been disposed.
		return this.backingStream().toInputStream();
	}

	/// <summary>
	/// Returns the next available email message.
	/// </summary>
	/// <returns>A <see cref="MailMessage" /> object.</returns>
	public abstract MailMessage readNextMessage();
}
