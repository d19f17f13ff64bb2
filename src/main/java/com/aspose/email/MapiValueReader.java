/*
 * Base class for readers that turn one 16-byte property entry into a MessageObjectProperty.
 * readProperty calls the subclass's readPropertyData, which first calls the base version to check
 * its arguments. readProperty then passes the result to resolveNamedId, which fills in GUID and
 * name details for named properties from the named-property storage. The fixed and multi-value
 * readers share readValue to decode a raw value by type code. readUnsignedInt and getByteAt4 pull
 * the id word and byte 4 out of the entry.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayUtil;
import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.Convert;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.TimeValue;
import com.aspose.email.ms.System.IO.InvalidDataException;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.private_.text.CodePage;

import java.util.UUID;

abstract class MapiValueReader
{
    /**
     * Byte 4 of the entry, widened to the range 0..255, is passed through to each
     * MessageObjectProperty.
     */
    protected static int getByteAt4(byte[] data)
    {
        return ((int) (data[4] & 0xff));
    }

    private static MessageObjectProperty resolveNamedId(MessageObjectProperty prop, Storage root)
    {
        if (prop.getNamed())
        {
            Storage namedStg = root.getStorage(MsgStreamNames.getNameIdStorageName());
            if (namedStg == null)
            {
                throw new InvalidDataException("Specified named storage container is missing the storage for named properties");
            }

            MemoryStream properties = namedStg.getStream(MsgStreamNames.getEntryStreamName());
            if (properties == null)
            {
                throw new InvalidDataException("Specified named storage is missing the entry stream for named properties");
            }

            // Each named id from 32768 up has an 8-byte entry, so id 32770 is read at offset 16.
            int streamOffset = (prop.getId() - 32768) * 8;

            byte[] entryBuffer = new byte[8];

            properties.setPosition((long) streamOffset);
            properties.read(entryBuffer, 0, 8);
            properties.setPosition((long) 0);

            long lid = (long) (BitConverter.toUInt32(entryBuffer, 0));
            int kind = ((int) (BitConverter.toUInt16(entryBuffer, 4))) & 0xffff;
            // The low bit of kind flags a string name, and the remaining bits select the GUID.
            int guidIndex = kind >> 1;
            BitConverter.toInt16(entryBuffer, 6);
            UUID clsidGuid;
            if (guidIndex == 1)
            {
                clsidGuid = MapiGuidConstants.PS_MAPI;
                prop.setGuid(clsidGuid);
            }
            else if (guidIndex == 2)
            {
                clsidGuid = MapiGuidConstants.PS_PUBLIC_STRINGS;
                prop.setGuid(clsidGuid);
            }
            else
            {
                // Indexes from 3 up address 16-byte records in the guid stream: index 3 reads
                // offset 0 and index 5 reads offset 32.
                int guidStreamOffset = (guidIndex - 3) * 16;
                MemoryStream guidStream = namedStg.getStream(MsgStreamNames.getGuidStreamName());
                if (guidStream == null)
                {
                    throw new InvalidDataException("Specified storage is missing the guid stream for named properties");
                }

                byte[] guidBuffer = new byte[16];
                guidStream.setPosition((long) guidStreamOffset);
                guidStream.read(guidBuffer, 0, 16);
                guidStream.setPosition((long) 0);
                prop.setGuidHolder(new Guid(guidBuffer));
            }
            boolean hasStrName = (kind & 0x1) > 0;
            if (hasStrName)
            {
                MemoryStream stringsStream = namedStg.getStream(MsgStreamNames.getStringStreamName());
                if (stringsStream == null)
                {
                    throw new InvalidDataException("Specified storage is missing the strings stream for named properties");
                }

                long namePos = lid & 0xffffffffL;
                int length = StreamReadHelper.readLengthAt(stringsStream, namePos);
                // The four-byte prefix at namePos holds the name's byte length. A negative length,
                // or one that would run past the end of the stream, is rejected before the buffer
                // is allocated.
                if (length < 0 || namePos + 4 + (long) length > stringsStream.getLength())
                {
                    throw new InvalidDataException("Specified storage contains an invalid name length for named properties");
                }
                byte[] buffer = new byte[length];
                stringsStream.setPosition(namePos + 4); //increment of 4 is caused by skipping the length at the beginning of the value
                stringsStream.read(buffer, 0, length);
                stringsStream.setPosition((long) 0);
                String namedPropertyName = CodePage.UNICODE.decode(buffer);
                prop.setName(namedPropertyName);
                prop.setPropertyKind(1);
            }
            else
            {
                // Without a string name, lid is kept as the numeric name id.
                prop.setNameId(lid);
            }


        }
        return prop;
    }

    protected static Object readValue(byte[] data, int offset, int valueType, MsgStorageHolder context)
    {
        switch (valueType)
        {
            case 2:
                // The 16-bit value is widened to int, so callers get an Integer for type 2.
                return (int) BitConverter.toInt16(data, offset);
            case 3:
            case 10:
            case 13:
                return BitConverter.toInt32(data, offset);
            case 4:
                return BitConverter.toSingle(data, offset);
            case 5:
                return BitConverter.toDouble(data, offset);
            case 6:
                return BitConverter.toInt64(data, offset);
            case 7:
                double dt = BitConverter.toDouble(data, offset); // keeps the number of days
                // Type 7 holds a count of days added to the base date built here, so a value of
                // 2.0 gives two days after that date.
                TimeValue dtt = new TimeValue(1899, 12, 30);
                dtt = dtt.addDays(dt); // adds days
                return dtt;
            case 64:
                long dtLong = BitConverter.toInt64(data, offset);
                // Type 64 holds a 64-bit file-time count, which TimeValue.fromFileTime converts.
                return TimeValue.fromFileTime(dtLong);
            case 20:
                return BitConverter.toInt64(data, offset);
            case 11:
                return Convert.toBoolean(Byte.valueOf(data[offset]));
            case 72:
                return new Guid(data);
            case 258:
                // Everything from offset to the end of data is copied, so the buffer's length
                // fixes the value's length.
                int length = data.length - offset;
                byte[] result = new byte[length];
                ArrayUtil.copy(data, offset, result, 0, length);
                return result;
            case 30:
                CodePage cp = CodePage.DEFAULT;
                // Uses the holder's code page when one is set, otherwise CodePage.DEFAULT;
                // trailing NUL characters are trimmed from the decoded text.
                if (context.getStorage() != null)
                {
                    cp = context.getStorage();
                }
                return StringUtil.trimEnd(cp.decodeRange(data, offset, data.length - offset), '\0');

            case 31:
                return StringUtil.trimEnd(CodePage.UNICODE.decodeRange(data, offset, data.length - offset), '\0');
            default:
                // Any type code not listed here is rejected, including the multi-value codes.
                throw new com.aspose.email.ms.System.IllegalArgumentException("A value type is either not supported or non-atomic\r\nParameter name: propertyType");
        }
    }

    protected static long readUnsignedInt(byte[] data)
    {
        // Masking keeps the first four bytes as a non-negative long, so an id word with its top
        // bit set stays positive through the later right shift.
        return BitConverter.toUInt32(data, 0) & 0xffffffffL;
    }

    protected MessageObjectProperty readPropertyData(Storage root, MsgStorageHolder context, byte[] data)
    {
        if (root == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("root");
        }
        // Every entry must be exactly 16 bytes: the id word, byte 4 and the value area that starts
        // at byte 8.
        if (data == null || data.length != 8 * 2)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("ArrayUtil length is invalid\r\nParameter name: data");
        }
        if (context == null)
        {
            throw new com.aspose.email.ms.System.IllegalArgumentException("context");
        }

        // Subclasses ignore this null and build their own result once the checks pass.
        return null;
    }

    public MessageObjectProperty readProperty(Storage root, Storage namedRoot, MsgStorageHolder context, byte[] data)
    {
        MessageObjectProperty prop = readPropertyData(root, context, data);
        // Named ids resolve against namedRoot rather than root, so the named-property storage can
        // come from a different storage than the one holding the property streams.
        return resolveNamedId(prop, namedRoot);
    }
}
