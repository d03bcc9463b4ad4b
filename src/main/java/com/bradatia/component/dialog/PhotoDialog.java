/*
 * A bottom sheet that offers to pick a photo, take one or cancel, and each choice first cancels
 * the sheet. Pick and take then ask AndroidPermissionManager for the permissions they need, tagged
 * with the requestTag the caller passed in. Take shows a camera tip dialog instead when
 * isHadCameraPermission returns false.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.manager.permission.AndroidPermissionManager;
import com.bradatia.framework.dialog.BaseBottomDialog;

public class PhotoDialog extends BaseBottomDialog implements View.OnClickListener {

    private TextView pick;
    private TextView take;
    private TextView cancel;

    /**
     * Passed as the tag of every permission request this dialog makes.
     */
    private String requestTag;

    public PhotoDialog(Context context, String requesttag) {
        super(context);
        requestTag = requesttag;
        pick = (TextView) findViewById(R.id.photo_pick);
        take = (TextView) findViewById(R.id.photo_take);
        cancel = (TextView) findViewById(R.id.photo_cancel);

        pick.setOnClickListener(this);
        take.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_photo;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.photo_pick) {
            cancel();
            // Picking needs only write access to external storage.
            AndroidPermissionManager.requestAndroidPermission
                    (requestTag, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        } else if(id == R.id.photo_take) {
            cancel();
            // Camera and storage are requested together only when the camera check passes;
            // otherwise CameraPermissionTipDialog is shown with this dialog's tag and null for its
            // last two arguments.
            if (AndroidPermissionManager.isHadCameraPermission()) {
                AndroidPermissionManager.requestAndroidPermission
                        (requestTag, new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});
            } else {
                new CameraPermissionTipDialog(context, tag, null, null).show();
            }
        } else if (id == R.id.photo_cancel) cancel();
    }
}
