package com.aspose.email;

import java.io.OutputStream;

/// <summary>
/// Encapsulates information about mail message attachment, such as name.
/// Contains a convenient method to save attachment contents to disk or stream.
/// </summary>
public interface IAttachment
{
	/**
	 * Gets or sets the attachment name; save(String) takes its own target file name.
	 */
	String getName();
	
	void setName(String value);
	/// <summary>
	/// Saves attachment to a file. 
	/// </summary>
	/// <param name="fileName">
	/// Name of the file to save contents via the attachment object.
	/// </param>
	void save(String fileName);

	/// <summary>
	/// Saves the content of the attachment to the stream.
	/// </summary>
	/// <param name="outputStream">
	/// The stream to save the attachment contents.
	/// </param>
	void save(OutputStream outputStream);
}
