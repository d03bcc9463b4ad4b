/*
 * Starts the app on a later run with the three media permissions denied, opens the video tab from
 * the main screen and checks the permission list dialog, its single row and the permissions that
 * row requests. It then grants those permissions and checks that the dialog has closed. One
 * JobStart carries the application, the server and the main activity controller through every
 * step, and stop tears it down after the case.
 */
package com.bradatia.component.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradatia.JobStart;
import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.component.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;

/**
 * Job 4 from the main screen: without storage access the video tab shows the permission list; its row asks for
 * the media permissions, and once they are granted the list closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionMainShowDialogTest {

    private final JobStart start = new JobStart();

    @After
    public void stop() {
        start.stop();
    }

    @Test
    public void videoTabAsksForStorageAndClosesOnceGranted() throws IOException {
        start.startServer(seed -> { });
        start.laterRun();
        // Denied before launch, so the app's first permission checks already find no storage
        // access.
        shadowOf(start.application).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        start.launch();
        start.toMain();
        MainActivity main = start.main.get();

        main.findViewById(R.id.bottom_video).performClick();
        start.run(300);
        // The dialog the click opened is the latest one Robolectric recorded; the check covers its
        // type and that it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionMainShowDialog && dialog.isShowing());
        RecyclerView rows = dialog.findViewById(R.id.id_lisview_permission);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The row's action label reads 去允许, the prompt to go and allow.
        assertEquals("去允许", ((TextView) rows.getChildAt(0).findViewById(R.id.id_go)).getText().toString());

        Screen.tap(rows.getChildAt(0).findViewById(R.id.id_layout));
        start.run(100);
        // The shadow activity records the request instead of showing a system prompt, so the
        // requested permissions and the request code are read from it.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertNotNull("the row asks for storage", request);
        assertEquals(Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO), Arrays.asList(request.requestedPermissions));

        shadowOf(start.application).grantPermissions(request.requestedPermissions);
        // Robolectric does not answer a permission request, so the result is delivered by hand
        // with the request's own code and three grants; the shadow application has granted the
        // same permissions first, so later permission checks agree with this result.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        start.main.pause().resume();
        start.run(100);
        // The close is only checked after the activity has gone through pause and resume and 100
        // ms of further work.
        assertFalse("all granted: the list closes", dialog.isShowing());
    }
}
