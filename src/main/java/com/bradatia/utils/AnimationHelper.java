/*
 * Loads three view animations once per instance from the application context and starts them on a
 * given view, reusing the same Animation objects on every call.
 */
package com.bradatia.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bradatia.R;
import com.bradatia.framework.AppManager;

public class AnimationHelper {
    /**
     * Initializers run top to bottom, so context is ready before the loads below.
     */
    private Context context = AppManager.getInstance().getApplication();

    private Animation shake = AnimationUtils.loadAnimation(context, R.anim.anim_shake_7);
    private Animation loading = AnimationUtils.loadAnimation(context, R.anim.anim_loading);
    private Animation alpha = AnimationUtils.loadAnimation(context, R.anim.anim_alpha);

    public void startShake7(View view){
        view.startAnimation(shake);
    }

    public void startLoading(View view){
        view.startAnimation(loading);
    }

    public void startAlpha(View view){
        view.startAnimation(alpha);
    }
}
