/*
 * Keeps the named-property mapping of a MAPI message as byte streams held as properties of this
 * container: 16-byte GUIDs, 8-byte entries, length-prefixed names, plus hash-bucket properties
 * that index the entries. mapProperty appends an entry, registering its GUID or name first when
 * needed, and extends a bucket; getNamedProperty reads an entry back by property id and resolves
 * its GUID and name from the other streams. getNextAvailablePropertyId hands out ids matching the
 * next entry position, and getContent turns each stored property into one stream of a storage.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayUtil;
import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.Buffer;
import com.aspose.email.ms.System.Convert;
import com.aspose.email.ms.System.LongConverter;
import com.aspose.email.ms.System.NotImplementedException;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.System.IO.MemoryStream;
import com.aspose.email.private_.diagnostics.ErrorLog;
import com.aspose.email.private_.support.TypeCasts;
import com.aspose.email.private_.text.CodePage;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class MapiNamedPropertyMappingStorage extends MapiPropertyContainer {

	/**
	 * These two GUIDs get the fixed indexes 1 and 2 in entries and are never written to the GUID
	 * stream; getNamedProperty decodes the same two values from string literals.
	 */
	private static com.aspose.email.ms.System.Guid stringGuid = new com.aspose.email.ms.System.Guid(
			"00020328-0000-0000-C000-000000000046");
	private static com.aspose.email.ms.System.Guid idGuid = new com.aspose.email.ms.System.Guid(
			"00020329-0000-0000-C000-000000000046");

	/**
	 * Starts with no streams; mapProperty creates them on first use.
	 */
	public MapiNamedPropertyMappingStorage() {
	}

	/**
	 * Rebuilds the storage from parsed parts: GUIDs are packed back to back in 16-byte slots, and
	 * each named property's stream entry is appended to the bucket property of its stream tag,
	 * which is created on first sight.
	 */
	MapiNamedPropertyMappingStorage(Map namedProperties, List<com.aspose.email.ms.System.Guid> guidStream, byte[] entryStream, byte[] nameStream)
	{
		byte[] guidData = new byte[guidStream.size() * 16];
		for(int i = 0; i < guidStream.size(); i++)
		{
			Buffer.blockCopy(guidStream.get(i).toByteArray(), 0,
				guidData, i * 16, 16);
		}
		// 131330 = GUID stream, 196866 = entry stream, 262402 = string stream
		getProperties().add(131330L, new MapiProperty(131330L, guidData));
		getProperties().add(196866L, new MapiProperty(196866L, entryStream));
		// A null name stream is replaced by a one-byte stream so the property exists either way.
		getProperties().add(262402L, nameStream== null ? new MapiProperty(262402L, new byte[1]) : new MapiProperty(262402L, nameStream));
		Iterator<MapiNamedProperty> readerEnumerator = ((Collection<MapiNamedProperty>)namedProperties.values()).iterator();
		while (readerEnumerator.hasNext()) {
			MapiNamedProperty namedProperty = readerEnumerator.next();
			if (getProperties().contains(namedProperty.getStreamTag())) {
				byte[] elementData = getProperties().getProperty(namedProperty.getStreamTag()).getData();
				getProperties().getProperty(namedProperty.getStreamTag()).copyData(TableCipher.concat(elementData, namedProperty.getStreamEntry()));
			} else {
				getProperties().add(namedProperty.getStreamTag(), new MapiProperty(namedProperty.getStreamTag(), namedProperty.getStreamEntry()));
			}
		}
	}
	
	/**
	 * Appends the GUID and returns its zero-based slot, the old length divided by 16: with 32
	 * bytes already stored the new GUID lands at slot 2.
	 */
	private int registerGuid(com.aspose.email.ms.System.Guid guid) {
		byte[] inputBuffer = guid.toByteArray();
		int count = 0;
		if (getProperties().getProperty(131330L).getData() != null) {
			count = getProperties().getProperty(131330L).getData().length;
		}
		byte[] buffer = new byte[inputBuffer.length + count];
		if (getProperties().getProperty(131330L).getData() != null) {
			ArrayUtil.copy(getProperties().getProperty(131330L).getData(), 0, buffer,
					0, getProperties().getProperty(131330L).getData()
							.length);
		}
		ArrayUtil.copy(inputBuffer, 0, buffer, count, inputBuffer.length);
		getProperties().getProperty(131330L).copyData(buffer);
		return (count >> 4);
	}
	
	/**
	 * Appends one record to the name stream: a 4-byte byte count, the name's CodePage.unicode
	 * bytes, then 4 - (length % 4) zero bytes. Returns the record's start offset, which the entry
	 * keeps as its name id; e.g. a 6-byte name after 12 existing bytes gets 2 padding bytes and
	 * offset 12.
	 */
	private long registerStringName(String nameId) {
		byte[] nameIdString = CodePage.unicode.getBytes(nameId);
		int dwPadding = 4 - (nameIdString.length % 4);
		byte[] Padding = new byte[dwPadding];
		int count = 0;
		if (getProperties().getProperty(262402L).getData() != null) {
			count = getProperties().getProperty(262402L).getData().length;
		}
		byte[] buffer = new byte[nameIdString.length + 4 + dwPadding + count];
		if (getProperties().getProperty(262402L).getData() != null) {
			ArrayUtil.copy(getProperties().getProperty(262402L).getData(), 0,
					buffer, 0, getProperties().getProperty(262402L)
							.getData().length);
		}
		ArrayUtil.copy(BitConverter.getBytes(nameIdString.length), 0, buffer,
				count, 4);
		ArrayUtil.copy(nameIdString, 0, buffer, count + 4, nameIdString.length);
		if (!(Padding.length == 0)) {
			ArrayUtil.copy(Padding, 0, buffer, count + 4 + nameIdString.length, Padding.length);
		}
		getProperties().getProperty(262402L).copyData(buffer);
		return count;
	}
	
	/**
	 * Each property becomes a stream named "__substg1.0_" plus its tag as eight uppercase hex
	 * digits, holding that property's data.
	 */
	private Storage buildStorage() {
		Storage peSubStorage = new Storage();
		Iterator<Long> readerEnum = ((Collection<Long>) getProperties().getKeys()).iterator();
		while (readerEnum.hasNext()) {
			long tag = readerEnum.next();
			peSubStorage.addStream(StringUtil.format("__substg1.0_{0:X8}", new Object[]{Long.valueOf(tag)}),
					new MemoryStream(getProperties().getProperty(tag).getData()));
		}
		return peSubStorage;
	}
	private void mapProperty(MapiProperty property, Object nameId, com.aspose.email.ms.System.Guid guid) {
		if (property == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("property");
		}
		// The upper 16 bits of the tag are the property id; only 0x8000 to 0xFFFE may be mapped.
		long id = property.getTag() >> 16;
		if (id < 0x8000 || id > 0xFFFE) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("property id can't be used for mapping");
		}
		// The helpers below read these three properties without a null check, so they have to
		// exist first.
		ensureStream(131330L);
		ensureStream(196866L);
		ensureStream(262402L);
		// Any nameId that is not a String is treated as a numeric id and later unboxed as Long.
		boolean isLongId = TypeCasts.as(nameId, String.class) == null;
		id -= 0x8000;
		byte[] entry = new byte[8];
		int guidId;
		// GUID index: 1 or 2 for the fixed GUIDs, otherwise the slot in the GUID stream plus 3,
		// registering the GUID if absent, so slot 0 gives 3.
		if (guid.compareTo(stringGuid.copy()) == 0) {
			guidId = 0x1;
		} else if (guid.compareTo(idGuid.copy()) == 0) {
			guidId = 0x2;
		} else {
			guidId = findGuidIndex(guid.copy());
			if (guidId == -1) {
				guidId = registerGuid(guid.copy());
			}
			guidId += 3;
		}
		ArrayUtil.copy(BitConverter.getUIntBytes((isLongId) ? ((Long) nameId).longValue()
				: registerStringName((String) nameId)), 0, entry, 0, 4);
		int count = 0;
		if (getProperties().getProperty(196866L).getData() != null) {
			count = getProperties().getProperty(196866L).getData().length;
		}
		// Bytes 4-5 pack the GUID index shifted left by one with the low bit set for string names,
		// e.g. index 3 with a string gives 7; bytes 6-7 hold the zero-based property index.
		ArrayUtil.copy(BitConverter.getBytes((guidId << 1) | (isLongId ? 0 : 1)), 0, entry, 4, 2);
		ArrayUtil.copy(BitConverter.getUIntBytes(id), 0, entry, 6, 2);
		// The entry is appended at the end, while getNamedProperty looks it up at (id - 0x8000) *
		// 8, so ids taken from getNextAvailablePropertyId keep the two in line.
		byte[] buffer = new byte[count + 8];
		if (getProperties().getProperty(196866L).getData() != null) {
			ArrayUtil.copy(getProperties().getProperty(196866L).getData(), 0,
					buffer, 0, count);
		}
		ArrayUtil.copy(entry, 0, buffer, count, 8);
		getProperties().getProperty(196866L).copyData(buffer);
		
		byte[] hash = new byte[8];
		long refTag;
		if (isLongId) {
			// Bucket tag for a numeric id: ((guidId << 1) ^ nameId) % 0x1F + 0x1000 in the upper
			// 16 bits; guidId 3 and nameId 5 give (6 ^ 5) % 31 = 3, so 0x10030102. The bucket gets
			// the whole 8-byte entry.
			refTag = (Convert.toInt32(Long.valueOf(((guidId << 1) ^ ((Long) nameId).longValue()) % 0x1F + 0x1000)) & 0xFFFF) << 16
					| 0x0102;
			hash = entry;
		} else {
			// For a string the name's hash takes the place of the numeric id, and the bucket
			// record is the first 4 bytes of getLongBytes(checksum) followed by entry bytes 4-7.
			long checksum = TableCipher.hashBytes(CodePage.unicode.getBytes((String) nameId));
			refTag = (Convert.toInt32(Long.valueOf(((checksum & 0x00000000FFFFFFFFL) ^ ((guidId << 1) | 0x1)) % 0x1F
					+ 0x1000)) & 0xFFFF) << 16
					| 0x0102;
			
			ArrayUtil.copy(BitConverter.getLongBytes(checksum), 0, hash, 0, 4);
			ArrayUtil.copy(entry, 4, hash, 4, 4);
		}

		/*
		 * Add or extend property in collection.
		 */
		if (getProperties().contains(refTag)) {
			byte[] existing = getProperties().getProperty(refTag).getData();
			getProperties().getProperty(refTag).copyData(TableCipher.concat(existing, hash));
		} else {
			getProperties().add(refTag, new MapiProperty(refTag, hash));
		}
	}
	

	/**
	 * Adds an empty stream only when the tag is missing, leaving existing data untouched.
	 */
	private void ensureStream(long tag) {
		if (!getProperties().contains(tag)) {
			getProperties().add(tag, new MapiProperty(tag, new byte[0]));
		}
	}

	/**
	 * Compares the GUID byte by byte with each 16-byte slot and returns the first matching slot,
	 * or -1 for an empty stream or no match.
	 */
	private int findGuidIndex(com.aspose.email.ms.System.Guid guid) {
		MapiProperty prop = getProperties().getProperty(131330L);
		if (prop.getData() == null || prop.getData().length == 0) {
			return -1;
		}
		ErrorLog.assertTrue((prop.getData().length % 16 == 0),
				"GUID stream lenght is invalid, should be divisible by the guid size.");
		byte[] guidData = guid.toByteArray();
		for (int offset = 0; offset < prop.getData().length; offset += 16) {
			int idx = 0;
			while (idx < 16 && prop.getData()[offset + idx] == guidData[idx]) {
				idx++;
			}
			if (idx == 16) {
				return (offset / 16);
			}
		}
		return -1;
	}

	/**
	 * Returns null for ids outside the named range, for an index past the end of the entry stream,
	 * and after any runtime error while reading, which is logged.
	 */
	MapiNamedProperty getNamedProperty(MapiProperty property) {
		long propertyId = (property.getTag() >> 16);
		/*
		 * Only ids in the named property range can be resolved.
		 */
		if (propertyId >= 0x8000 && propertyId <= 0xFFFE) {
			// Each entry is 8 bytes, so id 0x8002 reads bytes 16-23.
			int offset = (((int) (propertyId - 0x8000)) * 8);
			try {
				byte[] propertyStream = getProperties().getProperty(196866L)
						.getData();
				/*
				 * Verify if there is a namespace to resolve,(select the range of 8 byte rows in stream).
				 */
				if (offset < propertyStream.length) {
					MapiNamedProperty associated = new MapiNamedProperty();
					byte[] entry = new byte[8];
					Buffer.blockCopy(propertyStream, offset, entry, 0, entry.length);
					associated.parseEntry(entry);
					/*
					 * Resolve namespace
					 */
					com.aspose.email.ms.System.Guid associatedGuid = new com.aspose.email.ms.System.Guid();
					if (associated.guidIndex == 1) {
						associatedGuid = new com.aspose.email.ms.System.Guid(
								"00020328-0000-0000-C000-000000000046");
					} else if (associated.guidIndex == 2) {
						associatedGuid = new com.aspose.email.ms.System.Guid(
								"00020329-0000-0000-C000-000000000046");
					} else if (associated.guidIndex >= 3) {
						byte[] data = new byte[16];
						// Custom GUIDs are read from slot guidIndex - 3.
						ArrayUtil.copy(getProperties().getProperty(131330L)
								.getData(), (associated.guidIndex - 3) * 16, data, 0, data.length);
						associatedGuid = new com.aspose.email.ms.System.Guid(data);
					}
					/*
					 * get the property id value
					 */
					String associatedPropertyId = "";
					if (associated.getKind() == 1) {
						/*
						 * Named property by string id: get the string from the string stream at the given offset
						 */
						byte[] nameStream = getProperties().getProperty(262402L)
								.getData();
						// stringOffset receives the record's 4-byte length; the check rejects
						// lengths running past the stream end, e.g. a record at offset 0 of a
						// 12-byte stream may hold at most 8 bytes.
						long stringOffset = BitConverter.toUInt32(nameStream,
								(int) (associated.nameId & 0x00000000FFFFFFFFL));
						if (stringOffset > nameStream.length - (associated.nameId & 0x00000000FFFFFFFFL) - 4) {
							throw new com.aspose.email.ms.System.IllegalArgumentException("Name length exceeds the string stream size");
						}
						byte[] nameData = new byte[(int) stringOffset];
						ArrayUtil.copy(nameStream, (int) ((associated.nameId & 0x00000000FFFFFFFFL) + 4),
								nameData, 0, (int) (stringOffset & 0x00000000FFFFFFFFL));
						associatedPropertyId = CodePage.unicode.getString(nameData);
					} else {
						// Numeric names are rendered as at least four hex digits.
						associatedPropertyId = LongConverter.longToString(associated.nameId, "X4");
					}
					// Create a property reference
					associated.bind(associatedGuid.copy(), associatedPropertyId, property);
					return associated;
				}
			} catch (RuntimeException ex) {
				ErrorLog.log(ex.getMessage());
			}
		}
		return null;
	}

	void mapLongId(MapiProperty property, long nameId, com.aspose.email.ms.System.Guid guid) {
		mapProperty(property, nameId, guid.copy());
	}

	void mapStringName(MapiProperty property, String nameId, com.aspose.email.ms.System.Guid guid) {
		if (nameId == null) {
			throw new com.aspose.email.ms.System.IllegalArgumentException("nameId");
		}
		mapProperty(property, (Object) nameId, guid.copy());
	}

	public void addNamedPropertyMapping(MapiProperty property, long nameId, UUID guid) {
		mapLongId(property, nameId, com.aspose.email.ms.System.Guid.fromUUID(guid));
	}

	public void addNamedPropertyMapping(MapiProperty property, String nameId, UUID guid) {
		mapStringName(property, nameId, com.aspose.email.ms.System.Guid.fromUUID(guid));
	}

	public Object getContent() {
		return buildStorage();
	}

	public String getName() {
		return "__nameid_version1.0";
	}

	/**
	 * propertyType goes in the low bits and 0x8000 plus the entry count in the upper 16: 16 bytes
	 * of entries and type 3 give 0x80020003, an empty container 0x80000003.
	 */
	public long getNextAvailablePropertyId(int propertyType) {
		return (propertyType | (((getProperties().getCount() == 0)
						? 0
						: getProperties().getProperty(196866L).getData()
								.length) / 8 | 0x8000L) << 16) & 0x00000000FFFFFFFFL;
	}

	/**
	 * Properties enter only through the mapping methods; setting one directly throws.
	 */
	@Override
	public void setProperty(MapiProperty property) {
		throw new NotImplementedException();
	}

}
