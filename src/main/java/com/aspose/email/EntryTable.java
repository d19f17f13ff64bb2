package com.aspose.email;

import java.util.List;

/**
 * A subnode index block (SIBLOCK) as the store reads it back; its entries name subnode leaf
 * blocks.
 */
class EntryTable extends IndexNode
{
	EntryTable(List entries)
	{
		super(entries);
	}
}
