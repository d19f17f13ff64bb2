/*
 * Builds a text decoding pipeline for a stream transformer. wrapReader and wrapWriter both require
 * an input code page. Each wraps the two streams in a TextDecoder source and a TextEncoder sink
 * and passes them to createDecoder. That method puts an HtmlTokenizer on the source, then either
 * writes tags directly (mode 1) or chains an optional charset filter, an optional RegexMatcher and
 * a DecodingStream. Options 0 and 1 set the input and fallback code pages.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.DataSource;
import com.aspose.email.private_.support.TypeCasts;
import com.aspose.email.private_.text.CodePage;

class TextDecoder2 extends StreamTransformer
{
	private DataSource output;
	private boolean leaveOpen;
	private boolean autoClose;
	private boolean strictMode;
	private IStringMatcher codec;
	private String charsetName;
	private int encodingKind;
	private String alternateName;
	private boolean useInputEncoding;
	private CodePage inputEncoding;
	private boolean buffered;
	private CodePage fallbackEncoding;
	private DataSource input;
	private boolean ignoreErrors;
	private boolean emitBom;
	private boolean prependBom;
	private boolean detectBom;
	private boolean streaming;
	private boolean enabled;
	private int readBufferSize;
	private int writeBufferSize;
	private int chunkSize;
	private int tokenizerLimit;
	private int mode;
	private int limit;
	private int maxTokenSize;


	/**
	 * Defaults: BOM detection and emission on, errors ignored, the input code page reused for
	 * output, read, write and token buffer sizes of 4096, chunk size 512, and mode 0, which takes
	 * the DecodingStream path.
	 */
	public TextDecoder2()
	{
		this.detectBom = true;
		this.ignoreErrors = true;
		this.useInputEncoding = true;
		this.emitBom = true;
		this.chunkSize = 512;
		this.streaming = true;
		this.enabled = true;
		this.readBufferSize = 4096;
		this.tokenizerLimit = 64;
		this.writeBufferSize = 4096;
		this.maxTokenSize = 4096;
		this.mode = 0;
	}


	void setInput(CodePage encoding)
	{
		this.inputEncoding = encoding;
	}

	private AbstractOptionalOperations createDecoder(CodecBase source, EscapingTextWriter sink)
	{
		this.complete = true;
		HtmlTokenizer lexer = new HtmlTokenizer(source, this.ignoreErrors, false, this.chunkSize, this.tokenizerLimit);

		// Mode 1 bypasses the charset filter and DecodingStream and writes tags from the tokenizer
		// straight to the sink.
		if (this.mode == 1)
		{
			return new HtmlTagWriter2(lexer, sink, this.output, this.streaming, this.limit);
		}

		Filter codec;
		// With neither name set no filter is applied; encodingKind 1 picks FileBackedStream and
		// any other kind picks CodePage2.
		if (this.charsetName == null && this.alternateName == null)
		{
			codec = null;
		}
		else if (this.encodingKind == 1)
		{
			codec = new FileBackedStream(this.charsetName, this.alternateName, this.encodingKind, false, null);
		}
		else
		{
			codec = new CodePage2(this.charsetName, this.alternateName);
		}

		// When buffered, a RegexMatcher wraps the lexer and, for kind 1 only, receives the
		// FileBackedStream filter; otherwise the lexer is used directly.
		AbstractNodeSerializer tokenizer = this.buffered
			? new RegexMatcher(lexer, this.encodingKind == 1 ? (FileBackedStream) TypeCasts.cast(codec, FileBackedStream.class) : null, false, this.maxTokenSize)
			: lexer;

		// For kind 1 with buffering the filter is already held by the RegexMatcher, so
		// DecodingStream gets null in its place.
		return new DecodingStream(tokenizer,
			new DecodeOptions(sink, this.autoClose, this.autoClose, 72, 78, this.codec, this.emitBom, this.strictMode, this.prependBom, this.input),
			(this.encodingKind == 1) && this.buffered ? null : codec, false, false, this.leaveOpen);
	}


	@Override
	AbstractOptionalOperations wrapReader(TransformStream result, DataSource input)
	{

		// An input code page must first be set through setInput or option 0, or an
		// IllegalStateException is thrown.
		if (this.inputEncoding == null)
		{
			throw new IllegalStateException("InputEncodingRequired");
		}
		// The decoder reads from result and the encoder writes into input; the encoder uses the
		// input code page unless useInputEncoding is false, then the fallback, which stays null
		// unless option 1 set it.
		return this.createDecoder(
			new TextDecoder(result, true, this.inputEncoding, this.detectBom, this.readBufferSize, this.writeBufferSize, super.getInputBufferSize(), this, null),
			new TextEncoder(input, true, true, this.useInputEncoding ? this.inputEncoding : this.fallbackEncoding, this.useInputEncoding, this, result));
	}


	@Override
	AbstractOptionalOperations wrapWriter(DataSource input, TransformStream result)
	{

		if (this.inputEncoding == null)
		{
			throw new IllegalStateException("InputEncodingRequired");
		}
		// Mirrors wrapReader with the streams swapped: the decoder reads from input and the
		// encoder writes to result.
		return this.createDecoder(
			new TextDecoder(input, false, this.inputEncoding, this.detectBom, this.readBufferSize, this.writeBufferSize, super.getInputBufferSize(), this, result),
			new TextEncoder(result, false, true, this.useInputEncoding ? this.inputEncoding : this.fallbackEncoding, this.useInputEncoding, this, null));
	}


	@Override
	void onOption(int option, Object value)
	{

		// Option 0 sets the input code page and option 1 the fallback; a value that is not a
		// CodePage fails the cast. Every option, handled or not, is still passed to the
		// superclass.
		switch (option)
		{
			case 0:
				this.inputEncoding = (CodePage) value;
				break;

			case 1:
				this.fallbackEncoding = (CodePage) value;
				break;
		}
		super.onOption(option, value);
	}
}
