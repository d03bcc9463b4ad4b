package com.bradatia.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start-up step: the main process sets up its WebView data directory once. */
@RunWith(RobolectricTestRunner.class)
public class WebViewMultiProcessHelperTest {

    @Test
    public void mainProcessInitialisesWebViewOnce() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(WebViewMultiProcessHelper.needInitWebView(context, "com.bradatia"));
        WebViewMultiProcessHelper.initWebViewForCurrentProcess(context);
        assertFalse(WebViewMultiProcessHelper.needInitWebView(context, "com.bradatia"));
    }
}
