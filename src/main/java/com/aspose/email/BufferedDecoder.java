/*
 * Puts off choosing a content reader until enough buffered input shows its format. Once
 * decodedReader exists, discard and canWrite pass straight to it. Until then, each discard call
 * runs scan, which fills the source buffer and checks the detected format and first keyword.
 * createState then restarts the source and has the factory build the reader for the chosen action
 * code. readCount limits how many scans may pass without a decision before action 0 is used.
 */
package com.aspose.email;

import com.aspose.email.ms.System.GC;
import com.aspose.email.ms.System.IDisposable;

class BufferedDecoder extends AbstractOptionalOperations implements IDisposable {
    private EscapingTextWriter context;
    private AbstractOptionalOperations decodedReader;
    private BiffStreamReader source;
    private ReaderFactory factory;
    private int readCount;


    @Override
    public void dispose() {
        if (source != null) {
            if (source instanceof IDisposable)
                ((IDisposable) (Object) source).dispose();
        }

        if (context != null) {
            if (context != null)
                context.dispose();
        }

        source = null;
        context = null;
        GC.suppressFinalize(this);
    }

    BufferedDecoder(BiffStreamReader source, EscapingTextWriter context, ReaderFactory factory) {
        this.source = source;
        this.context = context;
        this.factory = factory;
    }

    @Override
    public boolean canWrite() {
        // Before a reader exists, this runs one scan step through discard and still reports false,
        // so callers keep polling.
        if (decodedReader != null)
            return decodedReader.canWrite();
        else
            discard();

        return false;
    }

    @Override
    public void discard() {
        if (decodedReader != null)
            decodedReader.discard();
        else
            scan();
    }

    // Buffers input until the content format can be detected, then creates the matching reader.
    private void scan() {
        // When fillBuffer makes no progress, scan returns with no reader yet; reaching end of
        // input forces action 0 instead.
        while (!source.hasEnoughData()) {
            if (source.isEndOfInput()) {
                createState(0);
                return;
            }
            if (!source.fillBuffer(false))
                return;
        }

        switch (source.detectFormat()) {
            case 0:
                return;

            case 20480:
                // Up to eleven scans, with readCount 0 through 10, may wait while the first
                // keyword is neither 291 nor 328. Keyword 328 picks action 1, keyword 291 with a
                // parameter of at least 1 picks action 2, and anything else, or a twelfth pass,
                // falls to action 0.
                if (readCount++ <= 10) {
                    if (source.getFirstKeyword() != 291 && source.getFirstKeyword() != 328)
                        return;

                    if (source.getFirstKeyword() == 328) {
                        createState(1);
                        return;
                    }

                    if (source.getKeywordParameter() >= 1) {
                        createState(2);
                        return;
                    }
                }
                createState(0);
                return;

            case 8192:
                // The first scan of this format only waits; the next one settles on action 0.
                if (readCount++ == 0)
                    return;

                createState(0);
                break;

            default:
                createState(0);
                break;
        }
    }

    private void createState(int action) {
        // The source is restarted before it is passed to the factory, together with the action
        // code chosen by scan and the shared context.
        source.restart();
        decodedReader = factory.createReader(action, source, context);
    }
}
