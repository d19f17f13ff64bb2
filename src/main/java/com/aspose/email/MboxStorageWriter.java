package com.aspose.email;

import com.aspose.email.ms.System.GC;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.IO.FileStream;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.private_.tasks.Executor;

import java.io.InputStream;
import java.io.OutputStream;

/// <summary>
/// Provides functionality of saving MailMessage to the storage in the MBOX format.
/// </summary>
public abstract class MboxStorageWriter implements IDisposable
{
	private DataSource baseStream;
	private boolean leaveStreamOpen;
	private boolean disposed = false;	

	private OutputStream outputStream;
	/**
	 * Offset in the base stream up to which data has already been copied to outputStream. Each
	 * flush starts copying from here.
	 */
	long streamPosition = 0;
	/// <summary>
	/// Initializing MboxStorageWriter class
	/// </summary>
	/// <param name="stream">Backing stream</param>
	/// <param name="leaveStreamOpen">Leave stream open after writer is disposed flag</param>
	MboxStorageWriter(DataSource stream, boolean leaveStreamOpen)
	{
		if (stream == null)
			throw new IllegalArgumentException("stream");
		
		this.leaveStreamOpen = leaveStreamOpen;
		baseStream = stream;
	}

	// Messages are written to memory and copied to the output stream on flush
	public MboxStorageWriter(OutputStream stream, boolean leaveStreamOpen)
	{
		// Messages are buffered in memory and reach the caller's stream only on flush.
		// leaveStreamOpen then governs the memory buffer, not the caller's stream.
		this(new MemoryStream(), leaveStreamOpen);
		this.outputStream = stream;
	}
	
	/// <summary>
	/// Initializing MboxStorageWriter class
	/// </summary>
	/// <param name="fileName">Path to MBOX file</param>
	/// <param name="leaveStreamOpen">Leave stream open after writer is disposed flag</param>
	public MboxStorageWriter(String fileName, boolean leaveStreamOpen)
	{
		if (StringUtil.isNullOrEmpty(fileName))
			throw new IllegalArgumentException("fileName", 
				"File name can not be null or empty");
		
		FileStream backingStream = null;
		try 
		{
			backingStream = new FileStream(fileName, 4, 3);
			this.leaveStreamOpen = leaveStreamOpen;
			baseStream = backingStream;
		} 
		catch(RuntimeException ex)
		{
			// backingStream is non-null only if the FileStream opened, so a later failure does not
			// leave the file handle open.
			if (backingStream != null )
				backingStream.close();
			throw ex;
		}
	}

	/// <summary>
	/// Writes MailMessage to the storage
	/// </summary>
	/// <param name="message">Message to write</param>
	public abstract void writeMessage(MailMessage message);
	/// <summary>
	/// Gets base stream
	/// </summary>
	DataSource getStream()
	{
		return baseStream;
	}

	/// <summary>
	/// Disposes the base stream unless it should be left open.
	/// </summary>
	/// <param name="disposing">Whether the base stream may be disposed</param>
	protected void disposeResources(boolean disposing)
	{
		if (!disposed)
		{
			if (disposing)
				if (!leaveStreamOpen)
					baseStream.dispose();
		}
		// Set even when disposing is false, so a later call never disposes the stream.
		disposed = true;
	}

	@Override
	public void dispose()
	{
		// Flush must come first, while the memory buffer is still readable, or pending messages
		// never reach outputStream.
		this.flush();
		disposeResources(true);
		GC.suppressFinalize(this);
	}

	public void flush()
	{
		if (this.outputStream != null)
		{
			Executor.copyStream(this.baseStream, this.outputStream, this.streamPosition);
			// Remember the current position so the next flush starts from it and earlier bytes are
			// not copied again.
			this.streamPosition = this.baseStream.getPosition();
		}
	}
	public InputStream getBaseStream()
	{
		return this.getStream().toInputStream();
	}

}
