package com.aspose.email;

import java.io.OutputStream;
import java.util.Collection;
import java.util.Date;

/**
 * Read and write view of a mail message: sender, recipients split into To, Cc and Bcc, bodies,
 * attachments and saving.
 */
public interface IMessage
{
	/// <summary>
	/// Gets or sets the sender of the message.
	/// </summary>
	IMailAddress getFrom();
	void setFrom(IMailAddress value);
	/// <summary>
	/// Returns the message subject.
	/// </summary>
	String getSubject();
	/// <summary>
	/// Returns a collection of the message's recipients. 
	/// This collection includes only To recipients.
	/// </summary>
	Collection getTo();
	/// <summary>
	/// Returns a collection of the message's recipients. 
	/// This collection includes only Cc recipients.
	/// </summary>
	Collection getCc();
	/// <summary>
	///  Returns a collection of the message's recipients. 
	///  This collection includes only Bcc recipients.
	/// </summary>
	Collection getBcc();
	/// <summary>
	///  Returns a collection of the message attachments.
	/// </summary>
	Collection getAttachments();
	/// <summary>
	/// Gets the date information from message headers.
	/// </summary>
	Date getDate();
	/// <summary>
	/// Gets the body of the message.
	/// </summary>
	String getBody();
	/// <summary>
	/// Gets the HTML body of the message.
	/// </summary>
	String getHtmlBody();
	/// <summary>
	/// Gets the body type of the message.
	/// </summary>
	int getBodyType();
	void setSubject(String subject);
	void setHtmlBody(String htmlBody);
	void setBody(String body);
	/// <summary>
	/// Saves message to a file. 
	/// </summary>
	/// <param name="fileName">
	/// Name of the file to save contents via the message object.
	/// </param>
	void save(String fileName);

	/// <summary>
	/// Saves the content of the message to the stream.
	/// </summary>
	/// <param name="outputStream">
	/// The stream to save the message contents.
	/// </param>
	void save(OutputStream outputStream);
	/**
	 * Saves in the given format; the other save overloads take no format.
	 */
	void save(String fileName, MailMessageSaveType format);
	void save(OutputStream outputStream, MailMessageSaveType format);
}
