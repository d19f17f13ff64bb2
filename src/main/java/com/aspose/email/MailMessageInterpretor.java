/*
 * Converts a MAPI message into a MailMessage by running the steps in interpret in a fixed order:
 * header properties, then the plain and HTML bodies, then attachments. The order matters because
 * addAttachment decides between a regular attachment and an inline linked resource by searching
 * the HTML body that populateBody has already set. When the body comes from RTF, populateBody
 * first extracts inline images ("rtf" content ids) and OLE objects ("obj" content ids) as linked
 * resources. It then rewrites the placeholder URLs in the converted HTML to cid: references, in
 * the order the resources were added. Subclasses supply deepClone and may override the protected
 * steps.
 */
package com.aspose.email;

import java.io.OutputStream;
import java.util.Collection;
import com.aspose.email.ms.System.Buffer;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.TimeValue;
import com.aspose.email.ms.System.IO.BinaryReader;
import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.private_.diagnostics.ErrorLog;
import com.aspose.email.private_.text.CodePage;
import com.aspose.email.private_.regex.MatchCollection;
import com.aspose.email.private_.regex.Regex;
import com.aspose.email.private_.tasks.Executor;

/// Base class to convert mapi format to <see cref="MailMessage">MailMessage</see> format.
public abstract class MailMessageInterpretor
{
	/**
	 * Split set used by getAttachmentMimeType to break a MIME tag into its slash-separated
	 * segments.
	 */
	private static char[] slashSeparators = new char[] { '/' 	};

	protected MailMessageInterpretor()
	{
	}

	/// <summary>
	/// Join recipient addresses with ';'.
	/// </summary>
	/// <param name="addresses">Addresses collection that to join.</param>
	/// <returns>joined result</returns>
	static String joinAddresses(MailAddressCollection addresses)
	{
		// A null or empty collection yields "" rather than throwing.
		if ((addresses == null) || (addresses.size() == 0))
		{
			return "";
		}

		StringBuilder result = new StringBuilder(50);
		for (MailAddress address : (Iterable<MailAddress>) addresses)
		{
			StringUtil.appendFormat(result, "{0};", new Object[] { !StringUtil.isNullOrEmpty(address.getDisplayName()) ? address.getDisplayName() : address.toString() });
		}
		if (result.length() > 0)
		{
			// Removes only the final ';' so the separator appears between entries and not after
			// the last one.
			result.delete(result.length()-1,result.length()-1+1);
		}
		// The joined text is HTML-escaped, so callers can place it directly into HTML markup.
		return HtmlEscaper.escapeHtml(result.toString());
	}
	
	/// <summary>
	/// Get valid MimeType format.
	/// </summary>
	/// <param name="attachment">Attachment.</param>
	/// <returns>valid mime type.</returns>
	private static String getAttachmentMimeType(MapiAttachment attachment)
	{
		String attachmentMimeType;
		// The nonstandard tag "image/pdf" is normalised to "application/pdf" before validation.
		if ("image/pdf".equals(attachment.getMimeTag()))
		{
			attachmentMimeType = "application/pdf";
		}
		else
		{
			attachmentMimeType = attachment.getMimeTag();
		}

		if (!StringUtil.isNullOrEmpty(attachmentMimeType))
		{
			// Only the first and last segments are kept, so "a/b/c" becomes "a/c". A tag with no
			// slash, or an empty or null tag, falls through to "application/octet-stream".
			String[] splitMimeTypes = StringUtil.split(attachmentMimeType, slashSeparators);
			if (splitMimeTypes.length > 1)
			{
				return StringUtil.concatObjects(new Object[] { splitMimeTypes[0], Character.valueOf('/'), splitMimeTypes[splitMimeTypes.length - 1] });
			}
		}

		return "application/octet-stream";
	}

