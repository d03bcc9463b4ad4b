package com.bradatia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * What a user sees and taps on the 480x800 screen the tests run on (robolectric.properties): a tap reaches a
 * control only when it is shown, has a size and lies on the screen (scrolled to, as a user scrolls); a PNG of a
 * window goes to target/screens/.
 */
public final class Screen {

    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;

    private Screen() {
    }

    /**
     * Scrolls the view into its window, as a user scrolls to it, then taps it; fails where a user can't.
     */
    public static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown());
        Rect visible = new Rect();
        assertTrue(name + " has no size or is off screen", view.getGlobalVisibleRect(visible));
        assertTrue(name + " is cut to " + visible.toShortString(),
                visible.width() * 2 >= view.getWidth() && visible.height() * 2 >= view.getHeight());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draws the window that holds the view (an activity, dialog or popup) into target/screens/NAME.png.
     */
    public static File shoot(View view, String name) throws IOException {
        View root = view.getRootView();
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
