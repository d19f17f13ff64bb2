package com.aspose.email;

import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.IO.BinaryReader;
import com.aspose.email.ms.System.IO.BinaryWriter;
import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.ms.System.IO.Path;
import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.Buffer;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.ArrayUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.TimeValue;
import com.aspose.email.private_.collections.CollectionHelper;
import com.aspose.email.private_.text.CodePage;
import com.aspose.email.private_.diagnostics.ErrorLog;
import com.aspose.email.private_.headers.StringIndexMap;
import com.aspose.email.private_.support.TypeCasts;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

final class TnefDocument
{
    private static final StringIndexMap oleStreamNames = new StringIndexMap("contents", "workbook", "worddocument",
        "\u0001ole10native", "\u0002olepres000");

    private java.util.ArrayList messageAttributes;

    private java.util.ArrayList attachmentAttributes;

    private java.util.ArrayList attachmentLists;

    public boolean processed = false;

    private TnefHeader header = new TnefHeader();

    public String fileName;

    private TnefDocument()
    {
    }

    public TnefDocument(Attachment attachment)
    {
        try
        {
            MemoryStream stream = new MemoryStream();
            try
            {
                attachment.saveContentTo(stream);
                readStream(stream, true);
                fileName = attachment.getName();
            }
            finally
            {
                stream.close();
            }
        }
        catch (RuntimeException re)
        {
            ErrorLog.log(re.getMessage());
        }
    }

    public TnefDocument(MapiMessage msg)
    {
        if (msg == null)
        {
            throw new IllegalArgumentException("msg");
        }
        fromMessage(msg);
        loadAttachments(msg);
    }

    public TnefDocument(DataSource dataStream)
    {
        try
        {
            readStream(dataStream, true);
        }
        catch (RuntimeException re)
        {
            ErrorLog.log(re.getMessage());
        }
    }

    private static ContentType resolveContentType(String mimeType, String[] name)
    {
        String contentType;
        String extension;
        if (mimeType.toLowerCase().contains("acrobat"))
        {
            contentType = "application/pdf";
            extension = ".pdf";
        }
        else if (mimeType.toLowerCase().contains("picture"))
        {
            contentType = "image/jpeg";
            extension = ".jpg";
        }
        else
        {
            contentType = "application/octet-stream";
            extension = "";
        }

        if (!StringUtil.isNullOrEmpty(extension) && !StringUtil.isNullOrEmpty(name[0]))
        {
            if (!name[0].toLowerCase().endsWith(extension))
            {
                name[0] = StringUtil.concat(name[0], extension);
            }
        }

        return new ContentType((!StringUtil.isNullOrEmpty(name[0]))
            ? StringUtil.format("{0}; name=\"{1}\"", new Object[] { contentType, name[0] }) : contentType);
    }

