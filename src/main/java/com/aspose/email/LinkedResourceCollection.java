package com.aspose.email;

/**
 * The resources that a body refers to by content id, such as the images of an HTML body.
 */
public class LinkedResourceCollection extends java.util.ArrayList<LinkedResource> implements com.aspose.email.ms.System.IDisposable
{
	@Override
	public void dispose()
	{
		for (LinkedResource resource : this)
		{
			resource.dispose();
		}
	}
}
