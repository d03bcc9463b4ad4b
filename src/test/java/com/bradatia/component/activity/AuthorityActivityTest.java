package com.bradatia.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.data.model.entity.AuthortyPermissionsEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 4, the permission screen: AuthorityActivity lists the permissions not granted and granted; a tap on a missing
 * one opens the page that grants it, and back on the screen the row has moved to the granted list.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorityActivityTest {

    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void tapOnAMissingPermissionOpensItsSettingsAndTheRowMovesOnceGranted() {
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<AuthorityActivity> controller = Robolectric.buildActivity(AuthorityActivity.class).setup();
        AuthorityActivity activity = controller.get();
        ListView missing = activity.findViewById(R.id.id_no_listView);
        ListView granted = activity.findViewById(R.id.id_yes_listView);
        TextView tip = activity.findViewById(R.id.id_top_tip);
        // storage, microphone, camera, floating window
        String[] names = application.getResources().getStringArray(R.array.permission_title_string);

        assertEquals(Arrays.asList(names[0], names[2], names[3]), titles(missing));
        assertEquals(Arrays.asList(names[1]), titles(granted));
        assertTrue(tip.getText().toString().contains("3"));

        tap(missing, 1);
        assertNotNull("the camera row opens the app's permission settings",
                nextStartedAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS));
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(names[0], names[3]), titles(missing));
        assertEquals(Arrays.asList(names[1], names[2]), titles(granted));
        assertTrue(tip.getText().toString().contains("2"));

        tap(missing, 1);
        assertNotNull("the floating-window row opens the overlay settings",
                nextStartedAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(Arrays.asList(names[0]), titles(missing));
        assertTrue(tip.getText().toString().contains("1"));
    }

    /**
     * Taps the list's row at position as a user does: Screen.tap scrolls to it and fails where it can't be reached
     * (its click does nothing: a list answers a touch on a row, not the row's own click), then a touch goes down and
     * up at the row's middle.
     */
    private static void tap(ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        Screen.tap(row);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f;
        float y = at[1] + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = list.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static List<String> titles(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(((AuthortyPermissionsEntity) adapter.getItem(i)).getTitle());
        }
        return titles;
    }

    private Intent nextStartedAction(String action) {
        Intent intent;
        while ((intent = shadowOf(application).getNextStartedActivity()) != null) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }
}
