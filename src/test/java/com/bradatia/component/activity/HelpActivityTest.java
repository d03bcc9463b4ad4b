/*
 * Runs a full app start through JobStart against a server whose seed is edited before it starts,
 * adding the QQ number, the group key and the service chat address to the start-up settings. After
 * reaching the main screen, the test builds HelpActivity and checks that the tutorial fragment is
 * in its container. It then opens the service dialog from the title bar's right action twice, once
 * for each choice. The chat choice must start WebActivityJS with the seeded address. The group
 * choice must copy the number to the clipboard and, when confirmed, start an intent whose data
 * carries the seeded key.
 */
package com.bradatia.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.bradatia.JobStart;
import com.bradatia.R;
import com.bradatia.Screen;
import com.bradatia.component.dialog.AboutQQDialog;
import com.bradatia.component.dialog.ServiceDialog;
import com.bradatia.component.fragment.Screen2Fragment;
import com.bradatia.data.model.entity.WebActivityJSEntity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * Job 51, help and customer service: the help screen shows the tutorial; its feedback action offers the online
 * service (the server's 53kf chat page) and the QQ group (QQ opened with the server's group key).
 */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    /**
     * The same value is seeded into the settings and expected in the chat intent's entity.
     */
    private static final String CHAT = "https://chat.service.example/kf?id=1";
    private final JobStart start = new JobStart();

    @After
    public void stop() {
        start.stop();
    }

    @Test
    public void helpShowsTheTutorialAndReachesTheOnlineServiceAndTheQQGroup() throws IOException {
        // The seed callback runs before the server starts, so the app reads these values during
        // launch.
        start.startServer(seed -> {
            JsonObject settings = seed.getAsJsonObject("settings");
            JsonObject qq = settings.getAsJsonObject("initializeLpds").getAsJsonObject("qq");
            qq.addProperty("qq_number", "123456789");
            qq.addProperty("qq_key", "groupkey");
            qq.addProperty("service_53kf", CHAT);
        });
        start.laterRun();
        start.launch();
        start.toMain();

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // The tutorial is the Screen2Fragment placed in the help container.
        assertTrue(help.getSupportFragmentManager().findFragmentById(R.id.container_help) instanceof Screen2Fragment);

        Screen.tap(help.findViewById(R.id.right_tv));
        Dialog service = ShadowDialog.getLatestDialog();
        assertTrue(service instanceof ServiceDialog && service.isShowing());
        assertEquals("123456789", ((TextView) service.findViewById(R.id.service_qq)).getText().toString());
        Screen.tap(service.findViewById(R.id.service_btn_dialog));
        // nextStarted picks the started intent for WebActivityJS, and its serialized entity
        // carries the page address.
        Intent chat = start.nextStarted(WebActivityJS.class);
        assertNotNull("online service opens the chat page", chat);
        assertEquals(CHAT, ((WebActivityJSEntity) chat.getSerializableExtra(WebActivityJS.ENTITY_KEY)).url);

        // The dialog is opened afresh for the second choice and taken as the latest dialog shown.
        Screen.tap(help.findViewById(R.id.right_tv));
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.feedback_btn_dialog));
        Dialog join = ShadowDialog.getLatestDialog();
        assertTrue(join instanceof AboutQQDialog && join.isShowing());
        ClipboardManager clipboard = (ClipboardManager) start.application.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("the group number is copied", "123456789", clipboard.getText().toString());
        Screen.tap(join.findViewById(R.id.aboutwechat_confirm));
        // The QQ intent is read from the application's shadow, not from the help screen's.
        Intent qq = shadowOf(start.application).getNextStartedActivity();
        assertNotNull("joining opens QQ", qq);
        assertTrue(qq.getDataString(), qq.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?"));
        // %3D is the percent-encoded equals sign, so the URI must end with k=groupkey encoded
        // inside one of its parameters.
        assertTrue(qq.getDataString(), qq.getDataString().endsWith("k%3Dgroupkey"));
    }
}
