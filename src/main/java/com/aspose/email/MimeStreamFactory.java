/*
 * Builds the filter chain for a StreamTransformer in either direction. A TextDecoder reads the
 * source, an HtmlTokenizer tokenizes it, and a RegexMatcher processes the tokens, optionally with
 * a FileBackedStream for head and tail text. An HtmlTokenWriter then sends the result through an
 * RtfWriter. wrapReader and wrapWriter differ in which side the TransformStream sits on and in the
 * boolean flags they pass.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;

class MimeStreamFactory extends StreamTransformer {

	private com.aspose.email.private_.text.CodePage context;
	DataSource inputStream;
	private IStringMatcher options;
	private String baseUri;
	private int mode;
	private String cachePath;

	private boolean enableCache = true;
	private boolean enableIndent = true;
	private int bufferSize = 4096;
	private int chunkSize = 4096;
	private int blockSize = 64;
	private int limit = 4096;
	private int maxSize = 512;
	private boolean keepOpen = true;
	private boolean strictMode = true;

	private AbstractOptionalOperations createTextFilter(CodecBase reader, StackWalker walker) {
		// Sets the inherited complete flag each time a chain is built.
		complete = true;
		// A FileBackedStream is created only when baseUri or cachePath is set. It gets them as its
		// head and tail text, along with mode, caching turned off and no tag handler.
		FileBackedStream fileStream = baseUri == null && cachePath == null ? null
				: new FileBackedStream(this.baseUri, this.cachePath, this.mode, false, null);

		HtmlTokenizer tokenizer = new HtmlTokenizer(reader, enableIndent, false, maxSize, blockSize);

		return new HtmlTokenWriter(new RegexMatcher(tokenizer, fileStream, false, bufferSize), walker, false);
	}

	@Override
	AbstractOptionalOperations wrapReader(TransformStream transformStream, DataSource stream) {
		return createTextFilter(new TextDecoder(transformStream, true, context, enableCache, limit, chunkSize,
				super.getInputBufferSize(), this, null), new RtfWriter(stream, true, true, this, transformStream,
						options, inputStream));
	}

	@Override
	AbstractOptionalOperations wrapWriter(DataSource stream, TransformStream transformStream) {
		return createTextFilter(
				new TextDecoder(stream, false, context, enableCache, limit, chunkSize, super.getInputBufferSize(),
						this, transformStream),
				new RtfWriter(transformStream, false, true, this, null, options, inputStream));
	}

	@Override
	void onOption(int option, Object value) {
		// Option 0 carries the code page used by the TextDecoder; every option, including 0, is
		// still passed on to the base class.
		if (option == 0) {
			this.context = (com.aspose.email.private_.text.CodePage) value;
		}
		super.onOption(option, value);
	}

	void setContext(com.aspose.email.private_.text.CodePage context) {
		this.context = context;
	}
}
