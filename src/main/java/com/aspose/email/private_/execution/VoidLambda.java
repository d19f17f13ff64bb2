package com.aspose.email.private_.execution;

/**
 * A piece of work that takes and returns nothing.
 */
public interface VoidLambda
{
	void invoke();
}
