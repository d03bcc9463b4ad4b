/*
 * Callbacks for one command run: text or numeric progress, then success or failure with the
 * output.
 */
package com.briretra.medialib.handler;

public interface CoreExecuteResponseHandler extends ResponseHandler {

    void onFailure(String message);

    void onSuccess(String message);

    void onProgress(String message);

    void onProgress(int progress);

}
