package com.aspose.email;

import java.math.BigDecimal;

/**
 * One record of a B-tree-on-heap: its key and its value bytes.
 */
class IndexedValue
{
	private BigDecimal key;
	private Object value;

	IndexedValue(BigDecimal key, Object value)
	{
		this.key = key;
		this.value = value;
	}

	BigDecimal getKey()
	{
		return key;
	}

	Object getValue()
	{
		return value;
	}
}
