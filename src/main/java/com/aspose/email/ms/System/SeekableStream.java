package com.aspose.email.ms.System;

/**
 * An object that can make a full, independent copy of itself.
 */
public interface SeekableStream
{
	Object deepClone();
}
