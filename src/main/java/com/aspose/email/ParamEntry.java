package com.aspose.email;

/**
 * One entry of a NameValueList: a name, its value and a parameter, copied by value.
 */
final class ParamEntry
{
	String name;
	String value;
	String parameter;

	ParamEntry copy()
	{
		ParamEntry entry = new ParamEntry();
		entry.name = name;
		entry.value = value;
		entry.parameter = parameter;
		return entry;
	}
}
