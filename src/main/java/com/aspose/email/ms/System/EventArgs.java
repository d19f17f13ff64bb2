package com.aspose.email.ms.System;

/**
 * The data of an event that carries none.
 */
public class EventArgs
{
}
