/*
 * Declares an abstract operation resolving a path against a property collection into a NamedBase.
 */
package com.aspose.email;

abstract class NamedPropertyResolver
{
    public abstract NamedBase resolve(String path, PropertyCollection properties, String targetClass);
}