	private String replaceAttachmentPlaceholders(MapiMessage msg, String html)
	{
		// Collects only the attachments that carry object data. Their positions in this collection
		// line up with the order of placeholders in the HTML.
		MapiAttachmentCollection objectAttachments = new MapiAttachmentCollection(msg);
		if (msg.getAttachments().size() > 0)
		{
			for (MapiAttachment attachment : (Iterable<MapiAttachment>) msg.getAttachments())
			{
				if (attachment.getObjectData() != null)
				{
					objectAttachments.addMapiAttachment(attachment);
				}
			}
		}

		if (objectAttachments.size() > 0)
		{
			MatchCollection matches = null;
			try
			{
				String text = msg.getBody();
				if (!StringUtil.isNullOrEmpty(text))
				{
					// Document-name tokens of the form <<...>> in the plain body are the fallback
					// label source. If a non-empty plain body has none, the HTML is returned
					// untouched.
					matches = Regex.matches(text, "<<[^>]*>>");
					if (matches.size() == 0)
					{
						// plain text doesn't contain meaningful attachment info
						return html;
					}
				}

				// substitute attachment placeholders in HTML body
				StringBuilder resultHtml = new StringBuilder(html.length() + 50);
				String attPlaceholder = "<img src=\"objattph://\">";
				int attIndex = 0;
				int startIndex = 0;
				int placeholderIndex = html.indexOf(attPlaceholder, 0);
				String docName;
				// Replaces placeholders left to right, one attachment per placeholder. The loop
				// stops when either the placeholders or the attachments run out, so extra
				// placeholders stay in the copied tail.
				while (placeholderIndex >= 0 && attIndex < objectAttachments.size())
				{
					resultHtml.append(html.substring(startIndex, placeholderIndex - startIndex + startIndex));
					// Prefers the object's own document name wrapped as <<name>>. Otherwise it
					// uses the plain-text token at the same index. With neither, the placeholder
					// is dropped and nothing is written.
					if (objectAttachments.get(attIndex) != null && ((MapiAttachment) objectAttachments.get(attIndex)).getObjectData().getDocumentName() != null)
					{
						docName = StringUtil.format("<<{0}>>", new Object[] { ((MapiAttachment) objectAttachments.get(attIndex)).getObjectData().getDocumentName() });
						resultHtml.append(HtmlEscaper.escapeHtml(docName));
					}
					else if (matches != null && matches.size() > attIndex)
					{
						docName = matches.get(attIndex).value();
						resultHtml.append(HtmlEscaper.escapeHtml(docName));
					}
					attIndex++;
					// Moves past the consumed placeholder so the next search and the next copied
					// slice start after it.
					startIndex = placeholderIndex + attPlaceholder.length();
					placeholderIndex = html.indexOf(attPlaceholder, startIndex);
				}
				resultHtml.append(html.substring(startIndex));
				return resultHtml.toString();
			}
			catch (Exception e)
			{
				// Any failure during substitution leaves the HTML exactly as it was passed in.
				return html;
			}
		}
		else
		{
			return html;
		}
	}

	/// <summary>
	/// Get OLE embedded object filename.
	/// </summary>
	/// <param name="objectData">OLE object data.</param>
	/// <returns>File name, or empty string if it can't be determined.</returns>
	private static String getOleObjectFileName(byte[] objectData)
	{
		String fileName = "";

		try
		{
			MemoryStream memory = new MemoryStream(objectData);
			try
			{
				BinaryReader reader = new BinaryReader(memory);
				// now get the length of the path
				reader.getBaseStream().seek(28L, 0);

				// Masks to an unsigned 32-bit value. A length too large for an int becomes
				// negative when cast, which throws and yields "" through the outer catch.
				long nLength = (long)reader.readUInt32() & 0xFFFFFFFFL;
				String path = "";
				String ext = "";

				if (nLength != 0)
				{
					path = CodePage.forId(1252).decode(reader.readBytes((int)nLength));
				}

				// get extension
				nLength = (long)reader.readUInt32() & 0xFFFFFFFFL;

				if (nLength != 0)
				{
					// Only these two marker values are followed by a clipboard format id. Any
					// other non-zero value leaves the extension empty, so no name is produced.
					if (nLength == 0xFFFFFFFEL || nLength == 0xFFFFFFFFL)
					{
						// clipboard format follows
						int cf = (int)reader.readUInt32();
						switch (cf)
						{
							case 0x0003: // CF_METAFILEPICT   3
								ext = ".wmf";
								break;
							case 0x0002: // CF_BITMAP   2
							case 0x0008: // CF_DIB   8
								ext = ".bmp";
								break;
							case 0x000e: // CF_ENHMETAFILE   14
								ext = ".emf";
								break;
							default: // unknown format, no extension
								break;
						}
					}

					// A name is built only when both a path and a known extension exist. The path
					// is cut at its first NUL, so "doc\0..." with CF_DIB gives "doc.bmp".
					if (!StringUtil.isEqual(path, "") && !StringUtil.isEqual(ext, ""))
					{
						fileName = StringUtil.concat(new String[] { StringUtil.substringBefore(path, '\0'), ext });
					}
				}

				reader.flush();
			}
			finally
			{
				memory.close();
			}
		}
		catch (Exception e)
		{
			return "";
		}

		return fileName;
	}

