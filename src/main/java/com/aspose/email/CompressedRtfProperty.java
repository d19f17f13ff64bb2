/*
 * Writes a compressed RTF payload to a MAPI property host under the tag that getSize returns. When
 * the payload is non-empty and decompresses, it also writes the plain RTF under
 * PR_RTF_DECOMPRESSED.
 */
package com.aspose.email;

class CompressedRtfProperty extends AbstractBinaryPropertyNode
{

	public static long getPropertyTag() {
		return MapiPropertyTag.PR_RTF_COMPRESSED;
	}

	@Override
	public IMapiNode getParent() {
		return new CompressedRtfProperty();
	}

	@Override
	protected void writeBytes(byte[] data, IMapiPropertyHost host) {
		// The compressed bytes are stored first whatever happens next; a null or empty array ends
		// the method after this step.
		host.setProperty(new MapiProperty(getSize(), MapiProperty.SIGNATURE_MARKER, data), MapiProperty.SIGNATURE_MARKER, getSize());
		if (data != null && data.length > 0) {
			// decompressRtf hands its output back through this one-element array, and its boolean
			// result alone decides whether that output is stored.
			byte[][] decompressed = new byte[][] {null};
			boolean success = MapiUtil.decompressRtf(data, decompressed);
			byte[] rtf = decompressed[0];
			if (success) {
				host.setProperty(new MapiProperty(MapiPropertyTag.PR_RTF_DECOMPRESSED, MapiProperty.SIGNATURE_MARKER, rtf), MapiProperty.SIGNATURE_MARKER, MapiPropertyTag.PR_RTF_DECOMPRESSED);
			}
		}
	}

	@Override
	public long getSize() {
		return getPropertyTag();
	}


}
