package com.aspose.email;

/**
 * A stream that holds one property value: a "__substg1.0_" stream of a variable-length property
 * (the id is its property tag), or one of the streams of an OLE object storage (ids 1 to 7).
 * The whole stream becomes the property's data, kept under the stream's name.
 */
class MsgPropertyNode extends AbstractBinaryPropertyNode
{
	private final long id;

	private final String name;

	public MsgPropertyNode(long id, String name)
	{
		this.id = id;
		this.name = name;
	}

	@Override
	public IMapiNode getParent()
	{
		return new MsgPropertyNode(id, name);
	}

	@Override
	protected void writeBytes(byte[] blob, IMapiPropertyHost entity)
	{
		MapiProperty property = new MapiProperty(name == null ? "" : name, id, MapiProperty.SIGNATURE_MARKER, blob);
		entity.setProperty(property, MapiProperty.SIGNATURE_MARKER, id);
	}

	/**
	 * The property tag (or OLE stream id) this stream carries.
	 */
	@Override
	public long getSize()
	{
		return id;
	}
}
