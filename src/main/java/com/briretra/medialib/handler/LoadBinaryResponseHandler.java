/*
 * Empty implementation of the load callbacks, so a caller can override only onFailure, as
 * FmMediaManager does.
 */
package com.briretra.medialib.handler;

public class LoadBinaryResponseHandler implements CoreLoadBinaryResponseHandler {

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }
}
