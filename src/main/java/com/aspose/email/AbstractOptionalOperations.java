/*
 * Both discard and canWrite throw UnsupportedOperationException here, so subclasses must override
 * each one they support.
 */
package com.aspose.email;

abstract class AbstractOptionalOperations
{
    public void discard()
    {
        throw new UnsupportedOperationException();
    }

    public boolean canWrite()
    {
        throw new UnsupportedOperationException();
    }
}
