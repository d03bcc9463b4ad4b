/*
 * Runs Android runtime permission requests and sends each answer to a handler registered under a
 * string tag. A request is answered at once from the current grant state when every permission is
 * already granted or no usable FragmentActivity is current. Otherwise it adds a headless
 * PermissionFragment to the current activity, which asks the system and hands the result back
 * through dispatch. dispatch first writes each result into the saved PermissionEntity and then
 * calls the tag's handler, looked up under a lock on the shared static HANDLERS map, so a handler
 * should be registered before the request. The remaining static checks read the present grant
 * state through the app context from AppManager.
 */
package com.bradatia.component.manager.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bradatia.data.model.entity.PermissionEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Android 运行时权限：按 tag 注册接收者，申请结果以 APermissionEntity 发给该 tag 的接收者
 */
public final class AndroidPermissionManager {

    /**
     * Tag under which each PermissionFragment is added to the current activity's fragment manager.
     */
    private static final String FRAGMENT_TAG = "AndroidPermissionManager";
    /**
     * Request code used by the two-argument overload; the fragment dispatches only a result whose
     * code matches the one stored in its arguments.
     */
    private static final int DEFAULT_REQUEST_CODE = 1;

    /** 存储权限（Android 12 及以下） */
    public static final String[] SIMPLE_PERMISSION_STRINGS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /** 媒体读取权限（Android 13 起代替存储权限） */
    public static final String[] SIMPLE_PERMISSION_STRINGS_13 = new String[]{
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO,
    };

    /**
     * Map from tag to handler, shared by every caller; each read and write is synchronized on the
     * map itself.
     */
    private static final Map<String, IPermissionHandler> HANDLERS = new HashMap<>();

    private AndroidPermissionManager() {
    }

    /**
     * A later handler under the same tag replaces the earlier one.
     */
    public static void registerMessage(String tag, IPermissionHandler handler) {
        synchronized (HANDLERS) {
            HANDLERS.put(tag, handler);
        }
    }

    public static void removeMessage(String tag) {
        synchronized (HANDLERS) {
            HANDLERS.remove(tag);
        }
    }

    public static void requestAndroidPermission(String tag, String[] permissions) {
        requestAndroidPermission(tag, DEFAULT_REQUEST_CODE, permissions);
    }

    /**
     * Asks through the current activity. When every permission is already granted, or there is no
     * activity to ask from, the answer is sent at once with the present state.
     */
    public static void requestAndroidPermission(String tag, int requestCode, String[] permissions) {
        // currentActivity may be null; the instanceof test below then fails, so a null activity
        // takes the immediate-answer branch.
        Activity activity = AppManager.getInstance().currentActivity();
        // The grant check comes first so nothing is shown when all is granted; an empty
        // permissions array also passes it and is dispatched with empty results, which
        // checkAllPermissionIsAgree then treats as not agreed.
        if (checkPermissions(permissions) || !(activity instanceof FragmentActivity)
                || activity.isFinishing()) {
            // Here the results are only the present states, so a permission that is denied while
            // no activity is available is reported as denied without being asked.
            dispatch(tag, permissions, currentResults(permissions));
            return;
        }
        // Arguments travel in a Bundle so the fragment can read them again after it is recreated.
        PermissionFragment fragment = new PermissionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        bundle.putInt("requestCode", requestCode);
        bundle.putStringArray("permissions", permissions);
        fragment.setArguments(bundle);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitAllowingStateLoss();
    }

    /**
     * The results are also kept in the saved PermissionEntity (1 granted, 0 denied), which the
     * permission list screens read.
     */
    private static void dispatch(String tag, String[] permissions, int[] grantResults) {
        // Loads the stored entity, updates it in place and saves it back, so entries for
        // permissions not in this request are kept.
        PermissionEntity permissionEntity = PreferencesHepler.getInstance().getPermissionEntity();
        // Bounded by both lengths, so mismatched arrays never index out of range; extra entries on
        // either side are skipped.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            permissionEntity.getMap().put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED ? 1 : 0);
        }
        PreferencesHepler.getInstance().savePermissionEntity(permissionEntity);

        IPermissionHandler handler;
        // The handler is read under the lock but called after it is released, so the lock is not
        // held while the handler runs.
        synchronized (HANDLERS) {
            handler = HANDLERS.get(tag);
        }
        // With no handler under the tag, the result is still saved above but nobody is told.
        if (handler != null) {
            handler.onMessage(new APermissionEntity(permissions, grantResults));
        }
    }

    /**
     * Builds results in the framework's own GRANTED and DENIED values so an immediate answer looks
     * like one from the system dialog.
     */
    private static int[] currentResults(String[] permissions) {
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            results[i] = checkPermission(getContext(), permissions[i])
                    ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        return results;
    }

    /**
     * An empty result, as when the request was interrupted, counts as not agreed.
     */
    public static boolean checkAllPermissionIsAgree(APermissionEntity entity) {
        if (entity == null || entity.getGrantResults() == null || entity.getGrantResults().length == 0) {
            return false;
        }
        for (int result : entity.getGrantResults()) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * An empty array counts as all granted, since the loop finds no denied entry.
     */
    private static boolean checkPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (!checkPermission(getContext(), permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 悬浮窗权限；API 23 以下无需申请
     */
    public static boolean checkActivityPer(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }

    public static boolean isHadStoragePermission() {
        // From Android 13 only images and video are required; READ_MEDIA_AUDIO from
        // SIMPLE_PERMISSION_STRINGS_13 is not checked here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return checkPermission(getContext(), Manifest.permission.READ_MEDIA_IMAGES)
                    && checkPermission(getContext(), Manifest.permission.READ_MEDIA_VIDEO);
        }
        // Below Android 13 both write and read storage must be granted.
        return checkPermissions(SIMPLE_PERMISSION_STRINGS);
    }

    public static boolean isHadCameraPermission() {
        return checkPermission(getContext(), Manifest.permission.CAMERA);
    }

    public static boolean isHadRecrodAudioPermission() {
        return checkPermission(getContext(), Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 通知权限只在 Android 13 起需要申请
     */
    public static boolean isHadNotificationsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return checkPermission(getContext(), Manifest.permission.POST_NOTIFICATIONS);
        }
        return true;
    }

    /**
     * App-wide context from AppManager, so the checks work without any activity.
     */
    private static Context getContext() {
        return AppManager.getInstance().getContext();
    }

    /**
     * Headless fragment that asks once and removes itself once the answer is back.
     */
    public static class PermissionFragment extends Fragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only on first creation: when the fragment is recreated from saved state, the request
            // is not sent a second time.
            if (savedInstanceState == null) {
                requestPermissions(requireArguments().getStringArray("permissions"),
                        requireArguments().getInt("requestCode"));
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Results for any other request code are ignored and the fragment stays attached.
            if (requestCode == requireArguments().getInt("requestCode")) {
                dispatch(requireArguments().getString("tag"), permissions, grantResults);
                // After dispatching, the fragment removes itself, so a request with a matching
                // code leaves no fragment behind.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
