/*
 * Shows whether storage, camera, audio and screen-recording permissions are held, and lets the
 * user tap a row to go to permission settings. initView binds the views and click handlers, then
 * handlerAuthorty sets the starting state. On a resume while startPermissionsManager is set, the
 * fragment requests the three runtime permissions on API 23+, or probes the recording state on
 * older systems. Request results arrive through handlerPermissionsResult, which saves each
 * permission's status and refreshes the rows through init23. changeText leaves a granted flag as a
 * view tag, and the click handlers read a tag to skip rows already granted.
 */
package com.bradatia.component.fragment;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.briretra.screenrecordlib.util.PermissionUtil;
import com.bradatia.R;
import com.bradatia.data.model.entity.PermissionEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.fragment.TBaseTitleFragment;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.OverscrollDecorHelper;

import java.util.HashSet;
import java.util.Set;

/****************************************
 * 功能说明: 检测运行权限情况.
 *****************************************/
public class AuthortyFragment extends TBaseTitleFragment {
    private ImageView id_storage_iv;
    private ImageView id_camera_iv;
    private ImageView id_audio_iv;
    private ImageView id_screen_iv;
    private TextView id_storage_tv;
    private TextView id_camera_tv;
    private TextView id_audio_tv;
    private TextView id_screen_tv;
    private View id_camera_layout;
    private View id_audio_layout;
    private View id_screen_layout;
    private View id_storage_layout;
    private ScrollView scrollView;

    @Override
    protected int getCreateView() {
        return  R.layout.fragment_authorty;
    }

    @Override
    public void initView(View v) {
        scrollView =    v.findViewById(R.id.scrollView);
        id_storage_layout =    v.findViewById(R.id.id_storage_layout);
        id_camera_layout =  v.findViewById(R.id.id_camera_layout);
        id_audio_layout =    v.findViewById(R.id.id_audio_layout);
        id_screen_layout =      v.findViewById(R.id.id_screen_layout);

        id_storage_tv =    v.findViewById(R.id.id_storage_tv);
        id_camera_tv =      v.findViewById(R.id.id_camera_tv);
        id_audio_tv =        v.findViewById(R.id.id_audio_tv);
        id_screen_tv =      v.findViewById(R.id.id_screen_tv);

        id_storage_iv =     v.findViewById(R.id.id_storage_iv);
        id_camera_iv =      v.findViewById(R.id.id_camera_iv);
        id_audio_iv =        v.findViewById(R.id.id_audio_iv);
        id_screen_iv =      v.findViewById(R.id.id_screen_iv);

        id_camera_layout.setOnClickListener((v1)-> cameraClick(v1));
        id_audio_layout.setOnClickListener((v1)-> audioClick(v1));
        id_screen_layout.setOnClickListener((v1)-> screenClick(v1));
        id_storage_layout.setOnClickListener((v1)-> storageClick(v1));

        super.initView(v);
        OverscrollDecorHelper.scrollView(scrollView);
        handlerAuthorty();
    }

    @Override
    public String getTitle() {
        return "运行权限检测";
    }

    /**
     * When true, the next onResume runs one permission check. onResume clears it, and a click on
     * an ungranted row sets it again, so returning from the settings screen checks again.
     */
    private boolean startPermissionsManager = true;
    /**
     * Holds the permissions denied in the latest request result. It is cleared on every result, so
     * it never carries over denials from an earlier request.
     */
    private Set<String> authortyPermissions = new HashSet<>();

    /**
     * Stores the granted flag as a tag on the text view's parent, then shows green "已获取" or red
     * "未获取".
     */
    private void changeText(boolean bool ,TextView textView ) {
        ((View)textView.getParent()).setTag(bool);
        if (bool) {
            textView.setText("已获取");
            textView.setTextColor( Color.parseColor("#56c424") );
        } else {
            textView.setText("未获取");
            textView.setTextColor( ActivityCompat.getColor(getActivity(), R.color.ab_background_red) );

        }
    }

