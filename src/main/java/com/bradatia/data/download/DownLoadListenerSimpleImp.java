/*
 * Implements DownLoadListener by writing each of the six callbacks to the Android info log under a
 * caller-chosen tag, followed by the entity's string form. It keeps no state besides the tag and
 * takes no other action, so it suits callers that need a listener but only want a trace.
 */
package com.bradatia.data.download;

import android.util.Log;

import com.bradatia.data.database.FileDownloaderEntity;

public class DownLoadListenerSimpleImp implements DownLoadListener {

    public String TAG;

    /**
     * The tag is stored as given and used by every callback; the field is public and can be
     * changed later.
     */
    public DownLoadListenerSimpleImp(String tag) {
        TAG = tag;
    }

    @Override
    public void preStart(FileDownloaderEntity downloadThread) {
        Log.i(TAG, "preStart: " + downloadThread);
    }

    @Override
    public void onStart(FileDownloaderEntity downloadThread) {
        Log.i(TAG, "onStart: " + downloadThread);
    }


    @Override
    public void onProgress(FileDownloaderEntity downloadThread) {
        Log.i(TAG, "onProgress: " + downloadThread);
    }

    @Override
    public void onStop(FileDownloaderEntity downloadThread) {
        Log.i(TAG, "onStop: " + downloadThread);
    }

    @Override
    public void onError(FileDownloaderEntity downloadThread) {
        Log.i(TAG, "onError: " + downloadThread);
    }

    @Override
    public void onSuccess(FileDownloaderEntity downloadThread) {
        Log.i(TAG, "onSuccess: " + downloadThread);

    }
}
