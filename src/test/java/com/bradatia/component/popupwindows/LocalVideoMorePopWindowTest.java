/*
 * Exercises the local video list's "more" menu under Robolectric. Each test opens a VideoTab over
 * one recording and picks a menu entry through choose. It then fills in or confirms the dialog
 * that entry opens, and checks the file on disk, its database row and the list adapter's data.
 * VideoTab's static helpers create recordings, read rows by path, tap inside the latest dialog and
 * read the last toast. ServerSession.run and until let posted work finish before each check. The
 * recording exists before the tab is opened, and tearDown stops the tab after every test.
 */
package com.bradatia.component.popupwindows;

import static com.bradatia.component.fragment.VideoTab.recording;
import static com.bradatia.component.fragment.VideoTab.stored;
import static com.bradatia.component.fragment.VideoTab.tapInDialog;
import static com.bradatia.component.fragment.VideoTab.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.component.fragment.VideoTab;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.database.xUtilsDb;
import com.bradatia.data.storage.LPDSStorageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Job 20: the "more" menu of a local video renames, copies or deletes it (file and row); none of these runs on a
 * video that is being uploaded, and names that are taken or not allowed are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoMorePopWindowTest {

    /**
     * Built fresh in setUp for every test and stopped in tearDown.
     */
    private VideoTab tab;
    /**
     * The recording made as clip_a in setUp; choose finds its list row by this file's path.
     */
    private File video;

    @Before
    public void setUp() throws Exception {
        tab = new VideoTab();
        video = recording("clip_a");
    }

    @After
    public void tearDown() {
        tab.stop();
    }

    @Test
    public void renamesTheFileAndItsRow() {
        tab.open();
        choose(R.id.pop_local_video_bottom_rename);
        type(R.id.videomanagerrename_name, "holiday");
        tapInDialog(R.id.videomanagerrename_confirm);

        // The renamed file keeps the old folder and gains the .mp4 extension, so typing holiday is
        // expected to yield holiday.mp4 beside the old file.
        File renamed = new File(video.getParent(), "holiday.mp4");
        assertTrue(renamed.exists());
        assertFalse(video.exists());
        // The row follows the file: nothing is left under the old path, and the row under the new
        // path carries the new name.
        assertNull(stored(video.getPath()));
        assertEquals("holiday.mp4", stored(renamed.getPath()).getVideo_name());
        // The list shows the new path only later, so this polls the adapter data for up to 3000
        // ms.
        assertTrue(ServerSession.until(() -> listed(renamed), 3000));
    }

    @Test
    public void aNameThatIsTakenOrNotAllowedIsRefused() throws Exception {
        // A second recording whose name collides with the second name typed below.
        recording("taken");
        tab.open();
        choose(R.id.pop_local_video_bottom_rename);
        // The slash in this name is what draws the first refusal toast.
        type(R.id.videomanagerrename_name, "a/b");
        tapInDialog(R.id.videomanagerrename_confirm);
        assertEquals("包含非法字符", lastToast());
        // Retyped in the same dialog, which stayed open after the first refusal, so type still
        // finds the field in the latest dialog.
        type(R.id.videomanagerrename_name, "taken");
        tapInDialog(R.id.videomanagerrename_confirm);
        assertEquals("文件名已存在，请重新命名", lastToast());

        // Neither refused attempt moved the original file.
        assertTrue(video.exists());
        assertTrue("the dialog stays for another name", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void copiesTheFileUnderANewName() {
        tab.open();
        choose(R.id.pop_local_video_bottom_copy);
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.videomanagercopy_name);
        // The copy dialog prefills a name built from the source name plus a suffix, and the test
        // confirms it unchanged.
        assertEquals("clip_a_副本", name.getText().toString());
        tapInDialog(R.id.videomanagercopy_confirm);

        // The expected copy path comes from LPDSStorageUtil.createRecPath, the same call used to
        // place recordings.
        File copy = LPDSStorageUtil.createRecPath("clip_a_副本");
        // The copy appears in the list later, so this polls for up to 5000 ms.
        assertTrue(ServerSession.until(() -> listed(copy), 5000));
        // Equal lengths show the whole file was copied, and the source is still in place
        // afterwards.
        assertEquals(video.length(), copy.length());
        assertTrue(video.exists());
        VideoCaptureEntity row = stored(copy.getPath());
        // The copy's row is stored with a rec source and the local station.
        assertEquals("rec", row.getVideo_source());
        assertEquals("local", row.getVideo_station());
    }

    @Test
    public void deletesTheFileAndItsRow() {
        tab.open();
        choose(R.id.pop_local_video_bottom_delete);
        tapInDialog(R.id.videomanagerdelete_confirm);

        // Deletion is awaited by polling until the path leaves the adapter list; after that both
        // the file and the row must be gone.
        assertTrue(ServerSession.until(() -> !listed(video), 5000));
        assertFalse(video.exists());
        assertNull(stored(video.getPath()));
    }

    @Test
    public void nothingHappensToAVideoBeingUploaded() throws Exception {
        // Setting the station column to uploading and writing only that column is what makes the
        // menu actions below refuse.
        VideoCaptureEntity row = stored(video.getPath());
        row.setVideo_station("uploading");
        xUtilsDb.DB.update(row, "video_station");
        tab.open();
        // rename: refused, with the offer to stop the upload
        choose(R.id.pop_local_video_bottom_rename);
        // Rename is refused at once with a toast, and a dialog with a confirm button is shown.
        assertEquals("该视频正在上传", lastToast());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_confirm));
        // Dismissed so that the delete dialog opened next is the latest dialog.
        ShadowDialog.getLatestDialog().dismiss();
        // delete: asked, then kept
        choose(R.id.pop_local_video_bottom_delete);
        // Delete still opens its confirm dialog; the refusal comes only after confirming, so 500
        // ms are run before the toast is read.
        tapInDialog(R.id.videomanagerdelete_confirm);
        ServerSession.run(500);
        assertEquals("视频“clip_a.mp4”正在上传中，不能删除", lastToast());
        // File and row both survive the refused delete.
        assertTrue(video.exists());
        assertNotNull(stored(video.getPath()));
    }

    /**
     * Taps the row's "more" button and then the menu entry.
     */
    private void choose(int entry) {
        Screen.tap(tab.row(video.getPath()).findViewById(R.id.local_video_right_container_more));
        // The 100 ms run lets the popup show before it is read; the later 300 ms run lets the
        // entry's dialog or toast appear before the caller looks for it.
        ServerSession.run(100);
        // The popup is taken from the local list's adapter, so the taps land in the window that is
        // actually showing.
        LocalVideoMorePopWindow menu = tab.local().adapter.getLocalVideoMorePopWindow();
        assertTrue(menu.isShowing());
        Screen.tap(menu.getContentView().findViewById(entry));
        ServerSession.run(300);
    }

    private static void type(int field, String text) {
        // Writes into the latest dialog only, so it must follow the step that opened that dialog.
        EditText edit = ShadowDialog.getLatestDialog().findViewById(field);
        edit.setText(text);
    }

    private boolean listed(File file) {
        // Linear scan of the local list's data for an entity whose path equals this file's path
        // exactly; an empty list gives false.
        for (VideoCaptureEntity entity : tab.local().data) {
            if (file.getPath().equals(entity.getVideo_path())) {
                return true;
            }
        }
        return false;
    }
}