    /**
     * INVISIBLE rather than GONE, so a granted row keeps its layout spacing while the icon is
     * hidden.
     */
    private void changeImage(boolean bool , ImageView imageView) {
        if(bool) {
            imageView.setVisibility(View.INVISIBLE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Below API 23 there are no runtime permissions, so storage is shown as granted and the camera
     * row is removed. Screen status comes only from the saved recording setting.
     */
    private void handlerAuthorty() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            changeImage(true,id_storage_iv);
            changeText(true,id_storage_tv);
            id_camera_layout.setVisibility(View.GONE);
        } else {
            id_camera_layout.setVisibility(View.VISIBLE);
        }

        boolean hasScreenAuthorty =  PreferencesHepler.getInstance().getRecordingSetting().isHadScreenAuthorty();
        if(hasScreenAuthorty) {
            changeText(true,id_screen_tv);
        } else {
            changeText(false,id_screen_tv);
        }
    }

    private  void checkAudio() {
        //这个方法用于判断录音状态
        int recordState = PermissionUtil.getRecordState();

        if (recordState == -1     //-1 代表权限没有确定下来
                ||   recordState == 1) {         //   1 代表获取的状态是录音失败
            changeImage(false,id_audio_iv);
            changeText(false,id_audio_tv);
        }else{
            changeImage(true,id_audio_iv);
            changeText(true,id_audio_tv);
        }

    }
    private void version23() {
        // Request code 120 matches the value getIntByKey returns for "requestCode".
        ActivityCompat.requestPermissions(getActivity(), new String[]{ Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO}, 120);
    }

    public void handlerPermissionsResult(String[] permissions,  int[] grantResults) {
        PermissionEntity permissionEntity = PreferencesHepler.getInstance().getPermissionEntity();
        authortyPermissions.clear();

        // Assumes grantResults is parallel to permissions. A value of 0 means granted, and
        // anything else is treated as denied. The stored map uses the reverse: 1 for granted, 0
        // for denied. For example, [CAMERA, RECORD_AUDIO] with results [0, -1] saves CAMERA=1 and
        // RECORD_AUDIO=0, and the denied set becomes {RECORD_AUDIO}.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != 0) {
                authortyPermissions.add(permissions[i]);
                permissionEntity.getMap().put(permissions[i],0);
            } else {
                permissionEntity.getMap().put(permissions[i],1);
            }
        }

        PreferencesHepler.getInstance().savePermissionEntity(permissionEntity);
        init23();
    }
    private void init23() {
        // Every row starts as granted, and only permissions in the denied set turn false. An empty
        // set, or a permission missing from the result, shows that row as granted.
        boolean camera = true,audio = true,write_external = true;
        if (authortyPermissions.size() > 0) {
            for (String permission : authortyPermissions) {

                switch (permission) {
                    case Manifest.permission.CAMERA:
                        // TODO 检查未授权，你可以调用引导用户开启相机权限的方法，或者告知他没有权限不能做什么，如果没有提示，不授权有些权限会禁止。
                        camera = false;
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        write_external = false;
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        audio = false;
                        break;
                }
            }
        }


        changeText(camera,id_camera_tv);
        changeImage(camera,id_camera_iv);
        changeText(audio,id_audio_tv);
        changeImage(audio,id_audio_iv);
        changeText(write_external,id_storage_tv);
        changeImage(write_external,id_storage_iv);
    }

    @Override
    public int getIntByKey(String key) {
        /** 请求码 **/
        switch (key) {
            // "requestCode" is the only recognised key. Any other key falls through to -1.
            case "requestCode":
                return 120;
        }

        return -1;
    }

    @Override
    public void onResume() {
        super.onResume();
        if ( startPermissionsManager) {
            // Cleared before the request is made, so the resume that follows the system dialog
            // closing does not request again.
            startPermissionsManager = false;
            // LOLLIPOP_MR1 is API 22, so this branch covers API 23 and above, where runtime
            // requests apply.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                version23();
            } else {
                checkAudio();
            }
        }
    }

    /* ***************************  相机按钮点击事件 ********************************* */
    void cameraClick(View v) {
        // A true tag means this row was already marked granted, so nothing happens. A null tag or
        // a false one re-arms the check and opens the permission page.
        if(v.getTag() != null && (boolean)v.getTag())  {
            return;
        }
        startPermissionsManager = true;
        IntentHelper.simplePermission();
    }
    /* ***************************  音频按钮点击事件 ********************************* */
    void audioClick(View v) {
        // Same rule as the camera row: skip when granted, otherwise re-arm the resume check and
        // open the permission page.
        if(v.getTag() != null && (boolean)v.getTag())  {
            return;
        }
        startPermissionsManager = true;
        IntentHelper.simplePermission();
    }
    /* ***************************  录屏按钮点击事件 ********************************* */
    void screenClick(View v) {

    }
    /* ***************************  存储按钮点击事件 ********************************* */
    void storageClick(View v) {
        // Below API 23, storage is always shown as granted, so the tap is ignored entirely.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if(v.getTag() != null && (boolean)v.getTag()) return;
            startPermissionsManager = true;
            IntentHelper.simplePermission();
        }

    }
}
