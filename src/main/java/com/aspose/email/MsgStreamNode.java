/*
 * Stream node that, for names beginning with __substg1.0_, splits the rest into a four-character
 * property id and the type text that follows. Any other name gives empty strings for both.
 */
package com.aspose.email;

class MsgStreamNode extends MsgNode
{
	///#region Fields
	private String propertyId;
	private String propertyType;
	///#endregion

	///#region Constructor
	MsgStreamNode()
	{
	}

	MsgStreamNode(FileRecord2 info)
	{
		super(info.copy());

		propertyId = parsePropertyId(super.getName());
		propertyType = parsePropertyType(super.getName());
	}
	///#endregion

	///#region Private Static Methods
	static String parsePropertyId(String name)
	{
		// For __substg1.0_0037001F the id is 0037 and the type is 001F. A name with fewer than
		// four characters after the prefix makes substring throw.
		return name.startsWith("__substg1.0_")
				? name.substring("__substg1.0_".length(), "__substg1.0_".length() + 4)
				: "";
	}

	static String parsePropertyType(String name)
	{
		return name.startsWith("__substg1.0_") ? name.substring("__substg1.0_".length() + 4) : "";
	}
	///#endregion

}
