/*
 * Offers the video application. The yellow button opens it through IntentHelper and records an
 * analytics event, while the gray button only closes the dialog.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;
import com.bradatia.utils.IntentHelper;
import com.bradatia.utils.UmengAnalyticsHelper;

public class PersonalGoDialog extends BaseDialog implements View.OnClickListener {

    private TextView yellow;
    private TextView gray;

    public PersonalGoDialog(Context context) {
        super(context);
        yellow = (TextView) findViewById(R.id.personalgo_yellow);
        gray = (TextView) findViewById(R.id.personalgo_gray);
        yellow.setOnClickListener(this);
        gray.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_personalgo;
    }

    @Override
    public void onClick(View v) {
        // Only the yellow view triggers an action; any other view falls through to dismiss.
        if (v == yellow) {
            IntentHelper.openVideoApplication(true);
            UmengAnalyticsHelper.onEvent(getContext(), "210_videoApplication_download");
        }
        // Runs for both buttons, so the dialog also closes after the yellow action.
        dismiss();
    }
}
