/*
 * Splits work into a background step and a main-thread step: execute hands a runnable to
 * ThreadUtil, which computes the result and then posts it through UITask.
 */
package com.bradatia.framework.thread;

/**
 * doInBackground runs on ThreadUtil's pool, then onPostExecute gets its result on the main thread.
 */
public abstract class AsyncTask<Params, Progress, Result> {

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
        ThreadUtil.start(new Runnable() {
            @Override
            public void run() {
                final Result result = doInBackground(params);
                // If doInBackground throws, this post never happens and onPostExecute is not
                // called.
                UITask.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
        return this;
    }
}
