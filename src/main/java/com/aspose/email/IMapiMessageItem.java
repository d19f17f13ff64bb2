package com.aspose.email;

/// <summary>
/// The base interface for mail message items.
/// </summary>
public interface IMapiMessageItem
{
	/// <summary>
	/// Gets the subject of item.
	/// </summary>
	String getSubject();

	/// <summary>
	/// Gets the body of the item.
	/// </summary>
	String getBody();

	/// <summary>
	/// Gets the MessageClass of item.
	/// </summary>
	String getMessageClass();
}
