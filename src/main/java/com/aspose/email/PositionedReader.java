/*
 * Random-access byte source that reads at an absolute offset and reports its total length.
 */
package com.aspose.email;

abstract class PositionedReader extends DisposableObject {
    abstract int readAt(long offset, byte[] buffer, int index, int amount);

    abstract long getLength();
}
