/*
 * Stand-in for the AsyncJob library, which no registry serves: runs the action on a background
 * thread and hands its result to the main thread.
 */
package com.arasthel.asyncjob;

import android.os.Handler;
import android.os.Looper;

public class AsyncJob<T> {

    private final AsyncAction<T> action;
    private final AsyncResultAction<T> resultAction;

    private AsyncJob(AsyncAction<T> action, AsyncResultAction<T> resultAction) {
        this.action = action;
        this.resultAction = resultAction;
    }

    /**
     * Runs the action on a new thread; its result reaches the result action on the main thread.
     */
    public void start() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final T result = action.doAsync();
                if (resultAction != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            resultAction.onResult(result);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The work done in the background.
     */
    public interface AsyncAction<T> {
        T doAsync();
    }

    /**
     * What receives the background work's result on the main thread.
     */
    public interface AsyncResultAction<T> {
        void onResult(T result);
    }

    /**
     * Collects the actions of a job.
     */
    public static class AsyncJobBuilder<T> {

        private AsyncAction<T> action;
        private AsyncResultAction<T> resultAction;

        public AsyncJobBuilder<T> doInBackground(AsyncAction<T> action) {
            this.action = action;
            return this;
        }

        public AsyncJobBuilder<T> doWhenFinished(AsyncResultAction<T> resultAction) {
            this.resultAction = resultAction;
            return this;
        }

        public AsyncJob<T> create() {
            return new AsyncJob<T>(action, resultAction);
        }
    }
}
