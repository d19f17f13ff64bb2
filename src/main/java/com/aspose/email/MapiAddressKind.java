/*
 * Three shared answers come ready-made, but the public constructor takes any other PARTSTAT text
 * too, which getValue returns as given, with "PARTSTAT" passed up as the name.
 */
package com.aspose.email;

/**
 * The PARTSTAT parameter of an attendee (RFC 5545 3.2.12): the attendee's answer.
 */
class MapiAddressKind extends ICalProperty
{
	public static final MapiAddressKind Tentative = new MapiAddressKind("TENTATIVE");

	public static final MapiAddressKind Accepted = new MapiAddressKind("ACCEPTED");

	public static final MapiAddressKind Declined = new MapiAddressKind("DECLINED");

	private final String value;

	public MapiAddressKind(String partStat)
	{
		super("PARTSTAT");
		this.value = partStat;
	}

	@Override
	String getValue()
	{
		return value;
	}
}
