/*
 * Opens a blank activity that closes itself as soon as it is created. startEmptyActivity launches
 * it in a new task, and onCreate calls TaskUtil.clearTaskAndAffinity before triggering the back
 * action.
 */
package com.bradatia.component.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.briretra.screenrecordlib.util.TaskUtil;

public class EmptyActivity extends FragmentActivity {


    private static final String TAG = "EmptyActivity";

    public static void startEmptyActivity(Context context) {
        Log.d(TAG, "startEmptyActivity: // -------------------------------------------------------");

        final Intent intent = new Intent();
        intent.setClass(context, EmptyActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the launch work from a context that is not an Activity; a
        // failed start is only logged.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            Log.d(TAG, "startEmptyActivity: true");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: // -------------------------------------------------------");

        super.onCreate(savedInstanceState);
        TaskUtil.clearTaskAndAffinity(this);
        try {
            // The back action finishes the activity right after creation, so it never shows
            // content of its own.
            onBackPressed();
            Log.d(TAG, "onCreate: onBackPressed");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: // -------------------------------------------------------");

        super.onDestroy();
    }

}