    private static MapiAttachment buildAttachment(Iterable attachmentAttributes)
    {
        if (attachmentAttributes == null)
        {
            throw new IllegalArgumentException("attributes");
        }

        MapiAttachment att = new MapiAttachment();

        for (TnefAttribute attr : (Iterable<TnefAttribute>)attachmentAttributes)
        {
            switch (attr.getType())
            {
                case 0x6800F:
                    {
                        MapiProperty prop = new MapiProperty(MapiPropertyTag.PR_ATTACH_DATA_BIN, MapiProperty.SIGNATURE_MARKER, attr.getData());
                        att.setProperty(prop, MapiProperty.SIGNATURE_MARKER, MapiPropertyTag.PR_ATTACH_DATA_BIN);
                        att.getPropertyStream().getProperties().add(MapiPropertyTag.PR_ATTACH_DATA_BIN, MapiProperty.createLongPair(MapiPropertyTag.PR_ATTACH_DATA_BIN, prop.getData().length, 0x0300E803L));
                        break;
                    }
                case 0x69005:
                    {
                        java.util.ArrayList values = readAttributes(attr.getData());
                        for (TnefPropertyValue val : (java.util.ArrayList<TnefPropertyValue>)values)
                        {
                            MapiProperty prop = val.toMapiProperty();
                            switch (val.getDataType())
                            {
                                case 0x001E:
                                    {
                                        att.setProperty(prop, MapiProperty.SIGNATURE_MARKER, val.getTag()&0XFFFFFFFFL);
                                        att.getPropertyStream().getProperties().add(val.getTag()&0XFFFFFFFFL, MapiProperty.createLong(val.getTag()&0XFFFFFFFFL, prop.getData().length + 1));
                                        break;
                                    }
                                case 0x001F:
                                    {
                                        att.setProperty(prop, MapiProperty.SIGNATURE_MARKER, val.getTag()&0XFFFFFFFFL);
                                        att.getPropertyStream().getProperties().add(val.getTag()&0XFFFFFFFFL, MapiProperty.createLong(val.getTag()&0XFFFFFFFFL, prop.getData().length + 2));
                                        break;
                                    }
                                case 0x0102:
                                    {
                                        att.setProperty(prop, MapiProperty.SIGNATURE_MARKER, val.getTag()&0XFFFFFFFFL);
                                        att.getPropertyStream().getProperties().add(val.getTag()&0XFFFFFFFFL, MapiProperty.createLongPair(val.getTag()&0XFFFFFFFFL, prop.getData().length, 0x0300E803L));
                                        break;
                                    }
                                case 0x000D:
                                {
                                    byte[] guidBytes = new byte[16];
                                    com.aspose.email.ms.System.Buffer.copy(prop.getData(), 0, guidBytes, 0,
                                        guidBytes.length);

                                    Guid guid = new Guid(guidBytes);
                                    if (guid.equals(new Guid("{00020307-0000-0000-c000-000000000046}")))
                                    {
                                        TnefDocument stm = parseStream(new MemoryStream(prop.getData(),
                                            16, prop.getData().length - 16));
                                        MapiMessage msgAtt = toMessage(stm, true);
                                        MemoryStream ms = new MemoryStream();
                                        try
                                        {
                                            msgAtt.writeMsg(ms);

                                            MapiObjectProperty objectProperty = new MapiObjectProperty(
                                                val.getTag()&0XFFFFFFFFL);
                                            objectProperty.setData(ms.toArray());

                                            // clone properties
                                            for (MapiProperty msgEntry : (Collection<MapiProperty>)msgAtt.getProperties().getValues())
                                            {
                                                objectProperty.getProperties().add(msgEntry.getTag(), msgEntry);
                                            }
                                            objectProperty.getProperties().add(
                                                MapiPropertyTag.PR_MESSAGE_SIZE,
                                                MapiProperty.createLong(
                                                    MapiPropertyTag.PR_MESSAGE_SIZE,
                                                    msgAtt.getMessageSize()));
                                            objectProperty
                                                .setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());

                                            att.setProperty(objectProperty, (long)0x0006,
                                                val.getTag()&0XFFFFFFFFL);
                                            att.getPropertyStream()
                                                .getProperties()
                                                .add(
                                                    val.getTag()&0XFFFFFFFFL,
                                                    MapiProperty.createLongPair(val.getTag()&0XFFFFFFFFL,
                                                        0xFFFFFFFFL, 0x01000000L));
                                        }
                                        finally
                                        {
                                            ms.close();
                                        }
                                    }
                                    else if (guid.equals(new Guid("{0000000b-0000-0000-c000-000000000046}")))
                                    {
                                        MapiObjectProperty objectProperty = new MapiObjectProperty(
                                            val.getTag()&0XFFFFFFFFL);
                                        byte[] bytes = new byte[prop.getData().length - 16];
                                        com.aspose.email.ms.System.Buffer.copy(prop.getData(), 16, bytes, 0,
                                            bytes.length);
                                        objectProperty.setData(bytes);

                                        long id = 0;
                                        MsgReader msgReader = new MsgReader(new MemoryStream(bytes));
                                        for (String name : (Iterable<String>)msgReader.getRootStorage().getEntryNames())
                                        {
                                            if (msgReader.getRootStorage().getEntry(name) instanceof MemoryStream)
                                            {
                                                byte[] streamData =
                                                    ((MemoryStream)msgReader.getRootStorage().getEntry(name))
                                                        .toArray();
                                                MapiProperty bmp = new MapiProperty(name, id, 0x0006L, streamData);
                                                objectProperty.getProperties().add(id, bmp);
                                                id++ ;
                                            }
                                        }

                                        objectProperty.setOleDocumentFormat(new OleDocumentFormat(msgReader
                                            .getRootStorage().getRootEntry().getName()));

                                        att.setProperty(objectProperty, (long)0x0006, val.getTag()&0XFFFFFFFFL);
                                        att.getPropertyStream()
                                            .getProperties()
                                            .add(
                                                val.getTag()&0XFFFFFFFFL,
                                                MapiProperty.createLongPair(val.getTag()&0XFFFFFFFFL, 0xFFFFFFFFL, 0x04000000L));
                                    }
                                    break;
                                }
                                default:
                                    {
                                        att.getPropertyStream().getProperties().add(val.getTag()&0XFFFFFFFFL, prop);
                                        break;
                                    }
                            }
                        }
                        break;
                    }
            }
        }

