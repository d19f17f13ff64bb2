package com.aspose.email.ms.System;

/**
 * An object that holds resources released by dispose().
 */
public interface IDisposable
{
	void dispose();
}
