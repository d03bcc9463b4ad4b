/*
 * Shows a two-choice tip whose buttons the constructor wires to this class's onClick. The external
 * button hands the click on to the listener passed in and then dismisses; the try-again button
 * only dismisses.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;

public class SoundNativeRecordingTipDialog extends BaseDialog implements View.OnClickListener {

    private TextView delete_apk_external;
    private TextView delete_try_again;

    private View.OnClickListener externalLister;

    public SoundNativeRecordingTipDialog(Context context, View.OnClickListener externalLister) {
        super(context);
        this.externalLister = externalLister;
        // Both views come from the layout named in getContentView(), which must already be set
        // when super returns.
        delete_apk_external = (TextView) findViewById(R.id.delete_apk_external);
        delete_try_again = (TextView) findViewById(R.id.delete_try_again);
        delete_apk_external.setOnClickListener(this);
        delete_try_again.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_sound_native_tip;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
       if(id==R.id.delete_apk_external){
           // The listener runs before dismiss(), with the clicked view as its argument.
           externalLister.onClick(v);
           dismiss();
       }else if(id==R.id.delete_try_again){
           dismiss();
       }
    }
}
