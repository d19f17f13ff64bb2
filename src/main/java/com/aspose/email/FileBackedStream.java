/*
 * Feeds a head text and a tail text into the HTML pipeline: the head on an input pass and the tail
 * on an output pass. Each part runs at most once, tracked by the inherited headDone and tailDone
 * flags. There are three ways to use it. process renders a part through an HtmlMarkupWriter onto
 * an HtmlTagWriter. processMessage drives a DecodingStream with DecodeOptions. attachStream and
 * detachStream lend out an HtmlTokenizer over the text in place of a caller's serializer and later
 * give that serializer back. The tokenizer, decoder or stream built for the head is kept only when
 * tail text exists, so it can be reused for the tail; close disposes whatever is left.
 */
package com.aspose.email;

class FileBackedStream extends Filter {
	/**
	 * DecodingStream used by processMessage; it is kept after the head pass only if tail text
	 * exists, so that it can be reloaded with the tail.
	 */
	protected DecodingStream tagStream;

	/**
	 * Serializer handed to attachStream, held while the tokenizer stands in for it and returned,
	 * then cleared, by detachStream.
	 */
	protected AbstractNodeSerializer pendingStream;

	protected HtmlMarkupWriter decoder;

	/**
	 * True after attachStream lent out the head tokenizer, false after it lent out the tail one;
	 * detachStream uses it to decide which part to mark done.
	 */
	protected boolean writeMode;

	protected HtmlTokenizer bufferedStream;

	protected boolean useCache;

	protected HtmlTagHandler handler;

	/**
	 * In mode 0, process wraps the text in TT and PRE tags and the tokenizers get true as their
	 * third flag; in mode 1, startDecoding puts a RegexMatcher between the tokenizer and the
	 * writer.
	 */
	FileBackedStream(String inputPath, String outputPath, int mode, boolean useCache, HtmlTagHandler handler) {
		this.headText = inputPath;
		this.tailText = outputPath;
		this.mode = mode;
		this.useCache = useCache;
		this.handler = handler;
	}

	private void startDecoding(String source, HtmlTagWriter writer) {
		HtmlTokenizer tokenizer;
		tokenizer = new HtmlTokenizer(new BoundedCharBuffer(source), false, mode == 0, 64, 8);

		AbstractNodeSerializer reader = mode == 1 ? new RegexMatcher(tokenizer, null, false, 4096) : tokenizer;

		this.decoder = new HtmlMarkupWriter(reader, writer, true, false, useCache, handler, true, false, true, 0, -1,
				false);
	}

	/**
	 * The head's tokenizer survives only when tail text will reuse it; the tail's tokenizer is
	 * always disposed.
	 */
	AbstractNodeSerializer detachStream() {
		if (writeMode) {
			this.headDone = true;
			if (this.tailText == null) {
				this.bufferedStream.dispose();
				this.bufferedStream = null;
			}
		} else {
			this.tailDone = true;
			this.bufferedStream.dispose();
			this.bufferedStream = null;
		}
		AbstractNodeSerializer pending = this.pendingStream;
		this.pendingStream = null;
		return pending;
	}

	/**
	 * Returns the given serializer unchanged when the requested part is absent or already done.
	 * Otherwise it saves that serializer and returns a tokenizer over the part's text, reusing an
	 * existing tokenizer through beginDocument.
	 */
	AbstractNodeSerializer attachStream(boolean input, AbstractNodeSerializer pending) {
		boolean falseFlag = false;
		boolean trueFlag = true;
		if (input) {
			if (this.headText == null || this.headDone) {
				return pending;
			}
			this.pendingStream = pending;
			if (this.bufferedStream == null) {
				HtmlTokenizer tokenizer;
				tokenizer = new HtmlTokenizer(new BoundedCharBuffer(this.headText), false, (mode == 0) ? true : falseFlag, 64, 8);

				this.bufferedStream = tokenizer;
			} else {
				this.bufferedStream.beginDocument(this.headText, (mode == 0) ? true : falseFlag);
			}
			writeMode = true;
		} else {
			// An output request marks any unfinished head as done, so the head is never processed
			// once the tail has started.
			if (this.headText != null && !this.headDone) {
				this.headDone = true;
			}
			if (this.tailText == null || this.tailDone) {
				return pending;
			}
			this.pendingStream = pending;
			if (this.bufferedStream == null) {
				HtmlTokenizer tokenizer;
				tokenizer = new HtmlTokenizer(new BoundedCharBuffer(this.tailText), false, (mode == 0), 64, 8);

				this.bufferedStream = tokenizer;
			} else {
				this.bufferedStream.beginDocument(this.tailText, mode != 0 ? false : trueFlag);
			}
			writeMode = false;
		}
		return this.bufferedStream;
	}

