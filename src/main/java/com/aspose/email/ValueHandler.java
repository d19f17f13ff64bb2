package com.aspose.email;

/**
 * Parses the value of a CSS property (see ElementDescriptor).
 */
interface ValueHandler extends ParameterFactory
{
}
