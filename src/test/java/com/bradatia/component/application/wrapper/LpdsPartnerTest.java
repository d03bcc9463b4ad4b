/*
 * Tests the IPartner that AppManager's separate module hands to the video-editor library, through
 * its data manager and activity scheduler. Saves are checked by running the main looper and then
 * querying VideoCaptureManager and VideoPreferences by path. The scheduler's calls are checked by
 * the toast and the next started intent on the shadow of the context passed in. Test files are
 * written with the video helper into LPDSStorageUtil.getLpdsRec208().
 */
package com.bradatia.component.application.wrapper;

import static com.bradatia.component.activity.LoginPhoneActivityTest.latestToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bradatia.R;
import com.bradatia.component.activity.LoginPhoneActivity;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.data.preferences.VideoPreferences;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.framework.AppManager;
import com.lorrorex.itf.IPartner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Job 56: the services the video-editor library gets through ISeparate.getPartner(): a finished video is
 * registered in the capture database and marked, the login screen is opened for it, and a video is handed to the
 * editor.
 */
@RunWith(RobolectricTestRunner.class)
public class LpdsPartnerTest {

    private final Application application = RuntimeEnvironment.getApplication();
    private IPartner partner;

    @Before
    public void setUp() {
        // Taken from the AppManager singleton before each test.
        partner = AppManager.getInstance().getSeparate().getPartner();
    }

    @Test
    public void savedVideoIsRegisteredAndMarked() throws IOException {
        File video = video(".clip.mp4");
        partner.getDataManager().handlerDataSave(video.getPath(), "");
        // The save's effects are read only after the main looper has run what was queued.
        shadowOf(Looper.getMainLooper()).idle();

        VideoCaptureEntity entity = VideoCaptureManager.findByPath(video.getPath());
        assertNotNull("in the capture database", entity);
        assertEquals("ext", entity.getVideo_source());
        // With no name given, the name comes from the file, minus the leading dot of the hidden
        // ".clip.mp4".
        assertEquals("the hidden file's name without its dot", "clip.mp4", entity.getVideo_name());
        // The preference keyed by the video's path marks it as saved.
        assertTrue(VideoPreferences.getInstance().getBoolean(video.getPath(), false));
    }

    @Test
    public void savedVideoKeepsTheChosenName() throws IOException {
        File video = video("out.mp4");
        partner.getDataManager().handlerDataSave(video.getPath(), "My trip");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("My trip", VideoCaptureManager.findByPath(video.getPath()).getVideo_name());
    }

    @Test
    public void videoGoneBeforeTheSaveIsNotRegistered() {
        // The file is never written, so the save meets a missing file.
        String path = new File(LPDSStorageUtil.getLpdsRec208(), "gone.mp4").getPath();
        partner.getDataManager().handlerDataSave(path, "gone");
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(VideoCaptureManager.findByPath(path));
        // Neither a database row nor the preference mark is written for the missing file.
        assertFalse(VideoPreferences.getInstance().getBoolean(path, false));
    }

    @Test
    public void loginIsAskedForWithATip() {
        // called from a screen of the editor
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        Activity editor = screen.get();
        partner.getActivityScheduler().startMobilePhoneLoginActivity(editor, "", "");
        shadowOf(Looper.getMainLooper()).idle();

        // The tip comes from the please_login string resource.
        assertEquals(application.getString(R.string.please_login), latestToast());
        // The login screen is started from the editor's activity, so it is read from that
        // activity's shadow.
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(LoginPhoneActivity.class.getName(), intent.getComponent().getClassName());
        screen.pause().stop().destroy();
    }

    @Test
    public void editMediaOpensTheVideo() throws IOException {
        File video = video("clip.mp4");
        // Called with the application context, so the started intent is read from the
        // application's shadow.
        partner.getActivityScheduler().editMedia(application, video.getName(), video.getPath(), false);

        Intent intent = shadowOf(application).getNextStartedActivity();
        assertNotNull("the editor was opened", intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The data URI's path ends in the rec208 folder and the file name.
        assertTrue(intent.getData().toString(), intent.getData().getPath().endsWith("/rec208/clip.mp4"));
    }

    /**
     * Writes 1024 zero bytes under the given name in the rec208 folder, replacing any file already
     * there.
     */
    private static File video(String name) throws IOException {
        File video = new File(LPDSStorageUtil.getLpdsRec208(), name);
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[1024]);
        }
        return video;
    }
}
