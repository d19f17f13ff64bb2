package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/**
 * Defines the two accepted levels: Message as 1 and Attachment as 2.
 */
final class TnefLevelMap extends EnumBase.ValueMap {
	TnefLevelMap(Class enumType, Class baseType) {
		super(enumType, baseType);
		addValue("Message", 1L);
		addValue("Attachment", 2L);
	}

}
