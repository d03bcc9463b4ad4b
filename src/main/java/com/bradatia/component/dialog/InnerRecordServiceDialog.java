/*
 * Confirm/cancel dialog whose title, text and buttons are sized through ScreenUtils.getScaleValue
 * in pixel units. Each button runs its own DialogInterface listener and then dismisses the dialog.
 * The type field tells dismiss whether the close came from a button. Only other dismissals, such
 * as a call to cancel(), which Dialog routes to dismiss, reach the OnDialogDismissListener.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briretra.baselibrary.utils.ScreenUtils;
import com.bradatia.R;
import com.bradatia.framework.dialog.BaseDialog;

public class InnerRecordServiceDialog extends BaseDialog implements View.OnClickListener {

    private TextView title;
    private TextView text;
    private TextView cancel;
    private TextView confirm;
    private DialogInterface.OnClickListener cancelListener;
    private DialogInterface.OnClickListener confirmListener;
    /**
     * Called only for dismissals that do not come from the two buttons.
     */
    private InnerRecordServiceDialog.OnDialogDismissListener dismissListener;
    /**
     * Holds 0 or 1 in this class; 1 means onClick is running.
     */
    private int type = 0;

    public InnerRecordServiceDialog(Context context, DialogInterface.OnClickListener cancelClick, DialogInterface.OnClickListener confirmClick, InnerRecordServiceDialog.OnDialogDismissListener dismissCallBack) {
        super(context);
        this.cancelListener = cancelClick;
        this.confirmListener = confirmClick;
        this.dismissListener = dismissCallBack;
        // The views are looked up right after super(context), so this relies on the content view
        // being set by the time the base constructor returns.
        title = (TextView) findViewById(R.id.dialog_normal_title);
        // Pixel sizes come from design values scaled per screen, e.g. 36 for the title text and 60
        // and 50 for its top and bottom margins.
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(36.0F));
        ((LinearLayout.LayoutParams) title.getLayoutParams()).topMargin = ScreenUtils.getScaleValue(60.0F);
        ((LinearLayout.LayoutParams) title.getLayoutParams()).bottomMargin = ScreenUtils.getScaleValue(50.0F);
        text = (TextView) findViewById(R.id.dialog_normal_text);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(26.0F));
        ((LinearLayout.LayoutParams) text.getLayoutParams()).setMargins(ScreenUtils.getScaleValue(87.0F), 0, ScreenUtils.getScaleValue(87.0F), ScreenUtils.getScaleValue(81.0F));
        cancel = (TextView) findViewById(R.id.dialog_normal_cancel);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(32.0F));
        ((LinearLayout.LayoutParams) cancel.getLayoutParams()).height = ScreenUtils.getScaleValue(96.0F);
        confirm = (TextView) findViewById(R.id.dialog_normal_confirm);
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(32.0F));
        ((LinearLayout.LayoutParams) confirm.getLayoutParams()).height = ScreenUtils.getScaleValue(96.0F);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }


    @Override
    protected int getContentView() {
        return R.layout.dialog_inner_record_service;
    }

    @Override
    public void onClick(View v) {
        // type is set before the callbacks so the dismiss() below skips the dismiss listener. It
        // is reset to 0 once that dismiss() has run, so later dismissals notify it again.
        type = 1;
        // The listener receives the view id as its "which" argument, not a DialogInterface button
        // constant.
        if (v == confirm) {
            if (confirmListener != null) {
                confirmListener.onClick(this, v.getId());
            }
        } else if (v == cancel) {
            if (cancelListener != null) {
                cancelListener.onClick(this, v.getId());
            }
        }
        dismiss();
        type = 0;
    }

    @Override
    public void dismiss() {
        // A button dismissal closes the dialog without notifying dismissListener; a type of 0
        // notifies it first and then closes.
        if (type == 1) {
            super.dismiss();
        } else if (type == 0) {
            if (dismissListener != null) {
                dismissListener.dismiss();
            }
            super.dismiss();
        }
    }

    /**
     * Lets a caller react to closes that are not confirm or cancel taps.
     */
    public interface OnDialogDismissListener {
        void dismiss();
    }
}
