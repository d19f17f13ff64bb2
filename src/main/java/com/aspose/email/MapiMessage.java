/*
 * Models a message in the MSG file format as a MAPI property container, and converts it to and
 * from files, streams, TNEF and MailMessage objects. Loading goes through MapiMessageReader or
 * TnefDocument. Conversion from a MailMessage goes through fromMailMessage, which picks
 * convertMailMessage, createSignedMessage or createFallbackMessage; the last fills a placeholder
 * message through fillFromMailMessage and applyMailMessage. Property writes funnel through
 * setProperty, which routes each value by data type into the main properties, the fixed-size
 * property stream or the per-property sub-storages, and retags string types to match
 * isStoreUnicodeOk. writeMsg serializes those three places plus recipients, attachments and the
 * named-property mapping into storage entries, and deepClone and format conversion reuse that
 * round trip.
 */
package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.Buffer;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.InvalidEnumArgumentException;
import com.aspose.email.ms.System.ObjectDisposedException;
import com.aspose.email.ms.System.SeekableStream;
import com.aspose.email.ms.System.TimeValue;
import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.IO.File2;
import com.aspose.email.ms.System.IO.FileStream;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.ms.System.IO.StreamReader;
import com.aspose.email.private_.text.CodePage;
import com.aspose.email.private_.collections.CollectionHelper;
import com.aspose.email.private_.support.TypeCasts;
import com.aspose.email.private_.tasks.Executor;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** 
 <p>Provides types, properties, and methods to work with MSG file format. </p>
*/
public final class MapiMessage extends MapiPropertyContainer implements IMapiMessageItem, IMapiNodeFactory, IDisposable, SeekableStream
{
	/**
	 * Recipients, attachments, the property stream and sub-storages are created in every
	 * constructor. dispose empties the recipient, attachment and sub-storage collections, but sets
	 * the property stream and mapping to null.
	 */
	private MapiRecipientCollection privateRecipients;
	/** 
	 Returns the recipient collection.
	*/
	public MapiRecipientCollection getRecipients() 
	{
		checkNotDisposed();
		return privateRecipients; 
	}

	private MapiAttachmentCollection privateAttachments;
	/** 
	 Returns the attachment collection.
	*/
	public MapiAttachmentCollection getAttachments() 
	{
		checkNotDisposed();
		return privateAttachments; 
	}

	/**
	 * Holds the fixed-size values that setProperty routes here (types 2 to 254). It also holds
	 * entries keyed by string tags, which the ANSI/Unicode converters retag. getFlags reads
	 * message flags only from this stream.
	 */
	private MapiMessagePropertyStream privatePropertyStream;
	/** 
	 Returns the property stream.
	*/
	public MapiPropertyStream getPropertyStream() 
	{
		checkNotDisposed();
		return privatePropertyStream; 
	}

	/**
	 * Properties stored as separate streams, such as strings, binaries and multi-valued values.
	 * writeMsg names each stream "__substg1.0_" followed by the tag as eight hex digits.
	 */
	private MapiPropertyCollection privateSubStorages;
	/** 
	 Returns the sub storages property collection.
	*/
	public MapiPropertyCollection getSubStorages() 
	{
		checkNotDisposed();
		return privateSubStorages; 
	}

	/**
	 * Stays null for messages built by the no-argument or collection constructors until
	 * ensureNamedPropertyMapping or setNamedPropertyMapping fills it. setNamedPropertyById,
	 * setNamedPropertyByName and addNamedProperty allocate their tags from this storage.
	 */
	private MapiNamedPropertyMappingStorage privateNamedPropertyMapping;
	/** 
	 Provides access to storage which maps named properties to tags.
	*/
	public MapiNamedPropertyMappingStorage getNamedPropertyMapping() 
	{
		checkNotDisposed();
		return privateNamedPropertyMapping; 
	}

