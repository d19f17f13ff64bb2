/*
 * Declares parent and owner setters, length, byte and count accessors, and factory methods
 * creating Section objects from a key source or a size.
 */
package com.aspose.email;

interface INodeStore
{
    void setParent(NodeParent parent);

    void setOwner(ChunkOwner owner);

    int getLength();

    byte[] getBytes();

    Section createNodeFrom(KeySource source, byte[] decrypter, ChunkOwner owner);

    Section createBufferFrom(KeySource source, DocumentInfo info, byte[] decrypter, ChunkOwner owner);

    Section createSubNode(KeySource source, byte[] decrypter, ChunkOwner owner);

    Section createBuffer(int size, int offset, ChunkOwner owner);

    int getCount();

    NodeParent getParentNode();
}