	/// <summary>
	/// Add OLE embedded objects to the linked resources.
	/// </summary>
	/// <param name="msg">Incoming mapi message.</param>
	/// <param name="mailMessage">Mail message to populate.</param>
	private void addOleObjectResources(MapiMessage msg, MailMessage mailMessage)
	{
		// now enumerate each ole object attachments
		for (MapiAttachment attachment : (Iterable<MapiAttachment>) msg.getAttachments())
		{
			// check if OLE object attachment
			if (attachment.getProperties().contains(MapiPropertyTag.PR_ATTACH_METHOD)
					&& 6 == attachment.getProperties().get(MapiPropertyTag.PR_ATTACH_METHOD).getInt32())
			{
				LinkedResource lr = null;
				// get object mime type and match byte information
				if (attachment.getObjectData() != null && !attachment.getObjectData().isOutlookMessage()
						&& attachment.getObjectData().getProperties().contains(3L))
				{
					String mimeType = MapiUtil.detectMimeType(attachment.getObjectData().getProperties().get(3L).getData());
					if (!StringUtil.isNullOrEmpty(mimeType))
					{
						// For this detected type the whole object data becomes the resource. For
						// any other type only property 3's bytes are used.
						if ("application/x-ole-storage".equals(mimeType))
						{
							lr = new LinkedResource(new MemoryStream(attachment.getObjectData().getData()));
						}
						else
						{
							lr = new LinkedResource(new MemoryStream(attachment.getObjectData().getProperties().get(3L).getData()));
						}

						lr.setContentId(StringUtil.concat(new String[] { "obj", Guid.newGuid().format("N") }));
						lr.setContentType(new ContentType(mimeType));

					}
				}

				if (lr != null)
				{
					// add the object into the linked resources
					mailMessage.getLinkedResources().add(lr);
				}

			}
		}
	}

	/// <summary>
	/// Add RTF inline images.
	/// </summary>
	/// <param name="compressedRtfData">Decompressed RTF data.</param>
	/// <param name="mailMessage">Mail message that to set linked resources.</param>
	private void addRtfImageResources(byte[] compressedRtfData, MailMessage mailMessage)
	{

		// Receives already decompressed RTF; a null buffer adds nothing.
		if (compressedRtfData != null)
		{
			//check for embedded images
			if (MapiUtil.indexOf(compressedRtfData, "\\bin") != -1)
			{
				//positions of uid entries (really image paths)
				Integer[] uidPos = MapiUtil.findAllIndices(compressedRtfData, "\\*\\blipuid");

				for (Integer startPos : uidPos)
				{
					// The content id is the text from the \*\blipuid keyword up to the next '}'.
					// The first 11 characters are dropped, which removes the keyword and the
					// separator after it.
					String contentId = MapiUtil.readString(compressedRtfData, startPos, MapiUtil.indexOfFrom(compressedRtfData, "}", startPos) - startPos);
					contentId = contentId.substring(11);

					//position of "\bin<n> (starts binary data, n indicates the number of bytes that a read must skip to avoid the binary data)"
					int startBin = MapiUtil.indexOfFrom(compressedRtfData, "\\bin", startPos);
					int endBin = MapiUtil.indexOfFrom(compressedRtfData, " ", startBin);

					// Reads the text between "\bin" and the next space, then strips the
					// 4-character keyword, leaving the decimal byte count. Image bytes start just
					// after that space.
					String numBytesStr = MapiUtil.readString(compressedRtfData, startBin, endBin - startBin);
					numBytesStr = numBytesStr.substring(4);

					int numBytes = Integer.parseInt(numBytesStr);

					// skip image data that does not fit inside the RTF buffer
					if (numBytes < 0 || endBin < 0 || numBytes > compressedRtfData.length - (endBin + 1))
					{
						continue;
					}

					//copy out the image
					byte[] dataArr = new byte[numBytes];
					Buffer.blockCopy(compressedRtfData, endBin + 1, dataArr, 0, numBytes);

					LinkedResource lr = new LinkedResource(new MemoryStream(dataArr));
					// Every extracted RTF image is labelled image/jpeg regardless of its actual
					// bytes.
					lr.setContentType(new ContentType("image/jpeg"));
					lr.setContentId(StringUtil.concat(new String[] { "rtf", contentId }));

					//check for duplicates
					boolean foundDuplicate = false;
					// An image whose "rtf" content id already exists among the linked resources is
					// not added again.
					for (Object item : mailMessage.linkedResources)
					{
						if (StringUtil.isEqual(((LinkedResource) item).getContentId(), StringUtil.concat(new String[] { "rtf", contentId })))
						{
							foundDuplicate = true;
							break;
						}
					}
					if (!foundDuplicate)
					{
						mailMessage.linkedResources.add(lr);
					}
				}
			}
		}
	}

	/// <summary>
	/// Returns 'true' if html body is not empty and presence of 
	/// CONTENT_TYPE named property is not equivalent to "text/plain".
	/// </summary>
	/// <param name="mailMessage">Mail message.</param>
	/// <param name="map">Mapi message.</param>
	/// <returns>Result</returns>
	private static boolean isHtmlBodyPresent(MailMessage mailMessage, MapiMessage map)
	{
		if (map.getNamedProperties() != null)
		{
			// The first "content-type" named property that starts with "text/plain;" decides
			// false. One that does not contain it anywhere decides true. If it contains it at a
			// later position, the search continues.
			for (MapiNamedProperty namedProp : (Collection<MapiNamedProperty>)map.getNamedProperties().getValues())
			{
				if ("content-type".equals(namedProp.getNameId()))
				{
					if (namedProp.getString().indexOf("text/plain;") == 0)
					{
						return false;
					}
					else if (namedProp.getString().indexOf("text/plain;") < 0)
					{
						return true;
					}
				}
			}
		}
		// With no deciding named property, presence depends only on a non-empty HTML body.
		return !StringUtil.isNullOrEmpty(mailMessage.getHtmlBody());
	}

