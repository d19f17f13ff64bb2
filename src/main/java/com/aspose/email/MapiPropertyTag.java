/*
 * Turns MAPI property tags into readable names. Each tag is a public long constant. A static block
 * runs once, when the class is first initialized, and enters every constant with its own name into
 * a private map keyed by the full 32-bit tag; getPropertyName then looks tags up in that map.
 * Because the key holds the type as well as the id, the PT_STRING8 and PT_UNICODE forms of a
 * property are separate entries with separate names. A tag that is not in the map comes back as
 * fixed-width hex, so the method returns a non-null string for every input.
 */
package com.aspose.email;

/**
 * MAPI property tags (MS-OXPROPS): the property id in the upper 16 bits, the property type in the
 * lower 16. A name without suffix or with _A is the PT_STRING8 form of a string property, _W its
 * PT_UNICODE form (one more than the PT_STRING8 tag).
 */
public final class MapiPropertyTag
{
	/**
	 * Private and empty so that the class is never instantiated; every member is static.
	 */
	private MapiPropertyTag()
	{
	}

	/** 0x0017, PT_LONG. */
	public static final long PR_IMPORTANCE = 0x00170003L;

	/** 0x001A, PT_STRING8. */
	public static final long PR_MESSAGE_CLASS = 0x001A001EL;

	/** 0x001A, PT_STRING8. */
	public static final long PR_MESSAGE_CLASS_A = 0x001A001EL;

	/** 0x001A, PT_UNICODE. */
	public static final long PR_MESSAGE_CLASS_W = 0x001A001FL;

	/** 0x0029, PT_BOOLEAN. */
	public static final long PR_READ_RECEIPT_REQUESTED = 0x0029000BL;

	/** 0x0036, PT_LONG. */
	public static final long PR_SENSITIVITY = 0x00360003L;

	/** 0x0037, PT_STRING8. */
	public static final long PR_SUBJECT = 0x0037001EL;

	/** 0x0037, PT_UNICODE. */
	public static final long PR_SUBJECT_W = 0x0037001FL;

	/** 0x0039, PT_SYSTIME. */
	public static final long PR_CLIENT_SUBMIT_TIME = 0x00390040L;

	/** 0x003B, PT_BINARY. */
	public static final long PR_SENT_REPRESENTING_SEARCH_KEY = 0x003B0102L;

	/** 0x003D, PT_STRING8. */
	public static final long PR_SUBJECT_PREFIX = 0x003D001EL;

	/** 0x003D, PT_UNICODE. */
	public static final long PR_SUBJECT_PREFIX_W = 0x003D001FL;

	/** 0x0041, PT_BINARY. */
	public static final long PR_SENT_REPRESENTING_ENTRYID = 0x00410102L;

	/** 0x0042, PT_STRING8. */
	public static final long PR_SENT_REPRESENTING_NAME = 0x0042001EL;

	/** 0x0042, PT_UNICODE. */
	public static final long PR_SENT_REPRESENTING_NAME_W = 0x0042001FL;

	/** 0x004F, PT_BINARY. */
	public static final long PR_REPLY_RECIPIENT_ENTRIES = 0x004F0102L;

	/** 0x0050, PT_STRING8. */
	public static final long PR_REPLY_RECIPIENT_NAMES = 0x0050001EL;

	/** 0x0060, PT_SYSTIME. */
	public static final long PR_START_DATE = 0x00600040L;

	/** 0x0061, PT_SYSTIME. */
	public static final long PR_END_DATE = 0x00610040L;

	/** 0x0063, PT_BOOLEAN. */
	public static final long PR_RESPONSE_REQUESTED = 0x0063000BL;

	/** 0x0064, PT_STRING8. */
	public static final long PR_SENT_REPRESENTING_ADDRTYPE = 0x0064001EL;

	/** 0x0064, PT_UNICODE. */
	public static final long PR_SENT_REPRESENTING_ADDRTYPE_W = 0x0064001FL;

	/** 0x0065, PT_STRING8. */
	public static final long PR_SENT_REPRESENTING_EMAIL_ADDRESS = 0x0065001EL;

	/** 0x0065, PT_UNICODE. */
	public static final long PR_SENT_REPRESENTING_EMAIL_ADDRESS_W = 0x0065001FL;

	/** 0x0070, PT_STRING8. */
	public static final long PR_CONVERSATION_TOPIC = 0x0070001EL;

	/** 0x0074, PT_STRING8. */
	public static final long PR_ORIGINAL_DISPLAY_TO = 0x0074001EL;

	/** 0x0074, PT_UNICODE. */
	public static final long PR_ORIGINAL_DISPLAY_TO_W = 0x0074001FL;

	/** 0x007D, PT_STRING8. */
	public static final long PR_TRANSPORT_MESSAGE_HEADERS = 0x007D001EL;

	/** 0x007D, PT_UNICODE. */
	public static final long PR_TRANSPORT_MESSAGE_HEADERS_W = 0x007D001FL;

	/** 0x0C15, PT_LONG. */
	public static final long PR_RECIPIENT_TYPE = 0x0C150003L;

	/** 0x0C17, PT_BOOLEAN. */
	public static final long PR_REPLY_REQUESTED = 0x0C17000BL;

	/** 0x0C19, PT_BINARY. */
	public static final long PR_SENDER_ENTRYID = 0x0C190102L;

	/** 0x0C1A, PT_STRING8. */
	public static final long PR_SENDER_NAME = 0x0C1A001EL;

	/** 0x0C1A, PT_UNICODE. */
	public static final long PR_SENDER_NAME_W = 0x0C1A001FL;

	/** 0x0C1D, PT_BINARY. */
	public static final long PR_SENDER_SEARCH_KEY = 0x0C1D0102L;

	/** 0x0C1E, PT_STRING8. */
	public static final long PR_SENDER_ADDRTYPE = 0x0C1E001EL;

	/** 0x0C1E, PT_UNICODE. */
	public static final long PR_SENDER_ADDRTYPE_W = 0x0C1E001FL;

