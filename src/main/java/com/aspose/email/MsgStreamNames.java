package com.aspose.email;

/**
 * Names of the streams and storages of a .msg file (MS-OXMSG 2.1).
 */
final class MsgStreamNames
{
	static final String PROPERTY_STREAM_PREFIX = "__substg1.0_";

	static final String PROPERTIES_STREAM = "__properties_version1.0";

	static final String NAMEID_STORAGE = "__nameid_version1.0";

	static final String RECIPIENT_STORAGE_PREFIX = "__recip_version1.0_#";

	static final String ATTACHMENT_STORAGE_PREFIX = "__attach_version1.0_#";

	static final String EMBEDDED_MESSAGE_STORAGE = "__substg1.0_3701000D";

	private MsgStreamNames()
	{
	}

	/**
	 * The stream of a variable-length property: "__substg1.0_" and the tag as 8 upper-case hex digits.
	 */
	public static String getPropertyStreamName(long tag)
	{
		return PROPERTY_STREAM_PREFIX + hex8(tag);
	}

	/**
	 * The stream of one value of a multi-valued variable-length property: the property stream name,
	 * '-', and the value index as 8 upper-case hex digits.
	 */
	public static String getMultiValueStreamName(long tag, int index)
	{
		return getPropertyStreamName(tag) + "-" + hex8(index & 0xFFFFFFFFL);
	}

	public static String getNameIdStorageName()
	{
		return NAMEID_STORAGE;
	}

	/** The GUID stream of the named property mapping (PtypBinary, id 0x0002). */
	public static String getGuidStreamName()
	{
		return getPropertyStreamName(0x00020102L);
	}

	/** The entry stream of the named property mapping (PtypBinary, id 0x0003). */
	public static String getEntryStreamName()
	{
		return getPropertyStreamName(0x00030102L);
	}

	/** The string stream of the named property mapping (PtypBinary, id 0x0004). */
	public static String getStringStreamName()
	{
		return getPropertyStreamName(0x00040102L);
	}

	private static String hex8(long value)
	{
		String text = Long.toHexString(value & 0xFFFFFFFFL).toUpperCase(java.util.Locale.ROOT);
		StringBuilder sb = new StringBuilder(8);
		for (int i = text.length(); i < 8; i++)
			sb.append('0');
		return sb.append(text).toString();
	}
}