	/// <summary>
	/// Add an attachment to the output message.
	/// </summary>
	/// <param name="mailMessage">Mail message to add attachment.</param>
	/// <param name="attachment">Attachment that to add to mail attachment collection.</param>
	/// <param name="attachIndex">Index for building internal name of the attachment.</param>
	protected void addAttachment(MailMessage mailMessage, MapiAttachment attachment, int attachIndex)
	{
		Attachment messageAttachment;
		String attachmentName;
		if (!StringUtil.isNullOrEmpty(attachment.getLongFileName()))
		{
			attachmentName = attachment.getLongFileName();
		}
		else if (!StringUtil.isNullOrEmpty(attachment.getFileName()))
		{
			attachmentName = attachment.getFileName();
		}
		else
		{
			// The fallback name zero-pads the index to five digits, so index 7 gives "ATT00007".
			attachmentName = StringUtil.format("ATT{0:D5}", new Object[] { Integer.valueOf(attachIndex) });
		}

		if (attachment.getBinaryData() != null)
		{
			String attachmentMimeType = getAttachmentMimeType(attachment);
			// The ANSI content-id property is preferred. The Unicode one is read only when the
			// ANSI one is absent.
			String attachmentContentId = attachment.getPropertyString(attachment.getPropertyString(MapiPropertyTag.PR_ATTACH_CONTENT_ID) != null ? MapiPropertyTag.PR_ATTACH_CONTENT_ID : MapiPropertyTag.PR_ATTACH_CONTENT_ID_W);
			// workaround for missing content id
			if ((attachmentContentId == null) && mailMessage.getHtmlBody().contains(StringUtil.format("<img src=\"{0}\"", new Object[] { attachment.getLongFileName() })))
			{
				attachmentContentId = attachment.getLongFileName();
			}

			// attachment content disposition (ANSI or Unicode property)
			String attachmentContentDisp = (attachment.getPropertyString(0x3716001EL) != null ? attachment.getPropertyString(0x3716001EL) : attachment.getPropertyString(0x3716001FL)) != null ? (attachment.getPropertyString(0x3716001EL) != null ? attachment.getPropertyString(0x3716001EL) : attachment.getPropertyString(0x3716001FL)) : "";

			// The attachment is inline when the HTML references its content id as src="cid:...".
			// The content type then carries the attachment name.
			if ((attachmentContentId != null) && mailMessage.getHtmlBody().contains(StringUtil.format("src=\"cid:{0}\"", new Object[] { attachmentContentId })))
			{
				// add as linked resource
				ContentType contentType = new ContentType(attachmentMimeType);
				if (!StringUtil.isNullOrEmpty(attachmentName))
				{
					contentType.setName(attachmentName);
				}

				LinkedResource linkedResource = new LinkedResource(new MemoryStream(attachment.getBinaryData()), contentType);
				linkedResource.setContentId(attachmentContentId);
				mailMessage.getLinkedResources().add(linkedResource);
			}
			else if (attachmentContentId == null || MapiUtil.isGuidString(attachmentContentId) || "attachment".equals(attachmentContentDisp))
			{
				messageAttachment = new Attachment(new MemoryStream(attachment.getBinaryData()), attachmentName, attachmentMimeType);
				if (attachmentContentId == null && "text/calendar".equals(attachmentMimeType))
				{
					messageAttachment.getPart().setContentDisposition(new ContentDisposition("attachment"));
				}
				mailMessage.getAttachments().add(messageAttachment);
			}
			// check if attachment is linked resource and linked resource html phrase doesn't exist.
			else if (StringUtil.isEqual(attachmentContentDisp, "") && !StringUtil.isNullOrEmpty(attachment.getMimeTag()) && attachment.getMimeTag().startsWith("application/"))
			{
				messageAttachment = new Attachment(new MemoryStream(attachment.getBinaryData()), attachmentName, attachmentMimeType);
				mailMessage.getAttachments().add(messageAttachment);
			}
			else
			{
				// add as linked resource
				if (StringUtil.isNullOrEmpty(attachment.getLongFileName()) || mailMessage.getHtmlBody().contains(StringUtil.format("src=\"{0}\"", new Object[] { attachmentContentId })))
				{
					LinkedResource linkedResource = new LinkedResource(new MemoryStream(attachment.getBinaryData()), attachmentMimeType);
					linkedResource.setContentId(attachmentContentId);
					if (!StringUtil.isNullOrEmpty(attachmentName))
					{
						linkedResource.getPart().headers.set_Item("Content-Disposition", StringUtil.format("filename=\"{0}\";", new Object[] { attachmentName }));
					}
					mailMessage.getLinkedResources().add(linkedResource);
					mailMessage.setHtmlBody(mailMessage.getHtmlBody().replace(StringUtil.concat(new String[] { "\"", linkedResource.getContentId(), "\"" }), StringUtil.concat(new String[] { "\"cid:", linkedResource.getContentId(), "\"" })));
				}
				else
				{
					messageAttachment = new Attachment(new MemoryStream(attachment.getBinaryData()), attachmentName, attachmentMimeType);
					mailMessage.getAttachments().add(messageAttachment);
				}
			}
		}
		else
		{
			if (attachment.getObjectData() == null)
			{
				// no binary and object data available
				return;
			}
			else if (attachment.getObjectData().isOutlookMessage())
			{
				// add attachment as embedded message
				MapiMessage embeddedMessage = MapiMessage.readEmbeddedMessage(attachment.getObjectData());

				// The embedded message is converted recursively with the interpreter the factory
				// selects for its message class.
				MailMessage embeddedMailMessage = MailMessageInterpretorFactory.getInstance().getIntepretor(embeddedMessage.getMessageClass()).interpret(embeddedMessage);

				MemoryStream stream = new MemoryStream();
				embeddedMailMessage.writeTo(stream);
				// The stream is rewound after writing so the attachment's content is read from the
				// start.
				stream.setPosition(0L);

				String attName = !StringUtil.isNullOrEmpty(attachment.getDisplayName()) ? attachment.getDisplayName() : embeddedMailMessage.getSubject();

				messageAttachment = new Attachment(stream, attName, "message/rfc822");
				mailMessage.getAttachments().add(messageAttachment);
			}
			else
			{
                // Attachments with no attach method, or with method 6, are skipped here. Method 6
                // objects are produced by addOleObjectResources, which runs only when the body
                // comes from RTF.
                if (!attachment.getProperties().contains(MapiPropertyTag.PR_ATTACH_METHOD)
                    || attachment.getProperties().get(MapiPropertyTag.PR_ATTACH_METHOD).getInt32() == 6) // Already handled embedded OLE objects
                {
                    return;
                }

				// add attachment as ole embedded object
				if (attachment.getObjectData().getProperties().contains(2L))
				{
					// A name derived from OLE property 2 replaces the earlier name, even when it
					// is "".
					attachmentName = getOleObjectFileName(attachment.getObjectData().getProperties().get(2L).getData());
				}

				// When no OLE-derived name exists, the display name is tried first. A non-null
				// document name then overrides it.
				if (StringUtil.isEqual(attachmentName, ""))
				{
					if (!StringUtil.isNullOrEmpty(attachment.getDisplayName()))
					{
						attachmentName = attachment.getDisplayName();
					}

					if (attachment.getObjectData().getDocumentName() != null)
					{
						attachmentName = attachment.getObjectData().getDocumentName();
					}
				}

				// The content comes from property 3 of the object data and is always typed as
				// application/octet-stream.
				messageAttachment = new Attachment(new MemoryStream(attachment.getObjectData().getProperties().get(3L).getData()), attachmentName, "application/octet-stream");
				mailMessage.getAttachments().add(messageAttachment);
			}
		}
	}