	/** 0x0C1F, PT_STRING8. */
	public static final long PR_SENDER_EMAIL_ADDRESS = 0x0C1F001EL;

	/** 0x0C1F, PT_UNICODE. */
	public static final long PR_SENDER_EMAIL_ADDRESS_W = 0x0C1F001FL;

	/** 0x0E02, PT_STRING8. */
	public static final long PR_DISPLAY_BCC = 0x0E02001EL;

	/** 0x0E03, PT_STRING8. */
	public static final long PR_DISPLAY_CC = 0x0E03001EL;

	/** 0x0E03, PT_UNICODE. */
	public static final long PR_DISPLAY_CC_W = 0x0E03001FL;

	/** 0x0E04, PT_STRING8. */
	public static final long PR_DISPLAY_TO = 0x0E04001EL;

	/** 0x0E04, PT_UNICODE. */
	public static final long PR_DISPLAY_TO_W = 0x0E04001FL;

	/** 0x0E06, PT_SYSTIME. */
	public static final long PR_MESSAGE_DELIVERY_TIME = 0x0E060040L;

	/** 0x0E07, PT_LONG. */
	public static final long PR_MESSAGE_FLAGS = 0x0E070003L;

	/** 0x0E08, PT_LONG. */
	public static final long PR_MESSAGE_SIZE = 0x0E080003L;

	/** 0x0E1B, PT_BOOLEAN. */
	public static final long PR_HASATTACH = 0x0E1B000BL;

	/** 0x0E1D, PT_STRING8. */
	public static final long PR_NORMALIZED_SUBJECT = 0x0E1D001EL;

	/** 0x0E1D, PT_UNICODE. */
	public static final long PR_NORMALIZED_SUBJECT_W = 0x0E1D001FL;

	/** 0x0E1F, PT_BOOLEAN. */
	public static final long PR_RTF_IN_SYNC = 0x0E1F000BL;

	/** 0x0E20, PT_LONG. */
	public static final long PR_ATTACH_SIZE = 0x0E200003L;

	/** 0x0E21, PT_LONG. */
	public static final long PR_ATTACH_NUM = 0x0E210003L;

	/** 0x0FF4, PT_LONG. */
	public static final long PR_ACCESS = 0x0FF40003L;

	/** 0x0FF6, PT_BINARY. */
	public static final long PR_INSTANCE_KEY = 0x0FF60102L;

	/** 0x0FF7, PT_LONG. */
	public static final long PR_ACCESS_LEVEL = 0x0FF70003L;

	/** 0x0FF9, PT_BINARY. */
	public static final long PR_RECORD_KEY = 0x0FF90102L;

	/** 0x0FFE, PT_LONG. */
	public static final long PR_OBJECT_TYPE = 0x0FFE0003L;

	/** 0x0FFF, PT_BINARY. */
	public static final long PR_ENTRYID = 0x0FFF0102L;

	/** 0x1000, PT_STRING8. */
	public static final long PR_BODY = 0x1000001EL;

	/** 0x1000, PT_UNICODE. */
	public static final long PR_BODY_W = 0x1000001FL;

	/** 0x1009, PT_BINARY. */
	public static final long PR_RTF_COMPRESSED = 0x10090102L;

	/** 0x1035, PT_STRING8. */
	public static final long PR_INTERNET_MESSAGE_ID = 0x1035001EL;

	/** 0x3000, PT_LONG. */
	public static final long PR_ROWID = 0x30000003L;

	/** 0x3001, PT_STRING8. */
	public static final long PR_DISPLAY_NAME = 0x3001001EL;

	/** 0x3001, PT_STRING8. */
	public static final long PR_DISPLAY_NAME_A = 0x3001001EL;

	/** 0x3001, PT_UNICODE. */
	public static final long PR_DISPLAY_NAME_W = 0x3001001FL;

	/** 0x3002, PT_STRING8. */
	public static final long PR_ADDRTYPE = 0x3002001EL;

	/** 0x3003, PT_STRING8. */
	public static final long PR_EMAIL_ADDRESS = 0x3003001EL;

	/** 0x3003, PT_UNICODE. */
	public static final long PR_EMAIL_ADDRESS_W = 0x3003001FL;

	/** 0x3007, PT_SYSTIME. */
	public static final long PR_CREATION_TIME = 0x30070040L;

	/** 0x3008, PT_SYSTIME. */
	public static final long PR_LAST_MODIFICATION_TIME = 0x30080040L;

	/** 0x300B, PT_BINARY. */
	public static final long PR_SEARCH_KEY = 0x300B0102L;

	/** 0x340D, PT_LONG. */
	public static final long PR_STORE_SUPPORT_MASK = 0x340D0003L;

	/** 0x3602, PT_LONG. */
	public static final long PR_CONTENT_COUNT = 0x36020003L;

	/** 0x3603, PT_LONG. */
	public static final long PR_CONTENT_UNREAD = 0x36030003L;

	/** 0x360A, PT_BOOLEAN. */
	public static final long PR_SUBFOLDERS = 0x360A000BL;

	/** 0x3613, PT_STRING8. */
	public static final long PR_CONTAINER_CLASS_A = 0x3613001EL;

	/** 0x3613, PT_UNICODE. */
	public static final long PR_CONTAINER_CLASS_W = 0x3613001FL;

	/** 0x3701, PT_BINARY. */
	public static final long PR_ATTACH_DATA_BIN = 0x37010102L;

	/** 0x3701, PT_OBJECT. */
	public static final long PR_ATTACH_DATA_OBJ = 0x3701000DL;

	/** 0x3702, PT_BINARY. */
	public static final long PR_ATTACH_ENCODING = 0x37020102L;

	/** 0x3703, PT_STRING8. */
	public static final long PR_ATTACH_EXTENSION = 0x3703001EL;

	/** 0x3704, PT_STRING8. */
	public static final long PR_ATTACH_FILENAME = 0x3704001EL;

	/** 0x3705, PT_LONG. */
	public static final long PR_ATTACH_METHOD = 0x37050003L;

