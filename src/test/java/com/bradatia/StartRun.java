package com.bradatia;

import android.app.Activity;

import com.bradatia.component.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

/**
 * Runs the program from behind the signature check (see TestMainApplication): launches AppStartActivity, follows
 * it into MainActivity, switches through the tabs and writes a PNG of each screen to target/screens/.
 *
 *     mvn -B test -Dtest=StartRun [-Dbradatia.server=http://127.0.0.1:PORT]
 *
 * Without -Dbradatia.server it starts the stand-in server (stubs/server) on a free loopback port.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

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
    public void run() throws IOException {
        start.laterRun();
        start.launch();
        shoot(start.splash.get(), "1-splash");
        start.toMain();
        MainActivity main = start.main.get();
        shoot(main, "2-main");

        int[] tabs = {R.id.bottom_video, R.id.bottom_recommend, R.id.bottom_recording_icon, R.id.bottom_look,
                R.id.bottom_discover};
        String[] names = {"video", "recommend", "record", "look", "discover"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            start.run(1000);
            shoot(main, "3-tab" + i + "-" + names[i]);
        }
    }

    private void shoot(Activity activity, String name) throws IOException {
        System.out.println("StartRun: wrote " + Screen.shoot(activity.getWindow().getDecorView(), name));
    }
}
