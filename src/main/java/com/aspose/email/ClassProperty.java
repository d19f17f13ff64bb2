/*
 * Represents a CLASS property holding its raw text, with shared PUBLIC, PRIVATE and CONFIDENTIAL
 * instances. The no-argument constructor leaves the value null.
 */
package com.aspose.email;

class ClassProperty extends NamedBase
{
	public static ClassProperty publicClass = new ClassProperty("PUBLIC");
	public static ClassProperty privateClass = new ClassProperty("PRIVATE");
	public static ClassProperty confidentialClass = new ClassProperty("CONFIDENTIAL");

	private String value;
	public ClassProperty()
	{
		super("CLASS");
	}
	public ClassProperty(PropertyCollection properties, String rawValue)
	{
		super("CLASS", properties);
		this.value = rawValue;
	}
	public ClassProperty(String value)
	{
		super("CLASS");
		this.value = value;
	}
	@Override
	String getValue()
	{
		return value;
	}
}