	/** 0x3707, PT_STRING8. */
	public static final long PR_ATTACH_LONG_FILENAME = 0x3707001EL;

	/** 0x3709, PT_BINARY. */
	public static final long PR_ATTACH_RENDERING = 0x37090102L;

	/** 0x370B, PT_LONG. */
	public static final long PR_RENDERING_POSITION = 0x370B0003L;

	/** 0x370C, PT_STRING8. */
	public static final long PR_ATTACH_TRANSPORT_NAME = 0x370C001EL;

	/** 0x370E, PT_STRING8. */
	public static final long PR_ATTACH_MIME_TAG = 0x370E001EL;

	/** 0x370E, PT_UNICODE. */
	public static final long PR_ATTACH_MIME_TAG_W = 0x370E001FL;

	/** 0x3712, PT_STRING8. */
	public static final long PR_ATTACH_CONTENT_ID = 0x3712001EL;

	/** 0x3712, PT_UNICODE. */
	public static final long PR_ATTACH_CONTENT_ID_W = 0x3712001FL;

	/** 0x3A00, PT_STRING8. */
	public static final long PR_ACCOUNT = 0x3A00001EL;

	/** 0x3A00, PT_UNICODE. */
	public static final long PR_ACCOUNT_W = 0x3A00001FL;

	/** 0x3A02, PT_STRING8. */
	public static final long PR_CALLBACK_TELEPHONE_NUMBER = 0x3A02001EL;

	/** 0x3A02, PT_UNICODE. */
	public static final long PR_CALLBACK_TELEPHONE_NUMBER_W = 0x3A02001FL;

	/** 0x3A05, PT_STRING8. */
	public static final long PR_GENERATION = 0x3A05001EL;

	/** 0x3A05, PT_UNICODE. */
	public static final long PR_GENERATION_W = 0x3A05001FL;

	/** 0x3A06, PT_STRING8. */
	public static final long PR_GIVEN_NAME = 0x3A06001EL;

	/** 0x3A06, PT_UNICODE. */
	public static final long PR_GIVEN_NAME_W = 0x3A06001FL;

	/** 0x3A07, PT_STRING8. */
	public static final long PR_GOVERNMENT_ID_NUMBER = 0x3A07001EL;

	/** 0x3A07, PT_UNICODE. */
	public static final long PR_GOVERNMENT_ID_NUMBER_W = 0x3A07001FL;

	/** 0x3A08, PT_STRING8. */
	public static final long PR_BUSINESS_TELEPHONE_NUMBER = 0x3A08001EL;

	/** 0x3A08, PT_UNICODE. */
	public static final long PR_BUSINESS_TELEPHONE_NUMBER_W = 0x3A08001FL;

	/** 0x3A09, PT_STRING8. */
	public static final long PR_HOME_TELEPHONE_NUMBER = 0x3A09001EL;

	/** 0x3A09, PT_UNICODE. */
	public static final long PR_HOME_TELEPHONE_NUMBER_W = 0x3A09001FL;

	/** 0x3A0A, PT_STRING8. */
	public static final long PR_INITIALS = 0x3A0A001EL;

	/** 0x3A0A, PT_UNICODE. */
	public static final long PR_INITIALS_W = 0x3A0A001FL;

	/** 0x3A0C, PT_STRING8. */
	public static final long PR_LANGUAGE = 0x3A0C001EL;

	/** 0x3A0C, PT_UNICODE. */
	public static final long PR_LANGUAGE_W = 0x3A0C001FL;

	/** 0x3A0D, PT_STRING8. */
	public static final long PR_LOCATION = 0x3A0D001EL;

	/** 0x3A0D, PT_UNICODE. */
	public static final long PR_LOCATION_W = 0x3A0D001FL;

	/** 0x3A10, PT_STRING8. */
	public static final long PR_ORGANIZATIONAL_ID_NUMBER = 0x3A10001EL;

	/** 0x3A10, PT_UNICODE. */
	public static final long PR_ORGANIZATIONAL_ID_NUMBER_W = 0x3A10001FL;

	/** 0x3A11, PT_STRING8. */
	public static final long PR_SURNAME = 0x3A11001EL;

	/** 0x3A11, PT_UNICODE. */
	public static final long PR_SURNAME_W = 0x3A11001FL;

	/** 0x3A1A, PT_STRING8. */
	public static final long PR_PRIMARY_TELEPHONE_NUMBER = 0x3A1A001EL;

	/** 0x3A1A, PT_UNICODE. */
	public static final long PR_PRIMARY_TELEPHONE_NUMBER_W = 0x3A1A001FL;

	/** 0x3A1B, PT_STRING8. */
	public static final long PR_BUSINESS_2_TELEPHONE_NUMBER = 0x3A1B001EL;

	/** 0x3A1B, PT_UNICODE. */
	public static final long PR_BUSINESS_2_TELEPHONE_NUMBER_W = 0x3A1B001FL;

	/** 0x3A1C, PT_STRING8. */
	public static final long PR_CELLULAR_TELEPHONE_NUMBER = 0x3A1C001EL;

	/** 0x3A1C, PT_UNICODE. */
	public static final long PR_CELLULAR_TELEPHONE_NUMBER_W = 0x3A1C001FL;

	/** 0x3A1D, PT_STRING8. */
	public static final long PR_RADIO_TELEPHONE_NUMBER = 0x3A1D001EL;

	/** 0x3A1D, PT_UNICODE. */
	public static final long PR_RADIO_TELEPHONE_NUMBER_W = 0x3A1D001FL;

	/** 0x3A1E, PT_STRING8. */
	public static final long PR_CAR_TELEPHONE_NUMBER = 0x3A1E001EL;

	/** 0x3A1E, PT_UNICODE. */
	public static final long PR_CAR_TELEPHONE_NUMBER_W = 0x3A1E001FL;

	/** 0x3A1F, PT_STRING8. */
	public static final long PR_OTHER_TELEPHONE_NUMBER = 0x3A1F001EL;

