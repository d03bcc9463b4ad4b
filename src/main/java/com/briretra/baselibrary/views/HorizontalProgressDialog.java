/*
 * Builds a titleless dialog in code: a rounded white panel with the message, a horizontal bar with
 * a maximum of 100, and a right-aligned percent label. The rounded corners are visible only
 * because the window background is made transparent. setProgress keeps the bar and the label in
 * step.
 */
package com.briretra.baselibrary.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 水平进度条对话框：一行提示文字，下面是 0-100 的进度条和百分比
 */
public class HorizontalProgressDialog extends Dialog {

    private final ProgressBar progressBar;
    private final TextView percentView;

    public HorizontalProgressDialog(Context context, String message) {
        super(context);
        // This call has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sizes given in dp are multiplied by the display density; at density 3.0 the padding
        // becomes 60 px and the bar 720 px wide.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        root.addView(messageView);

        // The horizontal style attribute turns the default spinner into a determinate bar.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                (int) (240 * density), ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.topMargin = (int) (12 * density);
        root.addView(progressBar, barParams);

        percentView = new TextView(context);
        percentView.setTextColor(Color.GRAY);
        percentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        percentView.setGravity(Gravity.END);
        root.addView(percentView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The label starts at 0% instead of empty.
        setProgress(0);
    }

    /**
     * Clamped to 0..100.
     */
    public void setProgress(int progress) {
        // An input of 130 shows 100%, and -5 shows 0%.
        int value = Math.max(0, Math.min(100, progress));
        progressBar.setProgress(value);
        percentView.setText(value + "%");
    }
}
