/*
 * Unchecked exception whose constructors pass a message and optional runtime cause to
 * RuntimeException; the wrapping constructor reuses its cause's message.
 */
package com.aspose.email;

/**
 * Contains all Aspose.Email exceptions.
 *
 */
public class AsposeException extends RuntimeException
{
	public AsposeException() 
	{
		super();
	}

	public AsposeException(RuntimeException ex) 
	{
		super(ex.getMessage(), ex);
	}
	
	public AsposeException(String message)
    {
        super(message);
    }

    public AsposeException(String message, RuntimeException cause)
    {
        super(message, cause);
    }
}
