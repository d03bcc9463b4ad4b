/*
 * Floating countdown overlay shown before screen recording starts. The constructor inflates the
 * layout, publishes its declared size in static fields that FloatWindowManager reads to size the
 * window, takes the count from ScreenManager and starts ticking at once. Each one-second tick
 * shows the remaining whole seconds with a grow-in animation. On finish the timer asks
 * FloatWindowManager to remove this window and then starts recording through RecordingService.
 */
package com.bradatia.logic.floatview;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.manager.ScreenManager;
import com.bradatia.logic.screenrecord.RecordingService;

public class CountDownFloatView extends FrameLayout {

    /**
     * Overwritten from the inflated layout each time a view is built; FloatWindowManager reads
     * them right after construction to fill the window params.
     */
    public static int viewWidth = 0;
    public static int viewHeight = 0;

    private final TextView mTimeView;
    private Context mContext;
    private WindowManager windowManager;

    private WindowManager.LayoutParams mParams;

    private int count = 3;

    private RecordCountDownTimer mRecordCountDownTimer;

    public CountDownFloatView(Context context) {
        super(context);
        mContext = context;
        windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
        LayoutInflater.from(context).inflate(R.layout.count_down_float_layout, this);
        View view = findViewById(R.id.small_window_layout);
        viewWidth = view.getLayoutParams().width;
        viewHeight = view.getLayoutParams().height;
        mTimeView = (TextView) view.findViewById(R.id.small_time);
        count = ScreenManager.getInstance().getCountDown();
        startCountDown(count);
    }


    /**
     * 开始离屏幕显示计时
     *
     * @param timeNaked 倒计时秒数
     */
    public void startCountDown(int timeNaked) {
        if (null != mRecordCountDownTimer) {
            mRecordCountDownTimer.cancel();
        }
        // Any previous timer is cancelled first so only one drives the text; for example, 3
        // seconds becomes a 3000 ms timer ticking every 1000 ms.
        mRecordCountDownTimer = new RecordCountDownTimer(timeNaked * 1000L, 1000L);
        mRecordCountDownTimer.start();
    }


    /**
     * 暂停计时
     */
    public void pauseCountDown() {
        // Cancelling also suppresses onFinish, so recording does not start. A later startCountDown
        // begins a new full count rather than resuming.
        if (null != mRecordCountDownTimer) {
            mRecordCountDownTimer.cancel();
        }
    }


    public class RecordCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    总的时间，以毫秒为单位，例如，如果要从10秒起在一个125毫秒的间隔，millisInFuture将是10000。
         * @param countDownInterval 接收的时间间隔 onTick（长）回调。
         */
        public RecordCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 每次计时都会调用这个函数
         *
         * @param millisUntilFinished 剩余时间
         */
        @Override
        public void onTick(final long millisUntilFinished) {
            // Integer division rounds down, so adding 1 shows the current whole second: 2999 ms
            // left shows 3, and 999 ms shows 1.
            String timeStr = String.valueOf(millisUntilFinished / 1000 + 1);
            mTimeView.setText(timeStr);
            scaleNumber(mTimeView);
        }


        @Override
        public void onFinish() {
            FloatWindowManager.getInstance().removeSmallWindow(mContext);
            //开始截屏录制
            RecordingService.realStartScreenRecord();

        }
    }


    /**
     * 数字的缩放动画
     *
     * @param target 要缩放的视图
     */
    private void scaleNumber(View target) {
        // Scales both axes from 20% to full size over 800 ms; every tick starts a fresh animator
        // on the same view.
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0.2f, 1.0f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0.2f, 1.0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(target, scaleXHolder, scaleYHolder);
        //由小放大
        objectAnimator.setDuration(800);
        objectAnimator.start();
    }


    public void setParams(WindowManager.LayoutParams mParams) {
        this.mParams = mParams;
    }
}
