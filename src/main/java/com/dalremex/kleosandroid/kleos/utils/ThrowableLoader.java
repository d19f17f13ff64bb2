package com.dalremex.kleosandroid.kleos.utils;

import android.content.Context;

/**
 * A loader that keeps the exception its load threw instead of letting it escape the background
 * thread; the screen asks for it when the load finishes.
 */
public abstract class ThrowableLoader<D> extends AsyncLoader<D> {

    private Exception exception;

    public ThrowableLoader(Context context) {
        super(context);
    }

    @Override
    public D loadInBackground() {
        exception = null;
        try {
            return loadData();
        } catch (Exception e) {
            exception = e;
            return null;
        }
    }

    /**
     * Loads the data; what it throws is kept for getException.
     */
    public abstract D loadData() throws Exception;

    public Exception getException() {
        return exception;
    }

    /**
     * Returns the kept exception and forgets it.
     */
    public Exception clearException() {
        Exception e = exception;
        exception = null;
        return e;
    }
}
