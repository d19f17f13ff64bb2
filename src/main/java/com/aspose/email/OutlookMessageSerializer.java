/*
 * Serializes a message node tree into Outlook message bytes. serialize prepares a Storage from the
 * nodes and options and keeps it in the options field. A MsgReader over that field then writes
 * into a memory stream, whose bytes are returned; the stream is disposed even on failure.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.MemoryStream;

class OutlookMessageSerializer extends MessageSerializer
{
	private Storage options;

	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getMicrosoftOutlookMessage();
	}

	void setOptions(Storage value)
	{
		options = value;
	}

	@Override
	public byte[] serialize(MsgNode rootNode, MsgNodeList oleNodes, Storage options)
	{
		setOptions(prepareStorage(rootNode, oleNodes, options));

		// this.options is the prepared storage; the parameter of the same name shadows it inside
		// this method.
		MsgReader msgReader = new MsgReader(this.options);

		MemoryStream msgStream = new MemoryStream();
		try {
			msgReader.writeTo(msgStream);

			return msgStream.toArray();
		}
		finally {
			msgStream.dispose();
		}
	}
}
