/*
 * Runs the system screen-capture consent dialog in its own activity and hands the outcome to
 * RecordingManager. openPermission packs the output path and Configuration into the intent, and
 * onCreate reads them back. On first creation, onCreate tells the Android14PermissionListener that
 * the permission page has started and launches the consent intent. When the user answers or the
 * launch throws, onResult sends the listener's finish notice, forwards resultCode, data, path and
 * configuration to RecordingManager, and closes the page. The finished flag sends that notice once
 * per activity instance, whether it comes from onResult or from onDestroy.
 */
package com.briretra.screenrecordlib.record.record50;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import com.briretra.screenrecordlib.RecordingManager;
import com.briretra.screenrecordlib.constant.Configuration;
import com.briretra.screenrecordlib.listener.Android14PermissionListener;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 向系统申请录屏权限的透明页面：打开系统的录屏确认框，把结果交给 RecordingManager 后关闭。
 */
public class ScreenRecordActivity extends Activity {

    /**
     * Matches the consent result in onActivityResult; results arriving with any other request code
     * are ignored.
     */
    private static final int REQUEST_CODE = 1001;
    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_CONFIGURATION = "configuration";

    /**
     * 本进程还没有获得过录屏权限
     */
    public static final AtomicBoolean isFirstStart = new AtomicBoolean(true);

    private String path;
    private Configuration configuration;
    private boolean finished;

    /**
     * @param path          同意后录制到的文件，为空时只申请权限
     * @param configuration 录制参数
     * @param channel       渠道（调用方传入，申请权限的流程各渠道相同）
     */
    public static void openPermission(Context context, String path, Configuration configuration, String channel) {
        Intent intent = new Intent(context, ScreenRecordActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_CONFIGURATION, configuration);
        // FLAG_ACTIVITY_NEW_TASK is needed because the caller may pass a non-activity context,
        // such as a service or the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra(EXTRA_PATH);
        // Path and configuration are read again on every creation, including recreation, so
        // onResult can still forward them after a restart.
        configuration = (Configuration) getIntent().getSerializableExtra(EXTRA_CONFIGURATION);
        if (savedInstanceState != null) {
            // 重建时系统确认框的结果仍会回到这里，不再重复打开
            return;
        }
        // The start notice is sent only when the consent dialog is actually launched.
        Android14PermissionListener listener = RecordingManager.getInstance().getAndroid14PermissionListener();
        if (listener != null) {
            listener.onPermissionActivityStart();
        }
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // If the consent intent cannot be started, the request is reported as cancelled with no
        // data, so RecordingManager still gets an answer and the page closes.
        try {
            startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            onResult(RESULT_CANCELED, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            onResult(resultCode, data);
        }
    }

    private void onResult(int resultCode, Intent data) {
        // The listener hears that the page has finished before RecordingManager handles the
        // result.
        permissionActivityFinish();
        RecordingManager.getInstance().onPermissionResult(resultCode, data, path, configuration);
        finish();
    }

    private void permissionActivityFinish() {
        // When onResult has already sent the notice, the later onDestroy returns here without
        // sending it again.
        if (finished) {
            return;
        }
        finished = true;
        Android14PermissionListener listener = RecordingManager.getInstance().getAndroid14PermissionListener();
        if (listener != null) {
            listener.onPermissionActivityFinish();
        }
    }

    @Override
    protected void onDestroy() {
        // Covers a page destroyed without any result, so the listener still learns the permission
        // page ended.
        permissionActivityFinish();
        super.onDestroy();
    }
}