	/// <summary>
	/// Populate mailMessage message properties.
	/// </summary>
	/// <param name="mailMessage">Mail message that to set properties.</param>
	/// <param name="msg">Incoming mapi message.</param>
	protected void populateMessageProperties(MailMessage mailMessage, MapiMessage msg)
	{
		CodePage messageCodePage = CodePage.forId(msg.codePage);
		mailMessage.setPreferredTextEncodingInternal(messageCodePage);

		ErrorLog.check(msg.getProperties() != null);

		// The transport headers are loaded first, so the MAPI properties set below overwrite any
		// matching header values.
		if (msg.getProperties().contains(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS) || msg.getProperties().contains(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS_W))
		{
			String headers = msg.tryGetPropertyString(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS);

			if (headers != null)
			{
				MemoryStream stream = new MemoryStream(CodePage.BoundaryCodec.encode(headers));
				try
				{
					mailMessage.loadHeaders(stream);
				}
				finally
				{
					stream.close();
				}

				// Alternate views and attachments left over from the header load are cleared.
				// Bodies and attachments then come only from populateBodies and addAttachments.
				if (mailMessage.getAlternateViews().size() != 0)
				{
					mailMessage.getAlternateViews().clear();
				}

				if (mailMessage.getAttachments().size() > 0)
				{
					mailMessage.getAttachments().clear();
				}
			}
		}

		// Set message properties.
		if ((msg.getSenderEmailAddress() != null || msg.getSenderName() != null)&&(msg.getSenderAddressType() == null || !"ex".equals(msg.getSenderAddressType().toLowerCase())))
		{
			mailMessage.setFrom(MailAddress.create(msg.getSenderEmailAddress(), msg.getSenderName(), true, messageCodePage));
		}

		if (msg.getSubject() != null)
		{
			// CR and LF are removed so the subject stays on one header line. The normalized
			// subject is used only when no subject exists.
			String messageSubject = msg.getSubject().replace("\n", "").replace("\r", "");
			mailMessage.setSubject(messageSubject);
			mailMessage.applyCodePage(messageCodePage);
		}
		else if (msg.getNormalizedSubject() != null)
		{
			String messageSubject = msg.getNormalizedSubject();
			mailMessage.setSubject(messageSubject);
			mailMessage.applyCodePage(messageCodePage);
		}

		// set messageId
		String messageId = msg.getInternetMessageId();

		if (messageId != null)
		{
			// Surrounding angle brackets are stripped, so "<id@host>" becomes "id@host" and "<>"
			// becomes "". Ids without both brackets are kept as they are.
			if (messageId.length() > 1 && messageId.charAt(0) == '<' && messageId.charAt(messageId.length() - 1) == '>')
			{
				mailMessage.setMessageId(messageId.substring(1, messageId.length() - 2 + 1));
			}
			else
			{
				mailMessage.setMessageId(messageId);
			}
		}

		// set sending time
		TimeValue sentTime = TimeValue.minValue.copy();
		TimeValue[] tempRef_sentTime = new TimeValue[] { sentTime };
		// The date is set only when the submit time property exists; otherwise the message keeps
		// its default date.
		boolean boolTempVar = msg.tryGetPropertyFileTime(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, tempRef_sentTime);
		tempRef_sentTime[0].copyTo(sentTime);
		if (boolTempVar)
		{
			mailMessage.setDate(sentTime.copy());
		}

		// set importance
		int[] tempRef_i = new int[] { -1 };
		boolean boolTempVar2 = msg.tryGetPropertyInt32(MapiPropertyTag.PR_IMPORTANCE, tempRef_i);
		int importanceInt = tempRef_i[0];
		if (boolTempVar2)
		{
			// Importance 0 maps to Low and 2 to High. A value of 1 or anything else leaves the
			// default priority.
			switch (importanceInt)
			{
				case 0:
					mailMessage.setPriority(MailPriority.Low);
					break;
				case 1:
					break;
				case 2:
					mailMessage.setPriority(MailPriority.High);
					break;
				default:
					break;
			}
		}

		// set sensitivity
		int[] tempRef_i2 = new int[] { 0 };
		boolean boolTempVar3 = msg.tryGetPropertyInt32(MapiPropertyTag.PR_SENSITIVITY, tempRef_i2);
		int sensitivityInt = tempRef_i2[0];
		if (boolTempVar3)
		{
			// Sensitivity values 1 to 3 map to Personal, Private and CompanyConfidential. A value
			// of 0 or anything else changes nothing.
			switch (sensitivityInt)
			{
				case 0:
					break;
				case 1:
					mailMessage.setSensitivity(MailSensitivity.Personal);
					break;
				case 2:
					mailMessage.setSensitivity(MailSensitivity.Private);
					break;
				case 3:
					mailMessage.setSensitivity(MailSensitivity.CompanyConfidential);
					break;
				default:
					break;
			}
		}

		// populate recipients information
		if ((msg.getRecipients() != null) && (msg.getRecipients().size() > 0))
		{
			// Set To, Cc and Bcc from the recipients.
			mailMessage.getTo().clear();
			mailMessage.getCC().clear();
			mailMessage.getBcc().clear();

			for (MapiRecipient recip : (Iterable<MapiRecipient>) msg.getRecipients())
			{
				MailAddressCollection dest = null;
				switch (recip.getRecipientType())
				{
					case 1: // To
						dest = mailMessage.getTo();
						break;

					case 2: // Cc
						dest = mailMessage.getCC();
						break;

					case 3: // Bcc
						dest = mailMessage.getBcc();
						break;

					// Recipient types other than 1 (To), 2 (Cc) and 3 (Bcc) are ignored, so dest
					// is never null below.
					default: // Ignore other recipients info.
						continue;
				}

				// add recipient using the message code page.
				dest.addMailAddress(MailAddress.create(recip.getEmailAddress(), recip.getDisplayName(), true, messageCodePage));
			}
		}

		// Read "follow up" & unsent information
		if ((msg.getFlags() & 8L) == 8L)
		{
			mailMessage.getHeaders().add("X-Unsent", "1");

			// Read "FollowUp" information
			FollowUpOptions followup = FollowUpManager.getFlag(msg);
			if (followup != null)
			{
				// follow flag.
				if (!StringUtil.isNullOrEmpty(followup.getRecipientsFlagRequest()))
				{
					mailMessage.getHeaders().add("X-Message-Flag", followup.getRecipientsFlagRequest());
				}

				// reply-by time.
				if (!TimeValue.equalTo(followup.getReplyBy(), TimeValue.minValue))
				{
					mailMessage.getHeaders().set("Reply-By", DateFormatter.format(followup.getReplyBy().copy(), null));
				}
			}
		}
	}