	/** 0x3A1F, PT_UNICODE. */
	public static final long PR_OTHER_TELEPHONE_NUMBER_W = 0x3A1F001FL;

	/** 0x3A21, PT_STRING8. */
	public static final long PR_PAGER_TELEPHONE_NUMBER = 0x3A21001EL;

	/** 0x3A21, PT_UNICODE. */
	public static final long PR_PAGER_TELEPHONE_NUMBER_W = 0x3A21001FL;

	/** 0x3A23, PT_STRING8. */
	public static final long PR_PRIMARY_FAX_NUMBER = 0x3A23001EL;

	/** 0x3A23, PT_UNICODE. */
	public static final long PR_PRIMARY_FAX_NUMBER_W = 0x3A23001FL;

	/** 0x3A24, PT_STRING8. */
	public static final long PR_BUSINESS_FAX_NUMBER = 0x3A24001EL;

	/** 0x3A24, PT_UNICODE. */
	public static final long PR_BUSINESS_FAX_NUMBER_W = 0x3A24001FL;

	/** 0x3A25, PT_STRING8. */
	public static final long PR_HOME_FAX_NUMBER = 0x3A25001EL;

	/** 0x3A25, PT_UNICODE. */
	public static final long PR_HOME_FAX_NUMBER_W = 0x3A25001FL;

	/** 0x3A2C, PT_STRING8. */
	public static final long PR_TELEX_NUMBER = 0x3A2C001EL;

	/** 0x3A2C, PT_UNICODE. */
	public static final long PR_TELEX_NUMBER_W = 0x3A2C001FL;

	/** 0x3A2D, PT_STRING8. */
	public static final long PR_ISDN_NUMBER = 0x3A2D001EL;

	/** 0x3A2D, PT_UNICODE. */
	public static final long PR_ISDN_NUMBER_W = 0x3A2D001FL;

	/** 0x3A2E, PT_STRING8. */
	public static final long PR_ASSISTANT_TELEPHONE_NUMBER = 0x3A2E001EL;

	/** 0x3A2E, PT_UNICODE. */
	public static final long PR_ASSISTANT_TELEPHONE_NUMBER_W = 0x3A2E001FL;

	/** 0x3A2F, PT_STRING8. */
	public static final long PR_HOME_2_TELEPHONE_NUMBER = 0x3A2F001EL;

	/** 0x3A2F, PT_UNICODE. */
	public static final long PR_HOME_2_TELEPHONE_NUMBER_W = 0x3A2F001FL;

	/** 0x3A41, PT_SYSTIME. */
	public static final long PR_WEDDING_ANNIVERSARY = 0x3A410040L;

	/** 0x3A42, PT_SYSTIME. */
	public static final long PR_BIRTHDAY = 0x3A420040L;

	/** 0x3A43, PT_STRING8. */
	public static final long PR_HOBBIES = 0x3A43001EL;

	/** 0x3A43, PT_UNICODE. */
	public static final long PR_HOBBIES_W = 0x3A43001FL;

	/** 0x3A44, PT_STRING8. */
	public static final long PR_MIDDLE_NAME = 0x3A44001EL;

	/** 0x3A44, PT_UNICODE. */
	public static final long PR_MIDDLE_NAME_W = 0x3A44001FL;

	/** 0x3A45, PT_STRING8. */
	public static final long PR_DISPLAY_NAME_PREFIX = 0x3A45001EL;

	/** 0x3A45, PT_UNICODE. */
	public static final long PR_DISPLAY_NAME_PREFIX_W = 0x3A45001FL;

	/** 0x3A47, PT_STRING8. */
	public static final long PR_REFERRED_BY_NAME = 0x3A47001EL;

	/** 0x3A47, PT_UNICODE. */
	public static final long PR_REFERRED_BY_NAME_W = 0x3A47001FL;

	/** 0x3A48, PT_STRING8. */
	public static final long PR_SPOUSE_NAME = 0x3A48001EL;

	/** 0x3A48, PT_UNICODE. */
	public static final long PR_SPOUSE_NAME_W = 0x3A48001FL;

	/** 0x3A49, PT_STRING8. */
	public static final long PR_COMPUTER_NETWORK_NAME = 0x3A49001EL;

	/** 0x3A49, PT_UNICODE. */
	public static final long PR_COMPUTER_NETWORK_NAME_W = 0x3A49001FL;

	/** 0x3A4A, PT_STRING8. */
	public static final long PR_CUSTOMER_ID = 0x3A4A001EL;

	/** 0x3A4A, PT_UNICODE. */
	public static final long PR_CUSTOMER_ID_W = 0x3A4A001FL;

	/** 0x3A4B, PT_STRING8. */
	public static final long PR_TTYTDD_PHONE_NUMBER = 0x3A4B001EL;

	/** 0x3A4B, PT_UNICODE. */
	public static final long PR_TTYTDD_PHONE_NUMBER_W = 0x3A4B001FL;

	/** 0x3A4C, PT_STRING8. */
	public static final long PR_FTP_SITE = 0x3A4C001EL;

	/** 0x3A4C, PT_UNICODE. */
	public static final long PR_FTP_SITE_W = 0x3A4C001FL;

	/** 0x3A4D, PT_SHORT. */
	public static final long PR_GENDER = 0x3A4D0002L;

	/** 0x3A4F, PT_STRING8. */
	public static final long PR_NICKNAME = 0x3A4F001EL;

	/** 0x3A4F, PT_UNICODE. */
	public static final long PR_NICKNAME_W = 0x3A4F001FL;

	/** 0x3A50, PT_STRING8. */
	public static final long PR_PERSONAL_HOME_PAGE = 0x3A50001EL;

	/** 0x3A50, PT_UNICODE. */
	public static final long PR_PERSONAL_HOME_PAGE_W = 0x3A50001FL;

	/** 0x3A51, PT_STRING8. */
	public static final long PR_BUSINESS_HOME_PAGE = 0x3A51001EL;

	/** 0x3A51, PT_UNICODE. */
	public static final long PR_BUSINESS_HOME_PAGE_W = 0x3A51001FL;

