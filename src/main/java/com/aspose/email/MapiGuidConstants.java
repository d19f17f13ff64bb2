package com.aspose.email;

import java.util.UUID;

import com.aspose.email.ms.System.GuidParser;

/**
 * Property set GUIDs, each parsed once when the class loads.
 */
public class MapiGuidConstants
{
	public static UUID PS_MAPI = new GuidParser("00020328-0000-0000-C000-000000000046").toUuid();
	public static UUID PS_PUBLIC_STRINGS = new GuidParser("00020329-0000-0000-C000-000000000046").toUuid();
}
