/*
 * Explains the camera request before making it. Agree runs the caller's optional listener, asks
 * AndroidPermissionManager for CAMERA under the given tag, then closes. Cancel runs its own
 * optional listener and closes without asking for anything.
 */
package com.bradatia.component.dialog;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.manager.permission.AndroidPermissionManager;
import com.bradatia.framework.dialog.BaseDialog;

public class CameraPermissionTipDialog extends BaseDialog implements View.OnClickListener {

    private TextView agree;
    private TextView cancel;
    /**
     * Passed unchanged to the permission request.
     */
    private String tag;
    /**
     * Either listener may be null; onClick checks each one before calling it.
     */
    private View.OnClickListener agreeOnClickListener;
    private View.OnClickListener cancelOnClickListener;

    public CameraPermissionTipDialog(Context context, String tag, View.OnClickListener agreeOnClickListener, View.OnClickListener cancelOnClickListener) {
        super(context);
        this.tag = tag;
        this.agreeOnClickListener = agreeOnClickListener;
        this.cancelOnClickListener = cancelOnClickListener;
        agree = findViewById(R.id.id_agree_tve);
        cancel = findViewById(R.id.id_cancel_tv);
        agree.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_camera_permission_tip;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, so clicks from any other view do nothing and leave the dialog
        // open.
        int id = v.getId();
        if (id == R.id.id_agree_tve) {
            if (agreeOnClickListener != null) {
                // The caller's listener runs before the permission request and before dismiss.
                this.agreeOnClickListener.onClick(v);
            }
            AndroidPermissionManager.requestAndroidPermission(tag, new String[]{Manifest.permission.CAMERA});
            dismiss();
        } else if (id == R.id.id_cancel_tv) {
            if (cancelOnClickListener != null) {
                this.cancelOnClickListener.onClick(v);
            }
            dismiss();
        }
    }
}
