/*
 * Registers TnefAttributeNameMap with EnumBase at class load, so isDefined checks can use its
 * values.
 */
package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

final class TnefAttributeName extends EnumBase {
	private TnefAttributeName() {
		super();
	}

	static {
		EnumBase.register(new TnefAttributeNameMap(TnefAttributeName.class,
				Integer.class));
	}

	private static TnefAttributeName instance = new TnefAttributeName();
}
