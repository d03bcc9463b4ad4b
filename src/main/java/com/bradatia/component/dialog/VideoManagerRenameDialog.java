/*
 * A rename prompt that prefills the current name and passes whatever the field holds on confirm.
 * Cancel closes the dialog directly, while confirm leaves every check of the text to the callback.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;

/**
 * Edits a video's name (without ".mp4"). Confirm hands the trimmed text to the callback and leaves
 * the dialog open, so the callback decides whether the name is accepted and dismisses it.
 */
public class VideoManagerRenameDialog extends BaseDialog implements View.OnClickListener {
    private EditText name;
    private TextView cancel;
    private TextView confirm;
    private Callback callback;

    public VideoManagerRenameDialog(Context context, String oldName, Callback callback) {
        super(context);
        this.callback = callback;
        name = findViewById(R.id.videomanagerrename_name);
        cancel = findViewById(R.id.videomanagerrename_cancel);
        confirm = findViewById(R.id.videomanagerrename_confirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // A null old name leaves the field empty. Otherwise the cursor goes after the last
        // character, so typing extends the name.
        if (oldName != null) {
            name.setText(oldName);
            name.setSelection(oldName.length());
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_videomanagerrename;
    }

    @Override
    public void onClick(View v) {
        if (v == cancel) {
            dismiss();
        } else if (v == confirm && callback != null) {
            // An empty field is passed as an empty string, not null, and no ".mp4" is added or
            // removed here. When there is no callback, confirm does nothing.
            String text = name.getText() != null ? name.getText().toString().trim() : "";
            callback.onCall(this, text);
        }
    }

    public interface Callback {
        void onCall(DialogInterface dialog, String filename);
    }
}
