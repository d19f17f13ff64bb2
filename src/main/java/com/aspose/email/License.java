package com.aspose.email;

import java.io.IOException;
import java.io.InputStream;

/**
 * Sets the licence of the library. No licence key exists for this project, so none is accepted:
 * the stream is read and the library stays in evaluation mode.
 */
public class License {

	/**
	 * Reads the licence from the stream; the mode stays LicenseMode.Evaluation.
	 */
	public void setLicense(InputStream stream) throws IOException {
		byte[] buffer = new byte[4096];
		while (stream.read(buffer) > 0) {
			// nothing in the stream can license the library
		}
	}
}
