/*
 * Robolectric test of importing videos into the local list. It puts an mp4 and a text file in
 * DCIM, opens the video tab through a VideoTab helper, chooses import from the select popup and
 * builds VideoImportActivity from the started intent. The import screen's folder button starts the
 * file picker for a result; the test checks the picker lists only the mp4, picks it, confirms and
 * feeds the picker's result back to the import screen. It then waits for the file to join the
 * tab's local list and checks the stored row. The helpers write test files, search view trees and
 * scan the local list.
 */
package com.bradatia.component.activity;

import static com.bradatia.component.fragment.VideoTab.recording;
import static com.bradatia.component.fragment.VideoTab.started;
import static com.bradatia.component.fragment.VideoTab.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.component.fragment.VideoTab;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.views.filepicker.LFilePickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Job 21: from the video tab's "select" menu, "import" opens VideoImportActivity; videos picked in a folder (mp4
 * only) join the local list as imported ("ext") videos.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoImportActivityTest {

    /**
     * Holds the main screen and its local list; stopped last in tearDown.
     */
    private VideoTab tab;
    /**
     * Null unless the test got as far as building them; tearDown destroys the picker before the
     * importer, the reverse of the order they were built.
     */
    private ActivityController<VideoImportActivity> importer;
    private ActivityController<LFilePickerActivity> picker;

    @Before
    public void setUp() throws Exception {
        tab = new VideoTab();
    }

    @After
    public void tearDown() {
        if (picker != null) {
            picker.pause().stop().destroy();
        }
        if (importer != null) {
            importer.pause().stop().destroy();
        }
        tab.stop();
    }

    @Test
    public void videosPickedInAFolderJoinTheLocalList() throws Exception {
        // The public DCIM folder, where the picker starts.
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File trip = file(dcim, "trip.mp4");
        // A non-mp4 file in the same folder, so the count of 1 below proves the picker filters by
        // type.
        file(dcim, "notes.txt");
        recording("clip_a");
        tab.open();

        Screen.tap(tab.main.get().findViewById(R.id.videomanager_select));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        started(null);
        menu.getContentView().findViewById(R.id.tv_import).performClick();
        // The first intent started for VideoImportActivity after the import item was clicked.
        Intent open = started(VideoImportActivity.class).get(0);
        importer = Robolectric.buildActivity(VideoImportActivity.class, open).setup();
        ServerSession.run(300);

        // "folder": the file picker, starting in DCIM, lists the mp4 file only
        Screen.tap(importer.get().findViewById(R.id.ab_feedback));
        // The folder button starts the picker for a result; pick keeps the request so the result
        // can be returned with it.
        ShadowActivity.IntentForResult pick = shadowOf(importer.get()).getNextStartedActivityForResult();
        picker = Robolectric.buildActivity(LFilePickerActivity.class, pick.intent).setup();
        ListView files = find(picker.get().findViewById(android.R.id.content), ListView.class);
        // DCIM holds two files, but only trip.mp4 is listed.
        assertEquals(1, files.getAdapter().getCount());
        assertEquals(trip, files.getAdapter().getItem(0));
        // Selects row 0; the confirm button's text "确定(1)" counts the selection, so finding it by
        // that text also checks that one file is selected.
        files.performItemClick(null, 0, 0);
        find(picker.get().findViewById(android.R.id.content), Button.class, "确定(1)").performClick();
        // Confirming sets RESULT_OK on the picker; its result intent carries the picked file.
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());

        // Hands the picker's result back to the import screen as the system would on return; the
        // import screen then finishes.
        shadowOf(importer.get()).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker.get()).getResultIntent());
        assertTrue(importer.get().isFinishing());
        // Rows join the list asynchronously, so the test polls for up to 5000 ms.
        assertTrue(ServerSession.until(() -> listed(trip), 5000));
        // The stored row marks the file as imported ("ext") and kept on the device ("local").
        VideoCaptureEntity row = stored(trip.getPath());
        assertEquals("ext", row.getVideo_source());
        assertEquals("local", row.getVideo_station());
    }

    /**
     * True when some row in the local list has exactly this path string.
     */
    private boolean listed(File file) {
        for (VideoCaptureEntity entity : tab.local().data) {
            if (file.getPath().equals(entity.getVideo_path())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates the folder when missing and writes 2048 zero bytes so the file is not empty;
     * try-with-resources closes the stream before returning the file.
     */
    private static File file(File dir, String name) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        return file;
    }

    /**
     * Same search, matching the type only, with any text.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, null);
    }

    /**
     * The first view of the type (with the text, for a Button) under view.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // The text is compared only when one is given, and then the view is cast to Button, so a
        // text search needs a Button type. The view itself is tested before its children, children
        // go in index order, the first match wins, and null means no match anywhere.
        if (type.isInstance(view) && (text == null || text.equals(((Button) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
