package com.bradatia.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.util.reflector.Reflector.reflector;

import com.bradatia.JobStart;
import com.briretra.screenrecordlib.RecordingManager;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 7, the interstitial when the user comes back to the app: AppRestartUtil sees the app go to the background
 * and come back, and MainActivity asks the ad SDKs for the home interstitial (the stand-ins answer "no ad") - but not
 * while a recording runs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppRestartUtilTest.ShadowInterstitialAD.class)
public class AppRestartUtilTest {

    /**
     * Notes each interstitial the app asks GDT for (GDT heads the default order), then lets the stand-in answer.
     */
    @Implements(UnifiedInterstitialAD.class)
    public static class ShadowInterstitialAD {
        static final List<String> requested = new ArrayList<>();
        @RealObject
        UnifiedInterstitialAD real;

        @Implementation
        protected void loadAD() {
            requested.add(ReflectionHelpers.getField(real, "posId"));
            reflector(Real.class, real).loadAD();
        }

        @ForType(UnifiedInterstitialAD.class)
        interface Real {
            @Direct
            void loadAD();
        }
    }

    private final JobStart start = new JobStart();

    @Before
    public void freshProcess() {
        // A phone starts the app in a new process; this JVM keeps the watcher and the count of started activities.
        ReflectionHelpers.setStaticField(AppRestartUtil.class, "instance", null);
        AppRestartUtil.isInBackGround = 0;
        ShadowInterstitialAD.requested.clear();
    }

    @After
    public void stop() {
        ReflectionHelpers.setField(RecordingManager.getInstance(), "recording", false);
        start.stop();
    }

    @Test
    public void comingBackShowsTheHomeInterstitialButNotWhileRecording() throws IOException {
        // The home interstitial is loaded while tab 1 is the points centre.
        start.startServer(seed -> seed.getAsJsonObject("settings").getAsJsonObject("initializeLpds").getAsJsonObject("recommend")
                .addProperty("type", 10));
        start.laterRun();
        start.launch();
        start.toMain();
        // The update check turns interstitials off until the app has once come back from the background.
        backgroundAndBack();
        ShadowInterstitialAD.requested.clear();

        backgroundAndBack();
        assertEquals(Arrays.asList(GDTUnionSDK2Util.TABLE_PLAQUE_AD_ID_HOME), ShadowInterstitialAD.requested);

        ReflectionHelpers.setField(RecordingManager.getInstance(), "recording", true);
        backgroundAndBack();
        assertEquals("none while recording", 1, ShadowInterstitialAD.requested.size());
    }

    private void backgroundAndBack() {
        start.main.pause().stop();
        start.run(200);
        start.main.restart().resume();
        start.run(1500);
    }
}
