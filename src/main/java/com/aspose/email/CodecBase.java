/*
 * Abstract base for the char-producing side of a codec. Subclasses set finished and count, which
 * isFinished and getCount expose, and implement readChars, advance and terminateAt. setListener
 * does nothing unless overridden, and dispose only suppresses finalization.
 */
package com.aspose.email;

import com.aspose.email.ms.System.GC;
import com.aspose.email.ms.System.IDisposable;

abstract class CodecBase implements IDisposable {
    protected CodecBase() {
    }

    public abstract int terminateAt(int offset, int length);

    public abstract void advance(int count);

    public void setListener(IResettableWriter listener) {
        // intentionally empty — default implementation is a no-op
    }

    public abstract boolean readChars(char[][] buffer, int[] offset, int[] end, int[] count);

    protected boolean finished;
    protected int count;

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void dispose() {
        GC.suppressFinalize(this);
    }

    public int getCount() {
        return count;
    }
}
