package com.bradatia;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bradatia.component.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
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
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class StartRun {

    private static final int WIDTH = 480;
    private static final int HEIGHT = 800;
    private final File screens = new File("target/screens");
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
        screens.mkdirs();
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

    /**
     * Lays the window out at 480x800, draws it and writes target/screens/NAME.png.
     */
    private void shoot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, WIDTH, HEIGHT);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(screens, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("StartRun: wrote " + file);
    }
}
