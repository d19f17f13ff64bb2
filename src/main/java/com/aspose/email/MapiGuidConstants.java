/*
 * Holds two public static UUIDs, each parsed from a GUID string by Guid and converted with toUUID.
 */
package com.aspose.email;

import java.util.UUID;

import com.aspose.email.ms.System.Guid;

public class MapiGuidConstants
{
	public static UUID PS_MAPI = new Guid("00020328-0000-0000-C000-000000000046").toUUID();
	public static UUID PS_PUBLIC_STRINGS = new Guid("00020329-0000-0000-C000-000000000046").toUUID();
}
