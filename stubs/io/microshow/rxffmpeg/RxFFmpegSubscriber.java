// Stand-in for RxFFmpeg: subscriber of runCommandRxJava that turns the stream into the IFFmpegListener callbacks.
package io.microshow.rxffmpeg;

import rx.Subscriber;

public abstract class RxFFmpegSubscriber extends Subscriber<Integer> implements RxFFmpegInvoke.IFFmpegListener {

    /**
     * Each value is the progress in percent.
     */
    @Override
    public void onNext(Integer progress) {
        onProgress(progress, 0);
    }

    @Override
    public void onCompleted() {
        onFinish();
    }

    /**
     * A command stopped by RxFFmpegInvoke.exit() ends in onCancel.
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof RxFFmpegInvoke.CancelException) {
            onCancel();
        } else {
            onError(e.getMessage());
        }
    }

    /**
     * Stops receiving callbacks.
     */
    public void dispose() {
        unsubscribe();
    }
}
