/*
 * Turns a MAPI journal item into a MailMessage. It adds the item's start and end times, duration,
 * entry type, company and To recipients twice: once as headers, and once as an HTML block placed
 * at the top of the body. Each line of that HTML block comes from a template looked up by field
 * name in formatTemplates, which callers fill through getFormatTemplates. If that map has a
 * DateTime entry, it is used as the pattern for both times. saveToStream gets the message from the
 * inherited interpret and writes it as EML or MHT, rejecting any other format.
 */
package com.aspose.email;

/**
*  Extends MailMessageInterpretor so that it could specifically deal with a MapiMessage created from a Journal item.
* <p><b>Supported file format:</b><br>
*  Activity(Journal) .msg file
* <p><b>Classes involved:</b>
* 	<ul>
* 	<li>	{@link MapiMessage}
* 	</li>
* 	<li>	{@link MailMessageInterpretor}
* 	</li>
* 	<li>	{@link MessageFormat}
* 	</li>
* 	</ul>
*/
public class ActivityMailMessageInterpretor extends MailMessageInterpretor
{
	/**
	* Mapping between template name property and its value
	*/
	private java.util.HashMap formatTemplates = new java.util.HashMap();

	/**
	 * Returns the caller's template for a field name. If none is stored, or the stored one is
	 * empty, it returns a default paragraph: the name in bold, padded with non-breaking spaces,
	 * then a {0} slot for the value.
	 */
	private String getTemplate(String templateName)
	{
		String template = (String)formatTemplates.get(templateName);
		if (template != null && template.length() > 0)
			return template;

		return "<p><b>" + templateName + ":&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</b>{0}</p>";

	}

	/** 
	 * Copies the journal item's properties to headers of the MailMessage.
	 * @param mailMsg
	 * @param msg
	 */
	@Override
	protected void populateMessageProperties(MailMessage mailMsg, MapiMessage msg)
	{
		if (msg.getSubject() != null)
		{
			mailMsg.setSubject(msg.getSubject());
		}

		com.aspose.email.ms.System.TimeValue d = new com.aspose.email.ms.System.TimeValue();
		// The one-element array carries the out value of tryGetPropertyFileTime. The result is
		// copied back into d before use, and the Start header is added only when the property
		// exists.
		com.aspose.email.ms.System.TimeValue[] tempRef_d = new com.aspose.email.ms.System.TimeValue[] { d };
		boolean hasStartTime = msg.tryGetPropertyFileTime(0x80140040L, tempRef_d);
		tempRef_d[0].cloneTo(d);
		if (hasStartTime)
		{
			mailMsg.getHeaders().add_("Start", d.toString());
		}

		com.aspose.email.ms.System.TimeValue d1 = new com.aspose.email.ms.System.TimeValue();
		com.aspose.email.ms.System.TimeValue[] tempRef_d1 = new com.aspose.email.ms.System.TimeValue[] { d1 };
		boolean hasEndTime = msg.tryGetPropertyFileTime(0x80130040L, tempRef_d1);
		tempRef_d1[0].cloneTo(d1);
		if (hasEndTime)
		{
			mailMsg.getHeaders().add_("End", d1.toString());
		}

		// A missing duration still yields a Duration header of 0. Entry-Type and Company likewise
		// always get a header, which is empty when the property is absent.
		long[] tempRef_duration = new long[] { 0 };
		boolean hasDuration = msg.tryGetPropertyLong(0x80180003L, tempRef_duration);
		long duration = tempRef_duration[0];
		if (hasDuration)
		{
			mailMsg.getHeaders().add_("Duration", java.lang.Long.toString(duration));
		}
		else
		{
			mailMsg.getHeaders().add_("Duration", "0");
		}

		String sEntryType = msg.getPropertyString(0x8015001FL);
		if (sEntryType == null)
		{
			sEntryType = "";
		}

		mailMsg.getHeaders().add_("Entry-Type", sEntryType);

		String scompany = msg.getPropertyString(0x800D101FL);
		if (scompany == null)
		{
			scompany = "";
		}

		mailMsg.getHeaders().add_("Company", scompany);

		// With any recipients present, To, CC and Bcc are emptied. The To-type recipients are then
		// gathered in To only so its string form can fill the Contracts header, and To is emptied
		// again, leaving no To, CC or Bcc addresses.
		if (msg.getRecipients() != null && msg.getRecipients().size() > 0)
		{
			mailMsg.getTo().clear();
			mailMsg.getCC().clear();
			mailMsg.getBcc().clear();

			for (MapiRecipient rcpt : (Iterable<MapiRecipient>) msg.getRecipients())
			{
				// 1 is a To recipient
				if (rcpt.getRecipientType() == 1)
				{
					mailMsg.getTo().addMailAddress(MailAddress.create(rcpt.getEmailAddress(), rcpt.getDisplayName(), true));
				}
			}
			mailMsg.getHeaders().add_("Contracts", mailMsg.getTo().toString());
			mailMsg.getTo().clear();
		}
	}

