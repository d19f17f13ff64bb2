package com.aspose.email.ms.System;

/**
 * Marks the object told when an asynchronous step completes.
 */
public interface Callback
{
}
