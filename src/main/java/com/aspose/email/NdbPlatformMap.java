/*
 * Maps NdbPlatformNt, NdbPlatformChi and NdbPlatformNt1 to the enum values 1, 2 and 3.
 */
package com.aspose.email;

final class NdbPlatformMap extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	NdbPlatformMap(Class __keyType, Class __valueType)
	{
		super(__keyType, __valueType);
		addValue("NdbPlatformNt", 1L);
		addValue("NdbPlatformChi", 2L);
		addValue("NdbPlatformNt1", 3L);
	}
}
