/*
 * Maps a vCard URL property to a url plus either a known VCardUrlType or, for an unrecognised TYPE
 * value, the raw type name. The constructor scans parameters until one names HOME or WORK.
 * toProperty writes TYPE from the known type when it is defined and not None, and otherwise from
 * the stored name.
 */
package com.aspose.email;

import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.ms.System.StringUtil;
import com.aspose.email.ms.java.EnumBase;
import com.aspose.email.private_.headers.StringIndexMap;

public final class VCardUrl
{
	public VCardUrl()
	{
	}
	
	VCardUrl(VCardProperty urlProperty)
	{
		if (urlProperty == null)
		{
			throw new com.aspose.email.ms.System.IllegalArgumentException("url");
		}
		this.url = urlProperty.getValue();
		if (urlProperty.getParameters() == null)
		{
			return;
		}
		else
		{
			for (String s : urlProperty.getParameters())
			{
				if (s == null)
				{
					continue;
				}
				if (StringUtil.startsWith(s, "TYPE", StringComparison.OrdinalIgnoreCase))
				{
					// A TYPE parameter is reduced to its text after '=', also kept in typeName in
					// case it matches neither known type. Without '=', an empty string is matched.
					int i = s.indexOf('=');
					if (i >= 0)
					{
						this.typeName = s.substring(i + 1);
						s = this.typeName;
					}
					else
					{
						s = "";
					}
				}
				switch (typeNames.indexOf(s.toUpperCase()))
				{
					case 0:
						urlType = VCardUrlType.HOME;
						break;
					case 1:
						urlType = VCardUrlType.WORK;
						break;
					// Moves on to the next parameter; a match instead clears typeName and ends the
					// constructor.
					default:
						continue;
				}
				this.typeName = null;
				return;
			}
			// Reached when no parameter matched. urlType becomes None only if no TYPE text was
			// kept; otherwise it stays -1 and typeName carries the raw type.
			if (StringUtil.isNullOrEmpty(typeName))
			{
				urlType = VCardUrlType.None;
			}
		}
	}

	VCardProperty toProperty()
	{
		VCardProperty cp = new VCardProperty();
		cp.setName("URL");
		if (EnumBase.isDefined(VCardUrlType.class, urlType) && urlType != VCardUrlType.None || StringUtil.isNullOrEmpty(typeName) == false)
		{
			cp.setParameters(new String[] { StringUtil.format("TYPE={0}", new Object[] { (EnumBase.isDefined(VCardUrlType.class, urlType) && urlType != VCardUrlType.None) ? EnumBase.getName(VCardUrlType.class, urlType) : typeName }) });
		}
		cp.setValue(this.getUrl());
		return cp;
	}

	private String url;

	public String getUrl()
	{
		return this.url;
	}

	private String typeName;

	/**
	 * Starts at -1, which is none of the VCardUrlType constants, so toProperty falls back to
	 * typeName until a type is set.
	 */
	private int urlType = -1;

	public int getUrlType()
	{
		return this.urlType;
	}

	public void setUrl(String value)
	{
		this.url = value;
	}

	public void setUrlType(int value)
	{
		this.urlType = value;
	}

	private final static StringIndexMap typeNames = new StringIndexMap("HOME", "WORK");
}
