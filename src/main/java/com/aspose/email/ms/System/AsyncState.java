package com.aspose.email.ms.System;

/**
 * Marks the state that an asynchronous step carries to its completion.
 */
public interface AsyncState
{
}
