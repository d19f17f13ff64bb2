package com.aspose.email;

/**
 * A data block (type 0): plain bytes of a node's data.
 */
class DataNode extends ObjectNode
{
	private byte[] data;

	DataNode(byte[] data)
	{
		this.data = data == null ? new byte[0] : data;
	}

	@Override
	int getType()
	{
		return 0;
	}

	byte[] getData()
	{
		return data;
	}

	@Override
	byte[] getBytes()
	{
		return data;
	}
}
