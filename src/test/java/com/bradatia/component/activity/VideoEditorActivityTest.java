package com.bradatia.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.component.fragment.RecordTabRun;
import com.bradatia.component.fragment.VideoTab;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.data.database.xUtilsDb;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.logic.screenrecord.RecordingServiceTest;
import com.briretra.screenrecordlib.RecordingManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * Job 25: with "jump to the editor after recording" set, the finished recording opens VideoEditorActivity; its cut
 * keeps the span between the handles as a new local video, and its sound page extracts the sound to a file and
 * saves the video without its sound as a new local video (ffmpeg each).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingServiceTest.ShadowProjectionManager.class)
public class VideoEditorActivityTest {

    private RecordTabRun run;

    @Before
    public void setUp() throws Exception {
        run = new RecordTabRun();
        NormalPreferences.getInstance().putInt("2022_screen_count_down", 0);
        // the database outlives a test in this JVM: start from no recordings
        VideoCaptureManager.dropTable();
        // the system reads the recording's length (1 s, the clip's) from the file it is handed
        DataSource.setFileDescriptorTransform((fd, offset) -> "fd");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource("fd"),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
    }

    @After
    public void tearDown() {
        run.stop();
        DataSource.reset();
    }

    @Test
    public void theEditorCutsAndTakesTheSoundOutAndOff() throws Exception {
        Screen.tap(run.openMain().mScreenRecordHwFragment.getView().findViewById(R.id.main_setting_layout));
        SettingActivity settings = run.open(SettingActivity.class);
        Screen.tap(settings.findViewById(R.id.setting_recordedJump_toggle));
        settings.onBackPressed();
        run.run(200);
        run.pressRecord();
        assertTrue(run.until(RecordingManager.getInstance()::isRecording, 2000));
        String path = RecordingManager.getInstance().path();
        run.run(1000);
        // the encoder writes no frames here: what the screen showed is a clip made with ffmpeg
        File shown = new File(path + ".mp4");
        VideoTab.clip(shown, "320x240");
        Files.move(shown.toPath(), Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
        Screen.tap(run.main.get().mScreenRecordHwFragment.getView().findViewById(R.id.screenrecord_portrait_start));
        Intent[] opened = new Intent[1];
        assertTrue(run.until(() -> opened[0] != null || (opened[0] = run.nextStarted(VideoEditorActivity.class)) != null, 5000));
        VideoEditorActivity editor = run.start(VideoEditorActivity.class, opened[0]);

        View cut = editor.findViewById(R.id.editor_cut);
        assertTrue(run.until(cut::isEnabled, 5000));
        // a new video is named by the wall clock's second: one passes before each (the looper's clock is not it)
        Thread.sleep(1000);
        Screen.tap(cut);
        assertTrue(run.until(() -> "剪辑完成，已保存到本地视频".equals(ServerSession.lastToast()), 20000));
        assertEquals("video,320,240\naudio", VideoTab.streams(newRow(path, "cut", 2)));

        Screen.tap(editor.findViewById(R.id.video_editor_tab_audio));
        run.run(300);
        View result = editor.findViewById(R.id.audio_result);
        Screen.tap(editor.findViewById(R.id.audio_extract));
        assertTrue(run.until(() -> result.getVisibility() == View.VISIBLE, 20000));
        String name = new File(path).getName();
        File sound = new File(LPDSStorageUtil.getLpdsAudio(), name.substring(0, name.length() - 4) + ".aac");
        assertEquals(editor.getString(R.string.audio_saved, sound.getPath()), ((TextView) result).getText().toString());
        assertEquals("audio", VideoTab.streams(sound));

        Thread.sleep(1000);
        Screen.tap(editor.findViewById(R.id.audio_mute));
        assertTrue(run.until(() -> "已保存为新的本地视频".equals(ServerSession.lastToast()), 20000));
        assertEquals("video,320,240", VideoTab.streams(newRow(path, "cut", 3)));
    }

    /**
     * The file of the newest row of the source, checking there are count rows in all.
     */
    private static File newRow(String recording, String source, int count) throws Exception {
        List<VideoCaptureEntity> rows = xUtilsDb.DB.selector(VideoCaptureEntity.class).orderBy("id", true).findAll();
        assertEquals(count, rows.size());
        assertEquals(source, rows.get(0).getVideo_source());
        assertTrue(!recording.equals(rows.get(0).getVideo_path()));
        return new File(rows.get(0).getVideo_path());
    }
}
