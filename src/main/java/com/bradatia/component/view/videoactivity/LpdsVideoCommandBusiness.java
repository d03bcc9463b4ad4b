/*
 * Business object behind one pooled video item view. It stores the item's state in an ArgumentVA,
 * drives playback through a debouncing wrapper around VideoLogic, and relays player callbacks to
 * the seek bar, the action listeners and error toasts. Page-level data (current item, all items,
 * orientation, page) comes from UpperMain, so setUpperMain must be called before startVideo or any
 * of those getters. A start request counts only when this item is the page's current one; an
 * unprepared item loads first, and onPrepared then asks to start again, which plays after a
 * one-second delay unless a pause or stop comes in between.
 */
package com.bradatia.component.view.videoactivity;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.bradatia.component.toast.ToastHelper;
import com.bradatia.component.view.videoactivity.entity.ViewSizeEntity;
import com.bradatia.component.view.videoactivity.itf.IActionListener;
import com.bradatia.component.view.videoactivity.itf.IArgumentVA;
import com.bradatia.component.view.videoactivity.itf.IShareManager;
import com.bradatia.component.view.videoactivity.itf.IVideoCommandBusiness;
import com.bradatia.component.view.videoactivity.itf.IVideoLogic;
import com.bradatia.component.view.videoactivity.itf.UpperMain;
import com.bradatia.component.view.videoactivity.itf.ViewSimpleController;
import com.bradatia.data.itf.OnDataChange;
import com.bradatia.data.itf.OnDestroy;
import com.bradatia.data.model.response.RecommondEntity;
import com.bradatia.framework.thread.UITask;
import com.bradatia.utils.NetUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;

class LpdsVideoCommandBusiness implements IVideoCommandBusiness<RecommondEntity.ADataBean> {
    private static final String TAG = "IVideoCommandBusiness";

    /**
     * Owns all flags and the data; most methods in the first region only forward to it.
     */
    private IArgumentVA<RecommondEntity.ADataBean> argumentVA;

    private SeekBarSupport seekBarSupport;

    private VideoLogicWrap videoLogicWrap;

    private IShareManager iShareManager;
    private Context context;

    private ViewSizeEntity mViewSizeEntity;

    UpperMain upperMain;


    LpdsVideoCommandBusiness(Context context, OnDataChange onDataChange, ViewSizeEntity vse) {
        iShareManager = VideoCommanPlant.createShareManager(context);

        this.context = context;
        mViewSizeEntity = vse;
        argumentVA = new ArgumentVA<>();
        videoLogicWrap = new VideoLogicWrap(this);
        // The listener is handed on to argumentVA, so it fires whenever setData is called.
        setOnDataChange(onDataChange);
    }


    //    region 回调的数据
    @Override
    public void setOnDataChange(OnDataChange onDataChange) {
        argumentVA.setOnDataChange(onDataChange);
    }

    @Override
    public void setParent(OnDestroy onDestroy) {
        argumentVA.setParent(onDestroy);
    }

    @Override
    public void setResume(boolean resume) {
        argumentVA.setResume(resume);
    }

    @Override
    public void setInit(boolean init) {
        argumentVA.setInit(init);
    }

    @Override
    public void setPause(boolean pause) {
        argumentVA.setPause(pause);
    }

    @Override
    public void setDestory(boolean destory) {
        argumentVA.setDestory(destory);
    }

    @Override
    public boolean isResume() {
        return argumentVA.isResume();
    }

    @Override
    public boolean isPause() {
        return argumentVA.isPause();
    }

    @Override
    public boolean isDestory() {
        return argumentVA.isDestory();
    }

    @Override
    public boolean isInit() {
        return argumentVA.isInit();
    }

    @Override
    public void setData(RecommondEntity.ADataBean data) {
        // Clearing the destroyed flag first lets a view reused from the pool work again with new
        // data before listeners are notified.
        setDestory(false);
        argumentVA.setData(data);
    }

    @Override
    public void setScrolled(boolean scrolled) {
    }

    @Override
    public RecommondEntity.ADataBean getData() {
        return argumentVA.getData();
    }

    @Override
    public boolean isScrolled() {
        return argumentVA.isScrolled();
    }
    //endregion


    static class VideoLogicWrap implements IVideoLogic, Runnable {

        /**
         * Defers changeData and startVideo through a shared Handler; run() is the delayed start
         * task and the rest forwards to the inner logic.
         */
        private IVideoLogic videoLogicImp;
        private LpdsVideoCommandBusiness argumentVA;
        /**
         * The no-argument Handler binds to the Looper of the thread that constructs the business
         * object, so construction needs a Looper thread and all posted work runs there.
         */
        private Handler handler = new Handler();

