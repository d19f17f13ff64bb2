package com.aspose.email;

/// <summary>
/// Represents the Compound File Binary Storage node
/// </summary>
abstract class MsgNode
{
	///#region Fields
	private FileRecord2 info = new FileRecord2();
	///#endregion

	///#region Constructor
	/// <summary>
	/// Initializes MsgNode
	/// </summary>
	MsgNode()
	{
	}

	/// <summary>
	/// Initializes MsgNode with predefined description
	/// </summary>
	/// <param name="info"></param>
	MsgNode(FileRecord2 info)
	{
		info.copyTo(this.info);
	}
	///#endregion

	///#region Properties
	/// <summary>
	/// Gets Compound File Storage node name
	/// </summary>
	public String getName()
	{
		return info.name;
	}

	/// <summary>
	/// Gets Compound File Storage node size
	/// </summary>
	public long getSize()
	{
		return info.size;
	}
	///#endregion

}
