/*
 * Maps the names Mixed 0, Alternative 1, Parallel 2, Related 3 and Unknown -1 for enum lookups.
 */
package com.aspose.email;

final class MultipartTypeMap extends com.aspose.email.ms.java.EnumBase.ValueMap
{
	MultipartTypeMap(Class __keyType, Class __valueType)
	{
		super(__keyType, __valueType);
		addValue("Alternative", 1L);
		addValue("Mixed", 0L);
		addValue("Parallel", 2L);
		addValue("Related", 3L);
		addValue("Unknown", -1L);
	}
}
