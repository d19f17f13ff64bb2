/*
 * Converts a MAPI meeting request into a MailMessage and can save it as EML or MHT. interpret
 * checks the message class. For a meeting request it runs the base population steps, then renders
 * the calendar item through a memory stream into an Appointment and attaches that appointment's
 * request view as an alternate view. Any other class goes to the base interpreter.
 * populateMessageProperties and populateBody read the same start, end and location properties and
 * the type-1 recipients, writing them as headers or as an HTML fragment whose labels come from the
 * formatTemplates map, which callers fill through getFormatTemplates and which deepClone copies.
 */
package com.aspose.email;

import java.io.OutputStream;
import java.util.HashMap;

import com.aspose.email.ms.System.TimeValue;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.private_.text.CodePage;
import com.aspose.email.private_.tasks.Executor;

//
// Appointment message interpretor
//
public class AppointmentMailMessageInterpretor extends MailMessageInterpretor
{
    // Format templates of each appointment item, keyed by item name.
    private HashMap formatTemplates = new HashMap();

    /**
     * Returns the template registered under key when it is non-empty, otherwise a default
     * paragraph with the key in bold, padding and a {0} slot. With no entry,
     * formatLabel("Location") yields that default, and the later StringUtil.format call puts the
     * escaped location where {0} stands; a template registered as an empty string also falls back
     * to the default.
     */
    private String formatLabel(String key)
    {
        String template = (String) formatTemplates.get(key);

        if (template != null && template.length() > 0)
        {
            return template;
        }
        return "<p><b>" + key + ":&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</b>{0}</p>";
    }

    /**
     * <p>
     * Populates the mail message subject and the appointment headers
     * (start, end, location and attendees).
     * </p>
     * 
     * @param message
     *            The MailMessage.
     * @param fromInfo
     *            The MAPI message to read from.
     */
    @Override
    protected void populateMessageProperties(MailMessage message,
                                             MapiMessage fromInfo)
    {
        // Subject
        if (!(fromInfo.getSubject() == null))
        {
            message.setSubject(fromInfo.getSubject());
        }

        // Start time
        TimeValue startValue1 = new TimeValue();
        // The one-element array acts as an out parameter: tryGetPropertyFileTime may replace slot
        // 0, copyTo brings that value back into startValue1, and the boolean says whether the
        // property was found.
        TimeValue[] tempRef_startValue1 = new TimeValue[]{startValue1};
        boolean startTimeResult = fromInfo.tryGetPropertyFileTime(
                2149384256L,
                tempRef_startValue1);
        tempRef_startValue1[0].copyTo(startValue1);

        if (startTimeResult)
        {
            // The Start header is added only when the property exists; otherwise no header is
            // written.
            message.getHeaders().add_(
                    "Start",
                    startValue1.toString());
        }

        // End time
        TimeValue endValue2 = new TimeValue();
        TimeValue[] tempRef_endValue2 = new TimeValue[]{endValue2};
        boolean endTimeResult = fromInfo.tryGetPropertyFileTime(
                2148991040L,
                tempRef_endValue2);
        tempRef_endValue2[0].copyTo(endValue2);

        if (endTimeResult)
        {
            message.getHeaders().add_(
                    "End",
                    endValue2.toString());
        }

        // Location
        String location = fromInfo.getPropertyString(2148466718L);

        // A missing location still produces a Location header, with an empty value.
        if (null == location)
        {
            location = "";
        }

        message.getHeaders().add_("Location", location);

        // Requested attendees.
        if (fromInfo.getRecipients() != null && fromInfo.getRecipients().size() > 0)
        {
            // To, CC and Bcc are emptied first, so the addresses collected below are only the
            // type-1 recipients and not any earlier addresses.
            message.getTo().clear();
            message.getCC().clear();
            message.getBcc().clear();

            for (MapiRecipient recipient : (Iterable<MapiRecipient>) fromInfo.getRecipients())
            {
                if (recipient.getRecipientType() != 1)
                {
                    continue;
                }

                message
                        .getTo()
                        .addMailAddress(
                                MailAddress.create(
                                        recipient.getEmailAddress(),
                                        recipient.getDisplayName(),
                                        true));

            } // end of for.

            // To serves as scratch space here: its string form, holding the collected attendees,
            // becomes the Attendees header, and the clear below leaves To, CC and Bcc all empty.
            message.getHeaders().add_(
                    "Attendees",
                    message.getTo().toString());

            message.getTo().clear();

        } // end of if

    }

