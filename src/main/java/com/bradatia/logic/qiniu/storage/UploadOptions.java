/*
 * Bundles the optional progress callback and cancellation check that the upload's file body reads
 * while writing; either may be null.
 */
package com.bradatia.logic.qiniu.storage;

/**
 * 上传的可选项：进度回调与取消
 */
public class UploadOptions {

    public interface ProgressHandler {
        /**
         * @param percent 0~1
         */
        void progress(String key, double percent);
    }

    /**
     * Polled on the upload thread before each chunk; true ends the upload as cancelled.
     */
    public interface CancellationSignal {
        boolean isCancelled();
    }

    final ProgressHandler progressHandler;
    final CancellationSignal cancellationSignal;

    public UploadOptions(ProgressHandler progressHandler, CancellationSignal cancellationSignal) {
        this.progressHandler = progressHandler;
        this.cancellationSignal = cancellationSignal;
    }
}