	@Override
	protected void close(boolean closing) {
		if (this.decoder != null) {
			this.decoder.dispose();
			this.decoder = null;
		}
		if (this.tagStream != null) {
			this.tagStream.dispose();
			this.tagStream = null;
		}
		if (this.bufferedStream != null) {
			this.bufferedStream.dispose();
			this.bufferedStream = null;
		}
		super.clear();
		super.close(closing);
	}

	void process(boolean input, HtmlTagWriter writer) {
		if (input) {
			if (this.headText == null || this.headDone) {
				return;
			}
			if (mode == 0) {
				writer.beginSimpleTag(HtmlElement.TT);
				writer.beginSimpleTag(HtmlElement.PRE);
				writer.endLineIfNeeded();
			}
			startDecoding(this.headText, writer);

			// The loop body is empty, so all progress happens inside canWrite; the loop repeats
			// until canWrite returns true.
			while (!decoder.canWrite()) {
			}

			this.headDone = true;
			if (this.tailText == null) {
				this.decoder.dispose();
				this.decoder = null;
			}
			// Only mode 0 reaches the writeEmptyTag calls at the end, which emit PRE and then TT,
			// the reverse order of the beginSimpleTag calls.
			if (mode != 0) {
				return;
			}
		} else {
			if (this.headText != null && !this.headDone) {
				this.headDone = true;
			}
			if (this.tailText == null || this.tailDone) {
				return;
			}
			if (mode == 0) {
				writer.beginSimpleTag(HtmlElement.TT);
				writer.beginSimpleTag(HtmlElement.PRE);
				writer.endLineIfNeeded();
			}
			if (this.decoder == null) {
				startDecoding(this.tailText, writer);
			} else {
				// The decoder is still present only because the head pass kept it for the tail, so
				// the tail text is fed to it.
				this.decoder.writeRaw(this.tailText, mode == 0);
			}
			while (!decoder.canWrite()) {
			}

			// After the tail, the decoder is always disposed, because nothing runs after this
			// part.
			this.decoder.dispose();
			this.decoder = null;
			this.tailDone = true;
			if (mode != 0) {
				return;
			}
		}
		writer.writeEmptyTag(HtmlElement.PRE);
		writer.writeEmptyTag(HtmlElement.TT);
	}

	@Override
	void processMessage(boolean input, DecodeOptions options) {
		boolean falseFlag = false;
		if (input) {
			if (this.headText != null && !this.headDone) {
				HtmlTokenizer tokenizer;
				tokenizer = new HtmlTokenizer(new BoundedCharBuffer(this.headText), false, mode == 0, 64, 8);
				DecodingStream stream;
				this.tagStream = stream = new DecodingStream(tokenizer, options, null, true, mode == 0, false);
				while (!stream.canWrite()) {
				}

				this.headDone = true;
				if (this.tailText == null) {
					this.tagStream.dispose();
					this.tagStream = null;
				}
			}
		} else {
			if (this.headText != null && !this.headDone) {
				this.headDone = true;
			}
			if (this.tailText != null) {
				if (!this.tailDone) {
					if (this.tagStream == null) {
						HtmlTokenizer tokenizer;
						tokenizer = new HtmlTokenizer(new BoundedCharBuffer(this.tailText), false, (mode == 0), 64, 8);
						DecodingStream stream;
						this.tagStream = stream = new DecodingStream(tokenizer, options, null, true, (mode == 0), false);
					} else {
						DecodingStream tagStreamJ = this.tagStream;
						String text = this.tailText;
						boolean isHtml = (mode == 0) ? true : falseFlag;
						tagStreamJ.reload(text, isHtml);
					}
					while (!this.tagStream.canWrite()) {
					}

					this.tagStream.dispose();
					this.tagStream = null;
					this.tailDone = true;
				}
			}
		}
	}

	boolean hasPendingStream() {
		return this.pendingStream != null;
	}

	boolean isWriting() {
		return writeMode;
	}
}
