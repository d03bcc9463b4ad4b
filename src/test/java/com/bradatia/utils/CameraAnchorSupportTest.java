/*
 * Taps the anchor toggle in Settings and checks what each state of the camera permission leads to:
 * a permission list, or a floating TextureView preview that a second tap closes. setUp grants
 * overlay permission, registers a front camera and opens Settings from the main screen, so each
 * test varies only the camera permission. tap() clicks and then waits, so the posted work has
 * finished before any assertion runs. tearDown closes the camera singleton and stops the run, so
 * an open preview does not carry over into the next test.
 */
package com.bradatia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.hardware.Camera;
import android.view.TextureView;
import android.widget.ImageView;

import com.bradatia.R;
import com.bradatia.component.activity.SettingActivity;
import com.bradatia.component.dialog.PermissionMainShowDialog;
import com.bradatia.component.fragment.RecordTabRun;
import com.bradatia.logic.frontcamera.FrontCameraManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.IOException;

/**
 * Job 14: the anchor toggle of Settings opens the front camera's floating preview when the camera and overlay
 * permissions are granted, shows the permission list otherwise, and closes the preview on the next tap. The camera
 * frames themselves are the device's.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraAnchorSupportTest {

    private RecordTabRun run;
    private SettingActivity settings;
    /**
     * The toggle's drawable resource shows its state: setting_chk_blue while the preview is open
     * and setting_chk_gray once it is closed.
     */
    private ImageView toggle;

    @Before
    public void setUp() throws IOException {
        run = new RecordTabRun();
        // Overlay permission is granted in both tests, so only the camera permission decides which
        // path the toggle takes.
        ShadowSettings.setCanDrawOverlays(true);
        // Registers camera id 0 as front-facing, so the app finds a front camera to open.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        run.openMain().mScreenRecordHwFragment.getView().findViewById(R.id.main_setting_layout).performClick();
        settings = run.open(SettingActivity.class);
        toggle = settings.findViewById(R.id.setting_anchorModel_toggle);
    }

    @After
    public void tearDown() {
        // FrontCameraManager is a singleton that outlives the test, so it is closed here before
        // the run stops.
        FrontCameraManager.getInstance().close();
        run.stop();
    }

    private void tap() {
        toggle.performClick();
        // Waits 1300 ms after each click, so the window or dialog the toggle posts exists before
        // it is checked.
        run.run(1300);
    }

    @Test
    public void withoutCameraPermissionThePermissionListOpens() {
        tap();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionMainShowDialog);
        assertTrue(dialog.isShowing());
        assertFalse(FrontCameraManager.getInstance().isOpen());
        // No TextureView window means no preview was added over the screen.
        assertNull(run.window(TextureView.class));
    }

    @Test
    public void withPermissionsTheToggleOpensAndClosesTheCameraWindow() {
        // Grants only CAMERA; overlay permission is already granted in setUp.
        shadowOf(run.app).grantPermissions(Manifest.permission.CAMERA);
        tap();
        assertTrue(FrontCameraManager.getInstance().isOpen());
        assertTrue(run.window(TextureView.class) != null);
        assertEquals(R.drawable.setting_chk_blue, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        // The second tap on the same toggle must undo the first one: camera closed, window removed
        // and the gray drawable back.
        tap();
        assertFalse(FrontCameraManager.getInstance().isOpen());
        assertNull(run.window(TextureView.class));
        assertEquals(R.drawable.setting_chk_gray, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }
}