	/** 0x3A57, PT_STRING8. */
	public static final long PR_COMPANY_MAIN_PHONE_NUMBER = 0x3A57001EL;

	/** 0x3A57, PT_UNICODE. */
	public static final long PR_COMPANY_MAIN_PHONE_NUMBER_W = 0x3A57001FL;

	/** 0x3FDE, PT_LONG. */
	public static final long PR_INTERNET_CPID = 0x3FDE0003L;

	/** 0x3FFD, PT_LONG. */
	public static final long PR_MESSAGE_CODEPAGE = 0x3FFD0003L;

	/** 0x403E, PT_STRING8. */
	public static final long PR_ORG_EMAIL_ADDR = 0x403E001EL;

	/** 0x67F2, PT_LONG. */
	public static final long PR_LTP_ROW_ID = 0x67F20003L;

	/** 0x67F3, PT_LONG. */
	public static final long PR_LTP_ROW_VER = 0x67F30003L;

	/**
	 * The count that the header of a message's property stream gives for its recipients. Not a
	 * property of MS-OXPROPS: a tag of the provider-defined range 0x6800-0x7FFF that this library
	 * keeps for itself.
	 */
	public static final long PR_RECIPIENT_NUMBER = 0x6FFD0003L;

	/**
	 * The body of PR_RTF_COMPRESSED after decompression, kept beside it when the message is read.
	 * Not a property of MS-OXPROPS: a tag of the provider-defined range that this library keeps for
	 * itself.
	 */
	public static final long PR_RTF_DECOMPRESSED = 0x6FFE0102L;

	/**
	 * Keys are boxed tag values and values are the constant names. Only addName writes to it, from
	 * the static block below, and only getPropertyName reads it afterwards. Long equality compares
	 * values, so a lookup with a freshly boxed Long finds the entry. The field must stay declared
	 * above the static block: static initializers run in text order, so moving it below would
	 * leave it null when addName runs.
	 */
	private static final java.util.HashMap<Long, String> names = new java.util.HashMap<Long, String>();

