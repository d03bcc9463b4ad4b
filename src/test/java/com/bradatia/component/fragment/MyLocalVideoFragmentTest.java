/*
 * Robolectric tests of the video tab, run through VideoTab. Each test writes recordings to disk
 * with VideoTab.recording and opens the tab. It then acts on rows looked up by path and checks
 * three things: the listed paths, the database rows read back with stored, and the activity starts
 * read with started. Loading, opening and deleting finish on later looper turns, so the tests wait
 * with ServerSession.run for a fixed time or ServerSession.until for a condition. setUp builds a
 * fresh VideoTab and tearDown stops it, and JUnit runs tearDown even after a failed assertion.
 */
package com.bradatia.component.fragment;

import static com.bradatia.component.fragment.VideoTab.recording;
import static com.bradatia.component.fragment.VideoTab.started;
import static com.bradatia.component.fragment.VideoTab.stored;
import static com.bradatia.component.fragment.VideoTab.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.huawei.hms.videoeditor.MediaManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 19 and 25: the video tab lists the local recordings (rows whose file is gone are dropped) and a tap on a
 * row opens the video in the editor (here the HMS editor's stand-in, which hands it to a player through the app's
 * FileProvider); a video the editor exports joins the list; the select mode deletes several recordings at once.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLocalVideoFragmentTest {

    private VideoTab tab;

    @Before
    public void setUp() throws Exception {
        tab = new VideoTab();
    }

    @After
    public void tearDown() {
        tab.stop();
    }

    @Test
    public void listsRecordingsAndOpensOneInTheEditor() throws Exception {
        File a = recording("clip_a");
        File b = recording("clip_b");
        // The recordings folder gets a path whose file is never written but is saved as a database
        // row, so opening the tab meets a row with no file behind it.
        String gone = new File(LPDSStorageUtil.getLpdsRec208(), "gone.mp4").getPath();
        VideoCaptureManager.save(gone, "rec", "local");

        tab.open();
        List<String> listed = paths(tab.local().data);
        assertEquals(2, listed.size());
        assertTrue(listed.contains(a.getPath()) && listed.contains(b.getPath()));
        assertNull("the row of a vanished file is dropped", stored(gone));
        TextView localTab = tab.main.get().findViewById(R.id.videomanager_tab_local);
        // The local tab's label carries the count of listed recordings, which is two here because
        // the vanished row was dropped; the label text doubles as the failure message.
        assertTrue(localTab.getText().toString(), localTab.getText().toString().contains("2"));
        // no ad filled: the row shows none of the ad kinds' views
        for (int ad : new int[]{R.id.mylocalvideo_ad_title, R.id.mylocalvideo_source_ad_title, R.id.hw_ad_title,
                R.id.app_download_btn, R.id.honor_ad_referrals}) {
            assertFalse(tab.row(a.getPath()).findViewById(ad).isShown());
        }

        // This read comes before the tap, and the read after the tap is expected to hold exactly
        // one intent, so any start made before the tap must not be counted then.
        started(null);
        Screen.tap(tab.row(a.getPath()).findViewById(R.id.mylocalvideo_cover));
        // Opening the video completes on later looper turns, so 300 ms are run before the starts
        // are read.
        ServerSession.run(300);
        List<Intent> opened = started(null);
        assertEquals(1, opened.size());
        assertEquals(Intent.ACTION_VIEW, opened.get(0).getAction());
        // The expected URI is built for the same file from the app's FileProvider authority, so
        // the player must receive that content URI.
        Uri uri = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.bradatia.fileprovider", a);
        assertEquals(uri, opened.get(0).getData());
    }

    @Test
    public void aRecordingDeletedMeanwhileIsNotOpenedAndLeavesTheDatabase() throws Exception {
        File a = recording("clip_a");
        tab.open();
        // The file is deleted after the list has loaded, so its row is still on screen when the
        // cover is tapped.
        assertTrue(a.delete());

        started(null);
        Screen.tap(tab.row(a.getPath()).findViewById(R.id.mylocalvideo_cover));
        ServerSession.run(300);
        // Nothing may open for a missing file; the tap must instead show the toast and remove the
        // row.
        assertTrue(started(null).isEmpty());
        assertEquals("视频文件不存在", lastToast());
        assertNull(stored(a.getPath()));
    }

    @Test
    public void aVideoTheEditorExportsJoinsTheList() throws Exception {
        recording("clip_a");
        tab.open();
        File edited = LPDSStorageUtil.createRecPath("edited");
        try (FileOutputStream out = new FileOutputStream(edited)) {
            out.write(new byte[1024]);
        }
        // the editor's part: it reports the file it exported to the listener the video tab set
        MediaManager.OnVideoExportListener listener =
                ReflectionHelpers.getField(MediaManager.getInstance(), "mOnVideoExportListener");
        listener.onExportCompleted(edited.getPath());

        VideoCaptureEntity row = stored(edited.getPath());
        assertNotNull(row);
        assertEquals("rec", row.getVideo_source());
        // The list refreshes asynchronously, so it is polled for up to 5 s.
        assertTrue(ServerSession.until(() -> paths(tab.local().data).contains(edited.getPath()), 5000));
    }

    @Test
    public void theSelectModeDeletesThePickedRecordings() throws Exception {
        File a = recording("clip_a");
        File b = recording("clip_b");
        File c = recording("clip_c");
        tab.open();
        // the rows are on screen when the user taps "select"
        tab.layout();

        Screen.tap(tab.main.get().findViewById(R.id.videomanager_select));
        // The popup from the select button is not held by the activity, so it is taken as the
        // latest popup window from the application's shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screen.tap(menu.getContentView().findViewById(R.id.tv_select));
        ServerSession.run(300);
        // After the menu item is tapped, the manager's isDeleteMode flag must be set before any
        // row is picked.
        assertTrue(tab.manager().getBooleanByKey("isDeleteMode"));
        Screen.tap(tab.row(a.getPath()).findViewById(R.id.mylocalvideo_deleteButton));
        Screen.tap(tab.row(b.getPath()).findViewById(R.id.mylocalvideo_deleteButton));
        TextView delete = tab.main.get().findViewById(R.id.videomanager_delete);
        // The delete button's label counts the picks: two after a and b.
        assertTrue(delete.getText().toString(), delete.getText().toString().contains("2"));
        delete.performClick();
        VideoTab.tapInDialog(R.id.videomanagerdelete_confirm);

        assertTrue(ServerSession.until(() -> paths(tab.local().data).size() == 1, 5000));
        assertEquals(c.getPath(), paths(tab.local().data).get(0));
        // Only the picked files leave the disk, and c stays.
        assertTrue(!a.exists() && !b.exists() && c.exists());
        assertNull(stored(a.getPath()));
        assertTrue("the mode ends", !tab.manager().getBooleanByKey("isDeleteMode"));
    }

    private static List<String> paths(List<VideoCaptureEntity> data) {
        List<String> paths = new ArrayList<>();
        for (VideoCaptureEntity entity : data) {
            // Rows whose getAdMold is not 0 are skipped, so the sizes and order checked concern
            // recordings only. For example, a list of a, a row with adMold 2, and c gives [a, c].
            if (entity.getAdMold() == 0) {
                paths.add(entity.getVideo_path());
            }
        }
        return paths;
    }
}