        return att;
    }

    private static MapiMessage toMessage(TnefDocument doc, boolean fullConversion)
    {
        if (doc == null)
        {
            throw new IllegalArgumentException("tnef");
        }

        MapiMessage msg = doc.buildMessage(fullConversion);
        MapiAttachmentCollection attColl = new MapiAttachmentCollection(msg);

        java.util.Iterator itr = doc.attachmentLists.iterator();
        while (itr.hasNext())
        {
            ArrayList attrs = (ArrayList) itr.next();
            MapiAttachment att = buildAttachment(attrs);
            attColl.addMapiAttachment(att);
        }

        int index = 0;
        for (MapiAttachment att : (Iterable<MapiAttachment>)attColl)
        {
            att.getPropertyStream().getProperties().add(MapiPropertyTag.PR_ATTACH_NUM,
                MapiProperty.createLong(MapiPropertyTag.PR_ATTACH_NUM, index));
            msg.getAttachments().addMapiAttachment(att);
            ++index;
        }

        return msg;
    }

    private MapiMessage buildMessage(boolean extractRecipients)
    {
        if (messageAttributes == null)
        {
            return new MapiMessage();
        }

        MapiPropertyCollection mprops = new MapiPropertyCollection();
        Iterable recipients = null;

        java.util.Iterator it = messageAttributes.iterator();
        byte[] bodyRtf = null;
        byte[] subject = null;
        byte[] body = null;
        boolean unicodeFormat = false;
        while (it.hasNext())
        {
            TnefAttribute attr = (TnefAttribute) it.next();
            switch (attr.getType())
            {
                case 0x18004:
                    {
                        subject = attr.getData();
                        break;
                    }
                case 0x2800C:
                    {
                        body = attr.getData();
                        break;
                    }
                case 0x69003:
                    {
                        // Convert the data from property to mapi message property
                        java.util.ArrayList tnefAttrs = readAttributes(attr.getData());

                        for (TnefPropertyValue p : (java.util.ArrayList<TnefPropertyValue>)tnefAttrs)
                        {
                            MapiProperty mp = p.toMapiProperty();
                            if (mp != null)
                            {
                                mprops.add(p.getTag()&0XFFFFFFFFL, mp);
                            }

                            if (p.getDataType() == 0x001F)
                            {
                                unicodeFormat = true;
                            }
                            if ((p.getIdentifier()&0XFFFFFFFFL) == 0x1009)
                            {
                                if (p.getValues().size() > 0)
                                {
                                    byte[] decompressed[] = new byte[][] {
                                        bodyRtf
                                    };
                                    MapiUtil.decompressRtf((byte[])p.getValues().get(0), decompressed);
                                    bodyRtf = decompressed[0];
                                }
                            }
                        }

                        int supportMask = unicodeFormat ? 0x40E79 : 0x20E79;
                        mprops.add(MapiPropertyTag.PR_STORE_SUPPORT_MASK,
                            MapiProperty.createLongPair(MapiPropertyTag.PR_STORE_SUPPORT_MASK, supportMask, 0L));
                        break;
                    }
                case 0x69004:
                    {
                        recipients = MapiRecipientParser2.parseRecipients(attr.getData());
                        break;
                    }
            }
        }

        if (extractRecipients && (body != null && body.length > 0))
        {
            long tag = 0;
            MapiProperty bodyProperty = null;
            if (unicodeFormat)
            {
                tag = MapiPropertyTag.PR_BODY_W;
                bodyProperty = new MapiProperty(MapiPropertyTag.PR_BODY_W, body);
            }
            else
            {
                tag = MapiPropertyTag.PR_BODY;
                bodyProperty = new MapiProperty(MapiPropertyTag.PR_BODY, body);
            }

            mprops.add(tag, bodyProperty);
        }

        MapiMessage msg = MapiMessage.fromProperties(mprops);

        // add recipients from the recipient table
        if (recipients != null)
        {
            for (MapiRecipient recip : (Iterable<MapiRecipient>)recipients)
            {
                msg.getRecipients().addMapiRecipient(recip);
            }
        }

        if (extractRecipients)
        {
            CodePage textEncoding = CodePage.BoundaryCodec;
            if (header.getSecond().getData() != null && header.getSecond().getData().length > 3)
            {
                int codePage = BitConverter.toInt32(header.getSecond().getData(), 0);
                try
                {
                    textEncoding = CodePage.forCodePage(codePage);
                }
                catch (IllegalArgumentException ex)
                {
                    textEncoding = CodePage.BoundaryCodec;
                }
                catch (UnsupportedOperationException ex)
                {
                    textEncoding = CodePage.BoundaryCodec;
                }
            }

            if ((StringUtil.isNullOrEmpty(msg.getSubject())) && (subject != null && subject.length > 0))
            {
                String str = textEncoding.decode(subject);
                msg.setSubject(str);
            }

            if (bodyRtf != null && bodyRtf.length > 0)
            {
                String rtf = textEncoding.decode(bodyRtf);
                msg.setBodyRtf(rtf);
            }
        }

        return msg;
    }

    private java.util.ArrayList toAttributes(MapiAttachment att)
    {
        if (att == null)
        {
            throw new IllegalArgumentException("att");
        }

        java.util.ArrayList retList = new java.util.ArrayList();

        byte[] attachDataData = new byte[14];
        ArrayUtil.copy(BitConverter.getBytes((short) 1), 0, attachDataData, 0, BitConverter.getBytes((short) 1).length);
        ArrayUtil.copy(BitConverter.getBytes((int) -1), 0, attachDataData, 2, BitConverter.getBytes((int) -1).length);
        TnefAttribute attributeAttachDataObj = new TnefAttribute(0x69002, 0x02, attachDataData);
        retList.add(attributeAttachDataObj);

        TnefAttribute attnew = new TnefAttribute(0x6800F, 0x02, att.getBinaryData());
        retList.add(attnew);

        // Handle Filename/longfilename
        if (!StringUtil.isNullOrEmpty(att.getLongFileName()))
        {
            attnew = new TnefAttribute(0x18010, 0x02, encodeString(att.getLongFileName()));
            retList.add(attnew);
        }
        else if (!StringUtil.isNullOrEmpty(att.getFileName()))
        {
            attnew = new TnefAttribute(0x18010, 0x02, encodeString(att.getFileName()));
            retList.add(attnew);
        }

        if (att.getProperties().contains(MapiPropertyTag.PR_ATTACH_RENDERING))
        {
            attnew = new TnefAttribute(0x68011, 0x02, att.getPropertyBytes(MapiPropertyTag.PR_ATTACH_RENDERING));
            retList.add(attnew);
        }

        if (att.getProperties().contains(MapiPropertyTag.PR_CREATION_TIME))
        {
            attnew = new TnefAttribute(0x38012, 0x02, serializeDate(att.getDateTimeProperty(MapiPropertyTag.PR_CREATION_TIME) != null
                ? att.getDateTimeProperty(MapiPropertyTag.PR_CREATION_TIME)
                : TimeValue.minValue.toDateTime()));
            retList.add(attnew);
        }

        if (att.getProperties().contains(MapiPropertyTag.PR_LAST_MODIFICATION_TIME))
        {
            attnew = new TnefAttribute(0x38013, 0x02, serializeDate(att.getDateTimeProperty(MapiPropertyTag.PR_LAST_MODIFICATION_TIME) != null
                ? att.getDateTimeProperty(MapiPropertyTag.PR_LAST_MODIFICATION_TIME)
                : TimeValue.minValue.toDateTime()));
            retList.add(attnew);
        }

        if (att.getProperties().contains(MapiPropertyTag.PR_ATTACH_TRANSPORT_NAME))
        {
            attnew = new TnefAttribute(0x69001, 0x02, encodeString(att.getPropertyString(MapiPropertyTag.PR_ATTACH_TRANSPORT_NAME)));
            retList.add(attnew);
        }

        attnew = new TnefAttribute(0x69005, 0x02, serializeAttachmentProperties(att));
        retList.add(attnew);

        return retList;
    }

    private static java.util.ArrayList readAttributes(byte[] data)
    {
        java.util.ArrayList retList = new java.util.ArrayList();

        BinaryReader reader = new BinaryReader(new MemoryStream(data));
        try
        {
            while (reader.getBaseStream().getPosition() < reader.getBaseStream().getLength())
            {
                long propCount = reader.readUInt32();
                while ((propCount&0XFFFFFFFFL) > 0)
                {
                    CollectionHelper.add(retList, new TnefPropertyValue(reader));
                    --propCount;
                }
            }
        }
        catch (RuntimeException re)
        {
            ErrorLog.log(re.getMessage());
        }
        finally
        {
            reader.flush();
        }
        return retList;
    }

    private void fromMessage(MapiMessage msg)
    {
        if (msg == null)
        {
            throw new IllegalArgumentException("msg");
        }

        messageAttributes = new java.util.ArrayList();
        TnefAttribute attrNew = new TnefAttribute(0x89006, 0x01, com.aspose.email.ms.System.BitConverter.getBytes(1));
        messageAttributes.add(attrNew);

        attrNew = new TnefAttribute(0x69007, 0x01, com.aspose.email.ms.System.BitConverter.getBytes((long)msg.codePage));
        messageAttributes.add(attrNew);

        if ("IPM.Note".equals(msg.getMessageClass()))
        {
            attrNew = new TnefAttribute(0x78008, 0x01, encodeString("IPM.Microsoft Mail.Note"));
            messageAttributes.add(attrNew);
        }

        byte[] priority = com.aspose.email.ms.System.BitConverter.getBytes(msg.getProperties().contains(MapiPropertyTag.PR_IMPORTANCE) ?
            (short)(msg.getPropertyInt32(MapiPropertyTag.PR_IMPORTANCE) != null ? 3 - msg.getPropertyInt32(MapiPropertyTag.PR_IMPORTANCE).intValue() :
                1) : (short) 2);
        attrNew = new TnefAttribute(0x4800D, 0x01, priority);
        messageAttributes.add(attrNew);

        if (!StringUtil.isNullOrEmpty(msg.getSubject()))
        {
            attrNew = new TnefAttribute(0x18004, 0x01, encodeString(msg.getSubject()));
            messageAttributes.add(attrNew);
        }

        attrNew = new TnefAttribute(0x38005, 0x01, serializeDate(msg.readClientSubmitTime().toDateTime()));
        messageAttributes.add(attrNew);

        if (msg.getProperties().contains(MapiPropertyTag.PR_LAST_MODIFICATION_TIME))
        {
            TimeValue modified = msg.getDateTimeProperty(MapiPropertyTag.PR_LAST_MODIFICATION_TIME) != null
                ? msg.getDateTimeProperty(MapiPropertyTag.PR_LAST_MODIFICATION_TIME)
                : TimeValue.minValue.toDateTime();
            attrNew = new TnefAttribute(0x38020, 0x01, serializeDate(modified.toDateTime()));
            messageAttributes.add(attrNew);
        }

        if (msg.getProperties().contains(MapiPropertyTag.PR_SEARCH_KEY))
        {
            String guid = bytesToGuid(msg.getPropertyBytes(MapiPropertyTag.PR_SEARCH_KEY));
            attrNew = new TnefAttribute(0x18009, 0x01, encodeString(guid));
            messageAttributes.add(attrNew);
        }

        attrNew = new TnefAttribute(0x69003, 0x01, serializeMessageProperties(msg));
        messageAttributes.add(attrNew);
    }

    private void addAttribute(TnefAttribute att)
    {
        java.util.ArrayList addList;

        switch (att.getLevel())
        {
            case 0x01:
                {
                    addList = messageAttributes;
                    break;
                }
            case 0x02:
                {
                    if (att.getType() == 0x69002)
                    {
                        attachmentAttributes.clear();
                        attachmentLists.add(new java.util.ArrayList());
                    }
                    attachmentAttributes.add(att);
                    addList = (java.util.ArrayList) attachmentLists.get(attachmentLists.size() - 1);
                    break;
                }
            default:
                return;
        }

        addList.add(att);
    }

    private static void readAttachmentHeader(MemoryStream stream, Attachment att)
    {
        byte[] buffer = new byte[10];
        stream.read(buffer, 0, 6);

        while (stream.readByte() > 0);

        while (stream.readByte() > 0);

        stream.read(buffer, 0, 8);
        while (stream.readByte() > 0);

        stream.read(buffer, 0, 4);
        int len = boundedLength(stream, BitConverter.toInt32(buffer, 0));

        byte[] fileNameBuf = new byte[len];
        len = stream.read(fileNameBuf, 0, fileNameBuf.length);

        att.getContentType().setMediaType("application/octet-stream");
        att.getContentStreamInternal().write(fileNameBuf, 0, len);
        att.getContentStreamInternal().seek(0L, 0);

        int nameDataLength = (int)(stream.getLength() - stream.getPosition());
        byte[] nameData = new byte[nameDataLength];
        stream.read(nameData, 0, nameData.length);
        String name = CodePage.textCodec.decode(nameData);
        String[] path = StringUtil.split(name, new char[] { '\0' });

        if (path.length > 0)
        {
            att.setName(Path.getFileName(path[path.length - 1]));
        }
    }

    private void readStream(DataSource tnefStream, boolean readHeader)
    {
        if (tnefStream == null)
        {
            throw new IllegalArgumentException("stream");
        }

        messageAttributes = new java.util.ArrayList();
        attachmentAttributes = new java.util.ArrayList();
        attachmentLists = new java.util.ArrayList();

        try
        {
            BinaryReader reader = new BinaryReader(tnefStream);
            try
            {
                if (!header.read(reader, readHeader))
                {
                    throw new IllegalStateException("The Attachment is not in a TNEF format");
                }
                while (reader.peekChar() != -1)
                {
                    addAttribute(new TnefAttribute(reader));
                }
            }
            finally
            {
                reader.flush();
            }
        }
        finally
        {
            if (tnefStream != null)
            {
                tnefStream.close();
            }
        }
    }

    public static boolean isTnef(MimePart part)
    {
        return StringUtil.equals(part.getContentType().getMediaType(), "application/ms-tnef", StringComparison.OrdinalIgnoreCase);
    }

    private byte[] serializeProperty(MapiProperty property)
    {
        if (property == null)
        {
            throw new IllegalArgumentException("property");
        }

        TnefPropertyValue tnefObj = new TnefPropertyValue(property);

        MemoryStream stream = new MemoryStream();
        try
        {
            BinaryWriter writer = new BinaryWriter(stream);
            tnefObj.write(writer);
            writer.close();

            return stream.toArray();
        }
        finally
        {
            stream.close();
        }
    }

    private byte[] serializeDate(TimeValue dateTime)
    {
        byte[] retval = new byte[14];

        ArrayUtil.copy(
            BitConverter.getBytes((short)dateTime.getYear()),
            0,
            retval,
            0,
            BitConverter.getBytes((short)dateTime.getYear()).length);

        ArrayUtil.copy(BitConverter.getBytes((short)dateTime.getMonth()), 0, retval, 2,
            BitConverter.getBytes((short)dateTime.getMonth()).length);

        ArrayUtil.copy(BitConverter.getBytes((short)dateTime.getDay()), 0, retval, 4,
            BitConverter.getBytes((short)dateTime.getDay()).length);

        ArrayUtil.copy(BitConverter.getBytes((short)dateTime.getHour()), 0, retval, 6,
            BitConverter.getBytes((short)dateTime.getHour()).length);

        ArrayUtil.copy(BitConverter.getBytes((short)dateTime.getMinute()), 0, retval, 8,
            BitConverter.getBytes((short)dateTime.getMinute()).length);

        ArrayUtil.copy(BitConverter.getBytes((short)dateTime.getSecond()), 0, retval, 10,
            BitConverter.getBytes((short)dateTime.getSecond()).length);

        ArrayUtil.copy(BitConverter.getBytes((short)dateTime.getDayOfWeek()), 0, retval, 12,
            BitConverter.getBytes((short)dateTime.getDayOfWeek()).length);

        return retval;
    }

    private byte[] encodeString(String str)
    {
        return CodePage.BoundaryCodec.encode(StringUtil.concat(new Object[] { str, Character.valueOf('\0') }));
    }

    private static TnefDocument parseStream(DataSource tnefStream)
    {
        TnefDocument doc = new TnefDocument();
        try
        {
            doc.readStream(tnefStream, false);
        }
        catch (RuntimeException re)
        {
            ErrorLog.log(re.getMessage());
        }

        return doc;
    }

    private String bytesToGuid(byte[] bytes)
    {
        return BitConverter.toHexString(bytes).replace("-", "");
    }

    private void loadAttachments(MapiMessage msg)
    {
        if (msg == null)
        {
            throw new IllegalArgumentException("msg");
        }

        attachmentLists = new java.util.ArrayList();

        for (MapiAttachment att : (Iterable<MapiAttachment>)msg.getAttachments())
        {
            java.util.ArrayList attrs = toAttributes(att);
            attachmentLists.add(attrs);
        }
    }

    private static void readRawData(MemoryStream stm, Attachment ara)
    {
        byte[] buf = new byte[4];
        stm.read(buf, 0, buf.length);

        long len = BitConverter.toUInt32(buf, 0);
        String fileName = "";

        if (((len&0XFFFFFFFFL) == 0xFFFFFFFFL) | ((len&0XFFFFFFFFL) == 0xFFFFFFFEL))
        {
            stm.read(buf, 0, buf.length);
            int type = (int) BitConverter.toUInt32(buf, 0);
            switch (type)
            {
                case 0x08:
                    {
                        fileName = "dib";
                        break;
                    }
                case 0x03:
                    {
                        fileName = "wmf";
                        break;
                    }
                case 0x0e:
                    {
                        fileName = "emf";
                        break;
                    }
                case 0x02:
                    {
                        return;
                    }
            }
        }
        else if ((len&0XFFFFFFFFL) > 0L)
        {
            byte[] fileNameBuf = new byte[boundedLength(stm, len&0XFFFFFFFFL)];
            stm.read(fileNameBuf, 0, fileNameBuf.length);

            fileName = CodePage.BoundaryCodec.decode(fileNameBuf);
        }
        else if ((len&0XFFFFFFFFL) == 0L || (len&0XFFFFFFFFL) > 0x201L)
        {
            return;
        }

        byte[] buf2 = new byte[4];
        stm.read(buf2, 0, buf2.length);

        long len2 = BitConverter.toUInt32(buf2, 0);
        if ((len2&0XFFFFFFFFL) >= 0x05L && (len2&0XFFFFFFFFL) <= 0xFFFFFFFFL)
        {
            byte[] bptBuf = new byte[boundedLength(stm, len2&0XFFFFFFFFL)];
            stm.read(bptBuf, 0, bptBuf.length);
        }

        byte[] guid = new byte[16];
        stm.read(guid, 0, guid.length);

        byte[] stdGuid = new byte[4];
        stm.read(stdGuid, 0, stdGuid.length);
        BitConverter.toInt32(stdGuid, 0);
        stm.read(stdGuid, 0, stdGuid.length);
        BitConverter.toInt32(stdGuid, 0);

        stm.read(stdGuid, 0, 4);
        byte[] res = new byte[boundedLength(stm, BitConverter.toInt32(stdGuid, 0))];
        stm.read(res, 0, res.length);

        ara.getContentType().setMediaType("application/octet-stream");
        ara.getContentStreamInternal().write(res, 0, res.length);
        ara.getContentStreamInternal().seek(0L, 0);

        if (!StringUtil.isNullOrEmpty(ara.getName()))
        {
            ara.setName(ara.getName() + StringUtil.format(".{0}", new Object[] { fileName }));
        }
    }

    private static int boundedLength(MemoryStream stream, long length)
    {
        long remaining = stream.getLength() - stream.getPosition();
        if (length < 0 || remaining < 0)
        {
            return 0;
        }
        return (int) Math.min(length, remaining);
    }

    private byte[] serializeAttachmentProperties(MapiAttachment att)
    {
        byte[] propBuff = null;
        int propNumber = 0;
        for (MapiProperty e : (Iterable<MapiProperty>)att.getProperties().getValues())
        {
            if (e.getIdentifier() < 32768 && e.getData() != null && e.getData().length != 0 && e.getTag() != MapiPropertyTag.PR_ATTACH_DATA_BIN)
            {
                propBuff = TableCipher.concat(propBuff, serializeProperty(e));
                ++propNumber;
            }
        }
        return TableCipher.concat(BitConverter.getBytes(propNumber), propBuff);
    }

    private byte[] serializeMessageProperties(MapiMessage msg)
    {
        byte[] propBuff = null;
        int propNumber = 0;
        for (MapiProperty e : (Iterable<MapiProperty>)msg.getProperties().getValues())
        {
            if (e.getIdentifier() < 32768 && e.getData() != null && e.getData().length != 0 && e.getTag() != MapiPropertyTag.PR_RTF_DECOMPRESSED)
            {
                propBuff = TableCipher.concat(propBuff, serializeProperty(e));
                ++propNumber;
            }
        }

        for (MapiNamedProperty e : (Iterable<MapiNamedProperty>)msg.getNamedProperties().getValues())
        {
            if (e.getData() != null && e.getData().length != 0)
            {
                propBuff = TableCipher.concat(propBuff, serializeProperty(e));
                ++propNumber;
            }
        }
        return TableCipher.concat(BitConverter.getBytes(propNumber), propBuff);
    }

    public void updateRtfBody(AlternateViewCollection views)
    {
        if (views == null)
        {
            throw new IllegalArgumentException("views");
        }

        byte[] rtf = null;
        for (AlternateView av : (Iterable<AlternateView>)views)
        {
            if ("text/rtf".equals(av.getContentType().getMediaType()))
            {
                rtf = new byte[(int)av.getContentStreamInternal().getLength()];
                av.getContentStreamInternal().read(rtf, 0, rtf.length);
            }
        }

        if (rtf != null)
        {
            for (TnefAttribute att : (java.util.ArrayList<TnefAttribute>)messageAttributes)
            {
                if (att.getType() == 0x69003)
                {
                    java.util.ArrayList toBuffer = readAttributes(att.getData());

                    MemoryStream memStr = new MemoryStream();

                    try
                    {
                        BinaryWriter writer = new BinaryWriter(memStr);

                        writer.writeInt32(toBuffer.size());

                        for (TnefPropertyValue p : (java.util.ArrayList<TnefPropertyValue>)toBuffer)
                        {
                            // replace rtf data
                            if ((p.getIdentifier()&0XFFFFFFFFL) == 0x1009)
                            {
                                if (p.getValues().size() > 0)
                                {
                                    p.getValues().set(0, MapiUtil.wrapCompressed(rtf));
                                }
                            }
                            p.write(writer);
                        }
                        writer.close();

                        att.setData(memStr.toArray());
                        writer.flush();
                    }
                    finally
                    {
                        memStr.close();
                    }
                }
            }
        }
    }

    public void readAttachments(AttachmentCollection attachments)
    {
        Iterator attributes = attachmentLists.iterator();
        while (attributes.hasNext())
        {
            java.util.ArrayList subAttrs = (java.util.ArrayList) attributes.next();
            Attachment att = new Attachment(new MemoryStream(), "");

            for(TnefAttribute attr:(Iterable<TnefAttribute>)subAttrs)
            {
                switch (attr.getType())
            {
                case 0x6800F:
                    {
                        att.getContentStreamInternal().write(attr.getData(), 0, attr.getData().length);
                        att.getContentStreamInternal().seek(0L, 0);
                        break;
                    }
                case 0x18010:
                    {
                        int len = attr.getData().length;
                        att.setName(CodePage.nameCodec.decode(attr.getData(), 0, len - 1));
                        break;
                    }
                case 0x69005:
                    {
                        byte[] extraData = null;
                        String mimeType = "";
                        String realFilename = "";
                        int mam = 0;

                        for (TnefPropertyValue p : (Iterable<TnefPropertyValue>)readAttributes(attr.getData()))
                        {
                            if (p.getValues().size() > 0)
                            {
                                switch ((int)p.getTag())
                                {
                                    case 0x3701000D:
                                        {
                                            extraData = (byte[])p.getValues().get(0);
                                            break;
                                        }
                                    case 0x37010102:
                                        {
                                            att.getContentStreamInternal().write((byte[])p.getValues().get(0), 0,
                                                ((byte[])p.getValues().get(0)).length);
                                            att.getContentStreamInternal().seek(0L, 0);
                                            break;
                                        }
                                    case 0x3707001E:
                                    case 0x3707001F:
                                        {
                                            att.setName((String)p.getValues().get(0));
                                            break;
                                        }
                                    case 0x37050003:
                                        {
                                            mam = (Integer) p.getValues().get(0);
                                            break;
                                        }
                                    case 0x3712001F:
                                        {
                                            att.setContentId((String)p.getValues().get(0));
                                            break;
                                        }
                                    case 0x3001001E:
                                    case 0x3001001F:
                                        {
                                            mimeType = (String)p.getValues().get(0);
                                            break;
                                        }
                                    case 0x3704001E:
                                    case 0x3704001F:
                                        {
                                            realFilename = (String)p.getValues().get(0);
                                            break;
                                        }
                                }
                            }
                        }

                        if (extraData != null)
                        {
                            switch (mam)
                            {
                                case 6: // OLE object
                                    {
                                        MsgReader msgReader =
                                            new MsgReader(new MemoryStream(extraData, 16, extraData.length - 16));
                                        boolean contentDataSet = false;
                                        for (String s : (Iterable<String>)msgReader.getRootStorage().getEntryNames())
                                        {
                                            if (StringUtil.isNullOrEmpty(s))
                                            {
                                                continue;
                                            }

                                            MemoryStream ms = (MemoryStream)TypeCasts.cast( msgReader.getRootStorage().getEntry(s), MemoryStream.class);

                                            if (ms == null || ms.getLength() == 0)
                                            {
                                                continue;
                                            }

                                            ContentType contentType = null;
                                            switch (oleStreamNames.indexOf(s.toLowerCase()))
                                            {
                                                case 0: // contents
                                                    {
                                                        if (StringUtil.isNullOrEmpty(realFilename))
                                                        {
                                                            realFilename = att.getName();
                                                        }

                                                        String[] name = new String[] {
                                                            realFilename
                                                        };
                                                        contentType = resolveContentType(mimeType, name);
                                                        String resolveFilename = name[0];

                                                        att.setContentData(ms);
                                                        att.setContentType(contentType);
                                                        att.setName(resolveFilename);
                                                        contentDataSet = true;
                                                        break;
                                                    }
                                                case 1: // workbook
                                                    {
                                                        contentType = att.getContentType();
                                                        contentType.setMediaType("application/vnd.ms-excel");
                                                        contentDataSet = true;
                                                        break;
                                                    }
                                                case 2: // worddocument
                                                    {
                                                        contentType = att.getContentType();
                                                        contentType.setMediaType("application/msword");
                                                        contentDataSet = true;
                                                        break;
                                                    }
                                                case 3: // ole10native stream
                                                    {
                                                        readAttachmentHeader(ms, att);
                                                        contentDataSet = true;
                                                        break;
                                                    }
                                                case 4: // olepres000 stream
                                                    {
                                                        // a non-empty native stream takes precedence over the presentation stream
                                                        if (msgReader.getRootStorage().containsEntry(
                                                            (Object) "\u0001ole10native"))
                                                        {
                                                            MemoryStream m =
                                                                (MemoryStream)TypeCasts.cast( msgReader.getRootStorage().getEntry("\u0001ole10native"), MemoryStream.class);
                                                            if (m != null && m.getLength() != 0)
                                                            {
                                                                break;
                                                            }
                                                        }

                                                        if (!StringUtil.isNullOrEmpty(mimeType)
                                                            && StringUtil.isNullOrEmpty(att.getName()))
                                                        {
                                                            att.setName(mimeType);
                                                        }

                                                        readRawData(ms, att);
                                                        contentDataSet = true;
                                                        break;
                                                    }
                                            }

                                            if (contentDataSet)
                                            {
                                                break;
                                            }
                                        }

                                        // check if content is not set in the above cases then set it with complete data
                                        if (att.getContentStreamInternal().getLength() < 1)
                                        {
                                            new MsgReader(msgReader.getRootStorage()).writeTo(att.getContentStreamInternal());
                                            att.getContentStreamInternal().seek(0L, 0);
                                        }
                                        break;
                                    }
                                case 5: // embedded message
                                    {
                                        TnefDocument doc =
                                            new TnefDocument(new MemoryStream(extraData, 16, extraData.length - 16));
                                        MapiMessage msg = toMessage(doc, false);
                                        MemoryStream ms = new MemoryStream();
                                        try
                                        {
                                            msg.writeMsg(ms);
                                            att.getContentStreamInternal().write(ms.toArray(), 0, (int) ms.getLength());
                                            att.setName(att.getName() + ".msg");
                                        }
                                        finally
                                        {
                                            ms.close();
                                        }
                                        break;
                                    }
                            }
                        }
                        break;
                    }
                default:
                    {
                        break;
                    }
            }
            }
            attachments.add(att);
        }
    }

    public void writeTo(DataSource destStream)
    {
        BinaryWriter writer = new BinaryWriter(destStream);
        header.write(writer);
        java.util.Iterator itr = messageAttributes.iterator();
        while (itr.hasNext())
        {
            ((TnefAttribute) itr.next()).writeTo(writer);
        }

        itr = attachmentLists.iterator();
        while (itr.hasNext())
        {
            Iterator attrItr = ((java.util.ArrayList) itr.next()).iterator();
            while (attrItr.hasNext())
            {
                ((TnefAttribute) attrItr.next()).writeTo(writer);
            }
        }

        writer.close();
        writer.seek(0, 0);
    }

    public byte[] getRtfBody()
    {
        for (TnefAttribute att : (java.util.ArrayList<TnefAttribute>)messageAttributes)
        {
            if (att.getType() == 0x69003)
            {
                java.util.ArrayList toBuffer = readAttributes(att.getData());

                if (toBuffer != null && toBuffer.size() > 0)
                {
                    for (TnefPropertyValue p : (java.util.ArrayList<TnefPropertyValue>)toBuffer)
                    {
                        if ((p.getIdentifier()&0XFFFFFFFFL) == 0x1009)
                        {
                            if (p.getValues().size() > 0)
                            {
                                try
                                {
                                    byte[] res[] = new byte[][] {
                                        null
                                    };
                                    MapiUtil.decompressRtf((byte[])p.getValues().get(0), res);
                                    return res[0];
                                }
                                catch (Exception ex)
                                {
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    public byte[] readBodyWithCodePage(int[] codePage)
    {
        for (TnefAttribute att : (java.util.ArrayList<TnefAttribute>)messageAttributes)
        {
            if (att.getType() == 0x69003)
            {
                byte[] body = null;
                java.util.ArrayList vals = readAttributes(att.getData());
                for (TnefPropertyValue val : (java.util.ArrayList<TnefPropertyValue>)vals)
                {
                    if ((val.getIdentifier()&0XFFFFFFFFL) == 0x3FDE)
                    {
                        if (val.getValues().size() > 0)
                        {
                            codePage[0] = (Integer) val.getValues().get(0);
                        }
                    }

                    if ((val.getIdentifier()&0XFFFFFFFFL) == 0x1013)
                    {
                        if (val.getValues().size() > 0)
                        {
                            switch (val.getDataType())
                            {
                                case 0x001E:
                                case 0x001E + 1:
                                    {
                                        String bodyStr = (String) TypeCasts.cast( val.getValues().get(0), String.class);
                                        if (bodyStr != null)
                                        {
                                            body = CodePage.hexCodec.encode(bodyStr);
                                        }
                                        break;
                                    }
                                case 0x0102:
                                    {
                                        body = (byte[])TypeCasts.cast( val.getValues().get(0), byte[].class);
                                        break;
                                    }
                                default:
                                    {
                                        break;
                                    }
                            }
                        }
                    }
                }

                return body;
            }
        }

        return null;
    }

    MapiMessage toMapiMessage()
    {
        return toMessage(this, true);
    }

    public void updateAttachments(AttachmentCollection attachments)
    {
        if (attachments == null)
        {
            throw new IllegalArgumentException("attachments");
        }
        if (attachments.size() == 0)
        {
            return;
        }

        byte[] data = null;
        int index = 0;

        for (java.util.ArrayList attrs : (Iterable<java.util.ArrayList>)attachmentLists)
        {
            java.util.ArrayList list = (java.util.ArrayList) attrs;
            for (TnefAttribute att : (java.util.ArrayList<TnefAttribute>)list)
            {
                switch (att.getType())
                {
                    case 0x18010:
                        {
                            if (StringUtil.isNullOrEmpty(((Attachment) attachments.get(index)).getName()))
                            {
                                continue;
                            }
                            data = CodePage.nameCodec.encode(((Attachment) attachments.get(index)).getName());
                            byte[] newData = new byte[data.length + 1];
                            Buffer.copy(data, 0, newData, 0, data.length);
                            data = newData;
                            break;
                        }
                    case 0x69005:
                        {
                            java.util.ArrayList cpAttr = readAttributes(att.getData());
                            MemoryStream ms = new MemoryStream();
                            try
                            {
                                BinaryWriter writer = new BinaryWriter(ms);
                                writer.writeInt32(cpAttr.size());
                                for (Iterator tpv = cpAttr.iterator();tpv.hasNext();)
                                {
                                    TnefPropertyValue p = (TnefPropertyValue)tpv.next();
                                    if ((p.getIdentifier()&0XFFFFFFFFL) == 0x3704
                                        || (p.getIdentifier()&0XFFFFFFFFL) == 0x3707
                                        || (p.getIdentifier()&0XFFFFFFFFL) == 0x3001)
                                    {
                                        p.getValues().set(0, ((Attachment) attachments.get(index)).getName());
                                    }
                                    p.write(writer);
                                }

                                writer.close();
                                att.setData(ms.toArray());
                                writer.flush();
                            }
                            finally
                            {
                                ms.close();
                            }
                            continue;
                        }
                    case 0x6800F:
                        {
                            data = new byte[(int)(((Attachment) attachments.get(index)).getContentStreamInternal().getLength())];
                            ((Attachment) attachments.get(index)).getContentStreamInternal().read(data, 0, data.length);
                            break;
                        }
                    default:
                        {
                            continue;
                        }
                }

                att.setData(data);
            }
            index++;
        }
    }

    private static class TnefHeader
    {
        private long count;

        private TnefAttribute first;

        private TnefAttribute second;

        TnefAttribute getSecond()
        {
            return second;
        }

        public void write(BinaryWriter dest)
        {
            dest.seek(0, 0);
            dest.writeInt32(0x223E9F78);
            dest.writeInt(0x0000);
            if (first != null && second != null)
            {
                first.writeTo(dest);
                second.writeTo(dest);
            }
        }

        public boolean read(BinaryReader reader, boolean rewind)
        {
            if (rewind)
            {
                reader.getBaseStream().seek(0L, 0);
            }

            if (reader.readInt32() != 0x223E9F78)
            {
                return false;
            }

            count =reader.readUInt16()&0xffff;
            first = new TnefAttribute(reader);
            second = new TnefAttribute(reader);
            return true;
        }
    }
}
