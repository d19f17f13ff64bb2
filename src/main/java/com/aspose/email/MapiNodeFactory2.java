package com.aspose.email;

/**
 * The node factory of an attachment's storage and of an embedded object's storage: as
 * {@link MapiNodeFactory}, except that their "__properties_version1.0" stream has the 8-byte
 * header of an attachment (MS-OXMSG 2.4.2.2), read by {@link MapiRecipientParser}.
 */
class MapiNodeFactory2 extends MapiNodeFactory
{
	private static final MapiNodeFactory2 instance2 = new MapiNodeFactory2();

	private MapiNodeFactory2()
	{
	}

	public static MapiNodeFactory2 getInstance()
	{
		return instance2;
	}

	@Override
	public IMapiNode createDefaultNode()
	{
		return new MapiRecipientParser();
	}
}
