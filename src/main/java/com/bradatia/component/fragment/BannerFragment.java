/*
 * Splash-screen banner: shows a cached banner image with a fade-in and a 5-second countdown, then
 * moves on to the main screen. loadBitmap sets entity and bitmap, and runPager starts the display
 * only when both exist, otherwise waiting 2 s once before leaving. The user can skip, or tap the
 * banner to go to its web or download target. flag tells the exit methods whether to report an ad
 * click and open the banner page. isRestart, read from the arguments, suppresses starting the main
 * activity.
 */
package com.bradatia.component.fragment;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.activity.BannerWebActivity;
import com.bradatia.component.manager.advertisement.AdvertisementManager;
import com.bradatia.data.DataManager;
import com.bradatia.data.banner.BannerEntity;
import com.bradatia.data.banner.BannerHelper;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.framework.image.BitmapUtil;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.URLUtil;
import com.bradatia.utils.WriteTxt;

import java.io.File;

public class BannerFragment extends TBaseFragment{
    private ImageView bannerImage,bannerLogo;
    private TextView bannerJump;
    private View bannerGo;
    private RelativeLayout bannerContainer;
    private View root;

    private Bitmap bitmap;
    private BannerEntity entity;
    private AlphaAnimation alphaAnimation;
    private boolean flag = false;
    private boolean isRestart = false;


    /**
     * 5000 ms total with a tick each 1000 ms; index drives the skip label, counting down from 5,
     * for example "跳过 5", "跳过 4". onFinish leaves through finishActivity with whatever flag
     * currently holds.
     */
    private CountDownTimer timer = new CountDownTimer(5 * 1000, 1000) {
        public int index = 5;


        @Override
        public void onFinish() {
            Log.d(tag, "onFinish: 0");
            if (null != bannerJump) {
                bannerContainer.setVisibility(View.VISIBLE);
            }
            finishActivity();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.d(tag, "onTick: millisUntilFinished=" + millisUntilFinished);
            Log.d(tag, "onTick: " + index);
            if (null != bannerJump) {
                bannerContainer.setVisibility(View.VISIBLE);
                bannerJump.setText("跳过 " + index);
            }
            index--;
        }
    };

    /**
     * Returns quietly when detached. Unless restarting, it starts the main activity. When flag is
     * set and the entity has a game id, it reports the click and opens BannerWebActivity. It
     * always finishes the host activity.
     */
    public void finishActivity() {
        if (null == getActivity()) {
            return;
        }
        if (!isRestart) {
            ActivityManager.startMainActivityExistedTask(getActivity(), null);
        }
        if (flag && null != entity && entity.getGame_id() != null) {
            // 广告点击统计
            DataManager.advertisementAdClick204_11(entity.getAd_id());
            Log.i(tag, "广告点击统计!-->" + entity.getAd_id());
            BannerWebActivity.startBannerWebActivity(getActivity(), entity);
        }
        getActivity().finish();
    }

    /**
     * Same exit without the detach check and without opening the banner page. The caller opens its
     * own web view after this, and the fragment must still be attached.
     */
    public void finishActivity2() {
        if (!isRestart) {
            ActivityManager.startMainActivityExistedTask(getActivity(), null);
        }
        if (flag && null != entity && entity.getGame_id() != null) {
            // 广告点击统计
            DataManager.advertisementAdClick204_11(entity.getAd_id());
        }
        getActivity().finish();
    }

    /**
     * Hands the entity to the main activity and reports the click only when a game id is present.
     * The host activity is finished even when entity is null.
     */
    public void startMainAndApplicationDownloadActivity() {
        Log.d(tag, "startMainAndApplicationDownloadActivity: ");
        if (null != entity) {
            ActivityManager.startMainActivityExistedTask(getActivity(), -1, 0, entity);
            // 广告点击统计
            if (null != entity && null != entity.getGame_id()) {
                DataManager.advertisementAdClick204_11(entity.getAd_id());
                Log.i(tag, "广告点击统计!-->" + entity.getAd_id());
            }
        }
        getActivity().finish();
    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_banner;
    }

