/*
 * Shows a bottom sheet of actions for one cloud video. newInstance inflates pop_local_video_more
 * into a full-width, wrap-content, focusable window and calls init. init fills the header with the
 * video's title, upload time, duration and format, and scales sizes with TextUtil.getScaleValue.
 * It also hides the file-size item and the copy and rename buttons, and wires share, download,
 * delete and back to the caller's callback. showPopupWindow dims the activity window to 0.8 and
 * shows the sheet; dismiss restores alpha 1. Both read activity, so init must run before either.
 */
package com.bradatia.component.popupwindows;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.adapter.MyCloudVideoAdapter;
import com.bradatia.data.model.entity.VideoImage;
import com.bradatia.framework.AppManager;
import com.bradatia.utils.TextUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CloudVideoMorePopWindow extends BasePopupWindow {
    private Activity activity;
    private View view;
    /**
     * Built from the runtime class, so subclasses get their own names; tag labels the log lines in
     * init.
     */
    protected final String action = getClass().getName();
    protected final String tag = getClass().getSimpleName();
    private Context context;
    /**
     * Screen width and height from the default display, set in init and logged there.
     */
    protected int srceenWidth;
    protected int srceenHeight;

    /**
     * Always passes focusable true to the parent.
     */
    public CloudVideoMorePopWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
    }

    public CloudVideoMorePopWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * Builds and fully initialises a sheet for one video. The layout is inflated with no parent,
     * so its root size comes from the MATCH_PARENT and WRAP_CONTENT given to the window.
     * mVideoImage and moreListenerCallBack go straight to init.
     */
    public static CloudVideoMorePopWindow newInstance(Activity activity,
                                               VideoImage  mVideoImage,
                                               final MyCloudVideoAdapter.MoreListenerCallBack moreListenerCallBack){
        View layout =
                LayoutInflater.from(activity).inflate(R.layout.pop_local_video_more, null, false);
        CloudVideoMorePopWindow popupWindow = new CloudVideoMorePopWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.init(activity, layout, mVideoImage, moreListenerCallBack);
        return popupWindow;
    }
    /**
     * Sets up every view in the inflated layout; an id missing from it makes findViewById return
     * null and the chained call throw. mVideoImage needs a title and a numeric upload time in
     * seconds. The format label is the text after the last dot of the title, so clip.mp4 gives
     * mp4, and a title with no dot gives the whole title. The duration label appends three zeros
     * to time_length, turning seconds into milliseconds for formatTime: 75 becomes 75000 and shows
     * as 01:15.
     */
    public void init(Activity activity, View v, VideoImage  mVideoImage,
            final MyCloudVideoAdapter.MoreListenerCallBack moreListenerCallBack) {
        this.activity = activity;
        this.view = v;
        // This context is used only to reach the WindowManager for the screen size.
        context = AppManager.getInstance().getContext();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        srceenWidth = wm.getDefaultDisplay().getWidth();
        srceenHeight = wm.getDefaultDisplay().getHeight();
        Log.d(tag, "srceenWidth=" + srceenWidth);
        Log.d(tag, "srceenHeight=" + srceenHeight);
        // Focusable with outside touches allowed lets a tap outside the sheet dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        // Set before any show so the entry animation uses it.
        setAnimationStyle(R.style.scaleBottomAnim);


        // Sizes here are design units passed through TextUtil.getScaleValue; the header shows a
        // fixed label before the title, and the upload time formatted by paraseTime.
        v.findViewById(R.id.pop_local_video_top).setPadding(
                TextUtil.getScaleValue(60),
                TextUtil.getScaleValue(20),
                0,
                TextUtil.getScaleValue(24)
        );


        ((TextView) v.findViewById(R.id.pop_video_name)).setTextSize(TypedValue.COMPLEX_UNIT_PX,TextUtil.getScaleValue(26));
        ((TextView) v.findViewById(R.id.pop_video_upload_title)).setTextSize(TypedValue.COMPLEX_UNIT_PX,TextUtil.getScaleValue(20));
        ((TextView) v.findViewById(R.id.pop_video_upload_time)).setTextSize(TypedValue.COMPLEX_UNIT_PX,TextUtil.getScaleValue(20));
        ((TextView) v.findViewById(R.id.pop_video_name)).setText(  "视频文件" + mVideoImage.getTitle());
        ((TextView) v.findViewById(R.id.pop_video_upload_title)).setText("上传于 ");
        ((TextView) v.findViewById(R.id.pop_video_upload_time)).setText(paraseTime(mVideoImage.getUptime()));

        ((LinearLayout.LayoutParams)v.findViewById(R.id.pop_video_upload_container).getLayoutParams()).setMargins(
                0,
                TextUtil.getScaleValue(6),
                0,
                0
        );
        ((LinearLayout.LayoutParams)v.findViewById(R.id.pop_video_upload_time).getLayoutParams()).setMargins(
                TextUtil.getScaleValue(12),
                0,
                0,
                0
        );


        ((LinearLayout.LayoutParams)v.findViewById(R.id.pop_local_video_information_container).getLayoutParams()).setMargins(
                0,
                TextUtil.getScaleValue(11),
                0,
                0
        );


        ((LinearLayout.LayoutParams)v.findViewById(R.id.pop_local_video_iv_total_time).getLayoutParams()).width = TextUtil.getScaleValue(26);
        ((LinearLayout.LayoutParams)v.findViewById(R.id.pop_local_video_iv_total_time).getLayoutParams()).height = TextUtil.getScaleValue(26);
        ((LinearLayout.LayoutParams)v.findViewById(R.id.pop_local_video_iv_file_size).getLayoutParams()).width = TextUtil.getScaleValue(26);
        ((LinearLayout.LayoutParams)v.findViewById(R.id.pop_local_video_iv_file_size).getLayoutParams()).height = TextUtil.getScaleValue(26);
        ((LinearLayout.LayoutParams)v.findViewById(R.id.pop_local_video_iv_file_size).getLayoutParams()).setMargins(
                TextUtil.getScaleValue(37),
                0,
                0,
                0
        );

        ((LinearLayout.LayoutParams)v.findViewById(R.id.pop_local_video_iv_file_type).getLayoutParams()).width = TextUtil.getScaleValue(26);
        ((LinearLayout.LayoutParams)v.findViewById(R.id.pop_local_video_iv_file_type).getLayoutParams()).height = TextUtil.getScaleValue(26);
        ((LinearLayout.LayoutParams)v.findViewById(R.id.pop_local_video_iv_file_type).getLayoutParams()).setMargins(
                TextUtil.getScaleValue(37),
                0,
                0,
                0
        );

        // The file-size icon and text are hidden, so the sizes and margins set for them have no
        // visible effect while they stay GONE.
        v.findViewById(R.id.pop_local_video_iv_file_size).setVisibility(View.GONE);
        v.findViewById(R.id.pop_local_video_tv_file_size).setVisibility(View.GONE);

        ((TextView)v.findViewById(R.id.pop_local_video_tv_total_time)).setTextSize(TypedValue.COMPLEX_UNIT_PX,TextUtil.getScaleValue(22));
        ((TextView)v.findViewById(R.id.pop_local_video_tv_file_size)).setTextSize(TypedValue.COMPLEX_UNIT_PX,TextUtil.getScaleValue(22));
        ((TextView)v.findViewById(R.id.pop_local_video_tv_file_type)).setTextSize(TypedValue.COMPLEX_UNIT_PX,TextUtil.getScaleValue(22));

        ((TextView)v.findViewById(R.id.pop_local_video_tv_file_type)).setText("格式 " + mVideoImage.getTitle().substring(mVideoImage.getTitle().lastIndexOf(".") + 1));
        ((TextView)v.findViewById(R.id.pop_local_video_tv_total_time)).setText("时长 " + formatTime(mVideoImage.getTime_length() + "000"));
        ((LinearLayout.LayoutParams)v.findViewById(R.id.pop_local_video_tv_total_time).getLayoutParams()).setMargins(
                TextUtil.getScaleValue(7),
                0,
                0,
                0
        );
        ((LinearLayout.LayoutParams)v.findViewById(R.id.pop_local_video_tv_file_size).getLayoutParams()).setMargins(
                TextUtil.getScaleValue(7),
                0,
                0,
                0
        );
        ((LinearLayout.LayoutParams)v.findViewById(R.id.pop_local_video_tv_file_type).getLayoutParams()).setMargins(
                TextUtil.getScaleValue(7),
                0,
                0,
                0
        );

        ((TextView) v.findViewById(R.id.pop_local_video_bottom_upload)).getLayoutParams().height = TextUtil.getScaleValue(110);
        ((TextView) v.findViewById(R.id.pop_local_video_bottom_edit)).getLayoutParams().height = TextUtil.getScaleValue(110);
        ((TextView) v.findViewById(R.id.pop_local_video_bottom_rename)).getLayoutParams().height = TextUtil.getScaleValue(110);
        ((TextView) v.findViewById(R.id.pop_local_video_bottom_copy)).getLayoutParams().height = TextUtil.getScaleValue(110);
        ((TextView) v.findViewById(R.id.pop_local_video_bottom_delete)).getLayoutParams().height = TextUtil.getScaleValue(110);
        ((TextView) v.findViewById(R.id.pop_local_video_bottom_back)).getLayoutParams().height = TextUtil.getScaleValue(110);

        ((TextView)v.findViewById(R.id.pop_local_video_bottom_upload)).setTextSize(TypedValue.COMPLEX_UNIT_PX,TextUtil.getScaleValue(30));
        ((TextView)v.findViewById(R.id.pop_local_video_bottom_edit)).setTextSize(TypedValue.COMPLEX_UNIT_PX,TextUtil.getScaleValue(30));
        ((TextView)v.findViewById(R.id.pop_local_video_bottom_rename)).setTextSize(TypedValue.COMPLEX_UNIT_PX,TextUtil.getScaleValue(30));
        ((TextView)v.findViewById(R.id.pop_local_video_bottom_copy)).setTextSize(TypedValue.COMPLEX_UNIT_PX,TextUtil.getScaleValue(30));
        ((TextView)v.findViewById(R.id.pop_local_video_bottom_delete)).setTextSize(TypedValue.COMPLEX_UNIT_PX,TextUtil.getScaleValue(30));
        ((TextView)v.findViewById(R.id.pop_local_video_bottom_back)).setTextSize(TypedValue.COMPLEX_UNIT_PX,TextUtil.getScaleValue(30));

        ((TextView) v.findViewById(R.id.pop_local_video_bottom_upload)).setText("分享视频链接");
        ((TextView) v.findViewById(R.id.pop_local_video_bottom_edit)).setText("下载视频");

        ((TextView) v.findViewById(R.id.pop_local_video_bottom_copy)).setVisibility(View.GONE);
        ((TextView) v.findViewById(R.id.pop_local_video_bottom_rename)).setVisibility(View.GONE);

        ((TextView) v.findViewById(R.id.pop_local_video_bottom_upload)).setOnClickListener(
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each action first hands off to the callback and then dismisses, so the
                        // window alpha is restored only after the callback returns.
                        moreListenerCallBack.share();
                        dismiss();
                    }

                });

        ((TextView) v.findViewById(R.id.pop_local_video_bottom_edit)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moreListenerCallBack.download();
                        dismiss();
                    }
                }
        );

        ((TextView) v.findViewById(R.id.pop_local_video_bottom_rename))
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }
                );
        ((TextView) v.findViewById(R.id.pop_local_video_bottom_copy))
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }
                );
        ((TextView) v.findViewById(R.id.pop_local_video_bottom_delete))
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Delete also calls back before dismissing; moreListenerCallBack
                                // must be non-null or any of these clicks throws.
                                moreListenerCallBack.delete();
                                dismiss();
                            }
                        }
                );

        ((TextView) v.findViewById(R.id.pop_local_video_bottom_back))
                .setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Back only dismisses, which also restores the window alpha.
                                dismiss();
                            }
                        }
                );

    }

    /**
     * uptime is seconds since the epoch as decimal text; appending three zeros turns it into
     * milliseconds before parsing. The result is formatted as yyyy-MM-dd HH:mm in the default time
     * zone. Text that is not a whole number makes Long.valueOf throw NumberFormatException.
     */
    private String paraseTime(String uptime) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        calendar.setTimeInMillis(Long.valueOf(uptime+"000"));
        return sdf.format(calendar.getTime());
    }

    /**
     * A sheet that is already showing is dismissed first, which resets alpha to 1; then the window
     * is dimmed to 0.8 and the sheet placed at the bottom. The stored content view is passed as
     * the parent, and the override in BasePopupWindow notifies its listener after the show.
     */
    public void showPopupWindow() {
        if (isShowing()) {
            dismiss();
        }
        setBackgroundAlpha(activity, 0.8f);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Reads the height from the given context's display metrics, separate from the srceenHeight
     * set in init.
     */
    public int getScreenHeight(Context c){
        int screenHeight = c.getResources().getDisplayMetrics().heightPixels;
       return screenHeight;
    }

    /**
     * super.dismiss runs first, so a BasePopupWindow listener is told before the alpha is reset.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(activity, 1f);
    }

    /**
     * Formats a millisecond string as mm:ss. Null, unparsable, zero or negative input gives 00:00,
     * and anything from 1 to 999 is raised to one second, so 500 shows as 00:01. Minutes are not
     * capped at 59: 3725000 is 3725 seconds, which is 62 minutes and 5 seconds, giving 62:05.
     */
    private String formatTime(String time) {

            if (null == time) {
                return "00:00";
            }
            long intTime = 0;
            try {
                intTime = Long.valueOf(time);
            } catch (NumberFormatException e) {
                intTime = 0;
                e.printStackTrace();

            }
            if (intTime <= 0) {
                return "00:00";
            }
            if(intTime < 1000){
                intTime = 1000;
            }
            long second = intTime / 1000;
            int minute = (int) (second / 60);
            // minute_bit and second_ten_bit are the tens digits; below 1 the value is a single
            // digit and gets a leading zero. Example: 75000 gives second 75, minute 1 and
            // second_wei 15, so the one-digit-minute, two-digit-seconds branch returns 01:15.
            int minute_bit = minute / 10;
            int second_wei = (int) (second % 60);
            int second_ten_bit = second_wei / 10;
            if (minute_bit < 1) {
                if (second_ten_bit < 1) {
                    return "0" + minute + ":0" + second_wei;
                } else {
                    return "0" + minute + ":" + second_wei;
                }
            } else {
                if (second_ten_bit < 1) {
                    return minute + ":0" + second_wei;
                } else {
                    return minute + ":" + second_wei;
                }
            }
    }

    /**
     * Only sets the window alpha, without touching FLAG_DIM_BEHIND; activity must be non-null.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }
}