    /**
     * Saves the MapiMessage to the specified stream supporting various
     * formats.
     * 
     * @param fromInfo
     *            MapiMessage.
     * @param outputStream
     *            Output Stream.
     * @param format
     *            Save format.
     */
    @Override
    void saveToStream(MapiMessage fromInfo,
                      com.aspose.email.ms.System.IO.DataSource outputStream,
                      MessageFormat format)
    {
        // Conversion runs before the format check; EML and MHT both go through the same writeTo
        // call, while Msg and every other format raise MailException.
        MailMessage message = interpret(fromInfo);

        // save as eml/mht format
        if (format == MessageFormat.getEml() || format == MessageFormat.getMht())
        {
            message.writeTo(outputStream);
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

    /**
     * Builds an HTML summary of the appointment and inserts it into the HTML body that the base
     * populateBody produces.
     */
    @Override
    protected void populateBody(MailMessage toInfo, MapiMessage fromInfo)
    {
        StringBuilder myBody = new StringBuilder(200);

        // Organizer and Subject rows always appear, with an empty value when the source is null;
        // sender name and subject are HTML-escaped.
        if (fromInfo.getSenderName() != null)
        {
            myBody
                    .append(com.aspose.email.ms.System.StringUtil
                            .format(formatLabel("Organizer"), new Object[]{HtmlEscaper.escapeHtml(fromInfo.getSenderName())}));
        }
        else
        {
            myBody.append(com.aspose.email.ms.System.StringUtil.format(
                    formatLabel("Organizer"), new Object[]{""}));
        }

        if (!(fromInfo.getSubject() == null))
        {
            myBody
                    .append(com.aspose.email.ms.System.StringUtil
                            .format(
                                    formatLabel("Subject"),
                                    new Object[]{HtmlEscaper
                                            .escapeHtml(fromInfo.getSubject().toString())}));
        }
        else
        {
            myBody.append(com.aspose.email.ms.System.StringUtil
                    .format(formatLabel("Subject"), new Object[]{""}));
        }

        // Start time
        TimeValue startValue1 = new TimeValue();
        TimeValue[] tempRef_startValue1 = new TimeValue[]{startValue1};
        boolean startTimeResult = fromInfo.tryGetPropertyFileTime(
                2149384256L,
                tempRef_startValue1);
        tempRef_startValue1[0].copyTo(startValue1);

        if (startTimeResult)
        {
            // A "DateTime" entry, when registered, is the format string passed to
            // TimeValue.toString; the time values are inserted without HTML escaping.
            if (this.formatTemplates.get("DateTime") != null)
            {
                myBody.append(com.aspose.email.ms.System.StringUtil.format(
                        formatLabel("Start"),
                        new Object[]{startValue1.toString((String) this.formatTemplates
                                .get("DateTime"))}));
            }
            else
            {
                myBody.append(com.aspose.email.ms.System.StringUtil.format(
                        formatLabel("Start"),
                        new Object[]{startValue1.toString()}));
            }

        }

        // End time
        TimeValue endValue2 = new TimeValue();
        TimeValue[] tempRef_endValue2 = new TimeValue[]{endValue2};
        boolean endTimeResult = fromInfo.tryGetPropertyFileTime(
                2148991040L,
                tempRef_endValue2);
        tempRef_endValue2[0].copyTo(endValue2);

        if (endTimeResult)
        {
            if (this.formatTemplates.get("DateTime") != null)
            {
                myBody.append(com.aspose.email.ms.System.StringUtil.format(
                        formatLabel("End"),
                        new Object[]{endValue2.toString((String) this.formatTemplates
                                .get("DateTime"))}));
            }
            else
            {
                myBody.append(com.aspose.email.ms.System.StringUtil.format(
                        formatLabel("End"),
                        new Object[]{endValue2.toString()}));
            }
        }

        // Location
        String location = fromInfo.getPropertyString(2148466718L);

        if (null == location)
        {
            location = "";
        }

        myBody.append(com.aspose.email.ms.System.StringUtil.format(formatLabel("Location"), new Object[]{HtmlEscaper.escapeHtml(location)}));

        MailAddressCollection addrcoll = new MailAddressCollection();

        // The Attendees row appears whenever there is at least one recipient, even if none has
        // type 1, in which case it shows the empty collection's string form.
        if (fromInfo.getRecipients() != null && fromInfo.getRecipients().size() > 0)
        {
            for (MapiRecipient recipient : (Iterable<MapiRecipient>) fromInfo.getRecipients())
            {
                if (recipient.getRecipientType() != 1)
                {
                    continue;
                }

                addrcoll.addMailAddress(MailAddress.create(recipient.getEmailAddress(), recipient.getDisplayName(), true));

            } // end of for.

            myBody.append(com.aspose.email.ms.System.StringUtil.format(formatLabel("Attendees"), new Object[]{HtmlEscaper.escapeHtml(addrcoll.toString())}));

        } // end of if

        // The base body has to exist before the summary is inserted, because the insertion point
        // is searched for in toInfo's HTML body.
        super.populateBody(toInfo, fromInfo);

        // Put the contents inside the existing body element if there is one,
        // otherwise prepend them to the html body.

        String htmlBody = toInfo.getHtmlBody();
        // The search for "<body" ignores case, so "<BODY" matches too.
        int bodyElement = com.aspose.email.ms.System.StringUtil.indexOf(htmlBody,
                "<body", com.aspose.email.ms.System.StringComparison.InvariantCultureIgnoreCase);

        if (bodyElement >= 0)
        {
            StringBuilder newHtmlBody = new StringBuilder(1024);

            // bodyEnd points just past the '>' that closes the body start tag. For "<html><body
            // class=x>Hi</body></html>" the div lands between "<body class=x>" and "Hi". If no '>'
            // follows, indexOf gives -1, bodyEnd becomes 0, and the div goes before the whole
            // body.
            int bodyEnd = htmlBody.indexOf(">", bodyElement) + 1;

            newHtmlBody.append(htmlBody.substring(0, bodyEnd + 0)).append(
                    "<div>").append(myBody.toString()).append("</div>")
                    .append(htmlBody.substring(bodyEnd));

            toInfo.setHtmlBody(newHtmlBody.toString());
        }
        else
        {
            // Without a body tag the fragment is prepended as is, with no surrounding div.
            toInfo.setHtmlBody(myBody.toString() + toInfo.getHtmlBody());
        }

    }

    /**
     * The clone carries a copy of the registered templates.
     */
    @Override
    public MailMessageInterpretor deepClone()
    {
        // The clone gets its own map, so later template changes on either interpreter don't reach
        // the other; the entries themselves are the same objects.
        AppointmentMailMessageInterpretor clone = new AppointmentMailMessageInterpretor();
        clone.formatTemplates.putAll(this.formatTemplates);
        return clone;
    }

    /**
     * Returns the live map rather than a copy; entries added here are read by formatLabel and by
     * the DateTime lookup in populateBody.
     */
    public HashMap getFormatTemplates()
    {
        return formatTemplates;
    }

    /**
     * Interprets the specified MAPI message info as a Mail message info.
     * 
     * @param fromInfo
     *            The MAPI message info.
     * @return A mail message info.
     */
    @Override
    public MailMessage interpret(final MapiMessage fromInfo)
    {
        // Only this exact, case-sensitive class string takes the appointment path; any other
        // class, including null, goes to the base interpreter.
        if ("IPM.Schedule.Meeting.Request"
                .equals(fromInfo.getMessageClass()))
        {
            MailMessage message = new MailMessage();

            // populate message properties.
            super.populateMessageProperties(message, fromInfo);

            // populate message body for plain text and html.
            super.populatePlainTextBody(message, fromInfo);

            super.populateBody(message, fromInfo);

            // populate attachments if exist.
            super.addAttachments(message, fromInfo);

            MapiCalendar calendar = (MapiCalendar) fromInfo
                    .toMapiMessageItem();

            // When no calendar item comes back, the message is returned with only its base
            // content.
            if (null != calendar)
            {
                MemoryStream ms = new MemoryStream();

                try
                {
                    // The calendar is written in Unicode when the message allows Unicode storage,
                    // otherwise in the message's own code page.
                    if (fromInfo.isStoreUnicodeOk())
                        calendar.writeTo(
                                ms,
                                0,
                                CodePage.UNICODE);
                    else
                        calendar.writeTo(
                                ms,
                                0,
                                CodePage.fromCodePage(fromInfo.getCodePage()));

                    // The stream must be rewound to position 0, or loadFromStream would start
                    // reading after the data just written.
                    ms.seek(0L, 0);

                    Appointment apt = Appointment.loadFromStream(ms);

                    AlternateView view = apt.requestApointment();

                    message.getAlternateViews().add(view);

                    ms.close();
                }
                finally
                {
                    // The finally block also closes the stream when writing or loading throws.
                    ms.close();
                }
            } // end of inner if

            return message;
        }
        else
        {
            return super.interpret(fromInfo);
        }
    }

    @Override
    public void save(final MapiMessage fromInfo, OutputStream outstream,
                     final MessageFormat toInfo)
    {

        // The message, stream, format and this interpreter are packaged into an
        // AppointmentSaveAction, which is handed to Executor.run.
        AppointmentSaveAction saveAction = new AppointmentSaveAction(this, outstream,
                fromInfo, toInfo);

        Executor.run(saveAction);
    }

}
