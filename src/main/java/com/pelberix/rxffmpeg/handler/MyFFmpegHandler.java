/*
 * Adapts RxFFmpegSubscriber callbacks to a MyFFmpegListener: each of the four overrides passes its
 * arguments unchanged to the listener given at construction.
 */
package com.pelberix.rxffmpeg.handler;

import com.pelberix.rxffmpeg.listener.MyFFmpegListener;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

public class MyFFmpegHandler extends RxFFmpegSubscriber {

    /**
     * May be null; every callback checks it first, so a null listener makes the handler drop all
     * events without error.
     */
    private MyFFmpegListener mListener;

    public MyFFmpegHandler(MyFFmpegListener listener) {
        mListener = listener;
    }

    @Override
    public void onFinish() {
        if (mListener != null) {
            mListener.onFinish();
        }
    }

    @Override
    public void onProgress(int progress, long progressTime) {
        if (mListener != null) {
            mListener.onProgress(progress, progressTime);
        }
    }

    @Override
    public void onCancel() {
        if (mListener != null) {
            mListener.onCancel();
        }
    }

    @Override
    public void onError(String message) {
        if (mListener != null) {
            mListener.onError(message);
        }
    }


}
