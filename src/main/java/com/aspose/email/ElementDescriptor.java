/*
 * Pairs a document property code with the value handler that parses a CSS value for it, as a
 * copyable value type; copy, Clone and CloneTo all copy both fields.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ObjectUtils;
import com.aspose.email.ms.java.Struct;

/**
 * What a CSS property sets (PropertyTables.properties): the document property and the handler that
 * parses its value. The default one sets nothing.
 */
class ElementDescriptor extends Struct
{
	private int targetProperty;
	private ValueHandler handler;

	public ElementDescriptor()
	{
	}

	ElementDescriptor(int targetProperty, ValueHandler handler)
	{
		this.targetProperty = targetProperty;
		this.handler = handler;
	}

	int targetProperty()
	{
		return targetProperty;
	}

	/**
	 * Gives the handler through its ParameterFactory type, which ValueHandler implements.
	 */
	ParameterFactory factory()
	{
		return handler;
	}

	public void copyTo(ElementDescriptor target)
	{
		target.targetProperty = targetProperty;
		target.handler = handler;
	}

	public ElementDescriptor copy()
	{
		ElementDescriptor result = new ElementDescriptor();
		copyTo(result);
		return result;
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((ElementDescriptor) target);
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof ElementDescriptor && ((ElementDescriptor) other).targetProperty == targetProperty
				&& ObjectUtils.areEqual(((ElementDescriptor) other).handler, handler);
	}

	@Override
	public int hashCode()
	{
		// Hashes the property code only, so descriptors that equals treats as equal also hash
		// alike, whatever their handlers.
		return targetProperty;
	}
}
