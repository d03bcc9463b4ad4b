/*
 * Explains why audio recording or camera access is needed and offers to open the permission
 * screen. The constructor picks the message from the type code. Cancel only closes the dialog,
 * while confirm opens the permission page through IntentHelper and then closes it.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.RootUtil;

public class PermissionDialog extends BaseDialog implements View.OnClickListener {

    public static final int PERMISSION_RECORD_AUDIO = 1;
    public static final int PERMISSION_CAMERA = 2;

    private TextView content;
    private TextView cancel;
    private TextView confirm;

    private String manufacturer;

    public PermissionDialog(Context context, int type) {
        super(context);

        content = (TextView) findViewById(R.id.permission_content);
        cancel = (TextView) findViewById(R.id.permission_cancel);
        confirm = (TextView) findViewById(R.id.permission_confirm);

        // A type other than PERMISSION_RECORD_AUDIO or PERMISSION_CAMERA leaves the layout's
        // default content text.
        if (type == PERMISSION_RECORD_AUDIO) content.setText(context.getString(R.string.permission_desc_audio));
        else if (type == PERMISSION_CAMERA) content.setText(context.getString(R.string.permission_desc_camera));

        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);

        manufacturer = RootUtil.getManufacturer();
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_permission;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Buttons are matched by view id, so a click on any other view does nothing and leaves the
        // dialog open.
        if (id == R.id.permission_cancel) dismiss();
        else if (id == R.id.permission_confirm) {
            IntentHelper.openNormalPermission();
            dismiss();
        }
    }
}
