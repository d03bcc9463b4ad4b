/*
 * Restyles login screens shown by third-party verification activities by walking their view trees
 * after creation. onActivityCreated matches two activity class names and posts a task that walks
 * the window's decor view with getChirldren2, giving the first RelativeLayout it meets the login
 * background color. The flag field, shared across every activity this listener sees, limits that
 * to one layout until onActivityStopped sees one of three named classes stop and clears it.
 */
package com.bradatia.component.manager.verification;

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

@Deprecated
public class VerficationActivityListener implements Application.ActivityLifecycleCallbacks {
    public final static String TAG = "JIGuangVerfication";
    /**
     * Id of the layout that received the background; R.id.content when that layout had no id.
     */
    int bgId;
    /**
     * True once a RelativeLayout has been restyled; both walk methods skip the restyle while it is
     * set.
     */
    boolean flag = false;
    @Override
    public void onActivityCreated( final Activity activity, Bundle savedInstanceState ) {
        Log.i( TAG, "onActivityCreated: " + activity.getClass().getName() );
        // Exact fully qualified name match; every other activity passes through untouched.
        if ( activity.getClass().getName().equals( "com.mob.secverify.login.impl.cmcc.CuccOAuthProxyActivity" ) ||
                activity.getClass().getName().equals( "com.mob.secverify.login.impl.cmcc.CmccOAuthProxyActivity" ) ) {
            // Held weakly so the pending task does not keep the activity alive; the task checks it
            // was not cleared or finishing.
            final WeakReference< Activity > weakActivity = new WeakReference<>( activity );
            // The walk runs in this posted task rather than inline, because onActivityCreated is
            // dispatched from Activity.onCreate, typically before the activity has set its content
            // view.
            UITask.post( new Runnable() {
                @Override
                public void run() {
                    if ( weakActivity.get() != null && !weakActivity.get().isFinishing() )
                        try {
                            ViewGroup viewGroup = ( ViewGroup ) weakActivity.get().getWindow().getDecorView();
                            getChirldren2( viewGroup );
                        } catch ( Exception e ) {
                            e.printStackTrace();
                        }
                }
            } );
        }
    }

