/*
 * Shows a one-button confirmation dialog. Confirming closes it and asks the running MainActivity's
 * screen-record fragment to slide down to center.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.dialog.BaseDialog;

public class RootDialog extends BaseDialog implements View.OnClickListener {
    
    private TextView confirm;
    public static final String TAG = "RootDialog";
    
    public RootDialog(Context context) {
        super(context);
        confirm = (TextView) findViewById(R.id.root_confirm);
        confirm.setOnClickListener(this);
        
    }
    
    @Override
    protected int getContentView() {
        return R.layout.dialog_root;
    }
    
    @Override
    public void onClick(View v) {
        // Dismisses first, then triggers the slide.
        dismiss();
        mainSlideUpToCenter();
    }
    
    /**
     * Static, so it can be called without a dialog. It does nothing when AppManager returns no
     * MainActivity or that activity's screenRecordFragment is null, and any exception from the
     * slide is only printed.
     */
    public static void mainSlideUpToCenter() {
        Log.d(TAG, "mainSlideUpToCenter: ");
        MainActivity mainActivity = (MainActivity) AppManager.getInstance().getActivity(MainActivity.class);
        if (mainActivity != null && mainActivity.screenRecordFragment != null) {
            try {
                mainActivity.screenRecordFragment.slideDownToCenter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
}
