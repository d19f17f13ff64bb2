package com.aspose.email.ms.System;

/**
 * A rectangle given by its left and top edge, width and height.
 */
public class Bounds
{
	private int left;
	private int top;
	private int width;
	private int height;

	public Bounds()
	{
	}

	public Bounds(int left, int top, int width, int height)
	{
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
	}

	/**
	 * Copies the four values into other.
	 */
	public void copyTo(Bounds other)
	{
		other.left = left;
		other.top = top;
		other.width = width;
		other.height = height;
	}

	/**
	 * Text form, e.g. "{X=1,Y=2,Width=3,Height=4}".
	 */
	public String describe()
	{
		return "{X=" + left + ",Y=" + top + ",Width=" + width + ",Height=" + height + "}";
	}

	@Override
	public String toString()
	{
		return describe();
	}
}
