/*
 * Maps the names "Numerical" and "String" to values 0 and 1.
 */
package com.aspose.email;

import com.aspose.email.ms.java.EnumBase;

final class TypeNameMap extends EnumBase.ValueMap
{

	TypeNameMap(Class t1, Class t2)
	{
		super(t1, t2);
		addItem("Numerical", 0L);
		addItem("String", 1L);
	}

}
