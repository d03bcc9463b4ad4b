package com.bradatia.component.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;

/**
 * Names the copy of a video. The field starts with the old name plus "_副本"; confirm hands the
 * callback the name with ".mp4" (as video names are stored), or null when the field is empty. The
 * callback dismisses the dialog once the name is accepted.
 */
public class VideoManagerCopyDialog extends BaseDialog implements View.OnClickListener {
    private static final String MP4 = ".mp4";
    private EditText name;
    private TextView cancel;
    private TextView confirm;
    private Callback callback;

    public VideoManagerCopyDialog(Context context, String oldFile, Callback callback) {
        super(context);
        this.callback = callback;
        name = findViewById(R.id.videomanagercopy_name);
        cancel = findViewById(R.id.videomanagercopy_cancel);
        confirm = findViewById(R.id.videomanagercopy_confirm);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        if (oldFile != null) {
            String stem = oldFile.endsWith(MP4) ? oldFile.substring(0, oldFile.length() - MP4.length()) : oldFile;
            String suggestion = stem + "_副本";
            name.setText(suggestion);
            name.setSelection(suggestion.length());
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_videomanagercopy;
    }

    @Override
    public void onClick(View v) {
        if (v == cancel) {
            dismiss();
        } else if (v == confirm && callback != null) {
            String text = name.getText() != null ? name.getText().toString().trim() : "";
            if (text.endsWith(MP4)) {
                text = text.substring(0, text.length() - MP4.length());
            }
            callback.onCall(this, text.isEmpty() ? null : text + MP4);
        }
    }

    public interface Callback {
        void onCall(DialogInterface dialog, String filename);
    }
}
