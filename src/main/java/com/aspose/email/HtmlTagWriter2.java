/*
 * Pulls flag bytes from an AbstractNodeSerializer and turns them into output on an
 * EscapingTextWriter, after registering itself with the source through attachWriter. Each canWrite
 * call runs discard while no line end has been seen. discard reads one flags byte and passes any
 * nonzero value to handleTag. Flag 1 writes CRLF, flushes and sets lineEnded, and canWrite then
 * returns true until pushCurrent clears it. Flag 2 copies text unless skipSpace is set. Flag 3 may
 * change the encoder's code page, and flag 4 updates skipSpace, suppressed or pendingIndex from
 * the parser state's alt mode.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.System.IO.DataSource;

class HtmlTagWriter2 extends AbstractOptionalOperations implements IResettableWriter, IDisposable {
	private EscapingTextWriter output;
	private AbstractNodeSerializer source;

	/**
	 * Index carried between flag-2 copies; the alt modes listed under flag 4 reset it to 2.
	 */
	private int pendingIndex;

	private boolean lineEnded;

	private boolean suppressed;

	/**
	 * When set by flag 4, flag-2 text is dropped until pushCurrent clears it.
	 */
	private boolean skipSpace;

	private boolean atLineStart = true;

	HtmlTagWriter2(AbstractNodeSerializer source, EscapingTextWriter output, DataSource dataSource, boolean flag,
			int level) {
		this.output = output;
		this.source = source;
		this.source.attachWriter(this);
	}

	private void handleTag(byte tag) {
		ParserState state = source.createState();
		switch (tag) {
		case 4:
			if (state.isFull()) {
				switch (state.getAltMode()) {
				case 8:
					if (atLineStart) {
						suppressed = !state.isClass();
						boolean block = state.isClass();
					}
					break;
				case 31:
				case 74:
				case 75:
				case 91:
				case 97:
					skipSpace = !state.isClass();
					break;
				case 103:
				case 106:
					if (!state.isClass()) {
						output.writeString("\t");
					}
					break;
				case 11:
				case 21:
				case 23:
				case 25:
				case 26:
				case 29:
				case 30:
				case 32:
				case 35:
				case 36:
				case 37:
				case 38:
				case 41:
				case 43:
				case 46:
				case 47:
				case 48:
				case 49:
				case 50:
				case 51:
				case 53:
				case 65:
				case 67:
				case 68:
				case 69:
				case 70:
				case 78:
				case 79:
				case 80:
				case 81:
				case 83:
				case 84:
				case 92:
				case 100:
				case 101:
				case 102:
				case 105:
				case 107:
				case 109:
				case 112:
					pendingIndex = 2;
					break;
				}

			}
			switch (state.getAltMode()) {
			case 57:
			case 58:
				if (!state.isClass()) {
					boolean block = atLineStart;
				}
				break;
			case 13:
				if (!state.isClass()) {
					boolean blcok = atLineStart;
				}
				break;
			case 8:
				if (!state.isClass()) {
					boolean block = atLineStart;
				}
				break;
			}

			break;
		case 1:
			// Ends the line: CRLF is written and flushed, and lineEnded stops further reads until
			// pushCurrent runs.
			this.output.writeString("\r\n");
			this.output.flushBuffer();
			lineEnded = true;
			break;
		case 3:
			TextEncoder textEncoder = (TextEncoder) com.aspose.email.private_.support.TypeCasts
					.as(this.output, TextEncoder.class);
			if (textEncoder != null) {
				// The state's count is used as the identifier for CodePage.getCharsetFor, and the
				// code page changes only when output is a TextEncoder whose keepsBom returns true.
				int w = state.getCount();
				boolean updateCodePage = textEncoder.keepsBom();
				if (!updateCodePage) {
					break;
				}
				textEncoder.updateCodePage(CodePage.getCharsetFor(w));
			}
			break;
		case 2:
			if (!this.skipSpace) {
				// A one-element array lets readIntoFlagged hand back the updated index, which is
				// then stored for the next flag-2 call.
				int[] i = { pendingIndex };
				state.newWalker().readIntoFlagged(output, i);
				pendingIndex = i[0];
			}
			break;
		}

	}

	@Override
	public boolean pendingWalk() {
		// Delegates to output, which must also implement IResettableWriter, or the cast throws
		// ClassCastException.
		return ((IResettableWriter) output).pendingWalk();
	}

	@Override
	public void dispose() {
		if (source != null) {
			((IDisposable) source).dispose();
		}
		if (output != null && output != null) {
			output.dispose();
		}
		source = null;
		output = null;

		com.aspose.email.ms.System.GC.suppressFinalize(this);
	}

	@Override
	public void dispatchEvent() {
		((IResettableWriter) output).dispatchEvent();
	}

	@Override
	public void pushCurrent() {
		((IResettableWriter) output).pushCurrent();
		// Clears the per-line flags so that the next canWrite resumes reading from the source.
		lineEnded = false;
		skipSpace = false;
		suppressed = false;
	}

	@Override
	public boolean canWrite() {
		// Reads at most one flags byte per call, so callers loop on canWrite until a flag-1 line
		// end sets lineEnded.
		if (!this.lineEnded) {
			discard();
		}
		return lineEnded;
	}

	@Override
	public void discard() {

		if (!this.lineEnded) {
			byte flags = source.getFlags();
			if (flags != 0) {
				handleTag(flags);
			}
		}
	}
}