    /**
     * Depth-first walk that, besides the background step, restyles two kinds of text view: a
     * TextView reading exactly "登录" is hidden and replaced in its parent by a centered image, and
     * one containing "****" becomes a full-width 50dp row with a "+86  " prefix.
     */
    private void getChirldren( View view ) {
        if ( view instanceof RelativeLayout && !flag ) {
            // -1 is View.NO_ID; a layout without an id gets R.id.content so there is an id to
            // record.
            if ( view.getId() == -1 ) {
                bgId = R.id.content;
                view.setId( R.id.content);
            } else
                bgId = view.getId();
            flag = true;
            view.setBackgroundColor( ActivityCompat.getColor( AppManager.getInstance().getContext(), R.color.login_bg ) );
        }
        if ( view instanceof TextView ) {
            TextView textView = ( TextView ) view;
            if ( textView.getText().toString().equals( "登录" ) ) {
                ViewGroup viewGroup = ( ViewGroup ) view.getParent();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT );
                params.addRule( RelativeLayout.CENTER_HORIZONTAL );
                // INVISIBLE rather than GONE keeps the text view's space in the layout.
                view.setVisibility( View.INVISIBLE );
                ImageView imageView = new ImageView( view.getContext() );
                imageView.setImageResource( R.drawable.gou2 );
                imageView.setClickable( false );
                imageView.setScaleType( ImageView.ScaleType.FIT_START );
                viewGroup.setBackground( new ColorDrawable( Color.TRANSPARENT ) );
                viewGroup.getLayoutParams().height = DensityUtil.dip2px( 60 );
                // The image becomes a new child of a parent whose loop is still running; that loop
                // re-reads getChildCount, so it visits the image too, which changes nothing since
                // it is neither a TextView nor a ViewGroup.
                viewGroup.addView( imageView, params );
            } else if ( textView.getText().toString().contains( "****" ) ) {
                view.setBackground( view.getResources().getDrawable( R.drawable.login_number_bg ) );
                // The cast needs the text view to sit directly in a RelativeLayout, or it throws
                // ClassCastException.
                RelativeLayout.LayoutParams layoutParams = ( RelativeLayout.LayoutParams ) view.getLayoutParams();
                // A context whose class is simply named CtLoginActivity gets a 175dp top margin;
                // any other gets 0, both with 30dp on each side.
                if ( view.getContext().getClass().getSimpleName().equals( "CtLoginActivity" ) )
                    layoutParams.setMargins( DensityUtil.dip2px( 30 ), DensityUtil.dip2px( 175 ), DensityUtil.dip2px( 30 ), 0 );
                else
                    layoutParams.setMargins( DensityUtil.dip2px( 30 ), 0, DensityUtil.dip2px( 30 ), 0 );
                layoutParams.height = DensityUtil.dip2px( 50 );
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                textView.setGravity( Gravity.CENTER_VERTICAL );
                // The prefix keeps the "****" in the text, so a second walk over the same view
                // would match again and add another prefix.
                textView.setText( "+86  " + textView.getText() );
                view.setPadding( DensityUtil.dip2px( 10 ), 0, 0, 0 );

            } else if ( textView.getText().toString().startsWith( "登陆即同意" ) ) {

            } else if ( textView.getText().toString().contains( "隐私协议" ) ) {


            }
        }
        // Children are visited in index order after the node itself, so a parent layout is handled
        // before anything inside it.
        if ( view instanceof ViewGroup ) {
            ViewGroup viewGroup = ( ViewGroup ) view;
            for ( int i = 0; i < viewGroup.getChildCount(); i++ ) {
                getChirldren( viewGroup.getChildAt( i ) );
            }
        }
    }

    /**
     * This and the other callbacks below, except onActivityStopped, only log.
     */
    @Override
    public void onActivityStarted( Activity activity ) {
        Log.i( TAG, "onActivityStarted: " );
    }

    @Override
    public void onActivityResumed( Activity activity ) {
        Log.i( TAG, "onActivityResumed: " );
    }

    @Override
    public void onActivityPaused( Activity activity ) {
        Log.i( TAG, "onActivityPaused: " );
    }

    @Override
    public void onActivityStopped( Activity activity ) {
        String name = activity.getClass().getName();
        Log.i( TAG, "onActivityStopped: flag = " + flag + " name  = " + name );
        // When one of these three login activities stops, the flag is cleared so the next matching
        // activity's layout is restyled again.
        if ( name.equals( "com.cmic.sso.sdk.activity.LoginAuthActivity" ) ||
                name.equals( "com.cmic.sso.sdk.activity.CtLoginActivity" ) ||
                name.equals( "cn.jiguang.verifysdk.CtLoginActivity" ) )
            flag = false;
    }

    @Override
    public void onActivitySaveInstanceState( Activity activity, Bundle outState ) {
        Log.i( TAG, "onActivitySaveInstanceState: " );
    }

    @Override
    public void onActivityDestroyed( Activity activity ) {
        Log.i( TAG, "onActivityDestroyed: " );
    }

    /**
     * Same depth-first order and background step as getChirldren; this is the walk the posted task
     * runs.
     */
    private void getChirldren2( View view ) {
        if ( view instanceof RelativeLayout && !flag ) {
            if ( view.getId() == -1 ) {
                bgId = R.id.content;
                view.setId( bgId );
            } else
                bgId = view.getId();
            flag = true;
            view.setBackgroundColor( ActivityCompat.getColor( AppManager.getInstance().getContext(), R.color.login_bg ) );
        }
        if ( view instanceof TextView ) {
            TextView textView = ( TextView ) view;
            if ( textView.getText().toString().equals( "登陆即同意" ) ) {

            } else if ( textView.getText().toString().contains( "****" ) ) {

            } else if ( textView.getText().toString().startsWith( "登陆即同意" ) ) {

            } else if ( textView.getText().toString().contains( "隐私协议" ) ) {
            }
        }
        if ( view instanceof ViewGroup ) {
            ViewGroup viewGroup = ( ViewGroup ) view;
            for ( int i = 0; i < viewGroup.getChildCount(); i++ ) {
                getChirldren2( viewGroup.getChildAt( i ) );
            }
        }
    }
}
