package com.aspose.email;

import com.aspose.email.ms.System.StringUtil;

/**
 * The VALUE parameter (RFC 5545 3.2.20), which names the type of a property's value, with the
 * types date-time properties use.
 */
final class Validators extends ICalProperty
{
	public static final Validators DATE_TIME = new Validators("DATE-TIME");

	public static final Validators DURATION = new Validators("DURATION");

	public static final Validators dateValueType = new Validators("DATE");

	private final String type;

	private Validators(String type)
	{
		super("VALUE");
		this.type = type;
	}

	@Override
	String getValue()
	{
		return type;
	}

	/**
	 * Whether parameter is a VALUE parameter naming this type, ignoring case.
	 */
	public boolean matches(ICalProperty parameter)
	{
		return parameter != null && StringUtil.compare(parameter.getName(), "VALUE", true) == 0
			&& StringUtil.compare(parameter.getValue(), type, true) == 0;
	}
}
