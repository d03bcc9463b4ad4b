package com.bradatia;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.bradatia.component.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** The start: the splash of a later run leads to MainActivity, whose five tabs each show their fragment. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final AppStart start = new AppStart();

    @Before
    public void startServer() throws IOException {
        start.startServer();
    }

    @After
    public void stop() {
        start.stop();
    }

    @Test
    public void startReachesMainActivityWithItsTabs() {
        start.laterRun();
        start.launch();
        start.toMain();
        MainActivity main = start.main.get();
        assertTrue("the record tab opens first", main.mScreenRecordHwFragment.isVisible());

        int[] tabs = {R.id.bottom_video, R.id.bottom_recommend, R.id.bottom_recording_icon, R.id.bottom_look,
                R.id.bottom_discover};
        Fragment[] fragments = {main.videoManagerFragment, main.secondFragment, main.mScreenRecordHwFragment,
                main.fourthFragment, main.discoverFragment};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            start.run(300);
            assertTrue("tab " + i + " shows " + fragments[i].getClass().getSimpleName(), fragments[i].isVisible());
        }
    }
}
