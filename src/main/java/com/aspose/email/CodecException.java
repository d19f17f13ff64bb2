package com.aspose.email;

/**
 * Thrown by a coder on input it cannot decode.
 */
class CodecException extends RuntimeException
{
	CodecException(String message)
	{
		super(message);
	}
}
