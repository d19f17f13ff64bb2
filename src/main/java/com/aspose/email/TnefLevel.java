package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

/**
 * Registers TnefLevelMap with EnumBase at class load, for level validation.
 */
final class TnefLevel extends EnumBase {
	private TnefLevel() {
		super();
	}

	static 
	{
		EnumBase.register(new TnefLevelMap(TnefLevel.class, Integer.class));
	}

	private static TnefLevel instance = new TnefLevel();
}
