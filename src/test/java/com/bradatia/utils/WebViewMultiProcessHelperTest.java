package com.bradatia.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Start-up step: the main process sets up its WebView data directory once. */
@RunWith(RobolectricTestRunner.class)
public class WebViewMultiProcessHelperTest {

    @Before
    public void freshProcess() {
        // The application's onCreate (TestMainApplication) has already run this step in this JVM.
        ReflectionHelpers.setStaticField(WebViewMultiProcessHelper.class, "sIsWebViewInitialized", false);
    }

    @Test
    public void mainProcessInitialisesWebViewOnce() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(WebViewMultiProcessHelper.needInitWebView(context, "com.bradatia"));
        WebViewMultiProcessHelper.initWebViewForCurrentProcess(context);
        assertFalse(WebViewMultiProcessHelper.needInitWebView(context, "com.bradatia"));
    }
}
