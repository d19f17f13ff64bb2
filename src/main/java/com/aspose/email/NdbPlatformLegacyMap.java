/*
 * Maps the names NdbPlatformNt and NdbPlatformChi to the enum values 1 and 2.
 */
package com.aspose.email;

final class NdbPlatformLegacyMap extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	NdbPlatformLegacyMap(Class __keyType, Class __valueType)
	{
		super(__keyType, __valueType);
		addValue("NdbPlatformNt", 1L);
		addValue("NdbPlatformChi", 2L);
	}
}
