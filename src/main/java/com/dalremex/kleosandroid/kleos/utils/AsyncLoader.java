package com.dalremex.kleosandroid.kleos.utils;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/**
 * A loader that starts loading in the background as soon as it is started, once: its result is
 * delivered once, and the loader manager keeps it for the screen (a screen that stops and starts
 * again, as beneath a picker, does not get it again).
 */
public abstract class AsyncLoader<D> extends AsyncTaskLoader<D> {

    private D data;

    public AsyncLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(D data) {
        this.data = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (data == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        data = null;
    }
}
