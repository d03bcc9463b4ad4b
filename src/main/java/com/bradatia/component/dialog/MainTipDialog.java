/*
 * Tip dialog that back and outside touches cannot close, and that plays a zoom-in and fade-in
 * animation on its root as soon as it is constructed. Tapping the icon dismisses it and then hands
 * over to RootDialog's slide-up.
 */
package com.bradatia.component.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bradatia.R;
import com.bradatia.data.preferences.NormalPreferences;
import com.bradatia.framework.dialog.BaseEmptyDialog;

public class MainTipDialog extends BaseEmptyDialog implements View.OnClickListener {

    private ImageView icon;
    private FrameLayout root;
    private ScaleAnimation scaleAnimation;
    private AlphaAnimation alphaAnimation;
    private AnimationSet animationSet;

    public MainTipDialog(Context context) {
        super(context);
        // With back and outside taps blocked, the icon's click listener is the only way out in
        // this code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        root = findViewById(R.id.root);
        root.setVisibility(View.GONE);
        icon = findViewById(R.id.maintip_icon);
        icon.setOnClickListener(this);
        // Scales from 2.8 times to normal size around the view's own centre (pivot 0.5, 0.5),
        // while the alpha animation below raises opacity from 0.2 to 1.
        scaleAnimation = new ScaleAnimation(2.8f, 1f, 2.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        alphaAnimation = new AlphaAnimation(0.2f, 1F);
        // Passing true makes both children share the set's interpolator. The 1800 ms duration set
        // on the set applies to both, and fill-after keeps the final full-size, opaque frame.
        animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(1800L);
        animationSet.setFillAfter(true);
        animationSet.setInterpolator(new DecelerateInterpolator());
        root.setVisibility(View.VISIBLE);
        root.startAnimation(animationSet);
    }

    @Override
    protected int getContentView() {
        return R.layout.view_maintip;
    }

    @Override
    public void onClick(View v) {
        if (v == icon) {
            dismiss();
        }
        // showRootDialog runs after the dismiss check on every click, not only on clicks from the
        // icon.
        showRootDialog();
    }

    /**
     * Static, so it needs no instance of this dialog; its effect here is to call
     * RootDialog.mainSlideUpToCenter.
     */
    public static void showRootDialog() {
        NormalPreferences.getInstance().getBoolean("root", false);
        RootDialog.mainSlideUpToCenter();
    }


}