    @Override
    public void initView(View root) {
        bannerImage = (ImageView) root.findViewById(R.id.banner_image);
        bannerJump = root.findViewById(R.id.banner_jump);
        bannerContainer = root.findViewById(R.id.banner_container);
        bannerGo = root.findViewById(R.id.banner_go);
        bannerLogo = root.findViewById(R.id.banner_logo);
        this.root = root.findViewById(R.id.root);
        super.initView(root);
        WriteTxt.wirte(" FM 开屏 onAdShow   ");
        // Heights scale against a 1136-pixel-tall layout with integer division. On a 1920-pixel
        // screen the logo becomes 1920*176/1136 = 297 and the go area 1920*240/1136 = 405.
        setLayoutParams(bannerLogo,srceenHeight*176/1136);
        setLayoutParams(bannerGo,srceenHeight*240/1136);

        // 透明度从0.4增加到1
        alphaAnimation = new AlphaAnimation(0.4f, 1.0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Kept hidden until startAmination or the first timer tick shows it.
        bannerContainer.setVisibility(View.GONE);
        loadBitmap();
        runPager();
        // choose_browser "1" needs a loaded bitmap: a URL in go_url exits with flag set, so
        // finishActivity opens the banner page; otherwise a download URL starts the main screen
        // with the entity. "2" exits first, then opens go_url, falling back to the download link.
        // Any other value does nothing.
        bannerGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(entity.getChoose_browser())) {
                    if (null != entity && null != bitmap) {
                        if (URLUtil.isURL(entity.getGo_url())) {
                            flag = true;
                            cancelTimer();
                            finishActivity();
                            Log.d(tag, "onClick: bannerGo");
                        } else if (URLUtil.isURL(entity.getDownload_android())) {
                            flag = false;
                            cancelTimer();
                            startMainAndApplicationDownloadActivity();
                            Log.d(tag, "onClick: bannerGo_");
                        }
                    }
                } else if ("2".equals(entity.getChoose_browser())) {
                    flag = true;
                    cancelTimer();
                    finishActivity2();
                    if (!StringUtil.isNull(entity.getGo_url())) {
                        AdvertisementManager.startSimpleWebView2(entity.getGo_url());
                    } else if (!StringUtil.isNull(entity.getDownload_android())) {
                        AdvertisementManager.startSimpleWebView2(entity.getDownload_android());

                    }
                }
            }
        });

        // Skipping clears flag, so no click is reported and no banner page opens.
        bannerJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelTimer();
                flag = false;
                finishActivity();
                Log.d(tag, "onClick: bannerJump");
            }
        });
    }

    @Override
    public void refreshBunble() {
        super.refreshBunble();
        if (null != getArguments()) {
            // A missing key reads as false, so the main activity is started on exit.
            isRestart = getArguments().getBoolean("isRestart");
        }
    }

    /**
     * Leaves bitmap null when there is no entity, no server picture choice or no local file. It
     * reads the file at reduced size only when the path exists and is a regular file.
     */
    private void loadBitmap() {
        entity = BannerHelper.getBannerEntity();
        if (null == entity || StringUtil.isNull(entity.getServer_pic_a_chooice())) {
            return;
        }
        File file = LPDSStorageUtil.createLocalFilePath(entity.getLocal_pic());
        if (null != file && file.exists() && file.isFile()) {
            bitmap = BitmapUtil.readLocalBitmapHalf(file.getPath());
        }
    }

    private void runPager() {
        if (null != entity && null != bitmap) {
            startAmination();
            startTimer();
        } else {
            // One retry after 2000 ms; if the banner is still not ready, the screen is closed.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (null != entity && null != bitmap) {
                        startAmination();
                        startTimer();
                    } else {
                        finishActivity();
                    }
                }
            }, 2000);
        }
    }

    private void startAmination() {
        bannerImage.setImageBitmap(bitmap);
        // The whole root fades from 0.4 to full opacity over 1000 ms.
        root.startAnimation(alphaAnimation);
        bannerContainer.setVisibility(View.VISIBLE);

    }

    /**
     * Pins the view to the parent's bottom (-1 is RelativeLayout.TRUE). y is always applied as the
     * height. A cast failure is caught and printed.
     */
    private void setLayoutParams(View view,int y) {
        try {
            RelativeLayout.LayoutParams logoLayoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            if(null==logoLayoutParams){
                logoLayoutParams=new RelativeLayout.LayoutParams(srceenWidth,y);
            }
            logoLayoutParams.height = y;

            logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            view.setLayoutParams(logoLayoutParams);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void startTimer() {
        if (null != timer) {
            timer.start();
        }
    }

    private void cancelTimer() {
        // Cancel errors are printed and swallowed, so the exit paths that call this keep going.
        try {
            if (null != timer) {
                timer.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
