// Stand-in for VasSonic: the app's side of a session, which loads pages into its WebView.
package com.tencent.sonic.sdk;

import android.os.Bundle;

public abstract class SonicSessionClient {

    private SonicSession session;

    void bindSession(SonicSession session) {
        this.session = session;
    }

    /**
     * Loads url into the app's WebView.
     */
    public abstract void loadUrl(String url, Bundle extraData);

    /**
     * The WebView is ready: the session's page is loaded into it.
     */
    public boolean clientReady() {
        return session != null && session.onClientReady();
    }

    /**
     * A response for url out of the session, or null to let the WebView fetch it (always, as
     * this stand-in keeps no cache).
     */
    public Object requestResource(String url) {
        return null;
    }

    /**
     * The WebView finished url. A session that keeps no cache has nothing to store from it.
     */
    public void pageFinish(String url) {
    }
}
