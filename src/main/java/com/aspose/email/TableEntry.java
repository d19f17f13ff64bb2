package com.aspose.email;

import java.math.BigDecimal;

/**
 * A leaf record read from a B-tree-on-heap: key and value bytes.
 */
class TableEntry extends IndexedValue
{
	TableEntry(BigDecimal key, byte[] value)
	{
		super(key, value);
	}
}
