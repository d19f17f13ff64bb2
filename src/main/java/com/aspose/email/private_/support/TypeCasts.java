package com.aspose.email.private_.support;

/**
 * Checked casts through a Class object.
 */
public final class TypeCasts
{
	private TypeCasts()
	{
	}

	/**
	 * value as a type, or null when it is null or of another type.
	 */
	public static <T> T as(Object value, Class<T> type)
	{
		return type.isInstance(value) ? type.cast(value) : null;
	}

	/**
	 * value as a type; null stays null, and a value of another type throws ClassCastException.
	 */
	public static <T> T cast(Object value, Class<T> type)
	{
		return type.cast(value);
	}
}
