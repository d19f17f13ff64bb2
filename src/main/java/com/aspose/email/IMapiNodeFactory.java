/*
 * Declares one factory method building an IMapiNode from a string.
 */
package com.aspose.email;

interface IMapiNodeFactory
{
    IMapiNode createMapiNode(String state);
}
