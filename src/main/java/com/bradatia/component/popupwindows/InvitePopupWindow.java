package com.bradatia.component.popupwindows;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradatia.R;

/**
 * 提示气泡：显示在锚点控件上方的一段说明文字，点击任意处关闭
 */
public class InvitePopupWindow extends BasePopupWindow {

    private Activity activity;
    private View anchor;

    public InvitePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * The content is R.id.container holding R.id.popup_apply_text; callers may resize and restyle
     * both through getContentView() before showing.
     */
    public static InvitePopupWindow newInstance(Activity activity, View anchor, SpannableString text) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_invite_tips, null, false);
        InvitePopupWindow popupWindow = new InvitePopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.init(activity, anchor, view, text);
        return popupWindow;
    }

    private void init(Activity activity, View anchor, View view, SpannableString text) {
        this.activity = activity;
        this.anchor = anchor;
        ((TextView) view.findViewById(R.id.popup_apply_text)).setText(text);
        // A non-null background lets an outside tap or Back close the tips.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void showPopupWindow() {
        showPopupWindow(anchor);
    }

    /**
     * Shows the tips right above the anchor, centred on it. The content is measured first so that
     * sizes set by the caller are taken into account.
     */
    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            dismiss();
        }
        View view = getContentView();
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = (anchor.getWidth() - view.getMeasuredWidth()) / 2;
        int y = -(anchor.getHeight() + view.getMeasuredHeight());
        showAsDropDown(anchor, x, y);
    }

    /**
     * Shows the tips above the anchor, moved xOff pixels to the left; height is the tips height.
     */
    public void showPopupWindow2(View anchor, int xOff, int height) {
        if (isShowing()) {
            dismiss();
        }
        showAsDropDown(anchor, -xOff, -(anchor.getHeight() + height));
    }
}