	void saveToStream(MapiMessage msg, DataSource stream, MessageFormat format)
	{
		// The message is fully converted before the format is checked. Only EML and MHT are
		// written; every other format throws MailException.
		MailMessage mailMessage = interpret(msg);
		if (format == MessageFormat.getEml() || format == MessageFormat.getMht())
		{
			mailMessage.writeTo(stream);
		}
		else if (format == MessageFormat.getMsg())
		{
			throw new MailException("Recent Aspose.Email does not support saving to Msg format file.");
		}
		else
		{
			throw new MailException("Unknown file format, not support.");
		}
	}


	/// <summary>
	/// Populate mailMessage html body property.
	/// </summary>
	/// <param name="mailMessage">Mail message.</param>
	/// <param name="msg">Mapi message.</param>
	protected void populateBody(MailMessage mailMessage, MapiMessage msg)
	{
		String bodyStr = "";

		// binary html body
		if (msg.getProperties().contains(0x10130102L))
		{
			CodePage cp = null;
			// A code page is used for decoding only when it is in the range 1 to 65535. Otherwise
			// the binary HTML is decoded with BoundaryCodec.
			boolean tryGetCpidValue = msg.getCodePage() > 0 && msg.getCodePage() <= 65535;

			if (tryGetCpidValue)
			{
				int[] tempRef_cpidFromMessage = new int[] { 0 };
				// The internet code page property is consulted only when the store is not Unicode.
				// If that id is rejected, the message code page is used instead.
				boolean getCodePageFromCpid = !msg.isStoreUnicodeOk() && msg.tryGetPropertyInt32(MapiPropertyTag.PR_INTERNET_CPID, tempRef_cpidFromMessage);
				int cpidFromMessage = tempRef_cpidFromMessage[0];

				if (getCodePageFromCpid)
				{
					try
					{
						cp = CodePage.forId(cpidFromMessage);
					}
					catch (Exception ex)
					{
						cp = CodePage.forId(msg.getCodePage());
					}
				}
				else
				{
					cp = CodePage.forId(msg.getCodePage());
				}
			}

			bodyStr = (cp != null) ? cp.decode(msg.getProperties().get(0x10130102L).getData()) : CodePage.BoundaryCodec.decode(msg.getProperties().get(0x10130102L).getData());
		}
		// string html body
		else if (msg.getProperties().contains(0x1013001EL))
		{
			if (msg.getCodePage() > 0 && msg.getCodePage() <= 65535)
			{
				bodyStr = msg.tryGetPropertyString(0x1013001EL, msg.getCodePage());
			}
			else
			{
				bodyStr = msg.tryGetPropertyString(0x1013001EL);
			}
		}
		else
		{
			// handle rtf body
			// check for compressed rtf
			byte[] rtfData = null;
			// The decompressed RTF property is preferred. The compressed one is decompressed only
			// when the decompressed one is absent.
			if (msg.getProperties().contains(MapiPropertyTag.PR_RTF_DECOMPRESSED))
			{
				rtfData = msg.getPropertyBytes(MapiPropertyTag.PR_RTF_DECOMPRESSED);
			}
			else if (msg.getProperties().contains(MapiPropertyTag.PR_RTF_COMPRESSED))
			{
				byte[][] decompressedRtfData = new byte[][] { null };
				MapiUtil.decompressRtf(msg.getPropertyBytes(MapiPropertyTag.PR_RTF_COMPRESSED), decompressedRtfData);
				rtfData = decompressedRtfData[0];
			}

			// Images and OLE objects are registered as linked resources before conversion, so
			// their content ids exist for the placeholder replacement below.
			addRtfImageResources(rtfData, mailMessage);

			// add embedded objects between html attachments
			addOleObjectResources(msg, mailMessage);

			// convert rtf body to html
			if (rtfData != null)
			{
				try
				{
					MemoryStream stream = new MemoryStream(TextConverter.escapeHighBytes(rtfData));
					try
					{
						// A Unicode store uses the message's preferred encoding, when set. Code
						// page 65001 forces UTF-8. Any other code page converts with no explicit
						// encoding.
						if (msg.isStoreUnicodeOk())
						{
							bodyStr = mailMessage.getPreferredTextEncodingInternal() == null ? TextConverter.encodeStream(stream, null) : TextConverter.encodeStream(stream, mailMessage.getPreferredTextEncodingInternal());
						}
						else if (msg.codePage != 65001)
						{
							bodyStr = TextConverter.encodeStream(stream, null);
						}
						else
						{
							bodyStr = TextConverter.encodeStream(stream, CodePage.utf8);
						}
					}
					finally
					{
						stream.close();
					}
				}
				catch (Exception ex)
				{
					// A conversion failure leaves an empty HTML string, which is still processed
					// below.
					bodyStr = "";
				}

				try
				{
					// substitute embedded resources placeholders
					String result = replaceAttachmentPlaceholders(msg, bodyStr);
					for (int i = 0; i < mailMessage.linkedResources.size(); i++)
					{
						if (((LinkedResource) mailMessage.linkedResources.get(i)).getContentId().startsWith("rtf"))
						{
							result = MapiUtil.replaceFirst(result, "rtfimage://", StringUtil.concat(new String[] { "cid:", ((LinkedResource) mailMessage.linkedResources.get(i)).getContentId() }));
						}
						else if (((LinkedResource) mailMessage.linkedResources.get(i)).getContentId().startsWith("obj"))
						{
							result = MapiUtil.replaceFirst(result, "objattph://", StringUtil.concat(new String[] { "cid:", ((LinkedResource) mailMessage.linkedResources.get(i)).getContentId() }));
						}
					}
					mailMessage.setHtmlBody(result);
					mailMessage.htmlBodyPresent = isHtmlBodyPresent(mailMessage, msg);
				}
				catch (Exception eu)
				{
					// rtf body processing error occurred
					mailMessage.reset();
				}
			}

			// The RTF branch sets the body itself and returns. When there is no RTF data, the HTML
			// body is not set here at all.
			return;

		}

		mailMessage.setHtmlBody(bodyStr);
		mailMessage.htmlBodyPresent = isHtmlBodyPresent(mailMessage, msg);
	}

