/*
 * Abstract base whose subclasses must supply createState; getFlags and attachWriter throw
 * UnsupportedOperationException unless overridden.
 */
package com.aspose.email;

abstract class AbstractNodeSerializer
{
    
    abstract ParserState createState();
    
    byte getFlags()
    {
        throw new UnsupportedOperationException();
    }

    public void attachWriter(
            IResettableWriter bufferWriter)
    {
        throw new UnsupportedOperationException();
    }
}
