/*
 * Restyles the login screens of a one-click phone verification SDK as they are created.
 * onActivityCreated lets only three SDK activity class names through, then posts a task through
 * UITask that walks the window's decor view tree with getChirldren. That walk colours the first
 * RelativeLayout it meets, swaps the "一键登录" button text for an image, and restyles the
 * masked-number text. The flag field is shared between the walk and onActivityStopped: it is set
 * after the first background is applied and cleared when one of the same three activities stops,
 * so the next login screen gets its background again.
 */
package com.bradatia.framework.application;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.bradatia.R;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.thread.UITask;

import java.lang.ref.WeakReference;

import org.xutils.common.util.DensityUtil;

public class JIGuangVerficationActivityListener implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = "JIGuangVerfication";

    @Override

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.i(TAG, "onActivityCreated: " + activity.getClass().getName());
        // Only these three exact class names go on to be restyled; every other activity returns
        // here untouched.
        if (!activity.getClass().getName().equals("com.cmic.sso.sdk.activity.LoginAuthActivity")&&
                !activity.getClass().getName().equals("cn.jiguang.verifysdk.CtLoginActivity")&&
                !activity.getClass().getName().equals("com.cmic.sso.sdk.activity.CtLoginActivity")) {
            return;
        }
        // The posted task holds the activity weakly and re-checks both null and isFinishing, so a
        // screen that closes before the task runs is skipped rather than kept alive or modified.
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        UITask.post(new Runnable() {
            @Override
            public void run() {
                if(activityRef.get()!=null&&!activityRef.get().isFinishing()){
                    try {
                        ViewGroup viewGroup = (ViewGroup)activityRef.get().getWindow().getDecorView();
                        getChirldren(viewGroup);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * True once a RelativeLayout has been coloured; it stays true until onActivityStopped clears
     * it.
     */
    boolean flag =false;
    /**
     * Holds the id of the coloured RelativeLayout; when that view had no id, R.id.content is
     * assigned to it first.
     */
    int bgId;
    /**
     * Depth-first, parent-before-children walk: each view is tested as a RelativeLayout, then as a
     * TextView, and is recursed into if it is a ViewGroup. The first RelativeLayout the walk
     * reaches is therefore the outermost one on the leftmost path.
     */
    private void getChirldren(View viewGroup) {
        if(viewGroup instanceof RelativeLayout){
           if(!flag){
               if(viewGroup.getId()==View.NO_ID){
                   bgId = R.id.content;
                   viewGroup.setId(bgId);
               }else{
                   bgId = viewGroup.getId();
               }
               flag =true;
               viewGroup.setBackgroundColor(ActivityCompat.getColor(AppManager.getInstance().getContext(),R.color.login_bg));
           }
        }

        if(viewGroup instanceof TextView ){
            TextView textView = (TextView) viewGroup;
            // The button is found by exact text equality, so any change to the SDK's button text
            // makes this branch match nothing.
            if(textView.getText().toString().equals("一键登录")){
                ViewGroup parent = (ViewGroup)viewGroup.getParent();
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // INVISIBLE rather than GONE keeps the text view's space in the layout while the
                // image is drawn over it, horizontally centred.
                viewGroup.setVisibility(View.INVISIBLE);
                ImageView iv = new ImageView(viewGroup.getContext());
                iv.setImageResource(R.drawable.gou2);
                iv.setClickable(false);
                iv.setScaleType(ImageView.ScaleType.FIT_START);
                parent.setBackground(new ColorDrawable(Color.TRANSPARENT));
                // The parent's height is pinned to 60dp, converted to pixels for the current
                // screen density.
                parent.getLayoutParams().height = DensityUtil.dip2px(60);
                parent.addView(iv,layoutParams);
            }else{
                // The masked phone number is recognised by the "****" run inside its text.
                if(textView.getText().toString().contains("****")){
                    viewGroup.setBackground(viewGroup.getResources().getDrawable(R.drawable.login_number_bg));
                    // This cast assumes the number view sits directly in a RelativeLayout.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewGroup.getLayoutParams();
                    // The simple-name check matches both CtLoginActivity classes, which get an
                    // extra 175dp top margin; the other login screen gets no top margin.
                    if(viewGroup.getContext().getClass().getSimpleName().equals("CtLoginActivity")){
                        lp.setMargins(DensityUtil.dip2px(30),DensityUtil.dip2px(175),DensityUtil.dip2px(30),0);
                    }else{
                        lp.setMargins(DensityUtil.dip2px(30),0,DensityUtil.dip2px(30),0);
                    }
                    lp.height = DensityUtil.dip2px(50);
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    // The text is prefixed with "+86" and two spaces, so "138****0000" becomes
                    // "+86  138****0000".
                    textView.setText("+86  "+ textView.getText());
                    viewGroup.setPadding(DensityUtil.dip2px(10),0,0,0);
                }else{
                    if(textView.getText().toString().startsWith("登陆即同意")){

                    }else if(textView.getText().toString().contains("隐私协议")){

                    }
                }
            }

        }

        // The child count is read again on each loop, so the ImageView added above is visited too;
        // it matches neither test and has no children.
        if(viewGroup instanceof ViewGroup){
             ViewGroup parent = (ViewGroup)viewGroup;
            for(int i = 0; i<parent.getChildCount();i++){
                getChirldren(parent.getChildAt(i));
            }
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.i(TAG, "onActivityStarted: ");

    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.i(TAG, "onActivityResumed: ");

    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.i(TAG, "onActivityPaused: ");

    }

    @Override
    public void onActivityStopped(Activity activity) {
        String name = activity.getClass().getName();
        Log.i(TAG, "onActivityStopped: flag = "+flag+" name  = "+name);
            // The flag is cleared only for the same three class names accepted in
            // onActivityCreated.
            if(name.equals("com.cmic.sso.sdk.activity.LoginAuthActivity")||
                    name.equals("com.cmic.sso.sdk.activity.CtLoginActivity")||name.equals("cn.jiguang.verifysdk.CtLoginActivity"))
                flag =false;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.i(TAG, "onActivitySaveInstanceState: ");

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.i(TAG, "onActivityDestroyed: ");

    }
}