	/// <summary>
	/// Populate mailMessage plain text body property.
	/// </summary>
	/// <param name="mailMessage">Mail message.</param>
	/// <param name="msg">Mapi message.</param>
	protected void populatePlainTextBody(MailMessage mailMessage, MapiMessage msg)
	{
		if (msg.getBody() != null)
		{
			CodePage msgEncoding = null;

			try
			{
				// A Unicode store uses UTF-8. If the code page id is rejected, the error is logged
				// and the view is created with a null encoding.
				msgEncoding = msg.isStoreUnicodeOk() ? CodePage.utf8 : CodePage.forId(msg.getCodePage());
			}
			catch (IllegalArgumentException ay)
			{
				ErrorLog.logError(ay.getMessage());
			}
			mailMessage.plainBody = msg.getBody();

			// The plain text is kept both in plainBody and as a text/plain alternate view.
			mailMessage.getAlternateViews().add(AlternateView.createFromString(msg.getBody(), msgEncoding, "text/plain"));
		}
	}

	/// <summary>
	/// Assembles bodies of various types from the msg object.
	/// </summary>
	/// <param name="mailMessage">Mail message that to set bodies properties.</param>
	/// <param name="msg">Mapi message object.</param>
	protected void populateBodies(MailMessage mailMessage, MapiMessage msg)
	{
		// add plain text body first
		populatePlainTextBody(mailMessage, msg);

		populateBody(mailMessage, msg);
	}