        public VideoLogicWrap(LpdsVideoCommandBusiness avm) {
            videoLogicImp = new VideoLogic(avm);
            argumentVA = avm;
        }

        IVideoLogic getBaseImp() {
            return videoLogicImp;
        }

        /**
         * Delay in milliseconds for both the debounced load and the deferred start.
         */
        final int DELAYED = 1000;

        private Runnable changeDataRnnnable = new Runnable() {
            @Override
            public void run() {
                videoLogicImp.changeData();
                // The item is marked initialised only after the deferred load has run.
                argumentVA.setInit(true);
            }
        };

        @Override
        public void changeData() {
            // Debounce: every call clears pending work, including a pending start, and restarts
            // the timer. Example: calls at 0 ms and 600 ms give one load at 1600 ms.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(changeDataRnnnable, DELAYED);
        }

        @Override
        public void exit() {

        }

        @Override
        public void stopVideo() {
            // Setting PAUASE before clearing the handler means that even if run() still executes,
            // it will not start playback, because it checks for PLAYING.
            setStatus(IVideoLogic.PAUASE);
            handler.removeCallbacksAndMessages(null);
            videoLogicImp.stopVideo();
        }

        @Override
        public void pauseVideo() {

            setStatus(IVideoLogic.PAUASE);
            handler.removeCallbacksAndMessages(null);
            // The player is paused only when it is actually playing; the status and pending work
            // are reset either way.
            if (isPlay()) {
                videoLogicImp.pauseVideo();
            }
        }

        //延时处理
        @Override
        public void startVideo() {
            if (!NetUtil.isConnected()) {
                ToastHelper.s("网络不可用！");
                return;
            }
            // Requires upperMain to be set and both items to be non-null; for any item other than
            // the page's current one, the call does nothing.
            if (argumentVA.getCurrentData().getId().equals(argumentVA.getData().getId())) {
                if (isPrepared()) {
                    if (!isPlay()) {
//                        延时 1000 毫秒 然后回调一次
                        setStatus(IVideoLogic.PLAYING);
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(this, DELAYED);
                    }
                } else {
                    // Not prepared yet, so load first; onPrepared later calls startVideo again,
                    // which then takes the delayed-start branch.
                    changeData();
                }
            }
        }


        @Override
        public boolean isPrepared() {
            return videoLogicImp.isPrepared();
        }

        @Override
        public void setPrepared(boolean prepared) {
            videoLogicImp.setPrepared(prepared);
        }

        @Override
        public long getVideoPosition() {
            return videoLogicImp.getVideoPosition();
        }

        @Override
        public void seekToVideo(long position) {
            videoLogicImp.seekToVideo(position);
        }

        @Override
        public long getVideoDuration() {
            return videoLogicImp.getVideoDuration();
        }


        @Override
        public boolean isPlay() {
            return videoLogicImp.isPlay();
        }

        @Override
        public void addActionListener(IActionListener actionListener) {
            videoLogicImp.addActionListener(actionListener);
        }

        @Override
        public void seekPause() {
            videoLogicImp.seekPause();
        }

        @Override
        public void setViewSimpleController(ViewSimpleController controller) {
            videoLogicImp.setViewSimpleController(controller);
        }

        @Override
        public int getStatus() {

            return videoLogicImp.getStatus();
        }

        @Override
        public void setStatus(int status) {
            videoLogicImp.setStatus(status);
        }

        @Override
        public List<IActionListener> getActionListener() {
            return videoLogicImp.getActionListener();
        }

        @Override
        public void run() {
            // Checked again because the status may have changed during the delay.
            if (getStatus() == IVideoLogic.PLAYING) {
                videoLogicImp.startVideo();
            }
        }

        @Override
        public void destroy() {
            videoLogicImp.destroy();
        }

    }

    @Override
    public IVideoLogic getVideoLogic() {
        return videoLogicWrap;
    }

    @Override
    public String getUrl() {
        // When no data is bound, the method returns null rather than throwing.
        if (argumentVA.getData() == null) {
            return null;
        } else {
            return argumentVA.getData().getUrl();
        }
    }

    //    更新 seekbar
    @Override
    public void setOnUpdate(SeekBarSupport objectOnUpdate) {
        // instanceof is false only for null here, so passing null keeps the previous seek bar;
        // otherwise the seek bar is linked back to this business.
        if (objectOnUpdate instanceof SeekBarSupport) {
            seekBarSupport = objectOnUpdate;
            seekBarSupport.setBusiness(this);
        }
    }



    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public RecommondEntity.ADataBean getCurrentData() {
        return upperMain.getCurrentData();
    }

