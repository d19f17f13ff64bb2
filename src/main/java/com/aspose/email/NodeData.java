package com.aspose.email;

/**
 * Data a builder attaches to a PieceTable node besides its properties: an object it keeps for the
 * node (an element's own record, say).
 */
class NodeData
{
	Object value;

	NodeData(Object value)
	{
		this.value = value;
	}
}
