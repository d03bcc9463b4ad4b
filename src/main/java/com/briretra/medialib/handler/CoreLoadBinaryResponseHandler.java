/*
 * Callbacks reporting whether loading the binary succeeded, plus start and finish.
 */
package com.briretra.medialib.handler;

public interface CoreLoadBinaryResponseHandler extends ResponseHandler {

    void onFailure();

    void onSuccess();
}