	@Override
	void saveToStream(MapiMessage msg, com.aspose.email.ms.System.IO.DataSource stream, MessageFormat format)
	{
		MailMessage mailMessage = interpret(msg);
		// EML and MHT are both written with writeTo; Msg and any other format throw MailException.
		if (format == MessageFormat.getEml() || format == MessageFormat.getMht())
		{
			mailMessage.writeTo(stream);
		}
		else if (format == MessageFormat.getMsg())
		{
			throw new MailException("Recent Mailora does not support saving to Msg format file.");
		}
		else
		{
			throw new MailException("Unknown file format, not support.");
		}
	}

	/**
	* Converts body of {@link MapiMessage} to {@link MailMessage}. Prepends the journal item's fields
	* like Start, End, Duration, Entry Type and Company to the HTML body.
	*  
	* @param message MailMessage, converted object.
	* @param msg MapiMessage, source object.
	*/
	@Override
	protected void populateBody(MailMessage message, MapiMessage msg)
	{
		// The block is built in a fixed order: Start, End, Duration, Entry Type, Company,
		// Contracts, Subject. Start and End appear only when their properties exist; the rest
		// always appear.
		StringBuilder sb = new StringBuilder(200);

		com.aspose.email.ms.System.TimeValue d = new com.aspose.email.ms.System.TimeValue();
		com.aspose.email.ms.System.TimeValue[] tempRef_d = new com.aspose.email.ms.System.TimeValue[] { d };
		boolean hasStartTime = msg.tryGetPropertyFileTime(0x80140040L, tempRef_d);
		tempRef_d[0].cloneTo(d);
		if (hasStartTime)
		{
			if (this.formatTemplates.get("DateTime") != null)
			{
				sb.append(com.aspose.email.ms.System.StringUtil.format(getTemplate("Start"), new Object[] { d.format((String)this.formatTemplates.get("DateTime")) }));
			}
			else
			{
				sb.append(com.aspose.email.ms.System.StringUtil.format(getTemplate("Start"), new Object[] { d.toString() }));
			}
		}

		// d is put back in the slot before the end-time lookup reuses the same array.
		tempRef_d[0] = d;
		boolean hasEndTime = msg.tryGetPropertyFileTime(0x80130040L, tempRef_d);
		tempRef_d[0].cloneTo(d);
		if (hasEndTime)
		{
			if (this.formatTemplates.get("DateTime") != null)
			{
				sb.append(com.aspose.email.ms.System.StringUtil.format(getTemplate("End"), new Object[] { d.format((String)this.formatTemplates.get("DateTime")) }));
			}
			else
			{
				sb.append(com.aspose.email.ms.System.StringUtil.format(getTemplate("End"), new Object[] { d.toString() }));
			}
		}

		long[] tempRef_duration = new long[] { 0 };
		boolean hasDuration = msg.tryGetPropertyLong(0x80180003L, tempRef_duration);
		long duration = tempRef_duration[0];
		if (hasDuration)
		{
			sb.append(com.aspose.email.ms.System.StringUtil.format(getTemplate("Duration"), new Object[] { java.lang.Long.toString(duration) }));
		}
		else
		{
			sb.append(com.aspose.email.ms.System.StringUtil.format(getTemplate("Duration"), new Object[] { "0" }));
		}

		String sEntryType = msg.getPropertyString(0x8015001FL);
		if (sEntryType == null)
		{
			sEntryType = "";
		}

		// Text values are HTML-escaped because the templates are HTML; times and duration are
		// inserted unescaped.
		sb.append(com.aspose.email.ms.System.StringUtil.format(getTemplate("Entry Type"), new Object[] { HtmlEscaper.escapeHtml(sEntryType) }));

		String scompany = msg.getPropertyString(0x800D101FL);
		if (scompany == null)
		{
			scompany = "";
		}

		sb.append(com.aspose.email.ms.System.StringUtil.format(getTemplate("Company"), new Object[] { HtmlEscaper.escapeHtml(scompany) }));

		// Recipients go into a separate collection, so the message's own address lists are not
		// touched here. The Contracts line is written even when the collection is empty.
		MailAddressCollection toCollection = new MailAddressCollection();
		if (msg.getRecipients() != null && msg.getRecipients().size() > 0)
		{
			for (MapiRecipient rcpt : (Iterable<MapiRecipient>) msg.getRecipients())
			{
				// 1 is a To recipient
				if (rcpt.getRecipientType() == 1)
				{
					toCollection.addMailAddress(MailAddress.create(rcpt.getEmailAddress(), rcpt.getDisplayName(), true));
				}
			}
		}

		sb.append(com.aspose.email.ms.System.StringUtil.format(getTemplate("Contracts"), new Object[] { joinAddresses(toCollection) }));

		if (msg.getSubject() != null)
		{
			sb.append(com.aspose.email.ms.System.StringUtil.format(getTemplate("Subject"), new Object[] { HtmlEscaper.escapeHtml(msg.getSubject().toString()) }));
		}
		else
		{
			sb.append(com.aspose.email.ms.System.StringUtil.format(getTemplate("Subject"), new Object[] { "" }));
		}

		// The base conversion must run first so that getHtmlBody returns the converted body the
		// block is spliced into.
		super.populateBody(message, msg);

		String htmlbody = message.getHtmlBody();
		String newBody = null;
		// A "<body" tag anywhere, index 0 included, takes this branch.
		int bodyPos = com.aspose.email.ms.System.StringUtil.indexOf(htmlbody, "<body", com.aspose.email.ms.System.StringComparison.InvariantCultureIgnoreCase);
		if (bodyPos >= 0)
		{
			StringBuilder sbuilder = new StringBuilder(1024);
			// The block, wrapped in a div, goes right after the closing > of the body start tag;
			// for "<body class=x>text" it lands just before "text".
			int tagEndPos = htmlbody.indexOf(">", bodyPos);
			int insPos = 0 + (tagEndPos + 1);
			sbuilder.append(htmlbody.substring(0, insPos));
			sbuilder.append("<div>");
			sbuilder.append(sb.toString());
			sbuilder.append("</div>");
			sbuilder.append(htmlbody.substring(insPos));
			newBody = sbuilder.toString();
		}
		else
		{
			// Without a body tag, the block is placed ahead of the whole HTML body.
			sb.append(message.getHtmlBody());
			newBody = sb.toString();
		}

		message.setHtmlBody(newBody);
	}

	@Override
	public MailMessageInterpretor deepClone()
	{
		// The clone gets its own map with the same entries, so later changes to either map leave
		// the other alone.
		ActivityMailMessageInterpretor clone = new ActivityMailMessageInterpretor();
		clone.formatTemplates.putAll(this.formatTemplates);
		return clone;
	}

	/** 
	 Gets Mapping between template name property and its value
	*/
	public java.util.HashMap getFormatTemplates()
	{
		// Returns the map itself, so entries put into it change the templates used by later
		// populateBody calls.
		return formatTemplates;
	}

	@Override
	public void save(MapiMessage msg, java.io.OutputStream stream, MessageFormat sourceMessageFormat)
	{
		com.aspose.email.private_.tasks.Executor.run(new MessageOutputStream(this, stream, msg, sourceMessageFormat));
	}
}