	/**
	 * The order of the calls matters. Two pairs of constants share a value, PR_MESSAGE_CLASS with
	 * PR_MESSAGE_CLASS_A and PR_DISPLAY_NAME with PR_DISPLAY_NAME_A, and addName keeps whichever
	 * name is entered first for a value.
	 */
	static
	{
		// A new constant gets its name from getPropertyName only once it is listed in this block;
		// until then its tag comes back as hex.
		addName(PR_IMPORTANCE, "PR_IMPORTANCE");
		// Entered before PR_MESSAGE_CLASS_A, so tag 0x001A001E is named "PR_MESSAGE_CLASS".
		addName(PR_MESSAGE_CLASS, "PR_MESSAGE_CLASS");
		// Same value as the line above, so addName finds the key already present and this call
		// adds nothing. Swapping the two lines would make getPropertyName return
		// "PR_MESSAGE_CLASS_A" instead.
		addName(PR_MESSAGE_CLASS_A, "PR_MESSAGE_CLASS_A");
		// The PT_UNICODE tag 0x001A001F differs from the two above in its low 16 bits, so it gets
		// its own entry and its own name.
		addName(PR_MESSAGE_CLASS_W, "PR_MESSAGE_CLASS_W");
		addName(PR_READ_RECEIPT_REQUESTED, "PR_READ_RECEIPT_REQUESTED");
		addName(PR_SENSITIVITY, "PR_SENSITIVITY");
		addName(PR_SUBJECT, "PR_SUBJECT");
		addName(PR_SUBJECT_W, "PR_SUBJECT_W");
		addName(PR_CLIENT_SUBMIT_TIME, "PR_CLIENT_SUBMIT_TIME");
		addName(PR_SENT_REPRESENTING_SEARCH_KEY, "PR_SENT_REPRESENTING_SEARCH_KEY");
		addName(PR_SUBJECT_PREFIX, "PR_SUBJECT_PREFIX");
		addName(PR_SUBJECT_PREFIX_W, "PR_SUBJECT_PREFIX_W");
		addName(PR_SENT_REPRESENTING_ENTRYID, "PR_SENT_REPRESENTING_ENTRYID");
		addName(PR_SENT_REPRESENTING_NAME, "PR_SENT_REPRESENTING_NAME");
		addName(PR_SENT_REPRESENTING_NAME_W, "PR_SENT_REPRESENTING_NAME_W");
		addName(PR_REPLY_RECIPIENT_ENTRIES, "PR_REPLY_RECIPIENT_ENTRIES");
		addName(PR_REPLY_RECIPIENT_NAMES, "PR_REPLY_RECIPIENT_NAMES");
		addName(PR_START_DATE, "PR_START_DATE");
		addName(PR_END_DATE, "PR_END_DATE");
		addName(PR_RESPONSE_REQUESTED, "PR_RESPONSE_REQUESTED");
		addName(PR_SENT_REPRESENTING_ADDRTYPE, "PR_SENT_REPRESENTING_ADDRTYPE");
		addName(PR_SENT_REPRESENTING_ADDRTYPE_W, "PR_SENT_REPRESENTING_ADDRTYPE_W");
		addName(PR_SENT_REPRESENTING_EMAIL_ADDRESS, "PR_SENT_REPRESENTING_EMAIL_ADDRESS");
		addName(PR_SENT_REPRESENTING_EMAIL_ADDRESS_W, "PR_SENT_REPRESENTING_EMAIL_ADDRESS_W");
		addName(PR_CONVERSATION_TOPIC, "PR_CONVERSATION_TOPIC");
		addName(PR_ORIGINAL_DISPLAY_TO, "PR_ORIGINAL_DISPLAY_TO");
		addName(PR_ORIGINAL_DISPLAY_TO_W, "PR_ORIGINAL_DISPLAY_TO_W");
		addName(PR_TRANSPORT_MESSAGE_HEADERS, "PR_TRANSPORT_MESSAGE_HEADERS");
		addName(PR_TRANSPORT_MESSAGE_HEADERS_W, "PR_TRANSPORT_MESSAGE_HEADERS_W");
		addName(PR_RECIPIENT_TYPE, "PR_RECIPIENT_TYPE");
		addName(PR_REPLY_REQUESTED, "PR_REPLY_REQUESTED");
		addName(PR_SENDER_ENTRYID, "PR_SENDER_ENTRYID");
		addName(PR_SENDER_NAME, "PR_SENDER_NAME");
		addName(PR_SENDER_NAME_W, "PR_SENDER_NAME_W");
		addName(PR_SENDER_SEARCH_KEY, "PR_SENDER_SEARCH_KEY");
		addName(PR_SENDER_ADDRTYPE, "PR_SENDER_ADDRTYPE");
		addName(PR_SENDER_ADDRTYPE_W, "PR_SENDER_ADDRTYPE_W");
		addName(PR_SENDER_EMAIL_ADDRESS, "PR_SENDER_EMAIL_ADDRESS");
		addName(PR_SENDER_EMAIL_ADDRESS_W, "PR_SENDER_EMAIL_ADDRESS_W");
		// Only the PT_STRING8 form of 0x0E02 is listed, so a lookup of 0x0E02001F falls through to
		// hex and returns "0x0E02001F".
		addName(PR_DISPLAY_BCC, "PR_DISPLAY_BCC");
		addName(PR_DISPLAY_CC, "PR_DISPLAY_CC");
		addName(PR_DISPLAY_CC_W, "PR_DISPLAY_CC_W");
		addName(PR_DISPLAY_TO, "PR_DISPLAY_TO");
		addName(PR_DISPLAY_TO_W, "PR_DISPLAY_TO_W");
		addName(PR_MESSAGE_DELIVERY_TIME, "PR_MESSAGE_DELIVERY_TIME");
		addName(PR_MESSAGE_FLAGS, "PR_MESSAGE_FLAGS");
		addName(PR_MESSAGE_SIZE, "PR_MESSAGE_SIZE");
		addName(PR_HASATTACH, "PR_HASATTACH");
		addName(PR_NORMALIZED_SUBJECT, "PR_NORMALIZED_SUBJECT");
		addName(PR_NORMALIZED_SUBJECT_W, "PR_NORMALIZED_SUBJECT_W");
		addName(PR_RTF_IN_SYNC, "PR_RTF_IN_SYNC");
		addName(PR_ATTACH_SIZE, "PR_ATTACH_SIZE");
		addName(PR_ATTACH_NUM, "PR_ATTACH_NUM");
		addName(PR_ACCESS, "PR_ACCESS");
		addName(PR_INSTANCE_KEY, "PR_INSTANCE_KEY");
		addName(PR_ACCESS_LEVEL, "PR_ACCESS_LEVEL");
		addName(PR_RECORD_KEY, "PR_RECORD_KEY");
		addName(PR_OBJECT_TYPE, "PR_OBJECT_TYPE");
		addName(PR_ENTRYID, "PR_ENTRYID");
		addName(PR_BODY, "PR_BODY");
		addName(PR_BODY_W, "PR_BODY_W");
		addName(PR_RTF_COMPRESSED, "PR_RTF_COMPRESSED");
		addName(PR_INTERNET_MESSAGE_ID, "PR_INTERNET_MESSAGE_ID");
		addName(PR_ROWID, "PR_ROWID");
		// Entered first for 0x3001001E, so that tag is named "PR_DISPLAY_NAME".
		addName(PR_DISPLAY_NAME, "PR_DISPLAY_NAME");
		// Same value as PR_DISPLAY_NAME on the line above, so addName skips it and
		// "PR_DISPLAY_NAME_A" is never returned.
		addName(PR_DISPLAY_NAME_A, "PR_DISPLAY_NAME_A");
		addName(PR_DISPLAY_NAME_W, "PR_DISPLAY_NAME_W");
		addName(PR_ADDRTYPE, "PR_ADDRTYPE");
		addName(PR_EMAIL_ADDRESS, "PR_EMAIL_ADDRESS");
		addName(PR_EMAIL_ADDRESS_W, "PR_EMAIL_ADDRESS_W");
		addName(PR_CREATION_TIME, "PR_CREATION_TIME");
		addName(PR_LAST_MODIFICATION_TIME, "PR_LAST_MODIFICATION_TIME");
		addName(PR_SEARCH_KEY, "PR_SEARCH_KEY");
		addName(PR_STORE_SUPPORT_MASK, "PR_STORE_SUPPORT_MASK");
		addName(PR_CONTENT_COUNT, "PR_CONTENT_COUNT");
		addName(PR_CONTENT_UNREAD, "PR_CONTENT_UNREAD");
		addName(PR_SUBFOLDERS, "PR_SUBFOLDERS");
		addName(PR_CONTAINER_CLASS_A, "PR_CONTAINER_CLASS_A");
		addName(PR_CONTAINER_CLASS_W, "PR_CONTAINER_CLASS_W");
		// This constant and the next share id 0x3701 but have types PT_BINARY and PT_OBJECT. Their
		// full tags differ, so both names are kept and a lookup tells them apart by type.
		addName(PR_ATTACH_DATA_BIN, "PR_ATTACH_DATA_BIN");
		addName(PR_ATTACH_DATA_OBJ, "PR_ATTACH_DATA_OBJ");
		addName(PR_ATTACH_ENCODING, "PR_ATTACH_ENCODING");
		addName(PR_ATTACH_EXTENSION, "PR_ATTACH_EXTENSION");
		addName(PR_ATTACH_FILENAME, "PR_ATTACH_FILENAME");
		addName(PR_ATTACH_METHOD, "PR_ATTACH_METHOD");
		addName(PR_ATTACH_LONG_FILENAME, "PR_ATTACH_LONG_FILENAME");
		addName(PR_ATTACH_RENDERING, "PR_ATTACH_RENDERING");
		addName(PR_RENDERING_POSITION, "PR_RENDERING_POSITION");
		addName(PR_ATTACH_TRANSPORT_NAME, "PR_ATTACH_TRANSPORT_NAME");
		addName(PR_ATTACH_MIME_TAG, "PR_ATTACH_MIME_TAG");
		addName(PR_ATTACH_MIME_TAG_W, "PR_ATTACH_MIME_TAG_W");
		addName(PR_ATTACH_CONTENT_ID, "PR_ATTACH_CONTENT_ID");
		addName(PR_ATTACH_CONTENT_ID_W, "PR_ATTACH_CONTENT_ID_W");
		addName(PR_ACCOUNT, "PR_ACCOUNT");
		addName(PR_ACCOUNT_W, "PR_ACCOUNT_W");
		addName(PR_CALLBACK_TELEPHONE_NUMBER, "PR_CALLBACK_TELEPHONE_NUMBER");
		addName(PR_CALLBACK_TELEPHONE_NUMBER_W, "PR_CALLBACK_TELEPHONE_NUMBER_W");
		addName(PR_GENERATION, "PR_GENERATION");
		addName(PR_GENERATION_W, "PR_GENERATION_W");
		addName(PR_GIVEN_NAME, "PR_GIVEN_NAME");
		addName(PR_GIVEN_NAME_W, "PR_GIVEN_NAME_W");
		addName(PR_GOVERNMENT_ID_NUMBER, "PR_GOVERNMENT_ID_NUMBER");
		addName(PR_GOVERNMENT_ID_NUMBER_W, "PR_GOVERNMENT_ID_NUMBER_W");
		addName(PR_BUSINESS_TELEPHONE_NUMBER, "PR_BUSINESS_TELEPHONE_NUMBER");
		addName(PR_BUSINESS_TELEPHONE_NUMBER_W, "PR_BUSINESS_TELEPHONE_NUMBER_W");
		addName(PR_HOME_TELEPHONE_NUMBER, "PR_HOME_TELEPHONE_NUMBER");
		addName(PR_HOME_TELEPHONE_NUMBER_W, "PR_HOME_TELEPHONE_NUMBER_W");
		addName(PR_INITIALS, "PR_INITIALS");
		addName(PR_INITIALS_W, "PR_INITIALS_W");
		addName(PR_LANGUAGE, "PR_LANGUAGE");
		addName(PR_LANGUAGE_W, "PR_LANGUAGE_W");
		addName(PR_LOCATION, "PR_LOCATION");
		addName(PR_LOCATION_W, "PR_LOCATION_W");
		addName(PR_ORGANIZATIONAL_ID_NUMBER, "PR_ORGANIZATIONAL_ID_NUMBER");
		addName(PR_ORGANIZATIONAL_ID_NUMBER_W, "PR_ORGANIZATIONAL_ID_NUMBER_W");
		addName(PR_SURNAME, "PR_SURNAME");
		addName(PR_SURNAME_W, "PR_SURNAME_W");
		addName(PR_PRIMARY_TELEPHONE_NUMBER, "PR_PRIMARY_TELEPHONE_NUMBER");
		addName(PR_PRIMARY_TELEPHONE_NUMBER_W, "PR_PRIMARY_TELEPHONE_NUMBER_W");
		addName(PR_BUSINESS_2_TELEPHONE_NUMBER, "PR_BUSINESS_2_TELEPHONE_NUMBER");
		addName(PR_BUSINESS_2_TELEPHONE_NUMBER_W, "PR_BUSINESS_2_TELEPHONE_NUMBER_W");
		addName(PR_CELLULAR_TELEPHONE_NUMBER, "PR_CELLULAR_TELEPHONE_NUMBER");
		addName(PR_CELLULAR_TELEPHONE_NUMBER_W, "PR_CELLULAR_TELEPHONE_NUMBER_W");
		addName(PR_RADIO_TELEPHONE_NUMBER, "PR_RADIO_TELEPHONE_NUMBER");
		addName(PR_RADIO_TELEPHONE_NUMBER_W, "PR_RADIO_TELEPHONE_NUMBER_W");
		addName(PR_CAR_TELEPHONE_NUMBER, "PR_CAR_TELEPHONE_NUMBER");
		addName(PR_CAR_TELEPHONE_NUMBER_W, "PR_CAR_TELEPHONE_NUMBER_W");
		addName(PR_OTHER_TELEPHONE_NUMBER, "PR_OTHER_TELEPHONE_NUMBER");
		addName(PR_OTHER_TELEPHONE_NUMBER_W, "PR_OTHER_TELEPHONE_NUMBER_W");
		addName(PR_PAGER_TELEPHONE_NUMBER, "PR_PAGER_TELEPHONE_NUMBER");
		addName(PR_PAGER_TELEPHONE_NUMBER_W, "PR_PAGER_TELEPHONE_NUMBER_W");
		addName(PR_PRIMARY_FAX_NUMBER, "PR_PRIMARY_FAX_NUMBER");
		addName(PR_PRIMARY_FAX_NUMBER_W, "PR_PRIMARY_FAX_NUMBER_W");
		addName(PR_BUSINESS_FAX_NUMBER, "PR_BUSINESS_FAX_NUMBER");
		addName(PR_BUSINESS_FAX_NUMBER_W, "PR_BUSINESS_FAX_NUMBER_W");
		addName(PR_HOME_FAX_NUMBER, "PR_HOME_FAX_NUMBER");
		addName(PR_HOME_FAX_NUMBER_W, "PR_HOME_FAX_NUMBER_W");
		addName(PR_TELEX_NUMBER, "PR_TELEX_NUMBER");
		addName(PR_TELEX_NUMBER_W, "PR_TELEX_NUMBER_W");
		addName(PR_ISDN_NUMBER, "PR_ISDN_NUMBER");
		addName(PR_ISDN_NUMBER_W, "PR_ISDN_NUMBER_W");
		addName(PR_ASSISTANT_TELEPHONE_NUMBER, "PR_ASSISTANT_TELEPHONE_NUMBER");
		addName(PR_ASSISTANT_TELEPHONE_NUMBER_W, "PR_ASSISTANT_TELEPHONE_NUMBER_W");
		addName(PR_HOME_2_TELEPHONE_NUMBER, "PR_HOME_2_TELEPHONE_NUMBER");
		addName(PR_HOME_2_TELEPHONE_NUMBER_W, "PR_HOME_2_TELEPHONE_NUMBER_W");
		addName(PR_WEDDING_ANNIVERSARY, "PR_WEDDING_ANNIVERSARY");
		addName(PR_BIRTHDAY, "PR_BIRTHDAY");
		addName(PR_HOBBIES, "PR_HOBBIES");
		addName(PR_HOBBIES_W, "PR_HOBBIES_W");
		addName(PR_MIDDLE_NAME, "PR_MIDDLE_NAME");
		addName(PR_MIDDLE_NAME_W, "PR_MIDDLE_NAME_W");
		addName(PR_DISPLAY_NAME_PREFIX, "PR_DISPLAY_NAME_PREFIX");
		addName(PR_DISPLAY_NAME_PREFIX_W, "PR_DISPLAY_NAME_PREFIX_W");
		addName(PR_REFERRED_BY_NAME, "PR_REFERRED_BY_NAME");
		addName(PR_REFERRED_BY_NAME_W, "PR_REFERRED_BY_NAME_W");
		addName(PR_SPOUSE_NAME, "PR_SPOUSE_NAME");
		addName(PR_SPOUSE_NAME_W, "PR_SPOUSE_NAME_W");
		addName(PR_COMPUTER_NETWORK_NAME, "PR_COMPUTER_NETWORK_NAME");
		addName(PR_COMPUTER_NETWORK_NAME_W, "PR_COMPUTER_NETWORK_NAME_W");
		addName(PR_CUSTOMER_ID, "PR_CUSTOMER_ID");
		addName(PR_CUSTOMER_ID_W, "PR_CUSTOMER_ID_W");
		addName(PR_TTYTDD_PHONE_NUMBER, "PR_TTYTDD_PHONE_NUMBER");
		addName(PR_TTYTDD_PHONE_NUMBER_W, "PR_TTYTDD_PHONE_NUMBER_W");
		addName(PR_FTP_SITE, "PR_FTP_SITE");
		addName(PR_FTP_SITE_W, "PR_FTP_SITE_W");
		addName(PR_GENDER, "PR_GENDER");
		addName(PR_NICKNAME, "PR_NICKNAME");
		addName(PR_NICKNAME_W, "PR_NICKNAME_W");
		addName(PR_PERSONAL_HOME_PAGE, "PR_PERSONAL_HOME_PAGE");
		addName(PR_PERSONAL_HOME_PAGE_W, "PR_PERSONAL_HOME_PAGE_W");
		addName(PR_BUSINESS_HOME_PAGE, "PR_BUSINESS_HOME_PAGE");
		addName(PR_BUSINESS_HOME_PAGE_W, "PR_BUSINESS_HOME_PAGE_W");
		addName(PR_COMPANY_MAIN_PHONE_NUMBER, "PR_COMPANY_MAIN_PHONE_NUMBER");
		addName(PR_COMPANY_MAIN_PHONE_NUMBER_W, "PR_COMPANY_MAIN_PHONE_NUMBER_W");
		addName(PR_INTERNET_CPID, "PR_INTERNET_CPID");
		addName(PR_MESSAGE_CODEPAGE, "PR_MESSAGE_CODEPAGE");
		addName(PR_ORG_EMAIL_ADDR, "PR_ORG_EMAIL_ADDR");
		addName(PR_LTP_ROW_ID, "PR_LTP_ROW_ID");
		addName(PR_LTP_ROW_VER, "PR_LTP_ROW_VER");
		// This tag and the next lie in the range that the library assigns to itself. Listing them
		// here makes them print by name rather than as "0x6FFD0003" and "0x6FFE0102".
		addName(PR_RECIPIENT_NUMBER, "PR_RECIPIENT_NUMBER");
		addName(PR_RTF_DECOMPRESSED, "PR_RTF_DECOMPRESSED");
	}

