package com.aspose.email;

/// <summary>
/// Compound File Storage node
/// </summary>
class MsgStorageNode extends MsgNode
{
	///#region Fields
	private String rootName;
	///#endregion

	///#region Constructor
	MsgStorageNode(FileRecord2 info)
	{
		super(info.copy());

		if (info.name != null)
		{
			String[] tokens = com.aspose.email.ms.System.StringUtil.split(info.name, new char[] { '.' });

			if (tokens.length > 0)
				rootName = tokens[0];
		}
	}
	///#endregion
}
