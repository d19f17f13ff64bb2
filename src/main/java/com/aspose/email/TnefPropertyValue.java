/*
 * Holds one MAPI property in TNEF form: a type code, a 16-bit identifier, named-property data for
 * identifiers from 0x8000 up, and a list of values. One constructor takes the values from a
 * MapiProperty and the other parses them from a BinaryReader. write emits the same layout the
 * reader parses, padding strings, binaries and short arrays to 4-byte boundaries, and
 * toMapiProperty turns single-valued types back into a MapiProperty. A change to the reader's
 * layout needs a matching change in write, or written data will not read back.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Convert;
import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.LongConverter;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.TimeValue;
import com.aspose.email.ms.System.IO.BinaryReader;
import com.aspose.email.ms.System.IO.BinaryWriter;
import com.aspose.email.private_.collections.CollectionHelper;
import com.aspose.email.private_.diagnostics.ErrorLog;
import com.aspose.email.private_.text.CodePage;

final class TnefPropertyValue
{
	/**
	 * Multi-valued codes are the single-valued ones plus 4096: 4099 holds Integer values as 3
	 * does, and 4126 holds ANSI strings as 30 does.
	 */
	private int dataType = 0;
	/**
	 * Single-valued types keep their value at index 0, and multi-valued types keep one element per
	 * value, in stream order.
	 */
	private java.util.ArrayList values = new java.util.ArrayList();
	
	private Guid guid = new Guid();
	private long identifier;

	/**
	 * Only meaningful for named properties: the reader and write take a name when kind is 1 and
	 * dispId otherwise, while the MapiProperty constructor parses dispId only when kind is 0.
	 */
	private int kind;

	private String name;
	private long dispId;

	/**
	 * Boxes one value according to the type. Type 10 stores none, and any type not listed,
	 * including every multi-valued one, throws IllegalArgumentException.
	 */
	public TnefPropertyValue(MapiProperty property)
	{
		dataType = property.getDataType();
		identifier = property.getIdentifier();

		switch (property.getDataType())
		{
			case 2:
				CollectionHelper.addItem(values, property.getShort());
				break;
			case 3:
				CollectionHelper.addItem(values, property.getInt32());
				break;
			case 10:
				break;
			case 11:
				CollectionHelper.addItem(values, property.getBoolean());
				break;
			case 20:
				CollectionHelper.addItem(values, property.getLong());
				break;
			case 30:
			case 31:
				CollectionHelper.addItem(values, property.getString());
				break;
			case 64:
				// Date-times are kept as the tick count of the file time, the same Long form the
				// reader produces for type 64.
				CollectionHelper.addItem(values, property.getFileTime().getTicks());
				break;
			case 72:
				CollectionHelper.addItem(values, new Guid(property.getData()));
				break;
			case 258:
				CollectionHelper.addItem(values, property.getData());
				break;
			default:
				throw new IllegalArgumentException();
		}

		// Named-property data is copied whenever the object is a MapiNamedProperty, whatever its
		// identifier.
		if (property instanceof MapiNamedProperty)
		{
			MapiNamedProperty namedProperty = (MapiNamedProperty)property;

			namedProperty.getGuid().copyTo(guid);
			kind = namedProperty.getKind();
			if (kind == 0)
			{
				// 515 = hexadecimal number style
				dispId = LongConverter.parseLong(namedProperty.getNameId(), 515);
			}
			else
			{
				name = namedProperty.getNameId();
			}
		}
	}

	/**
	 * Reads the type and identifier, then the named-property header if present, then the value in
	 * the layout chosen by the type; unknown types throw IllegalArgumentException.
	 */
	public TnefPropertyValue(BinaryReader reader)
	{
		if (reader == null)
		{
			throw new IllegalArgumentException("reader");
		}

		dataType = reader.readInt16();
		// Masking keeps the identifier in 0..65535, so the named-property test below sees an
		// unsigned value.
		identifier = reader.readUInt16() & 0xFFFF;

		// Named properties
		if ((identifier & 0xFFFFFFFFL) >= 0x8000)
		{
			guid = new Guid(reader.readBytes(16));
			kind = reader.readInt32();
			if (kind == 1)
			{
				int len = reader.readInt32();
				name = CodePage.unicode.decode(reader.readBytes(len), 0, len - 2); // strip the two-byte terminator
				// len includes the two terminator bytes, and the padding is based on it: len 10
				// decodes 8 bytes and then skips 2.
				skipPadding(reader, len, 4);
			}
			else
			{
				dispId = reader.readUInt32();
			}
		}

		// Read value
		switch (dataType)
		{
			case 0:
			case 1: // TypeUnspecified or TypeNull
				break;
			case 2:
				// A short occupies a 4-byte slot, so the second read discards its 2 padding bytes.
				CollectionHelper.addItem(values, (Short)reader.readInt16()); reader.readInt16(); // Skip padding
				break;
			case 3:
				CollectionHelper.addItem(values, (Integer)reader.readInt32());
				break;
			case 5:
			case 7:
				CollectionHelper.addItem(values, (Double)reader.readDouble());
				break;
			case 4:
				CollectionHelper.addItem(values, (Float)reader.readSingle());
				break;
			case 11:
				// Because != binds tighter than ?:, this is simply true when the 16-bit value is
				// positive; 0 and negative values give false.
				CollectionHelper.addItem(values, reader.readInt16() > 0 ? true : false != false);
				reader.readInt16(); // Skip padding
				break;
			case 6:
				CollectionHelper.addItem(values, (Long)reader.readInt64());
				break;
			case 20:
			case 64:
				CollectionHelper.addItem(values, (Long)reader.readInt64());
				break;
			case 30:
				reader.readInt32(); // value count
				// Exactly one string is read, whatever the count said. len counts the one-byte
				// terminator, so len 6 decodes 5 bytes and then skips 2 padding bytes.
				int len = reader.readInt32(); CollectionHelper.addItem(values, CodePage.ansi.decode(reader.readBytes(len), 0, len - 1));
				skipPadding(reader, len, 4);
				break;
			case 31:
				reader.readInt32(); // value count
				len = reader.readInt32(); CollectionHelper.addItem(values, CodePage.unicode.decode(reader.readBytes(len), 0, len - 2));
				skipPadding(reader, len, 4);
				break;
			case 72:
				CollectionHelper.addItem(values, new Guid(reader.readBytes(16)));
				break;
			case 10:
				ErrorLog.check(false, "TnefPropertyType.TypeError");
				break;

			// Multi-valued
			case 4098:
			{
				int count = reader.readInt32();
				for (int i0 = 0; i0 < count; i0++)
				{
					CollectionHelper.addItem(values, (Short)reader.readInt16());
				}
				// Shorts are padded as one block: 3 values take 6 bytes, so 2 padding bytes
				// follow.
				skipPadding(reader, count * 2, 4);
				break;
			}
			case 4099:
				for (int i4 = 0, count = reader.readInt32(); i4 < count; i4++)
				{
					CollectionHelper.addItem(values, (Integer)reader.readInt32());
				}
				break;
			case 4101:
			case 4103:
				for (int i1 = 0, count = reader.readInt32(); i1 < count; i1++)
				{
					CollectionHelper.addItem(values, (Double)reader.readDouble());
				}
				break;
			case 4100:
				for (int i2 = 0, count = reader.readInt32(); i2 < count; i2++)
				{
					CollectionHelper.addItem(values, (Float)reader.readSingle());
				}
				break;
			case 4126:
				for (int i3 = 0, count = reader.readInt32(); i3 < count; i3++)
				{
					// Each string carries its own length prefix and its own padding.
					len = reader.readInt32();
					CollectionHelper.addItem(values, CodePage.ansi.decode(reader.readBytes(len), 0, len - 1));
					skipPadding(reader, len, 4);
				}
				break;
			case 4127:
				for (int i5 = 0, count = reader.readInt32(); i5 < count; i5++)
				{
					len = reader.readInt32();
					CollectionHelper.addItem(values, CodePage.unicode.decode(reader.readBytes(len), 0, len - 2));
					skipPadding(reader, len, 4);
				}
				break;
			case 4102:
			case 4116:
				for (int i8 = 0, count = reader.readInt32(); i8 < count; i8++)
				{
					CollectionHelper.addItem(values, (Long)reader.readInt64());
				}
				break;
			case 4160:
				for (int i9 = 0, count = reader.readInt32(); i9 < count; i9++)
				{
					CollectionHelper.addItem(values, (Long)reader.readInt64());
				}
				break;
			case 13:
			case 258:
				// The value count is read, but one blob is always taken; types 13 and 258 share
				// this layout.
				reader.readInt32();
				len = reader.readInt32();
				CollectionHelper.addItem(values, reader.readBytes(len));
				skipPadding(reader, len, 4);
				break;
			case 4168:
				for (int i11 = 0, count = reader.readInt32(); i11 < count; i11++)
				{
					CollectionHelper.addItem(values, new Guid(reader.readBytes(16)));
				}
				break;
			case 4354:
				for (int i12 = 0, count = reader.readInt32(); i12 < count; i12++)
				{
					len = reader.readInt32();
					CollectionHelper.addItem(values, reader.readBytes(len));
					skipPadding(reader, len, 4);
				}
				break;
			default:
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Skips up to the next multiple of size past count bytes: count 5 with size 4 reads 3 bytes,
	 * and count 8 reads none.
	 */
	private void skipPadding(BinaryReader reader, int count, int size)
	{
		int padding = count % size;
		if (padding > 0)
		{
			reader.readBytes(size - padding);
		}
	}

	private void writePadding(BinaryWriter writer, int count, int size)
	{			
		int padding = count % size;
		if (padding > 0)
		{
			// Writes zero bytes, so the output matches what skipPadding expects.
			writer.writeBytes(new byte[size-padding]);
		}
	}

	public int getDataType()
	{
		return dataType;
	}

	/**
	 * Writes the header, then the named-property block when the identifier is 0x8000 or more, then
	 * the value. Types 0, 1 and 10 only log through ErrorLog and write no value. Single-valued
	 * types read index 0, so an empty values list throws there.
	 */
	public void write(BinaryWriter writer)
	{
		if (writer == null)
		{
			throw new IllegalArgumentException("writer");
		}


		writer.writeInt(dataType);			
		writer.writeInt((int)(identifier & 0xFFFFFFFFL));

		// Write named properties if required
		if ((identifier & 0xFFFFFFFFL) >= 0x8000)
		{
			writer.writeBytes(guid.toBytes());
			writer.writeInt32(kind);

			if (kind == 1)
			{
				byte[] bytes = CodePage.unicode.encode(name);

				// The length counts the 2 terminator bytes written next and drives the padding: 6
				// encoded bytes give length 8 and no padding, while 8 give 10 and 2 padding bytes.
				int length = bytes.length + 2;

				writer.writeInt32(length);
				writer.writeBytes(bytes);
				writer.writeBytes(new byte[2]);
				writePadding(writer, length, 4);
			}
			else
			{
				writer.writeUInt32(dispId);
			}
		}

		int count;
		switch (dataType)
		{
			case 0:
				ErrorLog.check(false, "TnefPropertyType.TypeUnspecified");
				break;
			case 1:
				ErrorLog.check(false, "TnefPropertyType.TypeNull");
				break;
			case 2:
				writer.writeInt16(((Short)values.get(0)).shortValue());
				writer.writeInt16((short)0); // Padding
				break;
			case 3:
				writer.writeInt32(((Integer)values.get(0)).intValue());
				break;
			case 4:
				writer.writeSingle(((Float)values.get(0)).floatValue());
				break;
			case 5:
			case 7:
				writer.writeDouble(((Double)values.get(0)).doubleValue());
				break;
			case 11:
				if (((Boolean)values.get(0)).booleanValue())
				{
					// Booleans are written as 1 or 0, followed by a zero padding value.
					writer.writeInt(1);
				}
				else
				{
					writer.writeInt(0);
				}
				writer.writeInt(0); // Padding
				break;
			case 6:
			case 20:
			case 64:
				writer.writeInt64(((Long)values.get(0)).longValue());
				break;
			case 13:
				// The leading 1 is the value count that the reader reads and ignores for single
				// binaries and strings.
				writer.writeInt32(1);
				
				byte[] binary = ((byte[])values.get(0));
				count = binary.length;
				writer.writeInt32(count);
				writer.writeBytes(binary);
				writePadding(writer, count, 4);				
				break;
			case 30:
				writer.writeInt32(1);
				byte[] bytes = CodePage.ansi.encode((String)values.get(0));
				// The count includes the NUL written after the bytes: 2 encoded bytes give 3 and
				// one padding byte, while 3 give 4 and none.
				count = bytes.length + 1;
				writer.writeInt32(count);
				writer.writeBytes(bytes);
				writer.writeByte((byte)0);
				writePadding(writer, count, 4);
				break;
			case 31:
				writer.writeInt32(1);
				byte[] tmp0 = CodePage.unicode.encode((String)values.get(0));
				count = tmp0.length + 2;
				writer.writeInt32(count);
				writer.writeBytes(tmp0);
				writer.writeBytes(new byte[2]);
				writePadding(writer, count, 4);				
				break;
			case 72:
				writer.writeBytes(((Guid)values.get(0)).toBytes());
				break;
			case 10:
				ErrorLog.check(false, "TnefPropertyType.TypeError");
				break;
			case 258:
				writer.writeInt32(1);
				
				byte[] tmp1 = ((byte[])values.get(0));
				count = tmp1.length;
				writer.writeInt32(count);
				writer.writeBytes(tmp1);
				writePadding(writer, count, 4);
				break;
			case 4102:
				writer.writeInt32(values.size());
				for (int i0 = 0, count0 = values.size(); i0 < count0; i0++)
				{
					writer.writeInt64(((Long)values.get(i0)).longValue());
				}
				break;
			case 4354:
			{
				int count0 = values.size();
				writer.writeInt32(count0);
				for (int i1 = 0; i1 < count0; i1++)
				{
					byte[] data = ((byte[])values.get(i1));
					int size = data.length;
					writer.writeInt32(size);
					writer.writeBytes(data);
					writePadding(writer, size, 4);
				}
				break; 
			}						
			case 4168:
				writer.writeInt32(values.size());
				for (int i1 = 0, count0 = values.size(); i1 < count0; i1++)
				{
					writer.writeBytes(((Guid)values.get(i1)).toBytes());
				}
				break;
			case 4116:
			case 4160:
				writer.writeInt32(values.size());
				for (int i0 = 0, count0 = values.size(); i0 < count0; i0++)
				{
					writer.writeInt64(((Long)values.get(i0)).longValue());
				}
				break;
			case 4101:
			case 4103:
				writer.writeInt32(values.size());
				for (int i0 = 0, count0 = values.size(); i0 < count0; i0++)
				{
					writer.writeDouble(((Double)values.get(i0)).doubleValue());
				}
				break;
			case 4100:
				writer.writeInt32(values.size());
				for (int i0 = 0, count0 = values.size(); i0 < count0; i0++)
				{
					writer.writeSingle(((Float)values.get(i0)).floatValue());
				}
				break;
			case 4099:
				writer.writeInt32(values.size());
				for (int i0 = 0, count0 = values.size(); i0 < count0; i0++)
				{
					writer.writeInt32(((Integer)values.get(i0)).intValue());
				}
				break;
			case 4098:
				writer.writeInt32(values.size());
				for (int i0 = 0, count0 = values.size(); i0 < count0; i0++)
				{
					writer.writeInt16(((Short)values.get(i0)).shortValue());
				}
				// Short arrays are padded once for the whole block, matching how the reader skips
				// them.
				count = values.size() * 2;
				writePadding(writer, count, 4);
				break; 
			case 4127:
				writer.writeInt32(values.size());
				for (int i0 = 0, count0 = values.size(); i0 < count0; i0++)
				{
					byte[] bytes0 = CodePage.unicode.encode((String)values.get(i0));
					int size = bytes0.length + 2;
					writer.writeInt32(size);
					writer.writeBytes(bytes0);
					writer.writeBytes(new byte[2]);						
					
					writePadding(writer, size, 4);
				}
				break;
			case 4126:
				writer.writeInt32(values.size());
				for (int i0 = 0, count0 = values.size(); i0 < count0; i0++)
				{
					byte[] bytes0 = CodePage.ansi.encode((String)values.get(i0));
					int size = bytes0.length + 1;
					writer.writeInt32(size);
					writer.writeBytes(bytes0);
					writer.writeByte((byte)0);
					
					writePadding(writer, size, 4);
				}
				break;
			default: throw new IllegalArgumentException();
		}
	}

	public java.util.ArrayList getValues()
	{
		return values;
	}

	public long getIdentifier()
	{
		return identifier;
	}

	/**
	 * Puts the type in the low 16 bits and the identifier above it: type 31 with identifier 0x37
	 * gives 0x0037001F.
	 */
	public long getTag()
	{
		return ((long)dataType & 0xFFFFFFFFL) | (((identifier << 16) & 0xFFFFFFFFL));
	}

	/**
	 * Only types 11, 13, 64, 3, 20, 2, 30, 31 and 258 are converted, each from index 0; any other
	 * type returns null.
	 */
	public MapiProperty toMapiProperty()
	{
		switch (dataType)
		{
			case 11:
				return MapiProperty.createLongPair(getTag() & 0xFFFFFFFFL, Convert.toLong((Boolean)values.get(0)), 0L);
			case 13:
				MapiObjectProperty property = new MapiObjectProperty(getTag() & 0xFFFFFFFFL);
				property.copyData((byte[])values.get(0));
				return property;
			case 64:
				// The stored ticks are added to the fixed epoch built here, and the result is
				// converted to universal time.
				TimeValue dateTime = new TimeValue(1601,1,1).addTicks(((Long)values.get(0)).longValue()).toUniversalTime();
				return MapiProperty.createDateTime(getTag() & 0xFFFFFFFFL, dateTime.toUniversalTime());
			case 3:
				return MapiProperty.createLongPair(getTag() & 0xFFFFFFFFL, ((Integer)values.get(0)).intValue(), 0L);
			case 20:
				return MapiProperty.createLongPair(getTag() & 0xFFFFFFFFL, ((Long)values.get(0)).longValue(), 0L);
			case 2:
				return MapiProperty.createLongPair(getTag() & 0xFFFFFFFFL, ((Short)values.get(0)).shortValue(), 0L);
			case 30:
				// String and binary properties are named from the tag as 8 hex digits, so tag
				// 0x0037001F gives __substg1.0_0037001F. Type 30 text is encoded with the default
				// encoding rather than the ANSI code page used when reading.
				return new MapiProperty(StringUtil.concat(new String[]{"__substg1.0_",LongConverter.longToString(getTag(),"X8")}), getTag() & 0xFFFFFFFFL, MapiProperty.SIGNATURE_MARKER, CodePage.defaultEncoding.encode((String)values.get(0)));
			case 31:
				return new MapiProperty(StringUtil.concat(new String[]{"__substg1.0_",LongConverter.longToString(getTag(),"X8")}), getTag() & 0xFFFFFFFFL, MapiProperty.SIGNATURE_MARKER, CodePage.unicode.encode((String)values.get(0)));
			case 258:
				return new MapiProperty(StringUtil.concat(new String[]{"__substg1.0_",LongConverter.longToString(getTag(),"X8")}), getTag() & 0xFFFFFFFFL, MapiProperty.SIGNATURE_MARKER, (byte[])values.get(0));
		}

		return null;
	}
}