    @Override
    public ArrayList<RecommondEntity.ADataBean> getAllData() {
        return upperMain.getAllData();
    }

    @Override
    public int getOrientationType() {
        return upperMain.getOrientationType();
    }

    @Override
    public SurfaceHolder.Callback getCallBack() {
        return upperMain.getCallBack();
    }

    @Override
    public int getPage() {
        return upperMain.getPage();
    }

    @Override
    public int getSynPosition() {
        return upperMain.getSynPosition();
    }

        @Override
    public void removeCallBackStart() {
        // Clears every pending wrapper task, so both a debounced load and a delayed start are
        // dropped.
        videoLogicWrap.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public ViewSizeEntity getSurfaceSizeEntity() {
        return mViewSizeEntity;
    }

    @Override
    public UpperMain getUpperMain() {
        return upperMain;
    }

    @Override
    public void setUpperMain(UpperMain upperMain) {
        this.upperMain = upperMain;
    }

    @Override
    public IShareManager getShareManager() {
        return iShareManager;
    }

    @Override
    public void onChange() {
        argumentVA.onChange();
    }

    @Override
    public void destroy() {
        // Order: close the share popup and mark the item destroyed, then clear prepared so a later
        // startVideo reloads instead of playing. After that, stopVideo sets PAUASE and drops
        // pending tasks, and only then is the inner logic destroyed.
        iShareManager.close();
        argumentVA.destroy();
        videoLogicWrap.setPrepared(false);
        videoLogicWrap.stopVideo();
        videoLogicWrap.destroy();
    }

    @Override
    public void onCompletion() {


        if (seekBarSupport != null) {
            //        异步操作
            videoLogicWrap.handler.post(new Runnable() {
                @Override
                public void run() {
                    seekBarSupport.getSeekBar().setProgress(seekBarSupport.getSeekBar().getMax());
                }
            });
        }
    }

    @Override
    public boolean onError(int errorCode) {

        UITask.post(new Runnable() {
            @Override
            public void run() {
                // Known player error codes map to a toast text, and any other code shows nothing;
                // the method returns false in every case.
                switch (errorCode) {
                    case -1:
                        ToastHelper.s("未知错误");
                        break;
                    case -2:
                        ToastHelper.s("播放器打开失败");
                        break;
                    case -3:
                        ToastHelper.s("网络异常");
                        break;
                    case -4:
                        ToastHelper.s("拖动失败");
                        break;
                    case -2003:
                        ToastHelper.s("硬解失败");
                        break;
                    case -2008:
                        ToastHelper.s("播放器已被销毁");
                        break;
                    case -4410:
                        ToastHelper.s("AudioTrack 初始化失败，可能无法播放音频");
                        break;
                    case -9527:
                        ToastHelper.s("库版本不匹配");
                        break;
                    default:
                        break;

                }
            }
        });
        return false;
    }

    @Override
    public void onInfo(int what, int extra) {

        // The seek bar updates only while playing; position and duration are narrowed to int with
        // intValue.
        if (videoLogicWrap.isPlay()) {
            if (seekBarSupport != null) {   //seekbar
                long position = videoLogicWrap.getVideoPosition();
                long max = videoLogicWrap.getVideoDuration();
                seekBarSupport.onUpdate(((Long) max).intValue(), ((Long) position).intValue());
            }

        }


    }

    @Override
    public void onPrepared(int what) {
        // Marking the item prepared first makes the later startVideo take the delayed-start branch
        // rather than reloading.
        getVideoLogic().setPrepared(true);
        // Observable.from emits the listeners in list order on this thread, so each gets
        // onActionPreparedAfter before the seek bar is reset.
        Observable.from(getVideoLogic().getActionListener()).subscribe(new Observer<IActionListener>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(IActionListener iActionListener) {
                iActionListener.onActionPreparedAfter();
            }
        });
        if (seekBarSupport != null) {//初始化seekbar的状态
            // Progress goes back to 0, and the maximum becomes the duration reported once
            // prepared.
            seekBarSupport.getSeekBar().setProgress(0);
            seekBarSupport.getSeekBar().setMax(((Long) videoLogicWrap.getVideoDuration()).intValue());
        }
        UITask.post(new Runnable() {
            @Override
            public void run() {
                // Run on the UI thread; the start still has to pass the current-item check and the
                // one-second delay inside startVideo.
                getVideoLogic().startVideo();
            }
        });


    }

}
