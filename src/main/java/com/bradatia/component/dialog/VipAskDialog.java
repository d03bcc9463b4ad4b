/*
 * Shows a two-button VIP prompt in one of two variants chosen by an int type. Type 0 gets the
 * volume texts plus two extra views, and any other value gets the quality texts with those views
 * hidden. Both buttons report to an optional listener and then close the dialog. The support link
 * opens an activity and leaves the dialog open.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.activity.InnerRecSupportActivity;
import com.bradatia.framework.dialog.BaseDialog;

/**
 * VIP提示弹框：音量、画质两种类型
 */

public class VipAskDialog extends BaseDialog {

    private final int dialog_type_volume = 0;

    /**
     * Never compared against; any type other than dialog_type_volume takes the quality branch.
     */
    private final int dialog_type_quality = 1;

    private Context mContext;

    private int mCurrentType;

    private TextView mTitle;

    private TextView mContent;

    private TextView mCancel;

    private TextView mConfirm;

    private OnAskItemClickListener mListener;

    public VipAskDialog(Context context, int type, OnAskItemClickListener listener) {
        super(context);
        mContext = context;
        mCurrentType = type;
        mListener = listener;
        // Looks up views, so the content view must already be set by the time super(context)
        // returns.
        initViews();
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_vip_ask_layout;
    }

    private void initViews() {

        mTitle = findViewById(R.id.dialog_normal_title);
        mContent = findViewById(R.id.dialog_normal_text);
        mCancel = findViewById(R.id.dialog_normal_cancel);
        mConfirm = findViewById(R.id.dialog_normal_confirm);

        // Kept local, since after setup these views only need their visibility and the support
        // click.
        TextView toastView = findViewById(R.id.dialog_volume_toast);
        TextView supportView = findViewById(R.id.dialog_volume_support);

        // Example: type 0 fills in the volume strings and shows both extra views; type 1, or any
        // value other than 0, fills in the quality strings and hides them.
        if (mCurrentType == dialog_type_volume) {
            mTitle.setText(mContext.getString(R.string.screen_vip_title_volume));
            mContent.setText(mContext.getString(R.string.screen_vip_content_volume));
            mCancel.setText(mContext.getString(R.string.screen_vip_left_volume));
            toastView.setVisibility(View.VISIBLE);
            supportView.setVisibility(View.VISIBLE);
        } else {
            mTitle.setText(mContext.getString(R.string.screen_vip_title_quality));
            mContent.setText(mContext.getString(R.string.screen_vip_content_quality));
            mCancel.setText(mContext.getString(R.string.screen_vip_left_quality));
            toastView.setVisibility(View.GONE);
            supportView.setVisibility(View.GONE);
        }

        // The listener may be null; the dialog dismisses either way.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onLeftClick();
                }
                dismiss();
            }
        });

        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onRightClick();
                }
                dismiss();
            }
        });

        // Unlike the two buttons, this click does not dismiss the dialog.
        supportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(getContext(), InnerRecSupportActivity.class));
            }
        });

    }

    /**
     * onRightClick fires from the confirm button and onLeftClick from the cancel button.
     */
    public interface OnAskItemClickListener {
        void onRightClick();
        void onLeftClick();
    }

}
