package com.aspose.email;

/**
 * The SEQUENCE property (RFC 5545 3.8.7.4): the revision number of a calendar object.
 */
class SequenceProperty extends NamedBase
{
	private long sequence;

	public SequenceProperty(long sequence)
	{
		super("SEQUENCE");
		this.sequence = sequence;
	}

	/**
	 * @throws NumberFormatException when the text is not an integer.
	 */
	public SequenceProperty(PropertyCollection parameters, String value)
	{
		super("SEQUENCE", parameters);
		this.sequence = Long.parseLong(value.trim());
	}

	public long getSequence()
	{
		return sequence;
	}

	@Override
	String getValue()
	{
		return Long.toString(sequence);
	}
}
