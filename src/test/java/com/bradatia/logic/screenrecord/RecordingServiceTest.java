package com.bradatia.logic.screenrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Looper;

import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.framework.AppManager;
import com.briretra.screenrecordlib.RecordingManager;
import com.briretra.screenrecordlib.record.record50.EncodingService;
import com.briretra.screenrecordlib.record.record50.ScreenRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.x;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;

/**
 * Recording job: start -> pause -> resume -> stop, as the record screen drives it through RecordingService, leaves a
 * video file and its VideoCaptureEntity row. The encoder, muxer and microphone are Robolectric's shadows (the shadow
 * encoder gets no screen frames, so the file holds the microphone track); the system's capture consent is answered
 * here, and the MediaProjection it grants comes from the shadow below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingServiceTest.ShadowProjectionManager.class)
public class RecordingServiceTest {

    /**
     * Robolectric has no MediaProjectionManager service; this hands out a MediaProjection on a do-nothing binder.
     */
    @Implements(MediaProjectionManager.class)
    public static class ShadowProjectionManager {
        @Implementation
        protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
            IMediaProjection impl = (IMediaProjection) Proxy.newProxyInstance(IMediaProjection.class.getClassLoader(),
                    new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> {
                        Class<?> type = method.getReturnType();
                        return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
                    });
            return new MediaProjection(RuntimeEnvironment.getApplication(), impl);
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppManager.getInstance().setApplication(app);
        x.Ext.init(app);
        // The recording library finds the Application through ActivityThread.sCurrentActivityThread (ContextUtil),
        // which a device sets and Robolectric leaves empty.
        ReflectionHelpers.setStaticField(ActivityThread.class, "sCurrentActivityThread", RuntimeEnvironment.getActivityThread());
    }

    @Test
    public void startPauseResumeStopSavesVideoAndRow() throws Exception {
        Robolectric.buildService(RecordingService.class).create();
        RecordingManager manager = RecordingManager.getInstance();

        // What the record screen's start button ends in (ScreenRecordHwFragment.startRecording).
        manager.setFirstRecording(true);
        manager.setSubRecording(false);
        RecordingService.startScreenRecord();

        // After any countdown the capture consent is asked for (on Android 14+ for every recording).
        Intent consent = null;
        for (int i = 0; i < 200 && consent == null; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && ScreenRecordActivity.class.getName().equals(next.getComponent().getClassName())) {
                consent = next;
            } else {
                run(100);
            }
        }
        assertNotNull("ScreenRecordActivity was not opened", consent);
        ActivityController<ScreenRecordActivity> activity = Robolectric.buildActivity(ScreenRecordActivity.class, consent).create();
        Intent captureIntent = shadowOf(activity.get()).getNextStartedActivityForResult().intent;
        shadowOf(activity.get()).receiveResult(captureIntent, Activity.RESULT_OK, new Intent());
        assertFalse(ScreenRecordActivity.isFirstStart.get());
        assertTrue(manager.isRecording());

        run(1500);
        RecordingService.pauseScreenRecord();
        assertTrue(manager.isPausing());
        long pausedAt = manager.secs();
        run(1500);
        assertEquals(pausedAt, manager.secs());
        RecordingService.resumeScreenRecord();
        assertFalse(manager.isPausing());
        run(1500);
        assertTrue(manager.secs() >= 2);
        RecordingService.stopScreenRecord();
        assertFalse(manager.isRecording());

        String path = manager.path();
        for (int i = 0; i < 100 && (EncodingService.getInstance().getIsStartRecord().get()
                || VideoCaptureManager.findByPath(path) == null); i++) {
            run(100);
        }
        assertFalse(EncodingService.getInstance().getIsStartRecord().get());
        assertTrue(new File(path).length() > 0);
        assertNotNull(VideoCaptureManager.findByPath(path));
    }

    /**
     * Lets the encoding thread work for the given time while the main looper runs what it posts.
     */
    private static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
