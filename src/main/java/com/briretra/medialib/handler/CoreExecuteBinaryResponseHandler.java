/*
 * No-op implementation of every execution callback, so a caller such as FmMediaManager can
 * override just the events it needs.
 */
package com.briretra.medialib.handler;

public class CoreExecuteBinaryResponseHandler implements CoreExecuteResponseHandler {

    @Override
    public void onFailure(String s) {
    }

    @Override
    public void onSuccess(String message) {
    }

    @Override
    public void onProgress(String message) {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
