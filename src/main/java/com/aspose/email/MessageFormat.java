package com.aspose.email;

import com.aspose.email.ms.System.Guid;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.private_.support.TypeCasts;

/** 
 Represents the SaveFormat for MailMessage class*/
public final class MessageFormat
{
	/**
	 * Each format is one shared instance. toSaveType and toString compare by reference, while
	 * equals and hashCode use only the GUID.
	 */
	private static MessageFormat emlFormat = new MessageFormat(new Guid("{7829393E-1DDF-4894-A904-D15EC1290AE0}"));
	private static MessageFormat mhtFormat = new MessageFormat(new Guid("{7829393E-1DDF-4894-A904-D15EC1290AE1}"));
	private static MessageFormat msgFormat = new MessageFormat(new Guid("{7829393E-1DDF-4894-A904-D15EC1290AE2}"));
	private static MessageFormat emlxFormat = new MessageFormat(Guid.EMPTY.copy());
	/** 
	 The eml file format used to save MailMessage instance using 'Save' method.*/
	public static MessageFormat getEml()
	{
		return emlFormat;
	}
	/** 
	 The emlx file format used to save MailMessage instance using 'Save' method.*/
	public static MessageFormat getEmlx()
	{
		return emlxFormat;
	}
	/** 
	 The mht file format used to save MailMessage instance using 'Save' method.*/
	public static MessageFormat getMht()
	{
		return mhtFormat;
	}
	/** 
	 The msg file format used to save MailMessage instance using 'Save' method.*/
	public static MessageFormat getMsg()
	{
		return msgFormat;
	}
	/**
	 * A fresh holder per instance, which the constructor fills through copyTo instead of keeping
	 * the argument.
	 */
	private Guid guid = new Guid();
	
	private MessageFormat(Guid guid)
	{
		guid.copyTo(this.guid);
	}
	
	/**
	 * Only the four shared instances convert. Any other instance throws.
	 */
	MailMessageSaveType toSaveType()
	{
		if (this == msgFormat)
			return MailMessageSaveType.getOutlookMessageFormat();
		else if(this == emlFormat)
			return MailMessageSaveType.getEmlFormat();
		else if(this == mhtFormat)
			return MailMessageSaveType.getMHtmlFromat();
		else if(this == emlxFormat)
			return MailMessageSaveType.getEmlxFormat();
		else 
			throw new IllegalArgumentException("Can not convert this MessageFormat into MailMessageSaveType");
	}

	/// <summary>
	/// See <see cref="M:object.Equals(Object)" />.
	/// </summary>
	/// <param name="obj">Object to test.</param>
	/// <returns><c>true</c> if this object is equal to obj; otherwise, <c>false</c>.</returns>
	@Override
	public boolean equals(Object obj)
	{
		// Equality rests on the GUID alone, so two instances with equal GUIDs are equal even where
		// the reference checks in toSaveType and toString tell them apart.
		MessageFormat msgFormat = (MessageFormat)TypeCasts.cast(obj, MessageFormat.class);
		if (msgFormat == null)
			return false;
		return Guid.areEqual(guid, msgFormat.guid);
	}

	/// <summary>
	/// See <see cref="M:object.GetHashCode()" />.
	/// </summary>
	/// <returns>Serves as hash function for a particular type.</returns>
	@Override
	public int hashCode()
	{
		return guid.hashCode();
	}

	/// <summary>
	/// See <see cref="M:object.ToString()" />.
	/// </summary>
	/// <returns>Returns the name of this format.</returns>
	@Override
	public String toString()
	{
		// An instance other than the four shared ones prints its GUID.
		if (this == msgFormat)
			return "Msg";
		else if(this == emlFormat)
			return "Eml";
		else if(this == mhtFormat)
			return "Mht";
		else if(this == emlxFormat)
			return "Emlx";
		else 
			return StringUtil.concat(new Object[] { "[MessageFormat: ", guid, "]" });
	}
}
