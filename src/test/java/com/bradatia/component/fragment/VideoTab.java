package com.bradatia.component.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.ServerSession;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.manager.count.CountManager;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.framework.AppManager;
import com.bradatia.utils.ClickUtils;
import com.bradatia.utils.nodoubleclick.AntiShake;
import com.bradatia.utils.nodoubleclick.LimitQueue;
import com.briretra.baselibrary.net.RequestExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * For the video-manager job tests: the stand-in server (ServerSession), a later run with the permissions granted,
 * recordings in the app's folder with their rows, and MainActivity opened on its first tab (VideoManagerFragment).
 * Robolectric lays out no window by itself, so layout() does what the screen would before rows are tapped.
 */
public final class VideoTab {

    public final ServerSession session;
    public ActivityController<MainActivity> main;

    public VideoTab() throws IOException {
        // requests an earlier test left queued would go to this test's server first
        ReflectionHelpers.<ThreadPoolExecutor>getStaticField(RequestExecutor.class, "EXECUTOR").getQueue().clear();
        session = new ServerSession();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS);
        // consent was given on an earlier run, after which the SDKs start with the application; their singletons
        // (CountManager's counters, registered on the bus) live on through the tests of this JVM, so once is enough
        NormalPreferences.getInstance().putBoolean("appstartActivityFirstsetup", false);
        if (CountManager.getInstance().getExport() == null) {
            AppManager.getInstance().getSeparate().getAppclicationWrapper().initAllSdk();
        }
        // the database outlives a test in this JVM: start from no recordings
        VideoCaptureManager.dropTable();
        // and so do the taps the double-tap guards remember, which a new process starts without
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        ReflectionHelpers.<LimitQueue<?>>getStaticField(AntiShake.class, "queue").getArrayList().clear();
        // FileProvider keeps the folders it resolved, which were an earlier test's
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /**
     * A recording as the recorder leaves it: a file in the recordings folder and its "rec" row.
     */
    public static File recording(String name) throws IOException {
        File file = LPDSStorageUtil.createRecPath(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[8192]);
        }
        VideoCaptureManager.save(file.getPath(), "rec", "local");
        return file;
    }

    /**
     * A real recording with picture and sound (1 s, 320x240, a 440 Hz tone) made with ffmpeg, and its "rec" row.
     * Its picture has no B-frames, as the recorder's encoder writes none.
     */
    public static File clip(String name) throws IOException, InterruptedException {
        File file = LPDSStorageUtil.createRecPath(name);
        clip(file, "320x240");
        VideoCaptureManager.save(file.getPath(), "rec", "local");
        return file;
    }

    /**
     * Writes such a clip of the size (WIDTHxHEIGHT) to the file.
     */
    public static void clip(File file, String size) throws IOException, InterruptedException {
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=" + size + ":rate=10",
                "-f", "lavfi", "-i", "sine=frequency=440", "-t", "1", "-pix_fmt", "yuv420p", "-bf", "0", file.getPath())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
        if (!ffmpeg.waitFor(20, TimeUnit.SECONDS) || ffmpeg.exitValue() != 0) {
            ffmpeg.destroy();
            throw new AssertionError("ffmpeg made no clip at " + file);
        }
    }

    /**
     * ffprobe's view of the file's streams, one line each: "video,WIDTH,HEIGHT" or "audio".
     */
    public static String streams(File file) throws IOException, InterruptedException {
        Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,width,height",
                "-of", "csv=p=0", file.getPath()).redirectErrorStream(true).start();
        String out = new String(ffprobe.getInputStream().readAllBytes()).trim();
        ffprobe.waitFor(20, TimeUnit.SECONDS);
        return out;
    }

    /**
     * Opens MainActivity and taps its video tab; waits until the local page shows its list or its empty note.
     */
    public MainActivity open() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.bottom_video).performClick();
        ServerSession.until(() -> local().getView() != null
                && (local().getView().findViewById(R.id.listview).getVisibility() == View.VISIBLE
                || local().getView().findViewById(R.id.mylocalvideo_empty).getVisibility() == View.VISIBLE), 5000);
        ServerSession.run(300);
        return main.get();
    }

    public VideoManagerFragment manager() {
        return main.get().videoManagerFragment;
    }

    public MyLocalVideoFragment local() {
        return manager().myLocalVideoFragment;
    }

    /**
     * Lays the window out at the screen's size and draws it, as the next frame would, so lists make their rows and
     * the pager ends its scroll to the page shown.
     */
    public void layout() {
        DisplayMetrics screen = main.get().getResources().getDisplayMetrics();
        View decor = main.get().getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, screen.widthPixels, screen.heightPixels);
        decor.draw(new Canvas(Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888)));
    }

    /**
     * The local list's row showing the recording at path, after a layout.
     */
    public View row(String path) {
        layout();
        for (int i = 0; i < local().listView.getChildCount(); i++) {
            View row = local().listView.getChildAt(i);
            TextView title = row.findViewById(R.id.mylocalvideo_title);
            if (title != null && path.endsWith(title.getText().toString())) {
                return row;
            }
        }
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < local().listView.getChildCount(); i++) {
            TextView title = local().listView.getChildAt(i).findViewById(R.id.mylocalvideo_title);
            titles.add(title == null ? null : title.getText().toString());
        }
        throw new AssertionError("no row shows " + path + "; rows: " + titles);
    }

    /**
     * The row of the database for path, or null.
     */
    public static VideoCaptureEntity stored(String path) {
        return VideoCaptureManager.findByPath(path);
    }

    /**
     * Taps view id in the dialog shown last; fails when none shows.
     */
    public static Dialog tapInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog shows");
        }
        Screen.tap(dialog.findViewById(id));
        ServerSession.run(300);
        return dialog;
    }

    /**
     * The text of the toast shown last, or null (ToastHelper shows its text in a view of its own and reuses its
     * toast).
     */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView content = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_content);
        return content != null ? content.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /**
     * The activities started so far of the given class (or, with null, all), oldest first.
     */
    public static List<Intent> started(Class<? extends Activity> activity) {
        List<Intent> intents = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (activity == null || (intent.getComponent() != null
                    && activity.getName().equals(intent.getComponent().getClassName()))) {
                intents.add(intent);
            }
        }
        return intents;
    }

    public void stop() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        session.stop();
    }
}
