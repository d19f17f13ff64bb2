package com.aspose.email.ms.java;

/**
 * Base of the classes that stand for .NET value types: Clone makes an independent copy and
 * CloneTo fills another instance with this one's fields.
 */
public abstract class Struct
{
	public abstract Object Clone();

	public abstract void CloneTo(Object target);
}
