/*
 * Shows one banner ad in a strip whose height comes from the screen width. The ad is picked by
 * location id from the ads kept in PreferencesHepler. refreshData picks the ad and checks that
 * both the ad and the initialization setting enable that location; refreshContentView then loads
 * the image and slides the strip in, or slides it out. While attached, the view is registered on
 * EventBus, so each connectivity change re-runs refreshData with the last location id. Tapping the
 * image opens a web page or a download screen through MainActivity, and tapping the delete icon
 * hides the strip until setAppear(true).
 */
package com.bradatia.data.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.activity.BannerWeb2Activity;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.data.DataManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.entity.Ad;
import com.bradatia.data.model.event.ConnectivityChangeEvent;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.BaseActivity;
import com.bradatia.framework.image.BitmapUtil;
import com.bradatia.utils.URLUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Banner2View extends FrameLayout implements View.OnClickListener {
    public final String action = getClass().getName();
    public final String tag = getClass().getSimpleName();
    private RelativeLayout container;
    private ImageView image;
    private ImageView delete;

    private LayoutInflater inflater;
    protected WindowManager windowManager;
    protected int srceenWidth;
    protected int srceenHeight;
    private Bitmap bitmap;
    private Ad ad;
    private Context context;
    private Animation appearAnim;
    private Animation disappearAnim;

    private int ad_location_id;//广告位置 2:local, 3:cloud, 4:picture

    /**
     * Cleared by the delete icon. While false, refreshContentView always hides the strip, even
     * after connectivity events or new refreshData calls, until setAppear(true) is called.
     */
    private boolean appear = true;

    /**
     * Only stores the flag; the strip changes on the next refreshContentView, which is reached
     * through refreshData or a click on delete.
     */
    public void setAppear(boolean appear) {
        this.appear = appear;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach keep the bus from holding and calling a
        // view that has left the window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ConnectivityChangeEvent event) {
        // Uses the id from the last refreshData call. Before any such call it is 0, which selects
        // no ad, so the ad field stays null and nothing changes.
        refreshData(ad_location_id);
    }

    public Banner2View(Context context) {
        this(context, null);
    }

    public Banner2View(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContentView();
    }

    public void destroy() {
        if (bitmap != null) {
            BitmapUtil.recycleBitmap(bitmap);
        }
    }

    private void initContentView() {
        context = getContext();
        inflater = LayoutInflater.from(getContext());
        View convertView = inflater.inflate(R.layout.view_banner, this);
        container = (RelativeLayout) convertView.findViewById(R.id.container);
        image = (ImageView) convertView.findViewById(R.id.banner_image);
        delete = (ImageView) convertView.findViewById(R.id.banner_delete);
        image.setOnClickListener(this);
        delete.setOnClickListener(this);

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        srceenWidth = windowManager.getDefaultDisplay().getWidth();
        srceenHeight = windowManager.getDefaultDisplay().getHeight();

        // Strip height is the screen width divided by 7.5, so 1080 px wide gives 144 px. Both
        // animations move by exactly this height, so the strip slides fully in or fully out.
        int heigh = (int) ((float) srceenWidth / 7.5);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heigh);
        }
        params.width = srceenWidth;
        params.height = heigh;
        container.setLayoutParams(params);
        // Starting hidden lets the first appear() pass its visibility check and animate.
        container.setVisibility(View.GONE);
        //出现动画
        appearAnim = new TranslateAnimation(0f, 0f, heigh, 0f);
        // Slides from one strip height below its place up to it over 300 ms.
        appearAnim.setDuration(300);
        appearAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                image.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                image.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        //消失动画
        disappearAnim = new TranslateAnimation(0f, 0f, 0, heigh);
        disappearAnim.setDuration(300);
        // Keeps the container visible while it slides out and sets it GONE only at the end, so the
        // motion is seen and later appear() calls find it hidden.
        disappearAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private void refreshContentView() {
        Log.d(tag, "refreshContentView: ");
        // These three ads are read only for logging; the ad actually shown is the ad field set by
        // refreshData.
        Ad ad2 = PreferencesHepler.getInstance().getAd_2();
        Log.i(tag, "ad2=" + ad2);
        Ad ad3 = PreferencesHepler.getInstance().getAd_3();
        Log.i(tag, "ad3=" + ad3);
        Ad ad4 = PreferencesHepler.getInstance().getAd_4();
        Log.i(tag, "ad4=" + ad4);

        if (image != null) {
            if (ad != null && appear && ad.getServer_pic_a() != null) {
                // GIF URLs go through displayGif so they animate; any other URL loads as a still
                // image.
                if (ad.getServer_pic_a().endsWith(".gif")) {
                    ImageHelper.displayGif(context, ad.getServer_pic_a(), image);
                } else {
                    ImageHelper.displayImage(context, ad.getServer_pic_a(), image);
                }

                // appear() runs after each image load, but it animates only when the strip was not
                // visible yet.
                appear();
                return;
            }
        }
        disappear();
    }

    public void disappear() {
        // Guarding on VISIBLE stops the slide-out from replaying when the strip is already hidden.
        if (container.getVisibility() == View.VISIBLE) {
            Log.d(tag, "disappear: ");
            container.startAnimation(disappearAnim);
        }
    }

    private void appear() {
        if (container.getVisibility() != View.VISIBLE) {
            Log.d(tag, "appear: ");
            // The container is made visible before the animation starts so the slide-in is drawn.
            container.setVisibility(View.VISIBLE);
            container.startAnimation(appearAnim);
        }
    }

    public void refreshData(int ad_location_id) {
        this.ad_location_id = ad_location_id;
        Log.d(tag, "refreshData: ad_location_id=" + ad_location_id);
        // Ids other than 2, 3 and 4 leave the previously loaded ad in place.
        if (ad_location_id == 2) {
            this.ad = PreferencesHepler.getInstance().getAd_2();
        } else if (ad_location_id == 3) {
            this.ad = PreferencesHepler.getInstance().getAd_3();
        } else if (ad_location_id == 4) {
            this.ad = PreferencesHepler.getInstance().getAd_4();
        }
        Log.d(tag, "refreshData: ad=" + ad);
        // The stored ad must carry the requested location id itself, and the matching flag (local,
        // cloud or picture) in the initialization setting must equal 1. Otherwise the method
        // returns without touching the view, so a visible strip stays visible.
        if (ad != null && this.ad_location_id == ad.getAd_location_id()) {
            if (ad_location_id == 2) {
                if (PreferencesHepler.getInstance().getInitializationSetting().getData().getAd_location().getLocal() == 1) {
                    refreshContentView();
                }

            } else if (ad_location_id == 3) {
                if (PreferencesHepler.getInstance().getInitializationSetting().getData().getAd_location().getCloud() == 1) {
                    refreshContentView();
                }
            } else if (ad_location_id == 4) {
                if (PreferencesHepler.getInstance().getInitializationSetting().getData().getAd_location().getPicture() == 1) {
                    refreshContentView();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == image) {
            // An image click acts only when the ad's picture is a URL. go_url takes precedence
            // over download_android, and if neither is a URL the click does nothing.
            if (ad != null && ad.getServer_pic_a() != null && URLUtil.isURL(ad.getServer_pic_a())) {
                Log.d(tag, "onClick: ");
                if (ad != null) {
                    if (URLUtil.isURL(ad.getGo_url())) {
                        startMainAndWebActivity();
                        Log.d(tag, "onClick: 1");
                    } else if (URLUtil.isURL(ad.getDownload_android())) {
                        startMainAndApplicationDownloadActivity();
                        Log.d(tag, "onClick: 2");
                    }
                }
            }
        } else if (v == delete) {
            // Hides the strip through refreshContentView, which now always takes the disappear
            // path.
            appear = false;
            refreshContentView();
        }
    }

    public void startMainAndWebActivity() {
        Log.d(tag, "startMainAndWebActivity: ");
        // Requires a game id. The click is reported with the ad id before any screen opens, and it
        // is still reported when AppManager holds no MainActivity and nothing opens.
        if (ad != null && ad.getGame_id() != null) {
            DataManager.advertisementAdClick204_11(ad.getAd_id());
            BaseActivity mainActivity = AppManager.getInstance().getActivity(MainActivity.class);
            if (mainActivity != null) {
                BannerWeb2Activity.startBannerWeb2Activity(mainActivity,ad);
            }
        }
    }

    public void startMainAndApplicationDownloadActivity() {
        Log.d(tag, "startMainAndApplicationDownloadActivity: ");
        // Uses the same game id check and click report as startMainAndWebActivity, then hands the
        // ad and the MainActivity instance to ActivityManager.
        if (ad != null && ad.getGame_id() != null) {
            DataManager.advertisementAdClick204_11(ad.getAd_id());
            BaseActivity mainActivity = AppManager.getInstance().getActivity(MainActivity.class);
            if (mainActivity != null) {
                ActivityManager.startMainActivityExistedTask(mainActivity, -1, 0, ad);
            }
        }
    }

}
