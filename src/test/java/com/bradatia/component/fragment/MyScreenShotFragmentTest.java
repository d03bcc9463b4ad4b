/*
 * A Robolectric test of the screenshot grid. Files are written into the picture folder with chosen
 * modification times, the screenshot tab is opened through VideoTab, and the grid adapter is
 * polled until loaded. The test then follows a tap through ImageShareActivity to the share intent,
 * and a long press through the delete dialog back to the grid and the disk.
 */
package com.bradatia.component.fragment;

import static com.bradatia.component.fragment.VideoTab.started;
import static com.bradatia.component.fragment.VideoTab.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import androidx.core.content.FileProvider;

import com.bradatia.R;
import com.bradatia.ServerSession;
import com.bradatia.component.activity.ImageShareActivity;
import com.bradatia.data.storage.LPDSStorageUtil;

import org.junit.After;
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
import java.util.List;

/**
 * Job 29: the screenshot page lists the pictures in the app's picture folder, newest first; a tap opens
 * ImageShareActivity, which shares the picture through the app's FileProvider; a long press deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class MyScreenShotFragmentTest {

    private VideoTab tab;
    private ActivityController<ImageShareActivity> share;

    @Before
    public void setUp() throws Exception {
        tab = new VideoTab();
    }

    @After
    public void tearDown() {
        // share stays null if the test fails before ImageShareActivity is built.
        if (share != null) {
            share.pause().stop().destroy();
        }
        tab.stop();
    }

    @Test
    public void listsScreenshotsNewestFirstSharesAndDeletesThem() throws Exception {
        File older = picture("shot_1.png", 1_700_000_000_000L);
        File newer = picture("shot_2.jpg", 1_700_000_100_000L);
        // This file is the newest but not a picture; the expected count of 2 shows it is left out,
        // so it cannot come first.
        picture("notes.txt", 1_700_000_200_000L);
        tab.open();
        tab.main.get().findViewById(R.id.videomanager_tab_screenshot).performClick();
        GridView grid = tab.main.get().findViewById(R.id.myscreenshot_grid);
        // The grid fills asynchronously, so its count is polled for up to 5 s.
        assertTrue(ServerSession.until(() -> grid.getAdapter().getCount() == 2, 5000));
        assertEquals(newer, grid.getAdapter().getItem(0));
        assertEquals(older, grid.getAdapter().getItem(1));

        started(null);
        // Given the order checked above, position 0 is the newer picture.
        grid.performItemClick(null, 0, 0);
        List<Intent> opened = started(ImageShareActivity.class);
        assertEquals(newer.getPath(), opened.get(0).getStringExtra("imageUrl"));
        // The started intent is turned into a running activity here, as the system would do.
        share = Robolectric.buildActivity(ImageShareActivity.class, opened.get(0)).setup();
        share.get().findViewById(R.id.image_share_submit).performClick();
        // The first start after submit carries in EXTRA_INTENT the ACTION_SEND intent, whose
        // stream is the FileProvider URI.
        Intent send = started(null).get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.bradatia.fileprovider", newer),
                send.getParcelableExtra(Intent.EXTRA_STREAM));

        // A long press on position 1, the older picture; after the confirm the grid must drop to
        // the newer one alone.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
        tapInDialog(R.id.videomanagerdelete_confirm);
        assertTrue(ServerSession.until(() -> grid.getAdapter().getCount() == 1, 5000));
        assertFalse(older.exists());
        assertEquals(newer, grid.getAdapter().getItem(0));
    }

    private static File picture(String name, long modified) throws IOException {
        File file = new File(LPDSStorageUtil.getLpdsPicture(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[512]);
        }
        // The expected order rests on these times, 100 s apart, so the test fails at once if the
        // file system refuses them.
        assertTrue(file.setLastModified(modified));
        return file;
    }
}