	/**
	 * Lets a reader install the mapping it parsed. This setter skips checkNotDisposed, and
	 * ensureNamedPropertyMapping creates a fresh mapping only when none was set here.
	 */
	@Override
	public void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value)
	{
		privateNamedPropertyMapping = value;
	}

	/**
	 * Rewritten by every checkLicense call. Because it is static, the most recent check by any
	 * instance wins.
	 */
	private static boolean licensed;
	/**
	 * Raw bytes that updateAttachmentFlags stores as PR_HASATTACH. All instances share this array,
	 * so it must not be changed in place.
	 */
	private static byte[] hasAttachmentValue = { 1, 0, 111, 0, 110, 0, 116, 0 };
	/**
	 * Set once by dispose; checkNotDisposed reads it at the start of most public accessors.
	 */
	private boolean disposed;
	/**
	 * Lazy cache filled by getHeaders from PR_TRANSPORT_MESSAGE_HEADERS. writeMsg serializes it
	 * back into that property when it is non-empty.
	 */
	private HeaderCollection headers;
	/** 
	 Returns the collection of MIME headers.
	*/
	public HeaderCollection getHeaders()
	{
		checkNotDisposed();
		// DefaultFlags.enabled is a global switch that is turned off only while headers are
		// parsed. The finally block turns it back on even when parsing throws.
		DefaultFlags.enabled = false;
		try
		{
		// Headers are parsed only once. A later change to PR_TRANSPORT_MESSAGE_HEADERS is not seen
		// while the cache is set.
		if (headers == null)
		{
			String transportMessageHeaders = tryGetPropertyString(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS);
			// Missing or empty header text gives an empty collection. Non-empty text is parsed
			// below and replaces that result.
			if (com.aspose.email.ms.System.StringUtil.isNullOrEmpty(transportMessageHeaders))
			{
				headers = new HeaderCollection();
			}

			if (transportMessageHeaders != null)
			{
				// The header text is turned back into bytes with the default code page so that
				// CharsetDecoder can read it as a stream.
				MemoryStream memoryStream = new MemoryStream(CodePage.DEFAULT.getBytes(transportMessageHeaders));
				try
				{
					headers = new CharsetDecoder(memoryStream).readHeaders();
				}
				finally
				{
					memoryStream.close();
				}
			}

		}
		}
		finally
		{
			DefaultFlags.enabled = true;
		}
		return headers;
	}

	/**
	 * Sets no default properties and leaves the named mapping null. buildFromMailMessage uses it
	 * as a blank message that a calendar conversion may replace.
	 */
	public MapiMessage()
	{
		privateRecipients = new MapiRecipientCollection(this);
		privateAttachments = new MapiAttachmentCollection(this);
		privatePropertyStream = new MapiMessagePropertyStream(this);
		privateSubStorages = new MapiPropertyCollection();
		checkLicense();
	}

	/**
	 * Adopts an existing collection as the main properties. buildFromPropertyCollection then
	 * copies the sub-storage and stream entries itself.
	 */
	private MapiMessage(MapiPropertyCollection properties)
	{
		super(properties);
		privateRecipients = new MapiRecipientCollection(this);
		privateAttachments = new MapiAttachmentCollection(this);
		privatePropertyStream = new MapiMessagePropertyStream(this);
		privateSubStorages = new MapiPropertyCollection();
		checkLicense();
	}

	/** 
	  <p>Creates a new instance of the {@link MapiMessage} class.</p>
	 
	 @param from The sender email address.
	 @param to The recipient's email address.
	 @param subject The subject of the message.
	 @param body The message body.
	*/
	public MapiMessage(String from, String to, String subject, String body) {
		// Format 1 selects the Unicode layout in the full constructor.
		this(from, to, subject, body, 1);
	}
	/** 
	  Creates a new instance of the {@link MapiMessage} class.
	 
	 @param from The sender email address.
	 @param to The recipient's email address. Multiple recipients should be separated by a semicolon.
	 @param subject The subject of the message.
	 @param body The message body.
	 @param format The message format.
	*/
	public MapiMessage(String from, String to, String subject, String body, int format) {
		this(from, to, subject, body, format, true);
	}


	/**
	 * Builds a new note from scratch: it checks the arguments, writes default properties whose
	 * string tags depend on the format, then sets the subject, body, sender and recipients.
	 */
	MapiMessage(String from, String to, String subject, String body, int format, boolean validationEnabled)
	{
		long longValue = 0;
		// Validation is off only for internal callers such as fromCalendarEvent, where an empty
		// organizer or attendee list is allowed. The per-recipient address check further down runs
		// either way.
		if (validationEnabled)
		{
			if (com.aspose.email.ms.System.StringUtil.isNullOrEmpty(to))
			{
				throw new com.aspose.email.ms.System.IllegalArgumentException("to", "The address of recipient can not be null or empty.");
			}

			if (!MapiUtil.isEmailAddress(from))
			{
				throw new com.aspose.email.ms.System.IllegalArgumentException("The sender address is not in a recognized format.\r\nParameter name: from");
			}

		}

		// format must be a defined value of the format enum. The rest of this class branches only
		// on 1 (Unicode string tags) versus any other value.
		if (!com.aspose.email.ms.java.EnumBase.isDefined(OutlookMessageFormat.class, format))
		{
			throw new InvalidEnumArgumentException("format", format, int.class);
		}

		boolean flag = format == 1;
		// GUID for the type-11 named property written at the end. fillFromMailMessage and
		// fromCalendarEvent use the same GUID text.
		Guid guid = new Guid("00062008-0000-0000-C000-000000000046");
		privateRecipients = new MapiRecipientCollection(this);
		privateAttachments = new MapiAttachmentCollection(this);
		privatePropertyStream = new MapiMessagePropertyStream(this);
		privateSubStorages = new MapiPropertyCollection();
		// The mapping must exist before any named property is written by the setNamedPropertyById
		// call below.
		privateNamedPropertyMapping = createNamedPropertyMapping();
		checkLicense();
		// Each of the three times takes its own TimeValue.now() reading. Callers such as
		// fromCalendarEvent overwrite them later.
		setProperty(MapiProperty.createDateTime(MapiPropertyTag.PR_CREATION_TIME, TimeValue.now()));
		setProperty(MapiProperty.createDateTime(MapiPropertyTag.PR_LAST_MODIFICATION_TIME, TimeValue.now()));
		setProperty(MapiProperty.createDateTime(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, TimeValue.now()));
		setProperty(MapiProperty.createLong(MapiPropertyTag.PR_ACCESS_LEVEL, longValue));
		setProperty(MapiProperty.createLong(MapiPropertyTag.PR_ACCESS, 2L));
		// Uses the code page inherited from the container, which fillFromMailMessage may change
		// after construction.
		setProperty(MapiProperty.createLong(MapiPropertyTag.PR_INTERNET_CPID, getCodePage()));
		setProperty(MapiProperty.createLong(MapiPropertyTag.PR_IMPORTANCE, 1L));
		setProperty(MapiProperty.createLong(MapiPropertyTag.PR_HASATTACH, longValue));
		// Format 1 writes store mask 265849 (0x40E79), which has the 0x40000 bit that
		// isStoreUnicodeOk tests; other formats write 3705 (0xE79), which does not. This must come
		// before setSubject and setBodyContent, because they pick the string encoding through
		// isStoreUnicodeOk.
		if (flag)
		{
			setProperty(MapiProperty.createLong(MapiPropertyTag.PR_STORE_SUPPORT_MASK, 265849L));
			setProperty(new MapiProperty(MapiPropertyTag.PR_MESSAGE_CLASS_W, CodePage.UNICODE.getBytes("IPM.Note")));
			setProperty(new MapiProperty(MapiPropertyTag.PR_SENDER_ADDRTYPE_W, CodePage.UNICODE.getBytes("SMTP")));
		}
		else
		{
			setProperty(MapiProperty.createLong(MapiPropertyTag.PR_STORE_SUPPORT_MASK, 3705L));
			setProperty(new MapiProperty(MapiPropertyTag.PR_MESSAGE_CLASS, CodePage.DEFAULT.getBytes("IPM.Note")));
			setProperty(new MapiProperty(MapiPropertyTag.PR_SENDER_ADDRTYPE, CodePage.DEFAULT.getBytes("SMTP")));
		}

		// setSubject splits a leading "word: " prefix off into the subject prefix property.
		setSubject(subject);
		// Content type 0 stores plain text and removes any RTF body.
		setBodyContent(body, 0);
		// With a sender, the same text is used as both display name and address;
		// setSenderEmailAddress throws if the text is not a valid address.
		if (from != null)
		{
			setSenderName(from);
			setSenderEmailAddress(from);
		}

		if (to != null)
		{
			// Recipients are split on ';', trimmed, and blank pieces skipped, so "X; ;Y" yields
			// two To recipients of type 1.
			for (String text : com.aspose.email.ms.System.StringUtil.split(to, ';'))
			{
				String text2 = com.aspose.email.ms.System.StringUtil.trim(text);
				if (!com.aspose.email.ms.System.StringUtil.areEqual(text2, ""))
				{
					if (!MapiUtil.isEmailAddress(text2))
					{
						throw new com.aspose.email.ms.System.IllegalArgumentException("The reply to address is not in a recognized format.");
					}

					String displayName = "";
					String address = "";
					// Handles the "name <address>" form. For "Jo <Y>", '<' is at index 3 and '>'
					// at 6, which gives display name "Jo" and address "Y"; the long end expression
					// of the second substring reduces to the index of '>'. A '<' at index 0 leaves
					// both parts empty.
					int num2 = text2.indexOf('<');
					if (num2 > 0)
					{
						int num3 = text2.indexOf('>');
						if (num3 > 0 && num2 < num3)
						{
							displayName = com.aspose.email.ms.System.StringUtil.trim(text2.substring(0, num2 + 0));
							address = text2.substring(num2 + 1, num3 - num2 - 1 + num2 + 1);
						}

					}

					// With no display name, the trimmed text serves as both the address and the
					// name.
					if (com.aspose.email.ms.System.StringUtil.isNullOrEmpty(displayName))
					{
						getRecipients().add(text2, text2, 1);
					}
					else
					{
						MapiRecipientCollection recipients = getRecipients();
						// If the brackets held nothing, the whole text is used as the address and
						// kept as the name.
						String empty = address;
						if (com.aspose.email.ms.System.StringUtil.isNullOrEmpty(address))
						{
							empty = text2;
						}

						String text3 = text2;
						if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(address))
						{
							text3 = displayName;
						}

						recipients.add(empty, text3, 1);
					}

				}

			}

		}

		// Writes type-11 named property 34062 under the GUID above, with the eight bytes of 0L as
		// its value.
		setNamedPropertyById(11, BitConverter.getBytes(longValue), 34062L, guid.copy());
		// Message flags start at 8, the same bit that applyMailMessage sets for an "X-Unsent: 1"
		// header.
		setMessageFlags(8L);
	}

	static MapiMessage convertMailMessage(MailMessage mailMessage, int format)
	{
		long longValue = 0;
		// Works on the MapiMessage the MailMessage was created from. That message is changed in
		// place and returned, unless a format conversion below returns a clone.
		MapiMessage mapiMessage = mailMessage.getMapiSource().getMessage();
		boolean flag = format == 1;
		// A MinValue date counts as no date, so the submit and delivery times keep their old
		// values.
		if (!TimeValue.areEqual(mailMessage.getDateValue(), TimeValue.MinValue))
		{
			mapiMessage.setProperty(MapiProperty.createDateTime(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, mailMessage.getDateValue().copy()));
			mapiMessage.setProperty(MapiProperty.createDateTime(MapiPropertyTag.PR_MESSAGE_DELIVERY_TIME, mailMessage.getDateValue().copy()));
		}

		// Falls back to From as the sender, which also writes From into the MailMessage's Sender.
		if (mailMessage.getSender() == null && mailMessage.getFrom() != null)
		{
			mailMessage.setSender(mailMessage.getFrom());
		}

		if (mailMessage.getSender() != null)
		{
			String address = mailMessage.getSender().getAddress();
			// Format 1 encodes names and addresses with CodePage.UNICODE; other formats use the
			// default code page.
			byte[] inputString = (format == 1 ? CodePage.UNICODE : CodePage.DEFAULT).getBytes(address);
			String text = mailMessage.getSender().getDisplayName().length() > 0 ? mailMessage.getSender().getDisplayName() : mailMessage.getSender().getAddress();
			byte[] inputString2 = (format == 1 ? CodePage.UNICODE : CodePage.DEFAULT).getBytes(text);
			// The search key is "SMTP:" plus the upper-cased address and a NUL, so address "xy"
			// gives "SMTP:XY\0". It is encoded with the default code page and shared by the
			// sent-representing and sender keys.
			String text2 = com.aspose.email.ms.System.StringUtil.format("SMTP:{0}\0", new Object[] { address.toUpperCase() });
			byte[] array = CodePage.DEFAULT.getBytes(text2);
			mapiMessage.setProperty(new MapiProperty(MapiPropertyTag.PR_SENT_REPRESENTING_SEARCH_KEY, array));
			mapiMessage.setProperty(new MapiProperty(MapiPropertyTag.PR_SENDER_SEARCH_KEY, array));
			byte[] array2 = MapiUtil.buildEntryId(address, "SMTP");
			mapiMessage.setProperty(new MapiProperty(MapiPropertyTag.PR_SENT_REPRESENTING_ENTRYID, array2));
			mapiMessage.setProperty(new MapiProperty(MapiPropertyTag.PR_SENDER_ENTRYID, array2));
			// Adding 1 to a base tag selects its Unicode-typed twin (type 30 becomes 31). That is
			// why the flag is added to every string tag here.
			long tag = MapiPropertyTag.PR_SENT_REPRESENTING_NAME + (flag ? 1 : 0);
			mapiMessage.setProperty(new MapiProperty(tag, inputString2));
			tag = MapiPropertyTag.PR_SENDER_NAME + (flag ? 1 : 0);
			mapiMessage.setProperty(new MapiProperty(tag, inputString2));
			tag = MapiPropertyTag.PR_SENT_REPRESENTING_EMAIL_ADDRESS + (flag ? 1 : 0);
			mapiMessage.setProperty(new MapiProperty(tag, inputString));
			// The sender address tag is written only for an empty or well-formed address, while
			// the sent-representing address is always written.
			if (com.aspose.email.ms.System.StringUtil.isNullOrEmpty(address) || MapiUtil.isEmailAddress(address))
			{
				tag = MapiPropertyTag.PR_SENDER_EMAIL_ADDRESS + (flag ? 1 : 0);
				mapiMessage.setProperty(new MapiProperty(tag, inputString));
			}

		}

		// Recipients are rebuilt only when To has entries; otherwise the source message keeps its
		// recipients. Each new recipient takes the current recipient count as its row index, so
		// To, Cc and Bcc rows get consecutive indexes.
		if (mailMessage.getTo() != null && mailMessage.getTo().size() != 0)
		{
			mapiMessage.privateRecipients.clear();
			for (MailAddress mailAddress : (Iterable<MailAddress>) mailMessage.getTo())
			{
				MapiRecipient mapiRecipient = new MapiRecipient(mailAddress.getAddress(), mailAddress.getDisplayName(), 1, mapiMessage.getRecipients().size(), format, mapiMessage.getCodePage());
				mapiMessage.privateRecipients.addMapiRecipient(mapiRecipient);
			}

			// The display string joins names with ';', using the address where a name is empty.
			String displayTo = joinDisplayNames(mailMessage.getTo());
			byte[] inputString3 = (format == 1 ? CodePage.UNICODE : CodePage.DEFAULT).getBytes(displayTo);
			long tag = MapiPropertyTag.PR_DISPLAY_TO + (flag ? 1 : 0);
			mapiMessage.setProperty(new MapiProperty(tag, inputString3));
			if (mailMessage.getCC() != null && mailMessage.getCC().size() != 0)
			{
				for (MailAddress mailAddress2 : (Iterable<MailAddress>) mailMessage.getCC())
				{
					MapiRecipient mapiRecipient2 = new MapiRecipient(mailAddress2.getAddress(), mailAddress2.getDisplayName(), 2, mapiMessage.getRecipients().size(), format, mapiMessage.getCodePage());
					mapiMessage.privateRecipients.addMapiRecipient(mapiRecipient2);
				}

				String displayCC = joinDisplayNames(mailMessage.getCC());
				byte[] inputString4 = (format == 1 ? CodePage.UNICODE : CodePage.DEFAULT).getBytes(displayCC);
				tag = MapiPropertyTag.PR_DISPLAY_CC + (flag ? 1 : 0);
				mapiMessage.setProperty(new MapiProperty(tag, inputString4));
			}

			if (mailMessage.getCC() != null)
			{
				// Bcc display text and type-3 recipients are added after Cc, and continue the row
				// numbering.
				String displayBcc = joinDisplayNames(mailMessage.getBcc());
				byte[] inputString5 = (format == 1 ? CodePage.UNICODE : CodePage.DEFAULT).getBytes(displayBcc);
				tag = MapiPropertyTag.PR_DISPLAY_BCC + (flag ? 1 : 0);
				mapiMessage.setProperty(new MapiProperty(tag, inputString5));
				for (MailAddress mailAddress3 : (Iterable<MailAddress>) mailMessage.getBcc())
				{
					MapiRecipient mapiRecipient3 = new MapiRecipient(mailAddress3.getAddress(), mailAddress3.getDisplayName(), 3, mapiMessage.getRecipients().size(), format, mapiMessage.getCodePage());
					mapiMessage.privateRecipients.addMapiRecipient(mapiRecipient3);
				}

			}

		}

		// 17 adds bit 0x10, which updateAttachmentFlags ties to attachments, on top of bit 1.
		mapiMessage.setMessageFlags(mapiMessage.getAttachments().size() > longValue ? 17L : 1L);
		// A mismatch between the requested format and the store's Unicode state returns a
		// converted deep clone; the source message stays as it was changed above.
		if (format == 1 && !mapiMessage.isStoreUnicodeOk())
		{
			return mapiMessage.toUnicodeMessage();
		}

		if (format == 0 && mapiMessage.isStoreUnicodeOk())
		{
			return mapiMessage.toNonUnicodeMessage();
		}

		return mapiMessage;
	}

	private static MapiMessage fillFromMailMessage(MailMessage mailMessage, MapiMessage mapiMessage, int format)
	{
		// The preferred text encoding becomes this message's code page unless its web name is
		// "Unicode" (compared ignoring case). Code page 20866 is swapped for the encoding's
		// Windows code page.
		if (mailMessage.getPreferredTextEncodingInternal() != null)
		{
			if (com.aspose.email.ms.System.StringUtil.compare(mailMessage.getPreferredTextEncodingInternal().getWebName(), "Unicode", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase) != 0)
			{
				mapiMessage.codePage = mailMessage.getPreferredTextEncodingInternal().getCodePage() == 20866 ? mailMessage.getPreferredTextEncodingInternal().getWindowsCodePage() : mailMessage.getPreferredTextEncodingInternal().getCodePage();
			}

		}

		// applyMailMessage runs after the code page is chosen so that its string properties use
		// it. The placeholder's recipients and attachments are then discarded.
		mapiMessage.applyMailMessage(mailMessage, format);
		mapiMessage.privateRecipients.clear();
		mapiMessage.privateAttachments.clear();
		// To, Cc and Bcc become recipients of types 1, 2 and 3 with consecutive row indexes. These
		// loops assume all three collections are non-null.
		for (MailAddress mailAddress : (Iterable<MailAddress>) mailMessage.getTo())
		{
			MapiRecipient mapiRecipient = new MapiRecipient(mailAddress.getAddress(), mailAddress.getDisplayName(), 1, mapiMessage.getRecipients().size(), format, mapiMessage.getCodePage());
			mapiMessage.privateRecipients.addMapiRecipient(mapiRecipient);
		}

		for (MailAddress mailAddress2 : (Iterable<MailAddress>) mailMessage.getCC())
		{
			MapiRecipient mapiRecipient2 = new MapiRecipient(mailAddress2.getAddress(), mailAddress2.getDisplayName(), 2, mapiMessage.getRecipients().size(), format, mapiMessage.getCodePage());
			mapiMessage.privateRecipients.addMapiRecipient(mapiRecipient2);
		}

		for (MailAddress mailAddress3 : (Iterable<MailAddress>) mailMessage.getBcc())
		{
			MapiRecipient mapiRecipient3 = new MapiRecipient(mailAddress3.getAddress(), mailAddress3.getDisplayName(), 3, mapiMessage.getRecipients().size(), format, mapiMessage.getCodePage());
			mapiMessage.privateRecipients.addMapiRecipient(mapiRecipient3);
		}

		// Reply-to addresses that are not well formed are kept only when they match an existing
		// recipient's address, so recipients must be added before this loop. The joined text ends
		// in "; ", which setReplyTo trims.
		if (mailMessage.getReplyToList() != null && mailMessage.getReplyToList().size() != 0)
		{
			String replyTo = "";
			for (MailAddress mailAddress4 : (Iterable<MailAddress>) mailMessage.getReplyToList())
			{
				if (!MapiUtil.isEmailAddress(mailAddress4.getAddress()))
				{
					if (mapiMessage.findRecipientEntryId(mailAddress4.getAddress()) == null)
					{
						continue;
					}

				}

				replyTo = com.aspose.email.ms.System.StringUtil.concat(replyTo, com.aspose.email.ms.System.StringUtil.format("{0}; ", new Object[] { mailAddress4.getAddress() }));
			}

			if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(replyTo))
			{
				mapiMessage.setReplyTo(replyTo);
			}

		}

		// Regular attachments are added in order, each getting the current attachment count as its
		// row index.
		for (Attachment attachment : (Iterable<Attachment>) mailMessage.getAttachments())
		{
			mapiMessage.addAttachment(attachment, format, mailMessage.getPreserveOriginalDates());
		}

		// Unnamed text/calendar views become attachments ATT00001.ics, ATT00002.ics and so on,
		// numbered only among unnamed views. Named views keep the name from their content type.
		int num = 1;
		for (int i = 0; i < mailMessage.getAlternateViews().size(); i++)
		{
			// Linked resources of each alternate view are added before that view's calendar
			// attachment.
			if (((AlternateView) mailMessage.getAlternateViews().get(i)).getLinkedResources() != null)
			{
				for (int j = 0; j < ((AlternateView) mailMessage.getAlternateViews().get(i)).getLinkedResources().size(); j++)
				{
					mapiMessage.addLinkedResource((LinkedResource) ((AlternateView) mailMessage.getAlternateViews().get(i)).getLinkedResources().get(j), format, mailMessage.getPreserveOriginalDates());
				}

			}

			if ("text/calendar".equals(((AlternateView) mailMessage.getAlternateViews().get(i)).getContentType().getMediaType()))
			{
				String text;
				if (com.aspose.email.ms.System.StringUtil.isNullOrEmpty(((AlternateView) mailMessage.getAlternateViews().get(i)).getContentType().getName()))
				{
					Object[] objArray3 = { num };
					text = com.aspose.email.ms.System.StringUtil.format("ATT{0:D5}.ics", objArray3);
					num++;
				}
				else
				{
					text = ((AlternateView) mailMessage.getAlternateViews().get(i)).getContentType().getName();
				}

				mapiMessage.addAttachment(new Attachment(((AlternateView) mailMessage.getAlternateViews().get(i)).getContentStream(), text, ((AlternateView) mailMessage.getAlternateViews().get(i)).getContentType().getMediaType()), format, mailMessage.getPreserveOriginalDates());
			}

		}

		// Message-level linked resources follow all alternate views.
		for (LinkedResource linkedResource : (Iterable<LinkedResource>) mailMessage.getLinkedResources())
		{
			mapiMessage.addLinkedResource(linkedResource, format, mailMessage.getPreserveOriginalDates());
		}

		// When there are inline resources but no regular attachments, type-11 named property 34068
		// under the same GUID text is set to 1 with a freshly allocated tag.
		if (mailMessage.getAttachments().size() == 0 && mailMessage.getLinkedResources().size() != 0)
		{
			MapiProperty mapiProperty = MapiProperty.createLong(mapiMessage.getNamedPropertyMapping().getNextAvailablePropertyId(11), 1L);
			mapiMessage.setProperty(mapiProperty);
			mapiMessage.getNamedPropertyMapping().mapLongId(mapiProperty, 34068L, new Guid("00062008-0000-0000-C000-000000000046"));
		}

		// Sets the raw PR_HASATTACH value and flag bit 0x10 if any attachment or linked resource
		// was added above.
		mapiMessage.updateAttachmentFlags();
		return mapiMessage;
	}

	static MapiMessage readEmbeddedMessage(MapiObjectProperty property)
	{
		// Returns null for a missing property or empty data; otherwise parses the bytes as a
		// complete MSG stream. The reader is disposed in every case.
		if (property != null && property.getData() != null && property.getData().length != 0)
		{
			MapiMessageReader mapiMessageReader = new MapiMessageReader(new MemoryStream(property.getData()));
			try
			{
				MapiMessage mapiMessage = mapiMessageReader.readMessage();
				mapiMessage.ensureNamedPropertyMapping();
				return mapiMessage;
			}
			finally
			{
				mapiMessageReader.dispose();
			}

		}

		return null;
	}

	static MapiMessage buildFromPropertyCollection(MapiPropertyCollection properties, boolean removeNamedProperties)
	{
		if (properties == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("properties");
		}

		// The code page is read before the emptiness check. An empty collection therefore takes
		// the default code page and then throws below.
		int cpid;
		if (properties.contains(MapiPropertyTag.PR_INTERNET_CPID))
		{
			cpid = properties.getProperty(MapiPropertyTag.PR_INTERNET_CPID).getInt32();
		}
		else
		{
			cpid = CodePage.DEFAULT.getCodePage();
		}

		if (properties.getCount() == 0)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("properties should not be empty.");
		}

		// Named properties have ids 0x8000 to 0xFFFE in the upper 16 bits; tag 0x8005000B, for
		// example, gives 0x8005 = 32773 and is removed. Keys are copied to an array first so
		// removal does not disturb iteration.
		if (removeNamedProperties)
		{
			Long[] array = (Long[]) properties.getKeys().toArray(new Long[properties.getKeys().size()]);
			for (Long num2 : array)
			{
				long word = num2;
				long num4 = word >> 16;
				if (num4 >= 32768L && num4 <= 65534L)
				{
					properties.remove(Long.valueOf(word));
				}

			}

		}

		// The collection becomes the message's main properties. Each entry is then also copied
		// into sub-storages or the property stream, according to its stream name and data type.
		MapiMessage mapiMessage = new MapiMessage(properties);
		for (Map.Entry value : (Set<Map.Entry>) properties.entrySet())
		{
			MapiProperty mapiProperty = (MapiProperty) value.getValue();
			if (mapiProperty.getData() != null)
			{
				// Only entries named like sub-storage streams get sub-storage copies here.
				if (mapiProperty.getName().startsWith("__substg1.0_"))
				{
					switch (mapiProperty.getDataType())
					{
						// Type 30 text is decoded with cpid and re-stored as a string in that code
						// page.
						case 30:
							CodePage codePage;
							try
							{
								codePage = CodePage.forCodePage(cpid);
							}
							catch (Exception exception)
							{
								// An unsupported PR_INTERNET_CPID falls back to
								// PR_MESSAGE_CODEPAGE or else the default. Because cpid is
								// overwritten, all later type-30 entries use the fallback as well.
								if (properties.contains(MapiPropertyTag.PR_MESSAGE_CODEPAGE))
								{
									cpid = properties.getProperty(MapiPropertyTag.PR_MESSAGE_CODEPAGE).getInt32();
								}
								else
								{
									cpid = CodePage.DEFAULT.getCodePage();
								}

								codePage = CodePage.forCodePage(cpid);
							}

							MapiPropertyCollection subStorages = mapiMessage.privateSubStorages;
							MapiMessagePropertyStream propertyStream = mapiMessage.privatePropertyStream;
							long key = (Long) value.getKey();
							String string = mapiProperty.getString(cpid) != null ? mapiProperty.getString(cpid) : "";
							mapiMessage.setPropertyString(subStorages, propertyStream, key, string, codePage);
							break;
						// Type 31 text is always stored as UTF-16.
						case 31:
							MapiPropertyCollection subStorages2 = mapiMessage.privateSubStorages;
							MapiMessagePropertyStream propertyStream2 = mapiMessage.privatePropertyStream;
							long key2 = (Long) value.getKey();
							String string2 = mapiProperty.getString() != null ? mapiProperty.getString() : "";
							CodePage unicode = CodePage.UNICODE;
							mapiMessage.setPropertyString(subStorages2, propertyStream2, key2, string2, unicode);
							break;
						default:
							// Any other type is copied as raw bytes.
							mapiMessage.setPropertyBytesWithType(mapiMessage.privateSubStorages, mapiMessage.privatePropertyStream, ((Long) value.getKey()).longValue(), mapiProperty.getData(), 50391559L);
							break;
					}

				}

				// Unnamed binary and multi-valued entries (types 258, 4354, 4127 and 4126) go to
				// sub-storages and skip the next check.
				if (com.aspose.email.ms.System.StringUtil.areEqual(mapiProperty.getName(), "") && (mapiProperty.getDataType() == 258 || mapiProperty.getDataType() == 4354 || mapiProperty.getDataType() == 4127 || mapiProperty.getDataType() == 4126))
				{
					mapiMessage.setPropertyBytesWithType(mapiMessage.privateSubStorages, mapiMessage.privatePropertyStream, ((Long) value.getKey()).longValue(), mapiProperty.getData(), 50391559L);
					continue;
				}

				// Unnamed entries whose data is exactly 8 bytes go to the property stream.
				if (com.aspose.email.ms.System.StringUtil.areEqual(mapiProperty.getName(), "") && ((MapiProperty) value.getValue()).getData().length == 8)
				{
					mapiMessage.privatePropertyStream.getProperties().add((Long) value.getKey(), (MapiProperty) value.getValue());
				}

			}

		}

		mapiMessage.ensureNamedPropertyMapping();
		return mapiMessage;
	}

	private static MapiMessage fromCalendarEvent(CalendarDocument vcalendar, int format, String ownerEmail)
	{
		MapiMessage mapiMessage = null;
		// Only the VEVENT component is used; without one the method returns null.
		CalendarEvent calendarEvent = (CalendarEvent) vcalendar.getComponent("VEVENT");
		if (calendarEvent != null)
		{
			Guid guid = new Guid("00062002-0000-0000-C000-000000000046");
			Guid guid2 = new Guid("6ED8DA90-450B-101B-98DA-00AA003F1305");
			String value = calendarEvent.getSummary() != null ? calendarEvent.getSummary().getValue() : "";
			// The organizer loses its "mailto:" prefix and falls back to ownerEmail when absent.
			String text = calendarEvent.getOrganizer() != null ? calendarEvent.getOrganizer().getValue().replace("mailto:", "") : ownerEmail;
			String text2 = calendarEvent.getDescription() != null ? calendarEvent.getDescription().getValue() : "";
			// The description is unescaped and its LF line breaks are turned into CRLF.
			text2 = TextEscaper.unescape(text2).replace("\n", "\r\n");
			Iterable iterable = calendarEvent.getPropertyList("ATTENDEE");
			long allDayDefault = 0;
			long num;
			long num2;
			String empty = "";
			long num3;
			String value2 = "IPM.Schedule.Meeting.Request";
			// Meeting type 1 produces a plain appointment (class IPM.Appointment, values 1, 0, 1).
			// Any other method gives a meeting request with values 3, 1, 5, written below as named
			// properties 33303, 33321 and 33304.
			int meetingType = Appointment.getMeetingType(vcalendar.getMethod());
			if (meetingType == 1)
			{
				value2 = "IPM.Appointment";
				num3 = 1;
				num = 0;
				num2 = 1;
			}
			else
			{
				num3 = 3;
				num = 1;
				num2 = 5;
			}

			if (iterable != null)
			{
				// Each attendee adds a ';'-terminated item: a CN of "Jo" with value "mailto:Y"
				// gives "Jo <Y>;", and no CN gives "Y;". The constructor then splits this list
				// into To recipients.
				for (NamedBase attendee : (Iterable<NamedBase>) iterable)
				{
					String empty2 = "";
					ICalProperty iCalParameter = attendee.getParameter("CN");
					if (iCalParameter != null)
					{
						empty2 = iCalParameter.getValue();
					}

					empty = com.aspose.email.ms.System.StringUtil.concat(empty, !com.aspose.email.ms.System.StringUtil.isNullOrEmpty(empty2) ? com.aspose.email.ms.System.StringUtil.format("{0} <{1}>;", new Object[] { empty2, attendee.getValue().replace("mailto:", "") }) : com.aspose.email.ms.System.StringUtil.concat(new String[] { attendee.getValue().replace("mailto:", ""), ";" }));
				}

			}

			// Validation is off so an empty organizer or attendee list is accepted. The plain
			// description is the body and is also converted and stored as RTF (content type 2).
			MapiMessage mapiMessage2 = new MapiMessage(text, empty, value, text2, format, false);
			mapiMessage2.setBodyContent(TextConverter.recodeWithStreamEncoder(text2), 2);
			mapiMessage2.setNamedPropertyById(11, BitConverter.getBytes(1L), 33350L, guid.copy());
			CalendarProperty calendarProperty = (CalendarProperty) calendarEvent.getProperty("DTEND");
			// A missing DTEND, and likewise a missing DTSTART, falls back to a default TimeValue.
			TimeValue date = (calendarProperty != null) ? calendarProperty.getDateValue().getDateTime() : new TimeValue().copy();
			// Date values go through createDateTime, and only its data bytes are kept as a type-64
			// named property.
			mapiMessage2.setNamedPropertyById(64, MapiProperty.createDateTime(MapiPropertyTag.PR_END_DATE, date).getData(), 33294L, guid.copy());
			mapiMessage2.setNamedPropertyById(11, BitConverter.getBytes(0L), 33370L, guid.copy());
			SequenceProperty sequenceProperty = (SequenceProperty) calendarEvent.getProperty("SEQUENCE");
			long sequence = (sequenceProperty != null) ? sequenceProperty.getSequence() : 0L;
			mapiMessage2.setNamedPropertyById(3, BitConverter.getBytes(sequence), 33281L, guid.copy());
			DtStartProperty startProperty = calendarEvent.getStart();
			TimeValue date2 = startProperty != null ? startProperty.getDateValue().getDateTime() : new TimeValue().copy();
			mapiMessage2.setNamedPropertyById(64, MapiProperty.createDateTime(MapiPropertyTag.PR_START_DATE, date2).getData(), 33293L, guid.copy());
			mapiMessage2.setNamedPropertyById(3, BitConverter.getBytes(num3), 33303L, guid.copy());
			mapiMessage2.setNamedPropertyById(11, BitConverter.getBytes(0L), 33301L, guid.copy());
			StatusProperty statusProperty = (StatusProperty) calendarEvent.getProperty("STATUS");
			// STATUS maps CANCELLED to 0, TENTATIVE to 1 and CONFIRMED to 2. An absent or other
			// status keeps 1.
			long num4 = 1;
			if (statusProperty != null)
			{
				if (com.aspose.email.ms.System.StringUtil.areEqual(statusProperty.getValue(), StatusProperty.CANCELLED.getValue()))
				{
					num4 = 0;
				}
				else if (com.aspose.email.ms.System.StringUtil.areEqual(statusProperty.getValue(), StatusProperty.TENTATIVE.getValue()))
				{
					num4 = 1;
				}
				else if (com.aspose.email.ms.System.StringUtil.areEqual(statusProperty.getValue(), StatusProperty.CONFIRMED.getValue()))
				{
					num4 = 2;
				}

			}

			mapiMessage2.setNamedPropertyById(3, BitConverter.getBytes(num4), 33285L, guid.copy());
			// The same header buffer is stored under ids 35 and 3 of the second GUID.
			byte[] buffer = MapiUtil.buildHeader();
			mapiMessage2.setNamedPropertyById(258, buffer, 35L, guid2.copy());
			mapiMessage2.setNamedPropertyById(3, BitConverter.getBytes(0L), 33345L, guid.copy());
			mapiMessage2.setNamedPropertyById(11, BitConverter.getBytes(num), 33321L, guid.copy());
			mapiMessage2.setNamedPropertyById(258, buffer, 3L, guid2.copy());
			mapiMessage2.setNamedPropertyById(3, BitConverter.getBytes(2L), 33316L, guid.copy());
			// RecurrenceBuilder returns null when there is nothing to store. num4 is reused as a
			// 1-or-0 recurring flag for ids 5 and 33315, and the pattern bytes are written only
			// when present.
			byte[] array = RecurrenceBuilder.build(calendarEvent);
			num4 = (array != null) ? 1 : 0;
			if (array != null)
			{
				mapiMessage2.setNamedPropertyById(258, array, 33302L, guid.copy());
			}

			mapiMessage2.setNamedPropertyById(11, BitConverter.getBytes(num4), 5L, guid2.copy());
			mapiMessage2.setNamedPropertyById(11, BitConverter.getBytes(num4), 33315L, guid.copy());
			String text3 = (calendarEvent.getLocation() != null) ? calendarEvent.getLocation().getValue() : "";
			byte[] buffer2;
			int tag2;
			// Location uses type 31 with UTF-16 for format 1, otherwise type 30 with the default
			// code page.
			if (format == 1)
			{
				buffer2 = CodePage.UNICODE.getBytes(text3);
				tag2 = 31;
			}
			else
			{
				buffer2 = CodePage.DEFAULT.getBytes(text3);
				tag2 = 30;
			}

			mapiMessage2.setNamedPropertyById(tag2, buffer2, 33288L, guid.copy());
			CreatedProperty createdProperty = (CreatedProperty) calendarEvent.getProperty("CREATED");
			// timeValue starts empty and is overwritten in turn by CREATED, DTSTAMP and the
			// owner-critical-change extension, so the last one present is stored under id 26.
			// CREATED alone also sets the three standard times.
			TimeValue timeValue = new TimeValue();
			if (createdProperty != null)
			{
				createdProperty.getDateValue().getDateTime().copyTo(timeValue);
				mapiMessage2.setProperty(MapiProperty.createDateTime(MapiPropertyTag.PR_CREATION_TIME, timeValue.copy()));
				mapiMessage2.setProperty(MapiProperty.createDateTime(MapiPropertyTag.PR_LAST_MODIFICATION_TIME, timeValue.copy()));
				mapiMessage2.setProperty(MapiProperty.createDateTime(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, timeValue.copy()));
			}

			DtStampProperty calendarProperty2 = (DtStampProperty) calendarEvent.getProperty("DTSTAMP");
			if (calendarProperty2 != null)
			{
				calendarProperty2.getDateValue().getDateTime().copyTo(timeValue);
			}

			ExtensionProperty cl = (ExtensionProperty) calendarEvent.getProperty("X-MICROSOFT-CDO-OWNER-CRITICAL-CHANGE");
			if (cl != null)
			{
				DtStampProperty calendarProperty3 = new DtStampProperty(cl.getValue());
				calendarProperty3.getDateValue().getDateTime().copyTo(timeValue);
			}

			mapiMessage2.setNamedPropertyById(64, MapiProperty.createDateTime(MapiPropertyTag.PR_CREATION_TIME, timeValue.copy()).getData(), 26L, guid2.copy());
			mapiMessage2.setNamedPropertyById(3, BitConverter.getBytes(num2), 33304L, guid.copy());
			ExtensionProperty cl2 = (ExtensionProperty) calendarEvent.getProperty("X-MICROSOFT-CDO-IMPORTANCE");
			if (cl2 != null)
			{
				// A non-numeric importance value makes Integer.parseInt throw.
				mapiMessage2.setProperty(MapiProperty.createLong(MapiPropertyTag.PR_IMPORTANCE, Integer.parseInt(cl2.getValue())));
			}

			long num5;
			CodePage codePage;
			if (format == 1)
			{
				num5 = MapiPropertyTag.PR_MESSAGE_CLASS_W;
				codePage = CodePage.UNICODE;
			}
			else
			{
				num5 = MapiPropertyTag.PR_MESSAGE_CLASS;
				codePage = CodePage.DEFAULT;
			}

			// The message class chosen from the meeting type is written with the format's string
			// tag and encoding.
			mapiMessage2.setProperty(MapiProperty.createRaw(num5, codePage.getBytes(value2)));
			mapiMessage2.setProperty(MapiProperty.createLong(MapiPropertyTag.PR_REPLY_REQUESTED, 1L));
			mapiMessage2.setProperty(MapiProperty.createLong(MapiPropertyTag.PR_RESPONSE_REQUESTED, 1L));
			ExtensionProperty cl3 = (ExtensionProperty) calendarEvent.getProperty("X-MICROSOFT-CDO-ALLDAYEVENT");
			// Id 33301 was already set to 0 above. setNamedPropertyById finds that tag and
			// overwrites it with the all-day flag, which is 1 only for the exact text "TRUE".
			mapiMessage2.setNamedPropertyById(11, BitConverter.getBytes((cl3 != null && "TRUE".equals(cl3.getValue())) ? 1L : allDayDefault), 33301L, guid.copy());
			int num6;
			CodePage codePage2;
			if (format == 1)
			{
				num6 = 31;
				codePage2 = CodePage.UNICODE;
			}
			else
			{
				num6 = 30;
				codePage2 = CodePage.DEFAULT;
			}

			// Id 36 of the second GUID always gets the text "IPM.Appointment", even for meeting
			// requests.
			mapiMessage2.setNamedPropertyById(num6, codePage2.getBytes("IPM.Appointment"), 36L, guid2.copy());
			mapiMessage2.setMessageFlags(1L);
			mapiMessage = mapiMessage2;
		}

		return mapiMessage;
	}

	/** 
	 Loads a message from the specified stream
	 
	 @param stream Seekable stream with message data.
	 @return The loaded message
	*/
	static MapiMessage readFromStream(DataSource stream)
	{
		// Messages from the reader may lack a named mapping, so one is created. The reader is
		// disposed whether or not reading succeeds.
		MapiMessageReader mapiMessageReader = new MapiMessageReader(stream);
		try
		{
			MapiMessage mapiMessage = mapiMessageReader.readMessage();
			mapiMessage.ensureNamedPropertyMapping();
			return mapiMessage;
		}
		finally
		{
			mapiMessageReader.dispose();
		}

	}

	private static String joinDisplayNames(MailAddressCollection addresses)
	{
		// Joins display names, or the address where a name is empty, with ';' and no trailing
		// separator. Names "A" and "" with address "b" give "A;b"; an empty collection gives "".
		StringBuilder stringBuilder = new StringBuilder(100);
		for (int i = 0; i < addresses.size(); i++)
		{
			String text = ((MailAddress) addresses.get(i)).getDisplayName();
			text = text.length() > 0 ? text : ((MailAddress) addresses.get(i)).getAddress();
			stringBuilder.append(text);
			stringBuilder.append(";");
		}

		if (stringBuilder.length() > 0)
		{
			stringBuilder.setLength(stringBuilder.length() - 1);
		}

		return stringBuilder.toString();
	}

	private static String getPlainBody(MailMessage mailMessage)
	{
		// Tries the text body, then the body, then the first text/plain alternate view decoded
		// with its parent's preferred encoding or UTF-8. An empty result from all three gives "".
		String textBody = mailMessage.getTextBody();
		if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(textBody))
		{
			return textBody;
		}

		textBody = mailMessage.getBody();
		if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(textBody))
		{
			return textBody;
		}

		for (int i = 0; i < mailMessage.getAlternateViews().size(); i++)
		{
			if (com.aspose.email.ms.System.StringUtil.compare(((AlternateView) mailMessage.getAlternateViews().get(i)).getContentType().getMediaType(), "text/plain", false) == 0)
			{
				try
				{
					CodePage preferredTextEncodingInternal = ((AlternateView) mailMessage.getAlternateViews().get(i)).getParentMessage().getPreferredTextEncodingInternal() != null ? ((AlternateView) mailMessage.getAlternateViews().get(i)).getParentMessage().getPreferredTextEncodingInternal() : CodePage.UTF8;
					String text = new StreamReader(((AlternateView) mailMessage.getAlternateViews().get(i)).getContentStreamInternal(), preferredTextEncodingInternal).readToEnd();
					return text;
				}
				finally
				{
					// Rewinds the view stream so later readers start at position 0. A failing seek
					// is ignored.
					try
					{
						((AlternateView) mailMessage.getAlternateViews().get(i)).getContentStreamInternal().seek(0L, 0);
					}
					catch (Exception exception)
					{
					}

				}

			}

		}

		return "";
	}

	private static String getRtfBodyOrDefault(String rtfBody, String plainBody)
	{
		// Tries the first argument converted with recodeWithMimeStream, then the plain text
		// converted with recodeWithStreamEncoder. A conversion error just moves on to the next
		// step.
		String text = null;
		if (rtfBody.length() > 0)
		{
			try
			{
				text = TextConverter.recodeWithMimeStream(rtfBody);
			}
			catch (Exception exception)
			{
				text = null;
			}

		}

		if (text == null && plainBody.length() > 0)
		{
			try
			{
				text = TextConverter.recodeWithStreamEncoder(plainBody);
			}
			catch (Exception exception)
			{
			}

		}

		// If both attempts fail or have nothing to convert, a fixed minimal RTF document is
		// returned. It is marked \fromtext, so getBodyType reports it as type 0.
		if (text == null)
		{
			text = "{\\rtf1\\fromtext\\ansi\\ansicpg936\\deff0\\deflang1033\\deflangfe2052{\\fonttbl{\\f0\\fswiss\\fcharset0 Arial;}}\r\n" + "{\\*\\generator Msftedit 5.41.15.1507;}\\viewkind4\\uc1\\pard\\f0\\fs20\\par\r\n}";
		}

		return text;
	}

	private void addAttachment(Attachment attachment, int format, boolean preserveOriginalDates)
	{
		MapiAttachment mapiAttachment = null;
		// A message/rfc822 attachment is parsed as EML and embedded as a MSG, so "note.eml"
		// becomes "note.msg" and an unnamed one is named after its subject plus ".msg".
		if ("message/rfc822".equals(attachment.getContentType().getMediaType()))
		{
			MailMessage mailMessage = MailMessage.readFrom(attachment.getContentStream(), MessageFormat.getEml());
			String fileName = com.aspose.email.ms.System.StringUtil.concat(com.aspose.email.ms.System.StringUtil.isNullOrEmpty(attachment.getName()) ? mailMessage.getSubject() : attachment.getName().replace(".eml", ""), ".msg");
			boolean flag = false;
			for (AlternateView alternateView : (Iterable<AlternateView>) mailMessage.getAlternateViews())
			{
				if ("text/calendar".equals(alternateView.getContentType().getMediaType()))
				{
					flag = true;
				}

			}

			MapiMessage mailMessage2;
			// A calendar content class with a text/calendar view becomes a calendar item. UTF-8
			// messages are always converted in Unicode format but take this message's code page;
			// all others use the requested format.
			if ("urn:content-classes:calendarmessage".equals(mailMessage.getHeaders().get("Content-class")) && flag)
			{
				mailMessage2 = fromCalendarMail(mailMessage);
			}
			else if (mailMessage.getPreferredTextEncodingInternal() != null && mailMessage.getPreferredTextEncodingInternal().equals(CodePage.UTF8))
			{
				mailMessage2 = fromMailMessage(mailMessage, 1);
				mailMessage2.codePage = codePage;
			}
			else
			{
				mailMessage2 = fromMailMessage(mailMessage, format);
			}

			// The embedded message's named properties are re-created through addNamedProperty
			// before it is wrapped in the attachment.
			reassignNamedProperties(mailMessage2);
			mapiAttachment = new MapiAttachment(fileName, mailMessage2, privateAttachments.size(), format, preserveOriginalDates);
		}
		else
		{
			String fileName = attachment.getName();
			if ("application/octet-stream".equals(attachment.getContentType().getMediaType()) && attachment.getName().endsWith(".msg"))
			{
				fileName = attachment.getName().replace(".eml", "");
			}

			byte[] content;
			// Other attachments are copied fully into memory before the MapiAttachment is built.
			MemoryStream memoryStream = new MemoryStream();
			try
			{
				attachment.saveContentTo(memoryStream);
				content = memoryStream.toArray();
			}
			finally
			{
				memoryStream.close();
			}

			mapiAttachment = new MapiAttachment(fileName, content, privateAttachments.size(), format, preserveOriginalDates, codePage);
		}

		// The MIME type is stored with the format's string tag. An existing PR_ATTACH_SIZE grows
		// by the encoded length, so "text/plain" adds 10 bytes in the default code page.
		if (attachment.getContentType() != null)
		{
			if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(attachment.getContentType().getMediaType()))
			{
				byte[] array;
				MapiProperty mapiProperty;
				if (format == 1)
				{
					array = CodePage.UNICODE.getBytes(attachment.getContentType().getMediaType());
					mapiProperty = new MapiProperty(MapiPropertyTag.PR_ATTACH_MIME_TAG_W, array);
				}
				else
				{
					array = CodePage.DEFAULT.getBytes(attachment.getContentType().getMediaType());
					mapiProperty = new MapiProperty(MapiPropertyTag.PR_ATTACH_MIME_TAG, array);
				}

				mapiAttachment.setProperty(mapiProperty);
				// The one-element array acts as the out parameter of tryGetPropertyInt32.
				int[] size = { 0 };
				boolean found = mapiAttachment.tryGetPropertyInt32(MapiPropertyTag.PR_ATTACH_SIZE, size);
				int b = size[0];
				if (found)
				{
					mapiAttachment.setProperty(MapiProperty.createLong(MapiPropertyTag.PR_ATTACH_SIZE, b + array.length));
				}

			}

		}

		// Header 5's value has its angle brackets stripped and is stored as the content id, so
		// "<img1>" is stored as "img1".
		String value = attachment.part.getHeaders().get_Item(MailHeaders.getHeaderName(5));
		if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(value))
		{
			String text = com.aspose.email.ms.System.StringUtil.trimEnd(com.aspose.email.ms.System.StringUtil.trimStart(value, '<'), '>');
			if (text.length() > 0)
			{
				long num;
				CodePage encoding;
				if (format == 0)
				{
					num = MapiPropertyTag.PR_ATTACH_CONTENT_ID;
					encoding = CodePage.DEFAULT;
				}
				else
				{
					num = MapiPropertyTag.PR_ATTACH_CONTENT_ID_W;
					encoding = CodePage.UNICODE;
				}

				mapiAttachment.setProperty(new MapiProperty(num, encoding.getBytes(text)));
				// Whenever a content id is stored, long property 924057603 is also set to 4.
				mapiAttachment.setProperty(MapiProperty.createLong(924057603L, 4L));
			}

		}

		getAttachments().addMapiAttachment(mapiAttachment);
	}

	private void addLinkedResource(LinkedResource attachment, int format, boolean preserveOriginalDates)
	{
		// The file name is the content path's original text when that path is an absolute URI or
		// the content id is a GUID string; otherwise it is the content id.
		String fileName = (attachment.getContentPath() != null && (attachment.getContentPath().isAbsoluteUri() || MapiUtil.isGuidString(attachment.getContentId()))) ? attachment.getContentPath().getOriginalString() : attachment.getContentId();
		byte[] content;
		MemoryStream memoryStream = new MemoryStream();
		try
		{
			attachment.saveContentTo(memoryStream);
			content = memoryStream.toArray();
		}
		finally
		{
			memoryStream.close();
		}

		// The first argument is the content type's name, or "" when there is no content type. The
		// MIME tag and size handling below follows addAttachment.
		MapiAttachment mapiAttachment = new MapiAttachment((attachment.getContentType() == null) ? "" : attachment.getContentType().getName(), fileName, content, privateAttachments.size(), format, preserveOriginalDates);
		if (attachment.getContentType() != null)
		{
			if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(attachment.getContentType().getMediaType()))
			{
				byte[] array;
				MapiProperty mapiProperty;
				if (format == 1)
				{
					array = CodePage.UNICODE.getBytes(attachment.getContentType().getMediaType());
					mapiProperty = new MapiProperty(MapiPropertyTag.PR_ATTACH_MIME_TAG_W, array);
				}
				else
				{
					array = CodePage.DEFAULT.getBytes(attachment.getContentType().getMediaType());
					mapiProperty = new MapiProperty(MapiPropertyTag.PR_ATTACH_MIME_TAG, array);
				}

				mapiAttachment.setProperty(mapiProperty);
				int[] size = { 0 };
				boolean b = mapiAttachment.tryGetPropertyInt32(MapiPropertyTag.PR_ATTACH_SIZE, size);
				int num = size[0];
				if (b)
				{
					mapiAttachment.setProperty(MapiProperty.createLong(MapiPropertyTag.PR_ATTACH_SIZE, num + array.length));
				}

			}

		}

		getAttachments().addMapiAttachment(mapiAttachment);
	}

	private void reassignNamedProperties(MapiMessage overlayMessage)
	{
		// Takes a snapshot of the named properties first, because the removals below change what
		// getNamedProperties returns.
		ArrayList<MapiNamedProperty> arrayList = new ArrayList<MapiNamedProperty>();
		for (Object mapiNamedProperty : overlayMessage.getNamedProperties().getValues())
		{
			arrayList.add((MapiNamedProperty) mapiNamedProperty);
		}

		// Each named property is removed from the main properties, the property stream and the
		// sub-storages.
		for (MapiNamedProperty mapiNamedProperty2 : arrayList)
		{
			overlayMessage.getProperties().remove(Long.valueOf(mapiNamedProperty2.getTag()));
			overlayMessage.getPropertyStream().getProperties().remove(Long.valueOf(mapiNamedProperty2.getTag()));
			overlayMessage.privateSubStorages.remove(Long.valueOf(mapiNamedProperty2.getTag()));
		}

		// Each is re-added through addNamedProperty, by long id for kind 0 and by name otherwise.
		// The new tag is allocated from this message's mapping.
		for (MapiNamedProperty mapiNamedProperty3 : arrayList)
		{
			int num;
			byte[] data;
			Object key;
			if (mapiNamedProperty3.getKind() == 0)
			{
				num = mapiNamedProperty3.getDataType();
				data = mapiNamedProperty3.getData();
				key = mapiNamedProperty3.longId;
			}
			else
			{
				num = mapiNamedProperty3.getDataType();
				data = mapiNamedProperty3.getData();
				key = mapiNamedProperty3.getNameId();
			}

			addNamedProperty(overlayMessage, num, data, key, mapiNamedProperty3.getGuid().copy());
		}

	}

	private static void limitAttachments(MapiMessage recipient, MapiAttachment attached)
	{
		// A licensed product returns at once. In evaluation mode, an attachment added when 3
		// already exist (the fourth and later) gets MapiAttachment.applyEvaluationLimit.
		if (checkLicense())
		{
			return;
		}

		if (recipient.getAttachments().size() >= 3)
		{
			MapiAttachment.applyEvaluationLimit(attached);
		}

	}

	private void mergeStreamProperty(MapiMessagePropertyStream destinationProperties, MapiProperty overrideCollection)
	{
		// An existing entry is updated in place (data copied, value entries replaced) so every
		// holder of that object sees the change. Otherwise a new property built from the value
		// entries alone is added.
		MapiProperty property = destinationProperties.getProperties().getProperty(overrideCollection.getTag());

		if (property != null)
		{
			MapiProperty mapiProperty2 = property;
			mapiProperty2.copyData(overrideCollection.getData());
			mapiProperty2.getMVEntries().clear();
			for (Object current : overrideCollection.getMVEntries())
			{
				mapiProperty2.getMVEntries().add(current);
			}

			return;
		}

		MapiProperty mapiProperty = new MapiProperty(overrideCollection.getTag(), overrideCollection.getMVEntries());
		destinationProperties.getProperties().add(overrideCollection.getTag(), mapiProperty);
	}

	private void mergeCollectionProperty(MapiPropertyCollection destinationProperties, MapiProperty overrideCollection)
	{
		// Same merge rule as mergeStreamProperty, applied to a plain collection.
		MapiProperty property = destinationProperties.getProperty(overrideCollection.getTag());

		if (property != null)
		{
			MapiProperty mapiProperty2 = property;
			mapiProperty2.copyData(overrideCollection.getData());
			mapiProperty2.getMVEntries().clear();
			for (Object current : overrideCollection.getMVEntries())
			{
				mapiProperty2.getMVEntries().add(current);
			}

			return;
		}

		MapiProperty mapiProperty = new MapiProperty(overrideCollection.getTag(), overrideCollection.getMVEntries());
		destinationProperties.add(overrideCollection.getTag(), mapiProperty);
	}

	private static void convertAnsiToUnicode(MapiPropertyCollection properties, MapiPropertyStream propertyStream)
	{
		ArrayList<Long> arrayList = new ArrayList<Long>();
		ArrayList<MapiProperty> arrayList2 = new ArrayList<MapiProperty>();
		for (Long boxedKey : (Collection<Long>) properties.getKeys())
		{
			long key = boxedKey;
			MapiProperty property = properties.getProperty(key);
			// A property counts as ANSI when either its data type or the low 16 bits of its key is
			// 30. Key 0x1234001E, for example, gets the new tag 0x1234001F.
			if (property.getDataType() == 30 || (int) (key & 0xffffL) == 30)
			{
				long num = (key & 0xffff0000L) | 0x1fL;
				byte[] data;
				// Non-empty text is decoded and re-encoded as UTF-16; empty data is kept as it is.
				if (property.getData().length > 0)
				{
					data = CodePage.UNICODE.getBytes(property.getString());
				}
				else
				{
					data = property.getData();
				}

				// When the stream holds an entry for the old key, that entry moves to the new tag
				// with its long value set to the byte length plus one. The collection property is
				// then given the new data and tag.
				if (propertyStream.getProperties().contains(key))
				{
					MapiProperty overrideCollection = propertyStream.getProperties().getProperty(key);
					propertyStream.getProperties().remove(Long.valueOf(key));
					overrideCollection.setLong(data.length + 1);
					overrideCollection.setTag(num);
					propertyStream.getProperties().add(num, overrideCollection);
					property.setData(data);
					property.setTag(num);
				}

				// Removals and re-adds wait until after the loop so the key set is not changed
				// while it is being iterated. Re-adding uses each property's current tag.
				CollectionHelper.addItem(arrayList, Long.valueOf(key));
				CollectionHelper.addItem(arrayList2, property);
			}

		}

		for (Long removedKey : arrayList)
		{
			properties.remove(removedKey);
		}

		for (MapiProperty convertedProperty : arrayList2)
		{
			properties.add(convertedProperty.getTag(), convertedProperty);
		}

	}

	private void writeEmbeddedMessage(Storage storage, MapiObjectProperty objectProperty)
	{
		// Writes an embedded message as a "__substg1.0_3701000D" sub-storage. Inside go one stream
		// per joined property, the recipient and attachment storages, and the embedded property
		// stream.
		storage.add("__substg1.0_3701000D", new Storage());
		MapiPropertyCollection mapiPropertyCollection = objectProperty.joinMvEntries();
		for (Long l : (Collection<Long>) mapiPropertyCollection.getKeys())
		{
			long key = l;
			// Stream names carry the tag as eight hex digits, so tag 0x1234001E becomes
			// "__substg1.0_1234001E".
			String text = com.aspose.email.ms.System.StringUtil.format("__substg1.0_{0:X8}", new Object[] { Long.valueOf(key) });
			((Storage) storage.getEntry("__substg1.0_3701000D")).add(text, new MemoryStream(mapiPropertyCollection.getProperty(key).getData()));
		}

		// The object is parsed again only to reach its recipients, attachments and property
		// stream.
		MapiMessage mapiMessage = readEmbeddedMessage(objectProperty);
		for (int i = 0; i < mapiMessage.privateRecipients.size(); i++)
		{
			((Storage) storage.getEntry("__substg1.0_3701000D")).add(com.aspose.email.ms.System.StringUtil.format("__recip_version1.0_#{0:X8}", new Object[] { Integer.valueOf(i) }), ((MapiRecipient) mapiMessage.privateRecipients.get(i)).getContent());
		}

		for (int j = 0; j < mapiMessage.privateAttachments.size(); j++)
		{
			String attachmentName = com.aspose.email.ms.System.StringUtil.format("__attach_version1.0_#{0:X8}", new Object[] { Integer.valueOf(j) });
			((Storage) storage.getEntry("__substg1.0_3701000D")).add(attachmentName, ((MapiAttachment) mapiMessage.privateAttachments.get(j)).getContent());
			// A nested object replaces the data storage produced by getContent: nested messages
			// recurse through this method, and other objects go through writeOleObject.
			if (((MapiAttachment) mapiMessage.privateAttachments.get(j)).getObjectData() != null)
			{
				if (((MapiAttachment) mapiMessage.privateAttachments.get(j)).getObjectData().isOutlookMessage())
				{
					((Storage) ((Storage) storage.getEntry("__substg1.0_3701000D")).getEntry(attachmentName)).delete("__substg1.0_3701000D");
					writeEmbeddedMessage((Storage) TypeCasts.cast(((Storage) storage.getEntry("__substg1.0_3701000D")).getEntry(attachmentName), Storage.class), ((MapiAttachment) mapiMessage.privateAttachments.get(j)).getObjectData());
				}
				else
				{
					((Storage) ((Storage) storage.getEntry("__substg1.0_3701000D")).getEntry(attachmentName)).delete("__substg1.0_3701000D");
					writeOleObject((Storage) TypeCasts.cast(((Storage) storage.getEntry("__substg1.0_3701000D")).getEntry(attachmentName), Storage.class), ((MapiAttachment) mapiMessage.privateAttachments.get(j)).getObjectData());
				}

			}

		}

		MemoryStream storedObject = objectProperty.getStoredObject(mapiMessage);
		((Storage) storage.getEntry("__substg1.0_3701000D")).add(mapiMessage.getPropertyStream().getName(), storedObject);
	}

	private static byte[] encodeLengthPrefixed(byte[] bytes)
	{
		// Produces a 4-byte length, then the bytes, then two zero bytes, so 20 input bytes give 26
		// output bytes. decodeRecipientEntries steps over those two bytes when it reads the next
		// size.
		byte[] buffer = TableCipher.concat(BitConverter.getBytes(bytes.length), bytes);
		return TableCipher.concat(buffer, BitConverter.getInt16Bytes(0));
	}

	static MapiMessage createFallbackMessage(MailMessage mailMessage, int format)
	{
		// Despite its name, this is the normal conversion for MailMessages with no MAPI source and
		// no S/MIME handling. Any text/calendar view switches to buildFromMailMessage instead.
		boolean flag = format == 1;
		long num = flag ? MapiPropertyTag.PR_SENT_REPRESENTING_ADDRTYPE_W : MapiPropertyTag.PR_SENT_REPRESENTING_ADDRTYPE;
		// The placeholder sender and recipient only satisfy constructor validation;
		// fillFromMailMessage replaces recipients and sender fields.
		MapiMessage mapiMessage = new MapiMessage("me@mail.com", "me@mail.com", "", "", format);
		Iterator iterator = mailMessage.getAlternateViews().iterator();
		while (iterator.hasNext())
		{
			AlternateView alternateView = (AlternateView) iterator.next();
			if ("text/calendar".equals(alternateView.getContentType().getMediaType()))
			{
				return MapiMessage.buildFromMailMessage(mailMessage, format);
			}

		}

		MapiMessage mailMessage2 = fillFromMailMessage(mailMessage, mapiMessage, format);
		// After filling, the sent-representing search key and entry id are removed from both
		// sub-storages and stream, and the sent-representing address type is set to "".
		mailMessage2.getSubStorages().remove(Long.valueOf(MapiPropertyTag.PR_SENT_REPRESENTING_SEARCH_KEY));
		mailMessage2.getPropertyStream().getProperties().remove(Long.valueOf(MapiPropertyTag.PR_SENT_REPRESENTING_SEARCH_KEY));
		mailMessage2.getSubStorages().remove(Long.valueOf(MapiPropertyTag.PR_SENT_REPRESENTING_ENTRYID));
		mailMessage2.getPropertyStream().getProperties().remove(Long.valueOf(MapiPropertyTag.PR_SENT_REPRESENTING_ENTRYID));
		mailMessage2.setStringPropertyValue(num, "");
		return mailMessage2;
	}

	static MapiMessage loadFromTnefStream(DataSource stream)
	{
		// Rejects a null or unreadable stream before TnefDocument parses it.
		if (stream == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}

		if (!stream.canRead())
		{
			throw new UnsupportedOperationException("stream does not support reading");
		}

		TnefDocument tnefDocument = new TnefDocument(stream);
		return tnefDocument.toMapiMessage();
	}

	private static String getHtmlBodyOrDefault(MailMessage mailMessage)
	{
		// Returns the HTML body, else the first text/html view read with its parent's encoding or
		// UTF-8, else "". The view stream is rewound afterwards.
		String htmlBody = mailMessage.getHtmlBody();
		if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(htmlBody))
		{
			return htmlBody;
		}

		for (int i = 0; i < mailMessage.getAlternateViews().size(); i++)
		{
			if (com.aspose.email.ms.System.StringUtil.compare(((AlternateView) mailMessage.getAlternateViews().get(i)).getContentType().getMediaType(), "text/html", false) == 0)
			{
				try
				{
					CodePage text = ((AlternateView) mailMessage.getAlternateViews().get(i)).getParentMessage().getPreferredTextEncoding() != null ? ((AlternateView) mailMessage.getAlternateViews().get(i)).getParentMessage().getPreferredTextEncodingInternal() : CodePage.UTF8;
					String text2 = new StreamReader(((AlternateView) mailMessage.getAlternateViews().get(i)).getContentStreamInternal(), text).readToEnd();
					return text2;
				}
				finally
				{
					try
					{
						((AlternateView) mailMessage.getAlternateViews().get(i)).getContentStreamInternal().seek(0L, 0);
					}
					catch (Exception exception)
					{
					}

				}

			}

		}

		return "";
	}

	// Parses a FLATENTRYLIST of one-off entry ids into a "name <address>; ..." string.
	private String decodeRecipientEntries(byte[] entries)
	{
		if (entries != null && entries.length != 0)
		{
			// Reads the entry count at offset 0 and the entries from offset 8; each entry is a
			// 4-byte size followed by that many bytes.
			int count = BitConverter.toInt32(entries, 0);
			int offset = 8;
			String result = "";
			int index = 0;
			while (index < count)
			{
				if (index != 0)
				{
					result = com.aspose.email.ms.System.StringUtil.concat(result, "; ");
				}

				// A malformed entry ends decoding through the break below, and the text built so
				// far is returned.
				try
				{
					int entrySize = BitConverter.toInt32(entries, offset);
					// A size of 0 or above 1000 means the read landed on the two zero bytes
					// encodeLengthPrefixed appends. The offset moves 2 bytes and the size is read
					// again.
					if (entrySize <= 0 || entrySize > 1000)
					{
						offset += 2;
						entrySize = BitConverter.toInt32(entries, offset);
					}

					offset += 4;
					// The first 24 bytes of each entry are skipped. The rest is UTF-16 text split
					// on NUL, where part 0 is the display name and part 2 the address; equal parts
					// give just the name, otherwise "name <address>".
					byte[] entry = new byte[entrySize - 24];
					Buffer.blockCopy(entries, offset + 24, entry, 0, entry.length);
					String[] parts = com.aspose.email.ms.System.StringUtil.split(CodePage.UNICODE.getString(entry), new char[] { '\0' });
					result = com.aspose.email.ms.System.StringUtil.concat(result, com.aspose.email.ms.System.StringUtil.areEqual(parts[0], parts[2]) ? parts[0] : com.aspose.email.ms.System.StringUtil.format("{0} <{1}>", new Object[] { parts[0], parts[2] }));
					offset += entrySize;
					index++;
					continue;
				}
				catch (RuntimeException exception)
				{
				}

				break;
			}

			return result;
		}

		return "";
	}

	private static void convertUnicodeToAnsi(MapiPropertyCollection properties, MapiPropertyStream propertyStream)
	{
		ArrayList<Long> arrayList = new ArrayList<Long>();
		ArrayList<MapiProperty> arrayList2 = new ArrayList<MapiProperty>();
		for (Long boxedKey : (Collection<Long>) properties.getKeys())
		{
			long key = boxedKey;
			MapiProperty property = properties.getProperty(key);
			// Mirror of convertAnsiToUnicode: type-31 entries such as key 0x1234001F become
			// 0x1234001E, with their text re-encoded in the default code page.
			if (property.getDataType() == 31 || (int) (key & 0xffffL) == 31)
			{
				long num = (key & 0xffff0000L) | 0x1eL;
				byte[] data;
				if (property.getData().length > 0)
				{
					data = CodePage.DEFAULT.getBytes(property.getString());
				}
				else
				{
					data = property.getData();
				}

				if (propertyStream.getProperties().contains(key))
				{
					MapiProperty overrideCollection = propertyStream.getProperties().getProperty(key);
					propertyStream.getProperties().remove(Long.valueOf(key));
					overrideCollection.setLong(data.length + 1);
					overrideCollection.setTag(num);
					propertyStream.getProperties().add(num, overrideCollection);
					property.setData(data);
					property.setTag(num);
				}

				CollectionHelper.addItem(arrayList, Long.valueOf(key));
				CollectionHelper.addItem(arrayList2, property);
			}

		}

		for (Long removedKey : arrayList)
		{
			properties.remove(removedKey);
		}

		for (MapiProperty convertedProperty : arrayList2)
		{
			properties.add(convertedProperty.getTag(), convertedProperty);
		}

	}

	private void writeOleObject(Storage storage, MapiObjectProperty objectProperty)
	{
		// An object that is not a message gets a data sub-storage whose class id comes from its
		// OLE document format, or a fixed GUID when the format is unknown. Each object property
		// becomes a stream named after the property.
		storage.add("__substg1.0_3701000D", objectProperty.getOleDocumentFormat() == OleDocumentFormat.getUnknown() ? new Storage(new Guid("{00000316-0000-0000-c000-000000000046}")) : new Storage(objectProperty.getOleDocumentFormat().getClassId().copy()));
		for (MapiProperty mapiProperty : (Collection<MapiProperty>) objectProperty.getProperties().getValues())
		{
			((Storage) storage.getEntry("__substg1.0_3701000D")).add(mapiProperty.getName(), new MemoryStream(mapiProperty.getData()));
		}

	}

	private byte[] findRecipientEntryId(String replyToAddress)
	{
		// Compares the trimmed address exactly with each recipient's address and returns that
		// recipient's PR_ENTRYID data. Returns null when nothing matches.
		for (MapiRecipient mapiRecipient : (Iterable<MapiRecipient>) getRecipients())
		{
			if (com.aspose.email.ms.System.StringUtil.areEqual(mapiRecipient.getEmailAddress(), com.aspose.email.ms.System.StringUtil.trim(replyToAddress)))
			{
				return mapiRecipient.properties.getProperty(MapiPropertyTag.PR_ENTRYID).getData();
			}

		}

		return null;
	}

	private static MapiMessage createSignedMessage(MailMessage mailMessage, int format)
	{
		// The original Content-Type header is parsed to decide how the signed content is packaged.
		String text = mailMessage.getHeaders().get_Item("Content-Type");
		ContentType contentType = new ContentType(text);
		boolean flag = format == 1;
		String value = "IPM.Note.SMIME";
		MapiMessage mapiMessage = new MapiMessage("me@mail.com", "me@mail.com", "", "", format);
		// The ordinary conversion runs first; the steps below only reshape its result.
		mapiMessage = fillFromMailMessage(mailMessage, mapiMessage, format);
		// Only multipart/signed and the two pkcs7-mime types are repackaged; any other type
		// returns the ordinary converted message.
		if ("multipart/signed".equals(contentType.getMediaType()) || "application/pkcs7-mime".equals(contentType.getMediaType()) || "application/x-pkcs7-mime".equals(contentType.getMediaType()))
		{
			if ("multipart/signed".equals(contentType.getMediaType()))
			{
				value = com.aspose.email.ms.System.StringUtil.concat("IPM.Note.SMIME", ".MultipartSigned");
			}
			else
			{
				// For opaque pkcs7-mime, the plain body, under the format's string tag, is removed
				// from sub-storages and the main properties.
				MapiPropertyCollection subStorages = mapiMessage.privateSubStorages;
				long num = MapiPropertyTag.PR_BODY;
				long num2 = flag ? 1 : 0;
				subStorages.remove(Long.valueOf(num + num2));
				mapiMessage.getProperties().remove(Long.valueOf(MapiPropertyTag.PR_BODY + (flag ? 1 : 0)));
			}

			long num3 = MapiPropertyTag.PR_MESSAGE_CLASS + (flag ? 1 : 0);
			mapiMessage.setProperty(MapiProperty.createRaw(num3, MapiUtil.encodeByCharset(value, format)));
			// Converted attachments are dropped and replaced by one attachment that holds the
			// signed data. The original header text is kept as the named string property
			// "content-type".
			mapiMessage.getAttachments().clear();
			long num4 = flag ? 1 : 0;
			num4 += 30;
			mapiMessage.setNamedPropertyByName((int) num4, MapiUtil.encodeByCharset(text, format), "content-type", new Guid("00020386-0000-0000-C000-000000000046"));
			MemoryStream memoryStream = new MemoryStream();
			try
			{
				MapiAttachment mapiAttachment = new MapiAttachment();
				mapiAttachment.setProperty(MapiProperty.createLong(MapiPropertyTag.PR_ATTACH_METHOD, 1L));
				mapiAttachment.setProperty(new MapiProperty(MapiPropertyTag.PR_ATTACH_MIME_TAG + (flag ? 1 : 0), MapiUtil.encodeByCharset(contentType.getMediaType(), format)));
				mapiAttachment.setProperty(MapiProperty.createLong(MapiPropertyTag.PR_ATTACH_NUM, 0L));
				if ("multipart/signed".equals(contentType.getMediaType()))
				{
					// For multipart/signed, a deep clone is written out with only the Content-Type
					// header left.
					MailMessage mailMessage2 = mailMessage.deepClone();
					mailMessage2.getHeaders().clear();
					mailMessage2.getHeaders().add("Content-Type", text);
					mailMessage2.writeTo(memoryStream);
				}
				else
				{
					// For pkcs7-mime, the first attachment's content is saved under the name
					// smime.p7m.
					mapiAttachment.setProperty(new MapiProperty(MapiPropertyTag.PR_ATTACH_LONG_FILENAME + (flag ? 1 : 0), MapiUtil.encodeByCharset("smime.p7m", format)));
					((Attachment) mailMessage.getAttachments().get(0)).saveContentTo(memoryStream);
				}

				mapiAttachment.setProperty(new MapiProperty(MapiPropertyTag.PR_ATTACH_DATA_BIN, memoryStream.toArray()));
				mapiMessage.getAttachments().addMapiAttachment(mapiAttachment);
			}
			finally
			{
				memoryStream.close();
			}

		}

		return mapiMessage;
	}

	static boolean isMsgFormatStream(DataSource stream)
	{
		if (stream == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream", "The stream can't be null");
		}

		long num2 = stream.getLength();
		// Streams shorter than 1536 bytes are rejected without reading.
		boolean flag = num2 < 1536L;
		if (flag)
		{
			return false;
		}

		// Reads the first 28 bytes from the start and then restores the caller's position. The
		// first 8 bytes must equal the fixed signature constant, and the 16-bit value at offset 26
		// must be 3 or 4.
		long num3 = stream.getPosition();
		byte[] array = new byte[28];
		stream.seek(0L, 0);
		stream.read(array, 0, array.length);
		stream.seek(num3, 0);
		long num4 = BitConverter.toInt64(array, 0);
		flag = num4 != -2226271756974174256L;
		if (flag)
		{
			return false;
		}

		int num5 = BitConverter.toInt16(array, 26);
		int num6 = num5 & 0xffff;
		return num6 == 4 || num6 == 3;
	}

	private static byte[] getRtfContent(MailMessage message)
	{
		int length = 0;
		// Returns the raw bytes of the first text/rtf view, read from position 0. Returns null
		// when there is no such view or its stream is null; later RTF views are not consulted.
		for (AlternateView alternateView : (Iterable<AlternateView>) message.getAlternateViews())
		{
			if (com.aspose.email.ms.System.StringUtil.compare(alternateView.getContentType().getMediaType(), "text/rtf", true) != 0)
			{
				continue;
			}

			if (alternateView.getContentStream() != null)
			{
				length = (int) alternateView.getContentStreamInternal().getLength();
				byte[] array = new byte[length];
				alternateView.getContentStreamInternal().seek(0L, 0);
				alternateView.getContentStreamInternal().read(array, 0, array.length);
				return array;
			}

			return null;
		}

		return null;
	}

	private MapiMessage fromCalendarMail(MailMessage mailMessage)
	{
		// The first text/calendar view that loads becomes a calendar item in format 1, whatever
		// format the caller asked for.
		for (AlternateView alternateView : (Iterable<AlternateView>) mailMessage.getAlternateViews())
		{
			if ("text/calendar".equals(alternateView.getContentType().getMediaType()))
			{
				CalendarDocument vcalendar = CalendarDocument.load(alternateView.getContentStreamInternal());
				if (vcalendar != null)
				{
					String ownerEmail = mailMessage.getFrom() != null ? mailMessage.getFrom().getAddress() : "";
					return fromCalendarEvent(vcalendar, 1, ownerEmail);
				}

			}

		}

		// Otherwise builds a plain message from From, To, subject and text body, with the HTML
		// body converted to RTF and all three times set to the mail date. This branch needs a
		// non-null From.
		String text = mailMessage.getFrom().getAddress();
		String text2 = mailMessage.getTo().toString();
		String subject = mailMessage.getSubject();
		String textBody = mailMessage.getTextBody();
		MapiMessage mapiMessage = new MapiMessage(text, text2, subject, textBody);
		mapiMessage.setBodyContent(TextConverter.recodeWithMimeStream(mailMessage.getHtmlBody()), 2);
		mapiMessage.setProperty(MapiProperty.createDateTime(MapiPropertyTag.PR_CREATION_TIME, mailMessage.getDateValue().copy()));
		mapiMessage.setProperty(MapiProperty.createDateTime(MapiPropertyTag.PR_LAST_MODIFICATION_TIME, mailMessage.getDateValue().copy()));
		mapiMessage.setProperty(MapiProperty.createDateTime(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, mailMessage.getDateValue().copy()));
		return mapiMessage;
	}

	private static MapiMessage buildFromMailMessage(MailMessage mailMessage, int format)
	{
		// Starts from a blank message. Every text/calendar view that loads replaces it, so the
		// last one wins; streams are rewound first because earlier code may have read them.
		MapiMessage mapiMessage = new MapiMessage();
		for (AlternateView alternateView : (Iterable<AlternateView>) mailMessage.getAlternateViews())
		{
			if ("text/calendar".equals(alternateView.getContentType().getMediaType()))
			{
				if (alternateView.getContentStreamInternal().getPosition() != 0L)
				{
					alternateView.getContentStreamInternal().seek(0L, 0);
				}

				CalendarDocument vcalendar = CalendarDocument.load(alternateView.getContentStreamInternal());
				if (vcalendar != null)
				{
					String ownerEmail = mailMessage.getFrom() != null ? mailMessage.getFrom().getAddress() : "";
					mapiMessage = fromCalendarEvent(vcalendar, format, ownerEmail);
				}

			}

		}

		// Attachments are added with original dates preserved.
		if (mailMessage.getAttachments().size() != 0)
		{
			mapiMessage.setProperty(MapiProperty.createLong(MapiPropertyTag.PR_HASATTACH, 1L));
		}

		for (Attachment attachment : (Iterable<Attachment>) mailMessage.getAttachments())
		{
			mapiMessage.addAttachment(attachment, format, true);
		}

		// applyMailMessage runs only with a non-empty subject, a non-null body and a non-null
		// From.
		if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(mailMessage.getSubject()) && mailMessage.getBody() != null && mailMessage.getFrom() != null)
		{
			mapiMessage.applyMailMessage(mailMessage, format);
		}

		mapiMessage.setProperty(MapiProperty.createLong(MapiPropertyTag.PR_RTF_IN_SYNC, 0L));
		return mapiMessage;
	}

	/** 
	 <p>Removes all attachments from the document.</p>
	 
	 @param path The path of document to work with
	*/
	public static void destroyAttachments(String path) {
		// Checks the path argument, then hands the work to MsgAttachmentUtils.
		if (path == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("path");
		}
		if (path.length() == 0) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("path should not be empty.");
		}

	MsgAttachmentUtils.removeAttachments(path);
	}

	private void applyMailMessage(MailMessage mailMessage, int format)
	{
		// Strings use this message's code page when it is single-byte and the default code page
		// otherwise. Format 1 always uses UTF-16.
		CodePage encoding = CodePage.forCodePage(codePage);
		if (!encoding.isSingleByte())
		{
			encoding = CodePage.DEFAULT;
		}

		boolean flag = format == 1;
		if (flag)
		{
			encoding = CodePage.UNICODE;
		}

		TimeValue timeValue;
		// With preserveOriginalDates, the mail's own date is used; otherwise the current time.
		if (mailMessage.getPreserveOriginalDates())
		{
			timeValue = mailMessage.getDateValue();
		}
		else
		{
			timeValue = TimeValue.now();
		}

		// MinValue means no date, so creation and modification times are removed from both the
		// property stream and the main properties, keeping the two in step.
		if (!TimeValue.areEqual(timeValue, TimeValue.MinValue))
		{
			privatePropertyStream.getProperties().add(MapiPropertyTag.PR_CREATION_TIME, MapiProperty.createDateTime(MapiPropertyTag.PR_CREATION_TIME, timeValue.copy()));
			getProperties().add(MapiPropertyTag.PR_CREATION_TIME, MapiProperty.createDateTime(MapiPropertyTag.PR_CREATION_TIME, timeValue.copy()));
			privatePropertyStream.getProperties().add(MapiPropertyTag.PR_LAST_MODIFICATION_TIME, MapiProperty.createDateTime(MapiPropertyTag.PR_LAST_MODIFICATION_TIME, timeValue.copy()));
			getProperties().add(MapiPropertyTag.PR_LAST_MODIFICATION_TIME, MapiProperty.createDateTime(MapiPropertyTag.PR_LAST_MODIFICATION_TIME, timeValue.copy()));
		}
		else
		{
			privatePropertyStream.getProperties().remove(Long.valueOf(MapiPropertyTag.PR_CREATION_TIME));
			getProperties().remove(Long.valueOf(MapiPropertyTag.PR_CREATION_TIME));
			privatePropertyStream.getProperties().remove(Long.valueOf(MapiPropertyTag.PR_LAST_MODIFICATION_TIME));
			getProperties().remove(Long.valueOf(MapiPropertyTag.PR_LAST_MODIFICATION_TIME));
		}

		// Submit and delivery times use the mail's own date, falling back to the time chosen above
		// when that date is MinValue. They are written only when the chosen time is set.
		TimeValue timeValue2 = mailMessage.getDateValue().copy();
		if (TimeValue.areEqual(timeValue2, TimeValue.MinValue))
		{
			timeValue.copyTo(timeValue2);
		}

		// Header 37's value is stored as UTF-16 bytes under both message-class tags. Header 38 is
		// handled the same way under both original-display-to tags.
		if (mailMessage.getHeaders().get(MailHeaders.getHeaderName(37)) != null)
		{
			String value = mailMessage.getHeaders().get_Item(MailHeaders.getHeaderName(37));
			byte[] array2 = CodePage.UNICODE.getBytes(value);
			setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_MESSAGE_CLASS, array2));
			setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_MESSAGE_CLASS_W, array2));
		}

		if (mailMessage.getHeaders().get(MailHeaders.getHeaderName(38)) != null)
		{
			String value2 = mailMessage.getHeaders().get_Item(MailHeaders.getHeaderName(38));
			byte[] array = CodePage.UNICODE.getBytes(value2);
			long num = MapiPropertyTag.PR_ORIGINAL_DISPLAY_TO;
			setProperty(MapiProperty.createRaw(num, array));
			num = MapiPropertyTag.PR_ORIGINAL_DISPLAY_TO_W;
			setProperty(MapiProperty.createRaw(num, array));
		}

		if (!TimeValue.areEqual(timeValue, TimeValue.MinValue))
		{
			privatePropertyStream.getProperties().add(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, MapiProperty.createDateTime(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, timeValue2.copy()));
			getProperties().add(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, MapiProperty.createDateTime(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, timeValue2.copy()));
			privatePropertyStream.getProperties().add(MapiPropertyTag.PR_MESSAGE_DELIVERY_TIME, MapiProperty.createDateTime(MapiPropertyTag.PR_MESSAGE_DELIVERY_TIME, timeValue2.copy()));
			getProperties().add(MapiPropertyTag.PR_MESSAGE_DELIVERY_TIME, MapiProperty.createDateTime(MapiPropertyTag.PR_MESSAGE_DELIVERY_TIME, timeValue2.copy()));
		}
		else
		{
			privatePropertyStream.getProperties().remove(Long.valueOf(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME));
			getProperties().remove(Long.valueOf(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME));
			privatePropertyStream.getProperties().remove(Long.valueOf(MapiPropertyTag.PR_MESSAGE_DELIVERY_TIME));
			getProperties().remove(Long.valueOf(MapiPropertyTag.PR_MESSAGE_DELIVERY_TIME));
		}

		// The code page goes into both the stream and the main properties.
		privatePropertyStream.getProperties().add(MapiPropertyTag.PR_INTERNET_CPID, MapiProperty.createLong(MapiPropertyTag.PR_INTERNET_CPID, getCodePage()));
		getProperties().add(MapiPropertyTag.PR_INTERNET_CPID, MapiProperty.createLong(MapiPropertyTag.PR_INTERNET_CPID, getCodePage()));
		String subject = mailMessage.getSubject();
		MapiPropertyCollection mapiPropertyCollection = privateSubStorages;
		MapiMessagePropertyStream mapiMessagePropertyStream = privatePropertyStream;
		long num2 = MapiPropertyTag.PR_SUBJECT;
		long num3 = flag ? 1 : 0;
		// The subject text goes unchanged into the subject, the conversation topic and the
		// normalized subject.
		setPropertyString(mapiPropertyCollection, mapiMessagePropertyStream, num2 + num3, subject, encoding);
		setPropertyString(privateSubStorages, privatePropertyStream, MapiPropertyTag.PR_CONVERSATION_TOPIC + num3, subject, encoding);
		setPropertyString(privateSubStorages, privatePropertyStream, MapiPropertyTag.PR_NORMALIZED_SUBJECT + num3, subject, encoding);
		// Falls back to From as the sender without changing the MailMessage. With neither set, the
		// name and address are empty.
		MailAddress mailAddress = mailMessage.getSender();
		if (mailAddress == null && mailMessage.getFrom() != null)
		{
			mailAddress = mailMessage.getFrom();
		}

		String text;
		String text2;
		if (mailAddress != null)
		{
			text = mailAddress.getAddress();
			text2 = mailAddress.getDisplayName().length() > 0 ? mailAddress.getDisplayName() : mailAddress.getAddress();
		}
		else
		{
			text = "";
			text2 = "";
		}

		// Builds the same "SMTP:" upper-case search key as convertMailMessage, plus an SMTP entry
		// id, for both the sender and the sent-representing fields.
		String text3 = com.aspose.email.ms.System.StringUtil.format("SMTP:{0}\0", new Object[] { text.toUpperCase() });
		byte[] inputString2 = CodePage.DEFAULT.getBytes(text3);
		setPropertyBytesWithType(privateSubStorages, privatePropertyStream, MapiPropertyTag.PR_SENT_REPRESENTING_SEARCH_KEY, inputString2, 50391559L);
		setPropertyBytesWithType(privateSubStorages, privatePropertyStream, MapiPropertyTag.PR_SENDER_SEARCH_KEY, inputString2, 50391559L);
		byte[] inputString = MapiUtil.buildEntryId(text, "SMTP");
		setPropertyBytesWithType(privateSubStorages, privatePropertyStream, MapiPropertyTag.PR_SENT_REPRESENTING_ENTRYID, inputString, 50391559L);
		setPropertyBytesWithType(privateSubStorages, privatePropertyStream, MapiPropertyTag.PR_SENDER_ENTRYID, inputString, 50391559L);
		setPropertyString(privateSubStorages, privatePropertyStream, MapiPropertyTag.PR_SENT_REPRESENTING_NAME + num3, text2, encoding);
		setPropertyString(privateSubStorages, privatePropertyStream, MapiPropertyTag.PR_SENDER_NAME + num3, text2, encoding);
		setPropertyString(privateSubStorages, privatePropertyStream, MapiPropertyTag.PR_SENT_REPRESENTING_EMAIL_ADDRESS + num3, text, encoding);
		// The sender address is written only when it is empty or well formed; otherwise any
		// existing PR_SENDER_EMAIL_ADDRESS is removed from the stream and properties.
		if (com.aspose.email.ms.System.StringUtil.isNullOrEmpty(text) || MapiUtil.isEmailAddress(text))
		{
			setPropertyString(privateSubStorages, privatePropertyStream, MapiPropertyTag.PR_SENDER_EMAIL_ADDRESS + num3, text, encoding);
		}
		else
		{
			privatePropertyStream.getProperties().remove(Long.valueOf(MapiPropertyTag.PR_SENDER_EMAIL_ADDRESS));
			getProperties().remove(Long.valueOf(MapiPropertyTag.PR_SENDER_EMAIL_ADDRESS));
		}

		// The display strings come from joinDisplayNames, so names are joined with ';'.
		String displayTo = joinDisplayNames(mailMessage.getTo());
		setPropertyString(privateSubStorages, privatePropertyStream, MapiPropertyTag.PR_DISPLAY_TO + num3, displayTo, encoding);
		String displayCC = joinDisplayNames(mailMessage.getCC());
		setPropertyString(privateSubStorages, privatePropertyStream, MapiPropertyTag.PR_DISPLAY_CC + num3, displayCC, encoding);
		String displayBcc = joinDisplayNames(mailMessage.getBcc());
		setPropertyString(privateSubStorages, privatePropertyStream, MapiPropertyTag.PR_DISPLAY_BCC + num3, displayBcc, encoding);
		setPropertyString(privateSubStorages, privatePropertyStream, MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS + num3, mailMessage.getTransportHeaders(), encoding);
		String plainBody = getPlainBody(mailMessage);
		String htmlBodyOrDefault = getHtmlBodyOrDefault(mailMessage);
		byte[] rtfContent = getRtfContent(mailMessage);
		String text4 = plainBody;
		// With no plain text but some HTML, the plain body is derived from the HTML.
		if (com.aspose.email.ms.System.StringUtil.isNullOrEmpty(plainBody) && !com.aspose.email.ms.System.StringUtil.isNullOrEmpty(htmlBodyOrDefault))
		{
			text4 = TextConverter.recodeWithTextDecoder(htmlBodyOrDefault);
		}

		setPropertyString(privateSubStorages, privatePropertyStream, MapiPropertyTag.PR_BODY + num3, text4, encoding);
		setPropertyString(privateSubStorages, privatePropertyStream, MapiPropertyTag.PR_INTERNET_MESSAGE_ID + num3, mailMessage.getMessageId(), encoding);
		try
		{
			// RTF is generated only when the mail has no text/rtf view; an existing view's bytes
			// are compressed as they are.
			if (rtfContent == null)
			{
				String text5;
				if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(htmlBodyOrDefault))
				{
					// Relative linked-resource paths are rewritten to cid references before
					// wrapping as RTF, so src="logo.png" becomes src="cid:logo.png".
					for (LinkedResource linkedResource : (Iterable<LinkedResource>) mailMessage.getLinkedResources())
					{
						if (linkedResource.getContentPath() != null && !linkedResource.getContentPath().isAbsoluteUri())
						{
							String text6 = linkedResource.getContentPath().getOriginalString();
							htmlBodyOrDefault = htmlBodyOrDefault.replace(com.aspose.email.ms.System.StringUtil.format("src=\"{0}\"", new Object[] { text6 }), com.aspose.email.ms.System.StringUtil.format("src=\"cid:{0}\"", new Object[] { text6 }));
						}

					}

					text5 = TextConverter.wrapAsRtf(htmlBodyOrDefault);
				}
				else
				{
					// The HTML is empty here, so getRtfBodyOrDefault converts the plain text or
					// returns its default document.
					text5 = getRtfBodyOrDefault(htmlBodyOrDefault, text4);
				}

				// TextSink reads the code page declared in the RTF so the text is encoded in that
				// code page. The decompressed property is replaced, and the compressed one is
				// derived from the same bytes.
				TextSink textSink = new TextSink();
				textSink.parse(text5);
				CodePage codePage2 = CodePage.forCodePage(textSink.getCodePage());
				textSink.close();
				rtfContent = codePage2.getBytes(text5);
				getProperties().remove(Long.valueOf(MapiPropertyTag.PR_RTF_DECOMPRESSED));
				MapiProperty value = new MapiProperty(MapiPropertyTag.PR_RTF_DECOMPRESSED, rtfContent);
				getProperties().add(MapiPropertyTag.PR_RTF_DECOMPRESSED, value);
			}

			setProperty(new MapiProperty(MapiPropertyTag.PR_RTF_COMPRESSED, MapiUtil.wrapCompressed(rtfContent)));
		}
		catch (Exception exception)
		{
		}

		// Flags are 1, or 17 when there are attachments or linked resources, plus 8 for an
		// X-Unsent value of "1". One attachment together with "X-Unsent: 1" gives 25.
		long num4 = (mailMessage.getAttachments().size() <= 0 && mailMessage.getLinkedResources().size() <= 0) ? 1 : 17;
		long num5 = ("1".equals(mailMessage.getHeaders().get("X-Unsent"))) ? 8 : 0;
		setMessageFlags(num4 | num5);
		// Only High (2) and Low (0) set importance. Any other priority leaves the existing value.
		switch (mailMessage.getPriority())
		{
			case High:
				privatePropertyStream.getProperties().add(MapiPropertyTag.PR_IMPORTANCE, MapiProperty.createLong(MapiPropertyTag.PR_IMPORTANCE, 2L));
				break;
			case Low:
				privatePropertyStream.getProperties().add(MapiPropertyTag.PR_IMPORTANCE, MapiProperty.createLong(MapiPropertyTag.PR_IMPORTANCE, 0L));
				break;
			default:
				break;
		}

		MapiProperty mapiProperty;
		switch (mailMessage.getSensitivity())
		{
			case Normal:
			case Personal:
			case Private:
			case CompanyConfidential:
				// These four sensitivities store their enum value minus one, and None stores 0.
				mapiProperty = MapiProperty.createLong(MapiPropertyTag.PR_SENSITIVITY, mailMessage.getSensitivity().getValue() - 1);
				break;
			case None:
				mapiProperty = MapiProperty.createLong(MapiPropertyTag.PR_SENSITIVITY, 0L);
				break;
			default:
				// Any other sensitivity value throws.
				throw new com.aspose.email.ms.System.IllegalArgumentException();
		}

		setProperty(mapiProperty);
		if (mailMessage.getHeaders().get("Disposition-Notification-To") != null)
		{
			// A Disposition-Notification-To header sets long property 2293771 to 1.
			setProperty(MapiProperty.createLong(2293771L, 1L));
		}

		if (mailMessage.getHeaders().get("Return-Receipt-To") != null)
		{
			setProperty(MapiProperty.createLong(MapiPropertyTag.PR_READ_RECEIPT_REQUESTED, 1L));
		}

		long num7 = 0;
		// PR_SEARCH_KEY is a 32-bit checksum of the subject (0 when it is empty) followed by the
		// mail date's ticks, both as BitConverter bytes.
		if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(mailMessage.getSubject()))
		{
			num7 = Checksum.create(0L, 0L).compute(mailMessage.getSubject()) & 0xffffffffL;
		}

		byte[] array3 = TableCipher.concat(BitConverter.getBytes(num7), BitConverter.getBytes(mailMessage.getDateValue().getTicks()));
		MapiProperty mapiProperty2 = new MapiProperty(MapiPropertyTag.PR_SEARCH_KEY, array3);
		setProperty(mapiProperty2);
	}

	/** 
	 Loads a message from the specified msg file
	 
	 @param fileName The file to be loaded
	 @return The loaded message
	*/
	public static MapiMessage fromFile(String fileName)
	{
		// The reader is disposed even when reading fails; a named mapping is created if the file
		// has none.
		MapiMessageReader mapiMessageReader = new MapiMessageReader(fileName);
		try
		{
			MapiMessage mapiMessage = mapiMessageReader.readMessage();
			mapiMessage.ensureNamedPropertyMapping();
			return mapiMessage;
		}
		finally
		{
			mapiMessageReader.dispose();
		}

	}

	/** 
	 <p>Loads a message from the {@link MailMessage} object.</p>
	 The sample code given below demonstrates how to create a MapiMessage from a MailMessage.
	 <pre><code>
		String dataDir = "C:\\";
		MailMessage message = MailMessage.load(dataDir + "testfile.eml");
		MapiMessage mapiMessage = MapiMessage.fromMailMessage(message);
		mapiMessage.save(dataDir + "toMSG_out.msg");
	</code></pre>
	 
	 @param mailMessage Input message converted to {@link MailMessage}
	 @return A {@link MapiMessage} object that represents the message.
	*/
	public static MapiMessage fromMailMessage(MailMessage mailMessage)
	{
		if (mailMessage == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("message");
		}

		// The one-argument overload always converts with format 0.
		return fromMailMessage(mailMessage, 0);
	}

	/** 
	 <p>Loads a message from the {@link MailMessage} object.</p>
	 
	 @param mailMessage Input message converted to {@link MailMessage}
	 @param format The format of the returned message
	 @return A {@link MapiMessage} object that represents the message.
	*/
	public static MapiMessage fromMailMessage(MailMessage mailMessage, int format) {
		return fromMailMessage(mailMessage, format, false);
	}

	/** 
	 <p>Loads a message from the {@link MailMessage} object.</p>
	 
	 @param mailMessage Input message converted to {@link MailMessage}
	 @param format The format of the returned message
	 @param asPreSignedMessage if set to true the related S/MIME message saved to output MSG file.
	 @return A {@link MapiMessage} object that represents the message.
	*/
	public static MapiMessage fromMailMessage(MailMessage mailMessage, int format, boolean asPreSignedMessage)
	{
		if (mailMessage == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("message");
		}

		// Messages created from a MapiMessage are converted back into it. Any exception on that
		// path falls back to rebuilding the message from scratch.
		if (mailMessage.getMapiSource() != null)
		{
			try
			{
				return convertMailMessage(mailMessage, format);
			}
			catch (Exception exception)
			{
				return createFallbackMessage(mailMessage, format);
			}

		}

		// The S/MIME packaging is used only when the caller asks for it and the message is signed.
		if (mailMessage.isSigned() && asPreSignedMessage)
		{
			return createSignedMessage(mailMessage, format);
		}

		return createFallbackMessage(mailMessage, format);
	}

	/** 
	 <p>Loads a message from the provided file.</p>
	 
	 @param fileName The name of the file that contains the message.
	 @return A {@link MapiMessage} object that represents the message.
	*/
	public static MapiMessage fromMailMessage(String fileName)
	{
		if (fileName == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("fileName");
		}

		if (fileName.length() == 0)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("fileName should not be empty.");
		}

		// The file is loaded as a MailMessage and converted with format 0.
		MailMessage mailMessage = MailMessage.load(fileName);
		MapiMessage result;
		result = fromMailMessage(mailMessage);
		return result;
	}

	/** 
	 Loads a message from the {@link MapiPropertyCollection} object
	 
	 @param properties Properties of a message
	 @return A {@link MapiMessage} object that represents the message.
	*/
	public static MapiMessage fromProperties(MapiPropertyCollection properties)
	{
		// Named properties are removed from the given collection itself before it is wrapped.
		return buildFromPropertyCollection(properties, true);
	}

	/** 
	 Loads a message from the stream.
	 
	 @param stream A seekable stream object.
	 @return A {@link MapiMessage} object that represents the message.
	*/
	public static MapiMessage fromStream(InputStream stream)
	{
		return readFromStream(DataSource.fromInputStream(stream));
	}

	private static boolean checkLicense()
	{
		// Returns true for any license mode other than Evaluation, and stores the result in the
		// static field.
		licensed = License2.getLicenseMode() != LicenseMode.Evaluation;
		return licensed;
	}

	private void ensureNamedPropertyMapping()
	{
		// Keeps a mapping that a reader or setter has already installed.
		if (privateNamedPropertyMapping == null)
		{
			privateNamedPropertyMapping = createNamedPropertyMapping();
		}

	}

	private static MapiNamedPropertyMappingStorage createNamedPropertyMapping()
	{
		// Seeds three entries with empty data under fixed tags before any named property is
		// mapped.
		MapiNamedPropertyMappingStorage mapiNamedPropertyMappingStore = new MapiNamedPropertyMappingStorage();
		mapiNamedPropertyMappingStore.getProperties().add(196866L, new MapiProperty(196866L, new byte[0]));
		mapiNamedPropertyMappingStore.getProperties().add(262402L, new MapiProperty(262402L, new byte[0]));
		mapiNamedPropertyMappingStore.getProperties().add(131330L, new MapiProperty(131330L, new byte[0]));
		return mapiNamedPropertyMappingStore;
	}

	/** 
	 Returns true if msg document is in OLE format.
	 
	 @param stream The stream contains a msg document.
	 @return True if msg document is in OLE format.
	*/
	public static boolean isMsgFormat(InputStream stream)
	{
		return isMsgFormatStream(DataSource.fromInputStream(stream));
	}

	/** 
	 Returns true if msg document is in OLE format.
	 
	 @param fileName The file name contains a msg document.
	 @return True if msg document is in OLE format.
	*/
	public static boolean isMsgFormat(String fileName) {
		if (com.aspose.email.ms.System.StringUtil.isNullOrEmpty(fileName)) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("fileName", "The file name can't be null or empty");
		}

		// The file stream is closed in the finally block even when the check throws.
		FileStream fileStream = File2.create(fileName);
		try
		{
			return isMsgFormatStream(fileStream);
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.close();
			}

		}

	}

	private void checkNotDisposed()
	{
		// Most public accessors call this first, so using them after dispose throws
		// ObjectDisposedException.
		if (disposed)
		{
			throw new ObjectDisposedException("MapiMessage", "An attemp to use already disposed object");
		}

	}

	/** 
	 Loads a message from the stream containing a TNEF message.
	 
	 @param stream The stream containing a TNEF message.
	 @return The instance of the loaded MAPI message.
	*/
	public static MapiMessage loadFromTnef(InputStream stream)
	{
		return loadFromTnefStream(DataSource.fromInputStream(stream));
	}

	/** 
	 Loads a TNEF file
	 
	 @param fileName The file to be loaded
	 @return The loaded message
	*/
	public static MapiMessage loadFromTnef(String fileName) {
		if (com.aspose.email.ms.System.StringUtil.isNullOrEmpty(fileName)) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("The file name is not specified");
		}

		// The file is opened, parsed as TNEF and closed, even on failure.
		FileStream fileStream = File2.create(fileName);
		try
		{
			return loadFromTnefStream(fileStream);
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.close();
			}

		}

	}

	/** 
	 <p>Removes all attachments from the document.</p>
	 
	 @param path The path of document to work with
	 @return The collection of removed attachments
	*/
	public static MapiAttachmentCollection removeAttachments(String path) {
		// Checks the path argument, then delegates to MsgAttachmentUtils.getAttachments.
		if (path == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("path");
		}
		if (path.length() == 0) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("path should not be empty.");
		}

 return MsgAttachmentUtils.getAttachments(path);
	}

	long findTagByNamedId(int nameId)
	{
		// Compares each named property's long id, as an unsigned 32-bit value, with nameId.
		// Returns the sentinel 1 when nothing matches, which setNamedPropertyById tests for; the
		// named collection is rebuilt on every call.
		for (MapiNamedProperty mapiNamedProperty : (Collection<MapiNamedProperty>) getNamedProperties().getValues())
		{
			if ((mapiNamedProperty.longId & 0xffffffffL) == nameId)
			{
				return mapiNamedProperty.getTag();
			}

		}

		return 1L;
	}

	long addNamedProperty(MapiMessage message, int type, byte[] data, Object id, Guid guid)
	{
		// Allocates the next free tag for the type from this message's mapping, and maps it by
		// name for a String id or by unsigned long id for a Long id. The property is stored on
		// message, which may be a different message.
		long nextAvailablePropertyId = getNamedPropertyMapping().getNextAvailablePropertyId(type);
		MapiProperty mapiProperty = MapiProperty.createRaw(nextAvailablePropertyId, data);
		if (id instanceof String)
		{
			getNamedPropertyMapping().mapStringName(mapiProperty, (String) id, guid.copy());
		}
		else if (id instanceof Long)
		{
			getNamedPropertyMapping().mapLongId(mapiProperty, ((Long) id).longValue() & 0xffffffffL, guid.copy());
		}

		message.setProperty(mapiProperty);
		return nextAvailablePropertyId;
	}

	long findTagByNamedName(String name)
	{
		// An empty name throws. Matching ignores case, and 1 is returned when no name matches.
		if (com.aspose.email.ms.System.StringUtil.isNullOrEmpty(name))
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("name");
		}

		for (MapiNamedProperty mapiNamedProperty : (Collection<MapiNamedProperty>) getNamedProperties().getValues())
		{
			if (mapiNamedProperty.getNameId() != null && com.aspose.email.ms.System.StringUtil.areEqual(name, mapiNamedProperty.getNameId(), com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase))
			{
				return mapiNamedProperty.getTag();
			}

		}

		return 1L;
	}

	TimeValue readClientSubmitTime()
	{
		checkNotDisposed();
		// Returns MinValue when the property is absent. The one-element array is the out parameter
		// of tryGetPropertyFileTime.
		TimeValue dateTime = TimeValue.MinValue.copy();
		TimeValue[] result = { dateTime };
		tryGetPropertyFileTime(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, result);
		result[0].copyTo(dateTime);
		return dateTime;
	}

	void setNamedPropertyById(int type, byte[] data, long id, Guid guid)
	{
		MapiProperty property;
		// Reuses the tag already mapped to this id, so repeated writes overwrite the value instead
		// of adding duplicates. Otherwise a new tag is allocated for the type and mapped under
		// guid.
		long num = findTagByNamedId((int) id);
		if (num != 1L)
		{
			property = MapiProperty.createRaw(num, data);
		}
		else
		{
			long nextAvailablePropertyId = getNamedPropertyMapping().getNextAvailablePropertyId(type);
			property = MapiProperty.createRaw(nextAvailablePropertyId, data);
			getNamedPropertyMapping().mapLongId(property, id, guid.copy());
		}

		setProperty(property);
	}

	void setNamedPropertyByName(int type, byte[] data, String name, Guid guid)
	{
		MapiProperty property;
		// Same reuse rule as setNamedPropertyById, matched by name ignoring case.
		long num = findTagByNamedName(name);
		if (num != 1L)
		{
			property = MapiProperty.createRaw(num, data);
		}
		else
		{
			long nextAvailablePropertyId = getNamedPropertyMapping().getNextAvailablePropertyId(type);
			property = MapiProperty.createRaw(nextAvailablePropertyId, data);
			getNamedPropertyMapping().mapStringName(property, name, guid.copy());
		}

		setProperty(property);
	}

	void writeClientSubmitTime(TimeValue value)
	{
		checkNotDisposed();
		// The time is written to both the property stream and the main properties so the two
		// places agree.
		privatePropertyStream.getProperties().add(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, MapiProperty.createDateTime(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, value.copy()));
		getProperties().add(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, MapiProperty.createDateTime(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, value.copy()));
	}

	TimeValue readDeliveryTime()
	{
		checkNotDisposed();
		TimeValue dateTime = TimeValue.MinValue.copy();
		TimeValue[] result = { dateTime };
		// Reads the same numeric tag that writeDeliveryTime writes, returning MinValue when it is
		// absent.
		tryGetPropertyFileTime(235274304L, result);
		result[0].copyTo(dateTime);
		return dateTime;
	}

	void setRecipientDisplayNames(int recipientType)
	{
		// Types 1, 2 and 3 choose the To, Cc and Bcc display tags; any other type leaves the base
		// tag at 0.
		long num = 0;
		if (recipientType == 1)
		{
			num = MapiPropertyTag.PR_DISPLAY_TO;
		}
		else if (recipientType == 2)
		{
			num = MapiPropertyTag.PR_DISPLAY_CC;
		}
		else if (recipientType == 3)
		{
			num = MapiPropertyTag.PR_DISPLAY_BCC;
		}

		String empty = "";
		// Names of recipients of the given type are joined with "; ", so A and B give "A; B".
		// Unicode stores write to the base tag plus one in UTF-16, and others use this message's
		// code page.
		for (MapiRecipient mapiRecipient : (Iterable<MapiRecipient>) getRecipients())
		{
			if (mapiRecipient.getRecipientType() == recipientType)
			{
				if (!com.aspose.email.ms.System.StringUtil.areEqual(empty, ""))
				{
					empty = com.aspose.email.ms.System.StringUtil.concat(empty, "; ");
				}

				empty = com.aspose.email.ms.System.StringUtil.concat(empty, mapiRecipient.getDisplayName());
			}

		}

		MapiProperty value = isStoreUnicodeOk() ? new MapiProperty(num + 1L, CodePage.UNICODE.getBytes(empty)) : new MapiProperty(num, CodePage.forCodePage(getCodePage()).getBytes(empty));
		setProperty(value);
	}

	void writeDeliveryTime(TimeValue value)
	{
		checkNotDisposed();
		privatePropertyStream.getProperties().add(235274304L, MapiProperty.createDateTime(235274304L, value.copy()));
		getProperties().add(235274304L, MapiProperty.createDateTime(235274304L, value.copy()));
	}

	MapiMessage toUnicodeMessage()
	{
		// Converts a deep clone, so this message is unchanged. String tags are converted in the
		// main properties, the sub-storages, and each recipient's and attachment's sub-storages.
		MapiMessage mapiMessage = (MapiMessage) deepClone();
		convertAnsiToUnicode(mapiMessage.getProperties(), mapiMessage.getPropertyStream());
		convertAnsiToUnicode(mapiMessage.getSubStorages(), mapiMessage.getPropertyStream());
		for (MapiRecipient mapiRecipient : (Iterable<MapiRecipient>) mapiMessage.getRecipients())
		{
			convertAnsiToUnicode(mapiRecipient.getSubStorages(), mapiRecipient.getPropertyStream());
		}

		for (MapiAttachment mapiAttachment : (Iterable<MapiAttachment>) mapiMessage.getAttachments())
		{
			convertAnsiToUnicode(mapiAttachment.getSubStorages(), mapiAttachment.getPropertyStream());
		}

		// Mask 265849 has bit 0x40000 set, so isStoreUnicodeOk is true on the result.
		MapiProperty property = MapiProperty.createLong(MapiPropertyTag.PR_STORE_SUPPORT_MASK, 265849L);
		mapiMessage.getPropertyStream().getProperties().add(MapiPropertyTag.PR_STORE_SUPPORT_MASK, property);
		return mapiMessage;
	}

	@Override
	public IMapiNode createMapiNode(String desiredName)
	{
		checkNotDisposed();
		// Delegates to the shared MapiNodeFactory instance after the disposal check.
		return MapiNodeFactory.getInstance().createMapiNode(desiredName);
	}

	MapiMessage toNonUnicodeMessage()
	{
		// Same walk as toUnicodeMessage in the other direction. Mask 3705 lacks bit 0x40000, so
		// isStoreUnicodeOk is false on the result.
		MapiMessage mapiMessage = (MapiMessage) deepClone();
		convertUnicodeToAnsi(mapiMessage.getProperties(), mapiMessage.getPropertyStream());
		convertUnicodeToAnsi(mapiMessage.privateSubStorages, mapiMessage.getPropertyStream());
		for (MapiRecipient mapiRecipient : (Iterable<MapiRecipient>) mapiMessage.getRecipients())
		{
			convertUnicodeToAnsi(mapiRecipient.getSubStorages(), mapiRecipient.getPropertyStream());
		}

		for (MapiAttachment mapiAttachment : (Iterable<MapiAttachment>) mapiMessage.getAttachments())
		{
			convertUnicodeToAnsi(mapiAttachment.getSubStorages(), mapiAttachment.getPropertyStream());
		}

		MapiProperty property = MapiProperty.createLong(MapiPropertyTag.PR_STORE_SUPPORT_MASK, 3705L);
		mapiMessage.getPropertyStream().getProperties().add(MapiPropertyTag.PR_STORE_SUPPORT_MASK, property);
		return mapiMessage;
	}

	void writeTnef(DataSource stream)
	{
		checkNotDisposed();
		if (stream == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}

		// TnefDocument builds its output from this message's properties and writes it to the
		// stream.
		TnefDocument tnefDocument = new TnefDocument(this);
		tnefDocument.writeTo(stream);
	}

	/** 
	 Creates a deep copy of the current message.
	 
	 @return The cloned message
	*/
	@Override
	public Object deepClone()
	{
		checkNotDisposed();
		// Copies by writing MSG bytes to memory and reading them back, so only what writeMsg saves
		// survives the copy. writeMsg may also store serialized headers back into this message.
		MemoryStream memoryStream = new MemoryStream();
		MapiMessage image;
		try
		{
			writeMsg(memoryStream);
			image = readFromStream(memoryStream);
			memoryStream.close();
		}
		finally
		{
			memoryStream.close();
		}

		return image;
	}

	/** 
	 Disposes the MSG.
	*/
	@Override
	public void dispose()
	{
		// Runs only once; later calls do nothing. Child collections are cleared and the property
		// stream, mapping and main properties are dropped.
		if (!disposed)
		{
			privatePropertyStream = null;
			privateNamedPropertyMapping = null;
			properties = null;
			if (privateRecipients != null)
			{
				privateRecipients.clear();
			}

			if (privateAttachments != null)
			{
				privateAttachments.clear();
			}

			if (privateSubStorages != null)
			{
				privateSubStorages.clear();
			}

			disposed = true;
		}

	}

	void updateAttachmentFlags()
	{
		// With attachments present, the raw PR_HASATTACH value is written and bit 0x10 added when
		// missing. Flags 1 become 17, while 17 is left as it is.
		long flags = getFlags();
		if (getAttachments().size() > 0)
		{
			setProperty(MapiProperty.createRaw(MapiPropertyTag.PR_HASATTACH, hasAttachmentValue));
			if ((flags & 0x10L) != 16L)
			{
				setMessageFlags(flags | 0x10L);
			}

		}

	}

	/** 
	 Saves the message to a seekable stream.
	 
	 @param stream The stream to save the document.
	*/
	void writeMsg(DataSource stream)
	{
		checkNotDisposed();
		if (stream == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
		}

		// The root storage is created with a fixed class GUID, and the named mapping stream is
		// added first when a mapping exists.
		MsgReader msgReader = new MsgReader(new Guid("{00020d0b-0000-0000-c000-000000000046}"));
		if (getNamedPropertyMapping() != null)
		{
			msgReader.getRootStorage().add(getNamedPropertyMapping().getName(), getNamedPropertyMapping().getContent());
		}

		// Cached headers, if any, are serialized back into PR_TRANSPORT_MESSAGE_HEADERS in the
		// store's encoding before the streams are written.
		if (getHeaders() != null && getHeaders().getCount() != 0)
		{
			setProperty(new MapiProperty(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS, (isStoreUnicodeOk() ? CodePage.UNICODE : CodePage.DEFAULT).getBytes(headers.serialize())));
		}

		for (Long key : (Collection<Long>) privateSubStorages.getKeys())
		{
			long num = key;
			// Each sub-storage becomes a stream named from its tag, so 0x1234001E becomes
			// "__substg1.0_1234001E". The low 16 bits of the tag choose the data type.
			String text = com.aspose.email.ms.System.StringUtil.format("__substg1.0_{0:X8}", new Object[] { Long.valueOf(num) });
			int dataType = (int) (0xffffL & num);
			switch (dataType)
			{
				case 4126:
				case 4127:
				{
					MapiProperty property = privateSubStorages.getProperty(num);
					// A sub-storage copy with no value entries takes them from the main property
					// with the same tag.
					int num23 = getProperties().getProperty(num).getMVEntries().size();
					if (property.getMVEntries().size() == 0)
					{
						for (int num24 = 0; num24 < num23; num24++)
						{
							property.getMVEntries().add(getProperties().getProperty(num).getMVEntries().get(num24));
						}

					}

					// Values are NUL-terminated and encoded in UTF-16 for type 4127 or in this
					// message's code page for 4126. Each goes to a "<name>-<8 hex digit index>"
					// stream, and the main stream holds one 4-byte length per value; "ab" and "c"
					// in UTF-16 give lengths 6 and 4.
					CodePage sourceCodePage = (dataType != 4127) ? CodePage.forCodePage(getCodePage()) : CodePage.UNICODE;
					MemoryStream destination = new MemoryStream();
					try
					{
						Iterator iterator_2 = property.getMVEntries().iterator();
						int num25 = 0;
						while (iterator_2.hasNext())
						{
							Object current = iterator_2.next();
							byte[] array = sourceCodePage.getBytes(com.aspose.email.ms.System.StringUtil.concat(new String[] { (TypeCasts.cast(current, String.class) != null) ? ((String) TypeCasts.cast(current, String.class)) : "", "\0" }));
							destination.write(BitConverter.getBytes(array.length), 0, 4);
							msgReader.getRootStorage().add(com.aspose.email.ms.System.StringUtil.format("{0}-{1:X8}", new Object[] { text, Integer.valueOf(num25) }), new MemoryStream(array));
							num25++;
						}

						msgReader.getRootStorage().add(text, new MemoryStream(destination.toArray()));
					}
					finally
					{
						destination.close();
					}

					break;
				}
				case 4354:
				{
					MapiProperty property2 = privateSubStorages.getProperty(num);
					int num28 = getProperties().getProperty(num).getMVEntries().size();
					if (property2.getMVEntries().size() == 0)
					{
						for (int num29 = 0; num29 < num28; num29++)
						{
							property2.getMVEntries().add(getProperties().getProperty(num).getMVEntries().get(num29));
						}

					}

					MemoryStream memoryStream2 = new MemoryStream();
					try
					{
						// Binary values use 8-byte lengths. Entries that are not byte arrays are
						// skipped and take no index.
						Iterator iterator_3 = property2.getMVEntries().iterator();
						int num30 = 0;
						while (iterator_3.hasNext())
						{
							Object current2 = iterator_3.next();
							byte[] array2 = (byte[]) TypeCasts.cast(current2, byte[].class);
							if (array2 != null)
							{
								memoryStream2.write(BitConverter.getBytes((long) array2.length), 0, 8);
								msgReader.getRootStorage().add(com.aspose.email.ms.System.StringUtil.format("{0}-{1:X8}", new Object[] { text, Integer.valueOf(num30) }), new MemoryStream(array2));
								num30++;
							}

						}

						msgReader.getRootStorage().add(text, new MemoryStream(memoryStream2.toArray()));
					}
					finally
					{
						memoryStream2.close();
					}

					break;
				}
				default:
					// Every other type is written as its raw data.
					msgReader.getRootStorage().add(text, new MemoryStream(privateSubStorages.getProperty(num).getData()));
					break;
			}

		}

		for (int i = 0; i < privateRecipients.size(); i++)
		{
			// Recipients are stored as "__recip_version1.0_#" plus the index as eight hex digits.
			msgReader.getRootStorage().add(com.aspose.email.ms.System.StringUtil.format("__recip_version1.0_#{0:X8}", new Object[] { Integer.valueOf(i) }), ((MapiRecipient) privateRecipients.get(i)).getContent());
		}

		for (int j = 0; j < privateAttachments.size(); j++)
		{
			int num9 = j;
			// Attachment storages are numbered by PR_ATTACH_NUM when present, else by list
			// position; duplicate numbers would produce clashing names.
			if (((MapiAttachment) privateAttachments.get(j)).getProperties().contains(MapiPropertyTag.PR_ATTACH_NUM))
			{
				num9 = ((MapiAttachment) privateAttachments.get(j)).getProperties().getProperty(MapiPropertyTag.PR_ATTACH_NUM).getInt32();
			}

			String attachmentName = com.aspose.email.ms.System.StringUtil.format("__attach_version1.0_#{0:X8}", new Object[] { Integer.valueOf(num9) });
			msgReader.getRootStorage().add(attachmentName, ((MapiAttachment) privateAttachments.get(j)).getContent());
			// Object data replaces the data storage with an embedded message or OLE object
			// storage.
			if (((MapiAttachment) privateAttachments.get(j)).getObjectData() != null)
			{
				((Storage) msgReader.getRootStorage().getEntry(attachmentName)).delete("__substg1.0_3701000D");
				if (((MapiAttachment) privateAttachments.get(j)).getObjectData().isOutlookMessage())
				{
					writeEmbeddedMessage((Storage) TypeCasts.cast(msgReader.getRootStorage().getEntry(attachmentName), Storage.class), ((MapiAttachment) privateAttachments.get(j)).getObjectData());
				}
				else
				{
					writeOleObject((Storage) TypeCasts.cast(msgReader.getRootStorage().getEntry(attachmentName), Storage.class), ((MapiAttachment) privateAttachments.get(j)).getObjectData());
				}

			}

		}

		// The property stream is added last, then the whole storage tree is saved to the stream.
		msgReader.getRootStorage().add(getPropertyStream().getName(), getPropertyStream().getContent());
		msgReader.save(stream);
	}

	int getMessageSize()
	{
		// Sums the main property sizes, each attachment's PR_ATTACH_SIZE (or its property count
		// when the size is missing) and each recipient's computed size.
		int num = 0;
		num += getProperties().getTotalSize();
		for (MapiAttachment mapiAttachment : (Iterable<MapiAttachment>) getAttachments())
		{
			int[] size = { 0 };
			boolean b = mapiAttachment.tryGetPropertyInt32(MapiPropertyTag.PR_ATTACH_SIZE, size);
			int num2 = size[0];
			if (b)
			{
				num += num2;
			}
			else
			{
				num += mapiAttachment.countProperties();
			}

		}

		for (MapiRecipient mapiRecipient : (Iterable<MapiRecipient>) getRecipients())
		{
			num += mapiRecipient.computeSize();
		}

		return num;
	}

	/** 
	 Gets the message body in plain text format.
	*/
	@Override
	public String getBody() {
		checkNotDisposed();
		// Derives plain text from RTF only when the body type is 0, PR_BODY is absent and RTF
		// exists; otherwise returns the stored PR_BODY.
		return getBodyType() == 0 && !getProperties().contains(MapiPropertyTag.PR_BODY) && getBodyRtf() != null ? TextConverter.recodeWithContentReader(getBodyRtf()) : tryGetPropertyString(MapiPropertyTag.PR_BODY);
	}

	/** 
	 Returns the message body in HTML format.
	*/
	public String getBodyHtml()
	{
		checkNotDisposed();
		// With neither raw tag present: no RTF gives "", text-type RTF gives the plain body
		// converted to HTML, and any other RTF is converted from the decompressed bytes.
		if (!getProperties().contains(269680898L) && !getProperties().contains(269680670L))
		{
			if (com.aspose.email.ms.System.StringUtil.isNullOrEmpty(getBodyRtf()))
			{
				return "";
			}

			if (getBodyType() == 0)
			{
				return !com.aspose.email.ms.System.StringUtil.isNullOrEmpty(getBody()) ? TextConverter.encodeString(getBody()) : "";
			}

			if (getProperties().contains(MapiPropertyTag.PR_RTF_DECOMPRESSED))
			{
				byte[] data = getProperties().getProperty(MapiPropertyTag.PR_RTF_DECOMPRESSED).getData();
				if (data != null)
				{
					MemoryStream bodyStream = new MemoryStream(data);
					try
					{
						// A non-Unicode store whose code page is 65001 has its RTF read as UTF-8;
						// otherwise no encoding is forced.
						if (!isStoreUnicodeOk() && getCodePage() == 65001)
						{
							return TextConverter.encodeStream(bodyStream, CodePage.UTF8);
						}

						return TextConverter.encodeStream(bodyStream, null);
					}
					finally
					{
						bodyStream.close();
					}

				}

			}

			return "";
		}

		// With a raw tag present, the first one found is decoded with the default code page and
		// returned.
		long tagId = getProperties().contains(269680898L) ? 269680898L : 269680670L;
		return CodePage.DEFAULT.getString(getProperties().getProperty(tagId).getData());
	}

	/** 
	 Returns the message body in RTF format.
	*/
	public String getBodyRtf()
	{
		checkNotDisposed();
		String result = null;
		boolean flag = false;
		// Uses tag 269680898 when no decompressed RTF exists, else tag 269680670 if present, each
		// wrapped as RTF. Otherwise it returns the decompressed RTF text, which may be null.
		if (!properties.contains(MapiPropertyTag.PR_RTF_DECOMPRESSED) && getProperties().contains(269680898L))
		{
			flag = true;
			result = TextConverter.wrapAsRtf(CodePage.DEFAULT.getString(getProperties().getProperty(269680898L).getData()));
		}

		if (!flag && getProperties().contains(269680670L))
		{
			flag = true;
			result = TextConverter.wrapAsRtf(CodePage.DEFAULT.getString(getProperties().getProperty(269680670L).getData()));
		}

		if (!flag)
		{
			result = getPropertyString(MapiPropertyTag.PR_RTF_DECOMPRESSED);
		}

		return result;
	}

	/** 
	 Detects the message body type.
	 
	 @return The type of message body.
	*/
	public int getBodyType()
	{
		checkNotDisposed();
		int result = 0;
		// Reads RTF markers: \fromhtml1 gives 1, \fromtext gives 0, any other RTF gives 2, and no
		// RTF gives 0. These values match the content types that setBodyContent accepts.
		String bodyRtf = getBodyRtf();
		if (bodyRtf != null)
		{
			if (bodyRtf.contains("\\fromhtml1"))
			{
				result = 1;
			}
			else if (bodyRtf.contains("\\fromtext"))
			{
				result = 0;
			}
			else
			{
				result = 2;
			}

		}

		return result;
	}

	/** 
	 Returns the client submit time.
	*/
	public java.util.Date getClientSubmitTime()
	{
		// An absent property comes back as the Date for MinValue.
		return readClientSubmitTime().toDate();
	}

	/** 
	 Returns the conversation topic.
	*/
	public String getConversationTopic()
	{
		checkNotDisposed();
		return tryGetPropertyString(MapiPropertyTag.PR_CONVERSATION_TOPIC);
	}

	/** 
	 Returns the delivery time.
	*/
	public java.util.Date getDeliveryTime()
	{
		return readDeliveryTime().toDate();
	}

	/** 
	 Returns the 'Display Bcc;' text field.
	*/
	public String getDisplayBcc()
	{
		checkNotDisposed();
		return tryGetPropertyString(MapiPropertyTag.PR_DISPLAY_BCC);
	}

	/** 
	 Returns the 'Display Cc:' text field. This is a read-only field that is computed from the contents of the recipients table.
	*/
	public String getDisplayCc()
	{
		checkNotDisposed();
		return tryGetPropertyString(MapiPropertyTag.PR_DISPLAY_CC);
	}

	/** 
	 Returns the 'Display name' text field.
	*/
	public String getDisplayName()
	{
		checkNotDisposed();
		return tryGetPropertyString(MapiPropertyTag.PR_DISPLAY_NAME);
	}

	/** 
	 Returns the 'Display name prefix;' text field.
	*/
	public String getDisplayNamePrefix()
	{
		checkNotDisposed();
		return tryGetPropertyString(MapiPropertyTag.PR_DISPLAY_NAME_PREFIX);
	}

	/** 
	 Returns the 'Display To:' text field. This is a read-only field that is computed from the contents of the recipients table.
	*/
	public String getDisplayTo()
	{
		checkNotDisposed();
		return tryGetPropertyString(MapiPropertyTag.PR_DISPLAY_TO);
	}

	/** 
	 Returns the flags of a message.
	*/
	public long getFlags()
	{
		checkNotDisposed();
		// Reads only the property stream. The first 4 bytes are taken as unsigned, so 0xFFFFFFFF
		// comes back as 4294967295 rather than -1; missing or short data gives 0.
		if (privatePropertyStream != null && privatePropertyStream.getProperties() != null && privatePropertyStream.getProperties().contains(MapiPropertyTag.PR_MESSAGE_FLAGS))
		{
			byte[] data = privatePropertyStream.getProperties().getProperty(MapiPropertyTag.PR_MESSAGE_FLAGS).getData();
			if (data != null && data.length >= 4)
			{
				return BitConverter.toUInt32(data, 0) & 0xffffffffL;
			}

		}

		return 0L;
	}

	/** 
	 Returns the Internet message ID.
	*/
	public String getInternetMessageId()
	{
		checkNotDisposed();
		return tryGetPropertyString(MapiPropertyTag.PR_INTERNET_MESSAGE_ID);
	}

	/** 
	 Returns the message class.
	*/
	@Override
	public String getMessageClass()
	{
		checkNotDisposed();
		return tryGetPropertyString(MapiPropertyTag.PR_MESSAGE_CLASS);
	}

	/** 
	 Returns the named properties contained in this message.
	*/
	public MapiPropertyCollection getNamedProperties()
	{
		checkNotDisposed();
		// Builds a new collection on each call from main properties whose ids lie in 0x8000 to
		// 0xFFFE, keyed by tag. Ids the mapping cannot resolve are left out.
		MapiPropertyCollection mapiPropertyCollection = new MapiPropertyCollection();
		for (MapiProperty mapiProperty : (Collection<MapiProperty>) properties.getValues())
		{
			long num2 = mapiProperty.getTag() >> 16;
			if (num2 >= 32768L && num2 <= 65534L)
			{
				MapiNamedProperty namedProperty = privateNamedPropertyMapping.getNamedProperty(mapiProperty);
				if (namedProperty != null)
				{
					mapiPropertyCollection.add(namedProperty.getTag(), namedProperty);
				}

			}

		}

		return mapiPropertyCollection;
	}

	/** 
	 Returns the normalized subject, without the subject prefix.
	*/
	public String getNormalizedSubject()
	{
		checkNotDisposed();
		return tryGetPropertyString(MapiPropertyTag.PR_NORMALIZED_SUBJECT);
	}

	/** 
	 Gets the recipient reply to address.
	*/
	public String getReplyTo()
	{
		// Decodes the reply entries into "name <address>; ..." text, or returns "" when the
		// property is absent.
		byte[] array = tryGetPropertyData(MapiPropertyTag.PR_REPLY_RECIPIENT_ENTRIES);
		if (array != null)
		{
			String address = decodeRecipientEntries(array);
			return address;
		}

		return "";
	}

	/** 
	 Returns the address type of the message sender.
	*/
	public String getSenderAddressType()
	{
		checkNotDisposed();
		return tryGetPropertyString(MapiPropertyTag.PR_SENDER_ADDRTYPE);
	}

	/** 
	 Returns the e-mail address of a message sender.
	*/
	public String getSenderEmailAddress() {
		checkNotDisposed();
		String tryGetPropertyString;
		String tryGetPropertyString2;
		// For an "EX" sender, the value under tag 1560346654 wins when it is non-empty; otherwise
		// PR_SENDER_EMAIL_ADDRESS is returned.
		if ("EX".equals(tryGetPropertyString(MapiPropertyTag.PR_SENDER_ADDRTYPE)) && !com.aspose.email.ms.System.StringUtil.isNullOrEmpty((tryGetPropertyString = tryGetPropertyString(1560346654L)))) {
			tryGetPropertyString2 = tryGetPropertyString;
		} else {
			tryGetPropertyString2 = tryGetPropertyString(MapiPropertyTag.PR_SENDER_EMAIL_ADDRESS);
		}
		return tryGetPropertyString2;
	}

	/** 
	 Returns the name of the message sender
	*/
	public String getSenderName()
	{
		checkNotDisposed();
		return tryGetPropertyString(MapiPropertyTag.PR_SENDER_NAME);
	}

	/** 
	 Returns the address type of the sent representing address.
	*/
	public String getSentRepresentingAddressType()
	{
		checkNotDisposed();
		return tryGetPropertyString(MapiPropertyTag.PR_SENT_REPRESENTING_ADDRTYPE);
	}

	/** 
	 Returns the sent representing email address.
	*/
	public String getSentRepresentingEmailAddress()
	{
		checkNotDisposed();
		return tryGetPropertyString(MapiPropertyTag.PR_SENT_REPRESENTING_EMAIL_ADDRESS);
	}

	/** 
	 Returns the name of the user on whose behalf this email has been sent
	*/
	public String getSentRepresentingName()
	{
		checkNotDisposed();
		return tryGetPropertyString(MapiPropertyTag.PR_SENT_REPRESENTING_NAME);
	}

	/** 
	 Returns the subject of the message.
	*/
	@Override
	public String getSubject()
	{
		checkNotDisposed();
		return tryGetPropertyString(MapiPropertyTag.PR_SUBJECT);
	}

	/** 
	 Returns the subject prefix.
	*/
	public String getSubjectPrefix()
	{
		checkNotDisposed();
		return tryGetPropertyString(MapiPropertyTag.PR_SUBJECT_PREFIX);
	}

	/** 
	 Returns the transport header of an e-mail message.
	*/
	public String getTransportMessageHeaders()
	{
		checkNotDisposed();
		return tryGetPropertyString(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS);
	}

	/** 
	 Indicates if the document uses Unicode encoding.
	*/
	public boolean isStoreUnicodeOk()
	{
		checkNotDisposed();
		// Without a PR_STORE_SUPPORT_MASK the store is treated as non-Unicode. With one, only bit
		// 0x40000 decides, so 265849 gives true and 3705 false.
		long[] array = new long[1];
		boolean tangibleTemp = tryGetPropertyLong(MapiPropertyTag.PR_STORE_SUPPORT_MASK, array);
		long num = array[0];
		if (tangibleTemp)
		{
			return (num & 0x40000L) == 262144L;
		}

		return false;
	}

	public void save(OutputStream stream)
	{
		// Writing is done by MapiMessageNodeWriter, run through Executor.
		Executor.run(new MapiMessageNodeWriter(this, stream));
	}

	/** 
	 Saves a MapiMessage to a file.
	 
	 @param fileName The file, which the document loaded from.
	*/
	public void save(String fileName) {
		checkNotDisposed();
		if (fileName == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("fileName");
		}
		if (fileName.length() == 0) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("filelName should not be empty.");
		}

		// The file stream is closed even when writing fails.
		FileStream fileStream = new FileStream(fileName, 2);
		try
		{
			writeMsg(fileStream);
		}
		finally
		{
			fileStream.close();
		}

	}

	public void saveAsTnef(OutputStream stream)
	{
		// Writing is done by MapiMessageBodyWriter, run through Executor.
		Executor.run(new MapiMessageBodyWriter(this, stream));
	}

	/** 
	 Saves the document as Transport Neutral Encapsulation Format file.
	 
	 @param fileName The save path.
	*/
	public void saveAsTnef(String fileName) {
		checkNotDisposed();
		if (fileName == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("fileName");
		}
		if (fileName.length() == 0) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("filelName should not be empty.");
		}

		// The file stream is closed even when writing fails.
		FileStream fileStream = new FileStream(fileName, 2);
		try
		{
			writeTnef(fileStream);
		}
		finally
		{
			fileStream.close();
		}

	}

	/** 
	 Sets a content to the body of the message.
	 
	 @param content The content of the message body with specified format.
	 @param contentType The type of message body.
	*/
	public void setBodyContent(String content, int contentType)
	{
		checkNotDisposed();
		if (content == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("content", "The body content can not be null.");
		}

		// Text is encoded with the same encoding that setProperty later uses to decode string
		// data, so the round trip keeps the characters.
		byte[] array = (isStoreUnicodeOk() ? CodePage.UNICODE : CodePage.forCodePage(getCodePage())).getBytes(content);
		switch (contentType)
		{
			case 0:
				// A plain body removes compressed RTF from all three places and decompressed RTF
				// from the main properties, so getBodyType and getBody stop seeing the old RTF.
				setProperty(new MapiProperty(MapiPropertyTag.PR_BODY, array));
				getSubStorages().remove(Long.valueOf(MapiPropertyTag.PR_RTF_COMPRESSED));
				getProperties().remove(Long.valueOf(MapiPropertyTag.PR_RTF_COMPRESSED));
				getPropertyStream().properties.remove(Long.valueOf(MapiPropertyTag.PR_RTF_COMPRESSED));
				getProperties().remove(Long.valueOf(MapiPropertyTag.PR_RTF_DECOMPRESSED));
				break;
			case 1:
				content = TextConverter.wrapAsRtf(content);
				// falls through: the HTML content is stored as RTF
			case 2:
				setBodyRtf(content);
				break;
			default:
				throw new com.aspose.email.ms.System.IllegalArgumentException("Parameter name: contentType");
		}
	}

	/** 
	 Sets the message body in RTF format.
	 
	 @param rtf The rTF formatted message body.
	*/
	public void setBodyRtf(String rtf)
	{
		checkNotDisposed();
		if (rtf == null)
		{
			rtf = "";
		}

		// RTF is stored as default code page bytes. The decompressed property is updated in place
		// when present, the compressed form is derived from those bytes, and a plain body is
		// extracted from the RTF; empty or null RTF gives an empty plain body.
		byte[] array = CodePage.DEFAULT.getBytes(rtf);
		String value = com.aspose.email.ms.System.StringUtil.areEqual(rtf, "") ? "" : TextConverter.recodeWithTextDecoder(TextConverter.decodeString(rtf));
		if (properties.contains(MapiPropertyTag.PR_RTF_DECOMPRESSED))
		{
			MapiProperty mapiProperty = properties.getProperty(MapiPropertyTag.PR_RTF_DECOMPRESSED);
			mapiProperty.copyData(array);
		}
		else
		{
			properties.add(MapiPropertyTag.PR_RTF_DECOMPRESSED, new MapiProperty(MapiPropertyTag.PR_RTF_DECOMPRESSED, array));
		}

		setProperty(new MapiProperty(MapiPropertyTag.PR_RTF_COMPRESSED, MapiUtil.wrapCompressed(array)));
		setProperty(isStoreUnicodeOk() ? new MapiProperty(MapiPropertyTag.PR_BODY_W, CodePage.UNICODE.getBytes(value)) : new MapiProperty(MapiPropertyTag.PR_BODY, CodePage.DEFAULT.getBytes(value)));
	}

	/** 
	 Sets the client submit time.
	 
	 @param value The client submit time.
	*/
	public void setClientSubmitTime(java.util.Date value)
	{
		// Converts the Date and writes it to both the stream and the main properties.
		writeClientSubmitTime(TimeValue.fromDate(value));
	}

	/** 
	 Sets the delivery time.
	 
	 @param value The delivery time.
	*/
	public void setDeliveryTime(java.util.Date value)
	{
		writeDeliveryTime(TimeValue.fromDate(value));
	}

	/** 
	 Sets the message flags.
	*/
	public void setMessageFlags(long value) {
		checkNotDisposed();
		// Flags go through setProperty, which places this fixed-size type in the property stream
		// where getFlags reads it.
		setProperty(MapiProperty.createLong(MapiPropertyTag.PR_MESSAGE_FLAGS, value));
	}

	@Override
	public void setProperty(long value, long dataType, long tag)
	{
		// Keeps only the low 8 bits of value in a 4-byte array, so 0x1FF is stored as FF 00 00 00.
		// dataType is not used.
		byte[] data = { (byte) (int) (value & 0xffL), 0, 0, 0 };
		MapiProperty mapiProperty = new MapiProperty(tag, MapiProperty.ALT_MARKER, data);
		properties.add(tag, mapiProperty);
	}

	@Override
	public void setProperty(MapiAttachment attachment, long index, long tag)
	{
		// Applies the evaluation limit before adding the attachment, so the count checked excludes
		// this one.
		limitAttachments(this, attachment);
		privateAttachments.addMapiAttachment(attachment);
	}

	@Override
	public void setProperty(MapiProperty property)
	{
		checkNotDisposed();
		if (property == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("property", "The MapiProperty could not be null.");
		}

		if (property.getData() == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("The property data could not be null.\r\nParameter name: property");
		}

		switch (property.getDataType())
		{
			// Fixed-size types always go to the property stream. An existing main entry gets the
			// new data copied in; otherwise the break below adds the property.
			case 2:
			case 3:
			case 5:
			case 10:
			case 11:
			case 20:
			case 64:
			case 72:
			case 253:
			case 254:
			{
				privatePropertyStream.properties.add(property.getTag(), property);
				if (!properties.contains(property.getTag()))
				{
					break;
				}

				properties.getProperty(property.getTag()).copyData(property.getData());
				return;
			}
			// Object and binary types go to sub-storages and are added to the main properties only
			// when the tag is absent; an existing main entry is not updated.
			case 13:
			case 258:
				setPropertyBytesWithType(privateSubStorages, privatePropertyStream, property.getTag(), property.getData(), 50391559L);
				if (!properties.contains(property.getTag()))
				{
					break;
				}

				return;
			// Strings are retagged to the store's string type and decoded with the store's
			// encoding, so tag 0x1234001F in a non-Unicode store becomes 0x1234001E. The main
			// collection gets the property only when that tag is absent.
			case 30:
			case 31:
			{
				long tag = property.getTag();
				CodePage encoding = CodePage.forCodePage(getCodePage());
				long stringType;
				if (isStoreUnicodeOk())
				{
					encoding = CodePage.UNICODE;
					stringType = 31L;
					if ((0xffffL & tag) != 31L)
					{
						tag = tag & 0xffff0000L | stringType;
					}
				}
				else
				{
					stringType = 30L;
					if ((0xffffL & tag) != 30L)
					{
						tag = tag & 0xffff0000L | stringType;
					}
				}

				setPropertyString(privateSubStorages, privatePropertyStream, tag, encoding.getString(property.getData()), encoding);
				if (!properties.contains(tag))
				{
					properties.add(tag, new MapiProperty(tag, property.getData()));
				}

				return;
			}
			// Type 4099 is accepted and silently dropped.
			case 4099:
				return;
			// Multi-valued strings are merged into the sub-storages, the property stream and any
			// existing main entry. The break adds a new main entry when there is none.
			case 4126:
			case 4127:
			{
				mergeCollectionProperty(privateSubStorages, property);
				mergeStreamProperty(privatePropertyStream, property);
				if (!properties.contains(property.getTag()))
				{
					break;
				}

				MapiProperty existing = properties.getProperty(property.getTag());
				existing.copyData(property.getData());
				existing.getMVEntries().clear();
				for (Object entry : property.getMVEntries())
				{
					existing.getMVEntries().add(entry);
				}

				return;
			}
			default:
				// Any other data type throws.
				throw new IllegalStateException("Non supported data type is specified in property tag.");
		}

		// Reached only through a break, when the main collection lacks the tag.
		properties.add(property.getTag(), property);
	}

	@Override
	public void setProperty(MapiProperty property, long index, long tag)
	{
		// Used while a message is read. Every tag except 269025310 is also recorded as a
		// sub-storage.
		if (tag != 269025310L)
		{
			privateSubStorages.add(tag, property);
		}

		properties.add(tag, property);
	}

	@Override
	public void setProperty(MapiPropertyStream stream, long index, long tag)
	{
		// Replaces the property stream outright; the cast requires a MapiMessagePropertyStream.
		privatePropertyStream = (MapiMessagePropertyStream) stream;
	}

	@Override
	public void setProperty(MapiRecipient recipient, long index, long tag)
	{
		privateRecipients.addMapiRecipient(recipient);
	}

	@Override
	public void setPropertySet(MapiProperty property, long index, long tag)
	{
		// The stream entry is always replaced, but the main collection keeps any property it
		// already has.
		privatePropertyStream.properties.add(tag, property);
		if (!properties.contains(tag))
		{
			properties.add(tag, property);
		}

	}

	/** 
	 Sets the recipient reply to address.
	 
	 @param value The reply to addresses, separated by semicolons.
	*/
	public void setReplyTo(String value)
	{
		if (value == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("value", "The reply to address can't be null.");
		}

		// Outer whitespace and leading or trailing semicolons are removed, so "X; Y;" splits into
		// two entries.
		String text = com.aspose.email.ms.System.StringUtil.trim(com.aspose.email.ms.System.StringUtil.trim(value), new char[] { ';' });
		byte[] array = null;
		String[] entries = com.aspose.email.ms.System.StringUtil.split(text, ';');
		for (String text2 : entries)
		{
			if (!com.aspose.email.ms.System.StringUtil.areEqual(text2, ""))
			{
				// Recipients already on the message supply their entry id. Other entries must be
				// valid addresses and get a built SMTP entry id.
				byte[] array2 = findRecipientEntryId(text2);
				if (array2 == null)
				{
					if (!MapiUtil.isEmailAddress(com.aspose.email.ms.System.StringUtil.trim(text2)))
					{
						throw new com.aspose.email.ms.System.IllegalArgumentException("The reply to address is not in a recognized format.");
					}

					array2 = MapiUtil.buildEntryId(text2, "SMTP");
				}

				array = TableCipher.concat(array, encodeLengthPrefixed(array2));
			}

		}

		// The entries property holds the split count, the total byte length, then the
		// length-prefixed entries; the names property holds the trimmed text. Nothing is written
		// when no entry was produced.
		if (array != null)
		{
			if (!com.aspose.email.ms.System.StringUtil.areEqual(text, ""))
			{
				byte[] array3 = BitConverter.getBytes(entries.length);
				array3 = TableCipher.concat(array3, BitConverter.getBytes(array.length));
				array3 = TableCipher.concat(array3, array);
				MapiProperty property = new MapiProperty(MapiPropertyTag.PR_REPLY_RECIPIENT_ENTRIES, array3);
				setProperty(property);
				array = (isStoreUnicodeOk() ? CodePage.UNICODE : CodePage.forCodePage(getCodePage())).getBytes(text);
				property = new MapiProperty(MapiPropertyTag.PR_REPLY_RECIPIENT_NAMES, array);
				setProperty(property);
			}

		}

	}

	/** 
	 Sets the email address of the message sender.
	 
	 @param value The sender address.
	*/
	public void setSenderEmailAddress(String value)
	{
		checkNotDisposed();
		if (value == null)
		{
			value = "";
		}

		// An empty address is accepted and still writes the search key "SMTP:\0" and an entry id.
		// A non-empty address must pass isEmailAddress.
		if (!com.aspose.email.ms.System.StringUtil.areEqual(value, "") && !MapiUtil.isEmailAddress(value))
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("The sender address is not in a recognized format.\r\nParameter name: value");
		}

		String text = com.aspose.email.ms.System.StringUtil.format("SMTP:{0}\0", new Object[] { value.toUpperCase() });
		byte[] array = CodePage.DEFAULT.getBytes(text);
		setProperty(new MapiProperty(MapiPropertyTag.PR_SENDER_SEARCH_KEY, array));
		array = MapiUtil.buildEntryId(value, "SMTP");
		MapiProperty value2 = new MapiProperty(MapiPropertyTag.PR_SENDER_ENTRYID, array);
		setProperty(value2);
		value2 = (isStoreUnicodeOk() ? new MapiProperty(MapiPropertyTag.PR_SENDER_EMAIL_ADDRESS_W, CodePage.UNICODE.getBytes(value)) : new MapiProperty(MapiPropertyTag.PR_SENDER_EMAIL_ADDRESS, CodePage.DEFAULT.getBytes(value)));
		setProperty(value2);
	}

	/** 
	 Sets the sender name for this email.
	 
	 @param value The sender name
	*/
	public void setSenderName(String value)
	{
		checkNotDisposed();
		if (value == null)
		{
			value = "";
		}

		// An empty name falls back to the sender address, which must therefore be set first to
		// take effect.
		if (com.aspose.email.ms.System.StringUtil.areEqual(value, ""))
		{
			if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(getSenderEmailAddress()))
			{
				value = getSenderEmailAddress();
			}
			else
			{
				value = "";
			}

		}

		MapiProperty mapiProperty;
		if (isStoreUnicodeOk())
		{
			mapiProperty = new MapiProperty(MapiPropertyTag.PR_SENDER_NAME_W, CodePage.UNICODE.getBytes(value));
		}
		else
		{
			mapiProperty = new MapiProperty(MapiPropertyTag.PR_SENDER_NAME, CodePage.DEFAULT.getBytes(value));
		}

		setProperty(mapiProperty);
	}

	/** 
	 Sets the email address of the sent representing propety.
	 
	 @param value The sender address.
	*/
	public void setSentRepresentingEmailAddress(String value)
	{
		checkNotDisposed();
		if (value == null)
		{
			value = "";
		}

		// Same rules as setSenderEmailAddress, applied to the sent-representing tags.
		if (!com.aspose.email.ms.System.StringUtil.areEqual(value, "") && !MapiUtil.isEmailAddress(value))
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("The sender address is not in a recognized format.\r\nParameter name: value");
		}

		String text = com.aspose.email.ms.System.StringUtil.format("SMTP:{0}\0", new Object[] { value.toUpperCase() });
		byte[] array = CodePage.DEFAULT.getBytes(text);
		setProperty(new MapiProperty(MapiPropertyTag.PR_SENT_REPRESENTING_SEARCH_KEY, array));
		array = MapiUtil.buildEntryId(value, "SMTP");
		MapiProperty value2 = new MapiProperty(MapiPropertyTag.PR_SENT_REPRESENTING_ENTRYID, array);
		setProperty(value2);
		value2 = (isStoreUnicodeOk() ? new MapiProperty(MapiPropertyTag.PR_SENT_REPRESENTING_EMAIL_ADDRESS_W, CodePage.UNICODE.getBytes(value)) : new MapiProperty(MapiPropertyTag.PR_SENT_REPRESENTING_EMAIL_ADDRESS, CodePage.DEFAULT.getBytes(value)));
		setProperty(value2);
	}

	/** 
	 Sets the sender name which this email represented.
	 
	 @param value The sender name.
	*/
	public void setSentRepresentingName(String value)
	{
		checkNotDisposed();
		if (value == null)
		{
			value = "";
		}

		// An empty name falls back to the sent-representing address.
		if (com.aspose.email.ms.System.StringUtil.areEqual(value, ""))
		{
			if (!com.aspose.email.ms.System.StringUtil.isNullOrEmpty(getSentRepresentingEmailAddress()))
			{
				value = getSentRepresentingEmailAddress();
			}
			else
			{
				value = "";
			}

		}

		MapiProperty mapiProperty;
		if (isStoreUnicodeOk())
		{
			mapiProperty = new MapiProperty(MapiPropertyTag.PR_SENT_REPRESENTING_NAME_W, CodePage.UNICODE.getBytes(value));
		}
		else
		{
			mapiProperty = new MapiProperty(MapiPropertyTag.PR_SENT_REPRESENTING_NAME, CodePage.DEFAULT.getBytes(value));
		}

		setProperty(mapiProperty);
	}

	/** 
	 Sets the string property value.
	 
	 @param tag The property tag.
	 @param value The value to set.
	*/
	public void setStringPropertyValue(long tag, String value)
	{
		checkNotDisposed();
		if (value == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("value");
		}

		// Only the low byte of the tag is checked, so 0x1234001E and 0x1234001F both pass. The
		// type is then rewritten for the store, and non-Unicode stores encode with the default
		// code page rather than this message's code page.
		long num = tag & 0xffL;
		if (num != 31L && num != 30L)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("Tag tye is not a string.");
		}

		CodePage codePage = CodePage.DEFAULT;
		long num2 = tag & 0xffff0000L;
		if (isStoreUnicodeOk())
		{
			num2 |= 0x1fL;
			codePage = CodePage.UNICODE;
		}
		else
		{
			num2 |= 0x1eL;
		}

		setPropertyString(privateSubStorages, privatePropertyStream, num2, value, codePage);
	}

	/** 
	 Sets the subject of the message.
	 
	 @param subject The subject of a message.
	*/
	public void setSubject(String subject)
	{
		checkNotDisposed();
		if (subject == null)
		{
			subject = "";
		}

		boolean flag = isStoreUnicodeOk();
		String text = subject;
		// A leading "word: " becomes the prefix, so "RE: Hello" gives prefix "RE: " and normalized
		// subject "Hello". The prefix is rewritten only when it differs from the stored one.
		if (com.aspose.email.private_.regex.Regex.isMatch(subject, "^\\w+:\\s"))
		{
			String text2 = com.aspose.email.private_.regex.Regex.match(subject, "^\\w+:\\s").getValue();
			text = subject.substring(text2.length(), text2.length() + (subject.length() - text2.length()));
			if (!com.aspose.email.ms.System.StringUtil.areEqual(text2, getSubjectPrefix()))
			{
				MapiProperty mapiProperty;
				if (flag)
				{
					mapiProperty = new MapiProperty(MapiPropertyTag.PR_SUBJECT_PREFIX_W, CodePage.UNICODE.getBytes(text2));
				}
				else
				{
					mapiProperty = new MapiProperty(MapiPropertyTag.PR_SUBJECT_PREFIX, CodePage.DEFAULT.getBytes(text2));
				}

				setProperty(mapiProperty);
			}

		}
		else if (flag)
		{
			// Without a prefix, an empty prefix is written, and the normalized subject equals the
			// whole subject.
			setProperty(new MapiProperty(MapiPropertyTag.PR_SUBJECT_PREFIX_W, CodePage.UNICODE.getBytes("")));
		}
		else
		{
			setProperty(new MapiProperty(MapiPropertyTag.PR_SUBJECT_PREFIX, CodePage.DEFAULT.getBytes("")));
		}

		MapiProperty mapiProperty2;
		if (flag)
		{
			mapiProperty2 = new MapiProperty(MapiPropertyTag.PR_NORMALIZED_SUBJECT_W, CodePage.UNICODE.getBytes(text));
		}
		else
		{
			mapiProperty2 = new MapiProperty(MapiPropertyTag.PR_NORMALIZED_SUBJECT, CodePage.DEFAULT.getBytes(text));
		}

		setProperty(mapiProperty2);
		if (flag)
		{
			mapiProperty2 = new MapiProperty(MapiPropertyTag.PR_SUBJECT_W, CodePage.UNICODE.getBytes(subject));
		}
		else
		{
			mapiProperty2 = new MapiProperty(MapiPropertyTag.PR_SUBJECT, CodePage.DEFAULT.getBytes(subject));
		}

		setProperty(mapiProperty2);
	}

	/** 
	  Converts the MAPI message to specific message item.
	 
	 @return Specific MAPI message item.
	*/
	public IMapiMessageItem toMapiMessageItem()
	{
		checkNotDisposed();
		// Message classes are checked in this order, ignoring case. IPM.Note returns a deep copy,
		// while the other kinds wrap this message.
		if (com.aspose.email.ms.System.StringUtil.startsWith(getMessageClass(), "IPM.Note", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase))
		{
			return (IMapiMessageItem) TypeCasts.cast(deepClone(), MapiMessage.class);
		}

		if (com.aspose.email.ms.System.StringUtil.startsWith(getMessageClass(), "IPM.StickyNote", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase))
		{
			return new MapiNote(this);
		}

		if (com.aspose.email.ms.System.StringUtil.startsWith(getMessageClass(), "IPM.Contact", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase))
		{
			return new MapiContact(this);
		}

		if (com.aspose.email.ms.System.StringUtil.startsWith(getMessageClass(), "IPM.Activity", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase))
		{
			return new MapiJournal(this);
		}

		// Appointment classes must be exact or have a dotted suffix, so "IPM.AppointmentX" falls
		// through to the exception.
		if (com.aspose.email.ms.System.StringUtil.areEqual(getMessageClass(), "IPM.Appointment", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase) || com.aspose.email.ms.System.StringUtil.startsWith(getMessageClass(), "IPM.Appointment.", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase) || com.aspose.email.ms.System.StringUtil.startsWith(getMessageClass(), "IPM.Schedule.meeting.", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase))
		{
			return new MapiCalendar(this);
		}

		if (com.aspose.email.ms.System.StringUtil.startsWith(getMessageClass(), "IPM.Task", com.aspose.email.ms.System.StringComparison.OrdinalIgnoreCase))
		{
			return new MapiTask(this);
		}

		throw new UnsupportedOperationException(com.aspose.email.ms.System.StringUtil.format("The {0} message class is not supported by now", new Object[] { getMessageClass() }));
	}
}
