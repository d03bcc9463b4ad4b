/*
 * Two-button dialog that hands each tap to a listener supplied by the caller. The
 * save_audio_comfirm view goes to deleteListener and save_audio_cancel goes to cancelLister, and
 * either tap then closes the dialog.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;

public class IsSaveAudioDialog extends BaseDialog implements View.OnClickListener {

    private TextView delete;
    private TextView cancel;
    private View.OnClickListener deleteListener;
    private View.OnClickListener cancelLister;

    public IsSaveAudioDialog(Context context, View.OnClickListener deleteListener, View.OnClickListener cancelLister) {
        super(context);
        this.deleteListener = deleteListener;
        this.cancelLister = cancelLister;
        delete = (TextView) findViewById(R.id.save_audio_comfirm);
        cancel = (TextView) findViewById(R.id.save_audio_cancel);
        delete.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The caller's listener runs before dismiss, so it still sees the dialog showing. Clicks
        // on any other view are ignored.
        if (v.getId() == R.id.save_audio_comfirm) {
            deleteListener.onClick(v);
            dismiss();
        } else if (v.getId() == R.id.save_audio_cancel) {
            cancelLister.onClick(v);
            dismiss();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_is_save_audio;
    }
}