	/**
	 * Adding a tag that is already present is silently ignored, with no error, so the first name
	 * given for a value wins. Every constant passed in is below 0x80000000, so masking to 32 bits
	 * leaves it unchanged and it matches the masked key that getPropertyName builds.
	 */
	private static void addName(long tag, String name)
	{
		// The existing key is tested before the put; a plain put would replace the name each time,
		// so the last call for a value would win instead of the first.
		if (!names.containsKey(Long.valueOf(tag)))
			names.put(Long.valueOf(tag), name);
	}

	/**
	 * The name of a known tag, or the tag as "0x" and 8 upper-case hex digits.
	 */
	public static String getPropertyName(long tag)
	{
		// Masking to the low 32 bits lets a tag that arrived sign-extended from an int still
		// match. For example, (long)(int)0x8001001F is 0xFFFFFFFF8001001F, and the mask turns it
		// back into 0x8001001F.
		String name = names.get(Long.valueOf(tag & 0xFFFFFFFFL));
		// Null here means the tag is not listed. The map holds no null values, because every
		// addName call passes a string literal.
		if (name != null)
			return name;
		// Long.toHexString drops leading zeros and writes lower case, so 0x0001001E gives "1001e",
		// which is upper-cased here to "1001E". Locale.ROOT keeps the case mapping the same
		// whatever the default locale is.
		String hex = Long.toHexString(tag & 0xFFFFFFFFL).toUpperCase(java.util.Locale.ROOT);
		// Pads on the left with zeros to 8 digits, so "1001E" becomes "0001001E". After the mask
		// the value fits in 32 bits, so the string never exceeds 8 digits and the loop only ever
		// pads.
		while (hex.length() < 8)
			hex = "0" + hex;
		// The example above becomes "0x0001001E", and a tag of 0 becomes "0x00000000". Every
		// unknown tag gets this same prefix and 8 upper-case digits.
		return "0x" + hex;
	}
}
