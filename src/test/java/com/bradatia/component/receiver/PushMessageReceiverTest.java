/*
 * Checks push wiring under Robolectric with JPushInterface shadowed: the registration id is fixed,
 * and stopPush only sets a flag. One test resolves the JPush message broadcast and the JPush
 * service action through the package manager and expects exactly one app class for each. The other
 * test starts the app through JobStart against a local server and signs member 10001 in. It then
 * waits for that member's server record to hold the id, and ends the main screen to see push
 * stopped.
 */
package com.bradatia.component.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.bradatia.JobStart;
import com.bradatia.component.service.PushService;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * Job 55, push: JPush hands its messages to PushMessageReceiver and its service work to PushService (the
 * manifest joins both to JPush's actions); the app registers the device's JPush id with the server for the member
 * signed in, and stops push when the main screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PushMessageReceiverTest.ShadowJPushInterface.class)
public class PushMessageReceiverTest {

    /**
     * Returned by the shadow; the server-side check compares the stored value with it.
     */
    private static final String REGISTRATION_ID = "1a0018970aaf2f2b4b6";

    /**
     * The device has registered with JPush (the stand-in never does) and has this id.
     */
    @Implements(JPushInterface.class)
    public static class ShadowJPushInterface {
        /**
         * Static, because the shadowed stopPush is static; the test that reads it clears it first.
         */
        static boolean stopped;

        @Implementation
        protected static String getRegistrationID(Context context) {
            return REGISTRATION_ID;
        }

        @Implementation
        protected static void stopPush(Context context) {
            stopped = true;
        }
    }

    /**
     * One JobStart per test instance; stopped after each test.
     */
    private final JobStart start = new JobStart();

    @After
    public void stop() {
        start.stop();
    }

    @Test
    public void jpushMessagesAndServiceWorkReachTheAppsClasses() {
        // The intent names the app's package as both category and target package, so only this
        // app's components can match.
        Intent message = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory("com.bradatia")
                .setPackage("com.bradatia");
        List<ResolveInfo> receivers = start.application.getPackageManager().queryBroadcastReceivers(message, 0);
        assertEquals(1, receivers.size());
        assertEquals(PushMessageReceiver.class.getName(), receivers.get(0).activityInfo.name);

        // The service action must resolve to PushService alone.
        Intent service = new Intent("cn.jiguang.user.service.action").setPackage("com.bradatia");
        List<ResolveInfo> services = start.application.getPackageManager().queryIntentServices(service, 0);
        assertEquals(1, services.size());
        assertEquals(PushService.class.getName(), services.get(0).serviceInfo.name);
    }

    @Test
    public void signedInMemberGetsTheDevicesPushIdAndPushStopsWithTheMainScreen() throws IOException {
        ShadowJPushInterface.stopped = false;
        start.startServer(seed -> { });
        start.laterRun();
        start.logIn("10001");
        start.launch();
        start.toMain();

        // The id reaches the server only later, so this polls the member's record for up to 5000
        // ms; a missing field counts as not yet.
        assertTrue("the server keeps the id for the member", start.until(() -> {
            JsonElement id = start.server.api().member("10001").get("registration_id");
            return id != null && REGISTRATION_ID.equals(id.getAsString());
        }, 5000));

        // The main activity is walked through pause, stop and destroy, and the shadow's flag must
        // be set by the end.
        start.main.pause().stop().destroy();
        assertTrue(ShadowJPushInterface.stopped);
    }
}
