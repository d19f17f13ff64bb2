/*
 * Serializer producing bytes from node arguments, with a format and name.
 */
package com.aspose.email;

interface IOleDocumentSerializer
{
    byte[] serialize(MsgNode previous, MsgNodeList root, Storage next);

    OleDocumentFormat getFormat();

    String getName();
}
