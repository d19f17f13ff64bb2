package com.aspose.email;

/**
 * The alternative forms of a message body (plain text, HTML, ...), in the order they appear.
 */
public class AlternateViewCollection extends java.util.ArrayList<AlternateView> implements com.aspose.email.ms.System.IDisposable
{
	@Override
	public void dispose()
	{
		for (AlternateView view : this)
		{
			view.dispose();
		}
	}
}