	public abstract MailMessageInterpretor deepClone();

	/// <summary>
	/// Add attachments into mailMessage message.
	/// </summary>
	/// <param name="mailMessage">Mail message to embed attachments.</param>
	/// <param name="msg">Incoming mapi message.</param>
	protected void addAttachments(MailMessage mailMessage, MapiMessage msg)
	{
		if (msg.getAttachments().size() > 0)
		{
			for (int attIndex = 0; attIndex < msg.getAttachments().size(); attIndex++)
			{
				// The position in the MAPI attachment list is passed through so unnamed
				// attachments get stable "ATT" names.
				addAttachment(mailMessage, (MapiAttachment) msg.getAttachments().get(attIndex), attIndex);
			}
		}
	}

	/// <summary>
	/// Interprets the mapi message into mailMessage message.
	/// </summary>
	/// <param name="msg">Mapi message that to be interpreted.</param>
	/// <returns>Return a mailMessage message.</returns>
	public MailMessage interpret(MapiMessage msg)
	{
		MailMessage mailMessage = new MailMessage();
		// Properties go first because the header load clears views and attachments. Attachments go
		// last because their routing reads the HTML body.
		populateMessageProperties(mailMessage, msg);
		populateBodies(mailMessage, msg);
		addAttachments(mailMessage, msg);
		return mailMessage;
	}

	public void save(MapiMessage msg, OutputStream stream, MessageFormat format)
	{
		// The conversion and writing run through Executor, wrapped in a MessageInterpretorStream
		// that holds this interpreter, the stream, the message and the format.
		Executor.run(new MessageInterpretorStream(this, stream, msg, format));
	}


}
