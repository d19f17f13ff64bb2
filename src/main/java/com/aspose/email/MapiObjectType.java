package com.aspose.email;

/**
MAPI object types used in IMAPIProp.
*/
public final class MapiObjectType extends com.aspose.email.ms.java.EnumBase
{
	// Constants declaration
	/**
	Unknown object type.
	*/
	public final static int Unknown = -1;

	/**
	An IMsgStore object.
	*/
	public final static int MAPI_STORE = 1;

	/**
	An address book object.
	*/
	public final static int MAPI_ADDRBOOK = 2;

	/**
	A folder object.
	*/
	public final static int MAPI_FOLDER = 3;

	/**
	An address book container object.
	*/
	public final static int MAPI_ABCONT = 4;

	/**
	An IMessage object.
	*/
	public final static int MAPI_MESSAGE = 5;

	/**
	An IMailUser object.
	*/
	public final static int MAPI_MAILUSER = 6;

	/**
	An attachment object.
	*/
	public final static int MAPI_ATTACH = 7;

	/**
	An IDistList object.
	*/
	public final static int MAPI_DISTLIST = 8;

	/**
	A profile section object.
	*/
	public final static int MAPI_PROFSECT = 9;

	/**
	A status object.
	*/
	public final static int MAPI_STATUS = 10;

	/**
	A session object.
	*/
	public final static int MAPI_SESSION = 11;

	/**
	A form information object.
	*/
	public final static int MAPI_FORMINFO = 12;
	static
	{
		// Registers the constants with the enum base when the class loads.
		com.aspose.email.ms.java.EnumBase.register(new MapiObjectType2(MapiObjectType.class, Integer.class));
	}

	/**
	 * Holds constants only; no instances are created.
	 */
	private MapiObjectType()
	{
	}
}
