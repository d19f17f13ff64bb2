/*
 * Node with a parent, a size, and a writeTo operation.
 */
package com.aspose.email;

interface IMapiNode
{
    IMapiNode getParent();

    void writeTo(IMapiPropertyHost parent, MsgNode propertyTag, Storage shortId);

    long getSize();
}
