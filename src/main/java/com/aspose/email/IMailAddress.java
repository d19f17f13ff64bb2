package com.aspose.email;

/// <summary>
/// Represents a network mail address.
/// </summary>
public interface IMailAddress
{
	/// <summary>
	/// Gets or sets the name of the recipient mail address.
	/// </summary>
	String getDisplayName();
	void setDisplayName(String value);

	/// <summary>
	/// Gets or sets the recipient mail address.
	/// </summary>
	String getAddress();
	void setAddress(String value);
}
