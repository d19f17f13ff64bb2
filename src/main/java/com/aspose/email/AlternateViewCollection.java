package com.aspose.email;

/**
 * The alternative forms of a message body (plain text, HTML, ...), in the order they appear. The
 * views of a message's collection know that message as their parent.
 */
public class AlternateViewCollection extends java.util.ArrayList<AlternateView> implements com.aspose.email.ms.System.IDisposable
{
	private final MailMessage owner;

	public AlternateViewCollection()
	{
		this(null);
	}

	AlternateViewCollection(MailMessage owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean add(AlternateView view)
	{
		adopt(view);
		return super.add(view);
	}

	@Override
	public void add(int index, AlternateView view)
	{
		adopt(view);
		super.add(index, view);
	}

	@Override
	public AlternateView set(int index, AlternateView view)
	{
		adopt(view);
		return super.set(index, view);
	}

	@Override
	public boolean addAll(java.util.Collection<? extends AlternateView> views)
	{
		for (AlternateView view : views)
		{
			adopt(view);
		}
		return super.addAll(views);
	}

	@Override
	public boolean addAll(int index, java.util.Collection<? extends AlternateView> views)
	{
		for (AlternateView view : views)
		{
			adopt(view);
		}
		return super.addAll(index, views);
	}

	private void adopt(AlternateView view)
	{
		if (owner != null && view != null)
		{
			view.parentMessage = owner;
		}
	}

	@Override
	public void dispose()
	{
		for (AlternateView view : this)
		{
			view.dispose();
		}
	}
}
