package com.aspose.email;

/**
 * Header of heap pages 8, 136, 264, ... (HNBITMAPHDR), 66 bytes: offset of the page map (2
 * bytes) and the fill levels of the 128 pages of its group, a nibble each.
 */
class NibbleHeader implements IPositionTracker
{
	private int start;
	private int[] levels = new int[128];

	NibbleHeader(int start)
	{
		this.start = start;
	}

	static NibbleHeader parse(byte[] data)
	{
		NibbleHeader h = new NibbleHeader(com.aspose.email.ms.System.BitConverter.toUInt16(data, 0));
		for (int i = 0; i < 64; i++)
		{
			h.levels[i * 2] = data[2 + i] & 0x0f;
			h.levels[i * 2 + 1] = (data[2 + i] >> 4) & 0x0f;
		}
		return h;
	}

	@Override
	public int getStart()
	{
		return start;
	}

	@Override
	public void setPosition(int value)
	{
		start = value;
	}

	@Override
	public int getEnd()
	{
		return 66;
	}

	/**
	 * Fill levels of the pages of the group.
	 */
	int[] getLevels()
	{
		return levels;
	}
}
