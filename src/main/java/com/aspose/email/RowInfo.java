/*
 * A row holding start, end, depth, label, title, author, width and bounds; package setters fill
 * it, public getters read it back, and toString prints it as fixed-width columns.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Bounds;
import com.aspose.email.ms.System.StringUtil;

class RowInfo extends RowBase
{
	public int getStart()
	{
		return m_Start;
	}
	public int getEnd()
	{
		return m_End;
	}
	public int getDepth()
	{
		return m_Depth;
	}
	public String getLabel()
	{
		return m_Label;
	}

	private int m_Start;
	private int m_End;
	private int m_Depth;
	private String m_Label;
	private String m_Title;
	private String m_Author;
	private Bounds m_Bounds = new Bounds();

	public String getTitle()
	{
		return m_Title;
	}

	void setTitle(String value)
	{
		this.m_Title = value;
	}

	/**
	 * Copies newBounds into the row's own Bounds object; the argument itself is not kept.
	 */
	void applyBounds(Bounds newBounds)
	{
		newBounds.copyTo(m_Bounds);
	}

	void setAuthor(String value)
	{
		this.m_Author = value;
	}

	private int m_Width;

	void setWidth(int value)
	{
		this.m_Width = value;
	}

	public Bounds getBounds()
	{
		return m_Bounds;
	}

	void setStart(int value)
	{
		this.m_Start = value;
	}

	void setLabel(String value)
	{
		this.m_Label = value;
	}

	void setEnd(int value)
	{
		this.m_End = value;
	}

	void setDepth(int value)
	{
		this.m_Depth = value;
	}

	@Override
	public String toString()
	{
		// Start, end and depth are padded to 10, RowBase's text to 40, then the described bounds
		// and the label to 10 each.
		return StringUtil.format("{0, -10} {1, -10} {2, -10} {3, -40} {4, -10} {5, -10}",
				new Object[] { Integer.valueOf(getStart()), Integer.valueOf(getEnd()), Integer.valueOf(getDepth()),
						super.toString(), getBounds().describe(), getLabel() });
	}
}
