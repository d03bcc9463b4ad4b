/*
 * Drives the record tab's sound options on a RecordTabRun up to the app-support screen and checks
 * which packages that screen lists. setUp installs five packages into the shadow package manager.
 * The test picks the internal-sound entry, taps the offer dialog's support link and opens the
 * activity. It then waits for the background scan to save its list in NormalPreferences and
 * compares the adapter's names and the saved count. The run is created in setUp, which install
 * needs, and stopped in tearDown.
 */
package com.bradatia.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.component.adapter.AppInfoAdapter;
import com.bradatia.component.fragment.RecordTabRun;
import com.bradatia.data.model.entity.AppInfo;
import com.bradatia.data.preferences.NormalPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 18: the VIP sound offer of the record tab links to InnerRecSupportActivity, which lists the installed apps
 * (not system apps) that let their sound be captured, in pinyin order, and keeps the list for the next visit.
 */
@RunWith(RobolectricTestRunner.class)
public class InnerRecSupportActivityTest {

    /** ApplicationInfo.PRIVATE_FLAG_ALLOW_AUDIO_PLAYBACK_CAPTURE (android:allowAudioPlaybackCapture) */
    private static final int ALLOW_CAPTURE = 1 << 27;

    private RecordTabRun run;

    @Before
    public void setUp() throws IOException {
        run = new RecordTabRun();
        // Makes Settings.canDrawOverlays report the permission as granted for the code under test.
        ShadowSettings.setCanDrawOverlays(true);
        // The three ordinary packages that allow capture should be listed; the one without the
        // flag and the system package that has it should both be left out.
        install("com.tencent.mm", "微信", ALLOW_CAPTURE, 0);
        install("com.eg.android.AlipayGphone", "支付宝", ALLOW_CAPTURE, 0);
        install("com.qiyi.video", "爱奇艺", ALLOW_CAPTURE, 0);
        install("com.netease.cloudmusic", "网易云音乐", 0, 0);
        install("com.android.music", "音乐", ALLOW_CAPTURE, ApplicationInfo.FLAG_SYSTEM);
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * privateFlags is hidden from the SDK API, so it is set through ReflectionHelpers;
     * nonLocalizedLabel supplies the label without any resource lookup.
     */
    private void install(String packageName, String label, int privateFlags, int flags) {
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = packageName;
        info.nonLocalizedLabel = label;
        info.flags = flags;
        ReflectionHelpers.setField(info, "privateFlags", privateFlags);
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = info;
        shadowOf(run.app.getPackageManager()).installPackage(packageInfo);
    }

    @Test
    public void listsTheAppsThatAllowSoundCapture() {
        View screen = run.openMain().mScreenRecordHwFragment.getView();
        screen.findViewById(R.id.screen_volume_layout).performClick();
        run.run(100);
        RecordTabRun.clickItem(run.inWindows(R.id.config_list), 2);   // internal sound: the VIP offer
        Dialog offer = ShadowDialog.getLatestDialog();
        Screen.tap(offer.findViewById(R.id.dialog_volume_support));
        InnerRecSupportActivity activity = run.open(InnerRecSupportActivity.class);

        RecyclerView list = activity.findViewById(R.id.rv_app_info);
        // the scan runs in the background and ends by keeping the list
        assertTrue(run.until(() -> NormalPreferences.getInstance().getAppInfoList().size() > 0, 20000));
        // Names are read from the adapter's data in its order; the expected pinyin order runs ai,
        // lu, wei, zhi.
        List<String> names = new ArrayList<>();
        for (AppInfo app : ((AppInfoAdapter) list.getAdapter()).getData()) {
            names.add(app.getAppName());
        }
        // this app itself allows capture too
        assertEquals(List.of("爱奇艺", "录屏", "微信", "支付宝"), names);
        assertEquals("爱奇艺", ((TextView) RecordTabRun.row(list, 0).findViewById(R.id.app_name)).getText().toString());
        // Four saved entries: the three capturing packages plus this app, with the flagless
        // package and the system package excluded.
        assertEquals(4, NormalPreferences.getInstance().getAppInfoList().size());
    }
}
