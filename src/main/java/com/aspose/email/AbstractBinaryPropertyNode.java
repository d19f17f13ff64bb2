package com.aspose.email;

abstract class AbstractBinaryPropertyNode implements IMapiNode
{
	///#region Public Properties
	@Override
	public abstract long getSize();

	///#endregion Public Properties

	///#region Protected Methods
	protected void writeBytes(byte[] blob, IMapiPropertyHost entity)
	{
		MapiProperty property = new MapiProperty(getSize(), MapiProperty.SIGNATURE_MARKER, blob);
		entity.setProperty(property, MapiProperty.SIGNATURE_MARKER, getSize());
	}
	///#endregion

	///#region IMapiNode Members

	@Override
	public void writeTo(IMapiPropertyHost parent, MsgNode value, Storage sourceStorage)
	{
		byte[] b = new byte[(int)value.getSize()];
		sourceStorage.getStream(value.getName()).read(b, 0, (int)value.getSize());

		writeBytes(b, parent);
	}

	///#endregion IMapiNode Members
}
