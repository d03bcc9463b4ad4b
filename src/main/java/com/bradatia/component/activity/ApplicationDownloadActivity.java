/*
 * Screen listing file downloads in one section and game downloads in another, and starting the APK
 * download for an ad passed in the intent. refreshIntent reads the serialized "entity" extra into
 * either the IAdExpression field or the Ad field, initView registers both adapters as listeners of
 * the two download managers, and loadData runs the event handler once to fill the lists and
 * request the APK. Download and install events later refresh both lists and hide empty sections,
 * and onDestroy unregisters the adapters. The static updateInstall overloads share one rule for
 * when to download at once, ask first, or do nothing.
 */
package com.bradatia.component.activity;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.DialogManager;
import com.bradatia.component.adapter.ApplicationDownloadAdapter;
import com.bradatia.component.adapter.GameDownloadAdapter;
import com.bradatia.component.manager.advertisement.itf.IAdExpression;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.banner.BannerEntity;
import com.bradatia.data.database.FileDownloaderEntity;
import com.bradatia.data.database.GameDownloaderEntity;
import com.bradatia.data.download.DownLoadManager;
import com.bradatia.data.download.GameDownLoadManager;
import com.bradatia.data.model.entity.Ad;
import com.bradatia.data.model.event.FileDownloaderEvent;
import com.bradatia.data.model.event.InstallApkSuccessEvent;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.NetUtil;
import com.bradatia.utils.OverscrollDecorHelper;
import com.bradatia.views.ListViewY1;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplicationDownloadActivity extends TBaseActivity {

    private ScrollView scrollView;
    /**
     * Set only when the intent extra is an IAdExpression; otherwise null, and updateInstall skips
     * it.
     */
    private IAdExpression bannerEntity;
    /**
     * Set only when the intent extra is an Ad and not an IAdExpression; otherwise null.
     */
    private Ad ad;
    private ListViewY1 listView1st;
    private ListViewY1 listView3th;
    private LinearLayout layout1st;
    private LinearLayout layout3th;
    private TextView id_tip;
    /**
     * These same list instances are handed to the adapters in initView and to the managers'
     * updateToView on every refresh, which is what fills them.
     */
    private List<FileDownloaderEntity> data1st = new ArrayList<>();
    private List<GameDownloaderEntity> data3th = new ArrayList<>();
    private ApplicationDownloadAdapter adapter1st;
    private GameDownloadAdapter adapter3th;
    private boolean downloadSYSJ = false;

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        Object object = null;
        // Reading a serialized extra can throw, for example when its class cannot be read; the
        // error is printed and object stays null, leaving both fields unset.
        try {
            object = getIntent().getSerializableExtra("entity");
            Log.d(tag, "refreshIntent: object=" + object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (object != null) {
            // An object of neither type is ignored; the IAdExpression check comes first, so an
            // object of both types is stored only as bannerEntity.
            if (object instanceof IAdExpression) {
                bannerEntity = (IAdExpression) object;
            } else if (object instanceof Ad) {
                ad = (Ad) object;
            }
        }
        try {
            downloadSYSJ = getIntent().getBooleanExtra("downloadSYSJ",false);
        } catch (Exception e) {
            e.printStackTrace();
            downloadSYSJ = false;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_applicationdownload;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setAbTitle(R.string.applicationdownload_title);
        setStatusBar(Color.WHITE,true);
    }

    @Override
    public void initView() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        listView1st = (ListViewY1) findViewById(R.id.firstListView);
        listView3th = (ListViewY1) findViewById(R.id.thirdListView);
        layout1st = (LinearLayout) findViewById(R.id.firstContainer);
        layout3th = (LinearLayout) findViewById(R.id.thirdContainer);
        id_tip = (TextView) findViewById(R.id.id_tip);
        super.initView();
        // Both sections start hidden and are shown by updateListView2 once their lists hold data.
        layout1st.setVisibility(View.GONE);
        layout3th.setVisibility(View.GONE);
        OverscrollDecorHelper.scrollView(scrollView);
        adapter1st = new ApplicationDownloadAdapter(this, data1st);
        listView1st.setAdapter(adapter1st);
        adapter1st.notifyDataSetChanged();
        adapter3th = new GameDownloadAdapter(this, data3th);
        listView3th.setAdapter(adapter3th);
        adapter3th.notifyDataSetChanged();
        // The adapters are registered here and again on every FileDownloaderEvent; onDestroy
        // removes them.
        DownLoadManager.getInstance().addAllDownLoadListener(adapter1st);
        GameDownLoadManager.getInstance().addAllGameDownLoadListener(adapter3th);
    }

    @Override
    public void loadData() {
        super.loadData();
        // A null event performs the initial fill through the same path later events use, and
        // is the only call that requests the intent's APK.
        onMessage((FileDownloaderEvent) null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DownLoadManager.getInstance().removeAllDownLoadListener(adapter1st);
        GameDownLoadManager.getInstance().removeAllGameDownLoadListener(adapter3th);
    }


    /**
     * Refills both backing lists from the two managers, the file list from getAllAdvertisement,
     * then has both adapters redraw.
     */
    public void updateListView() {
        //加载
        List<FileDownloaderEntity> ad = DownLoadManager.getInstance().getAllAdvertisement();
        DownLoadManager.getInstance().updateToView(data1st, ad);
        GameDownLoadManager.getInstance().updateToView(data3th);
        adapter1st.notifyDataSetChanged();
        adapter3th.notifyDataSetChanged();
    }

    /**
     * Shows each section only when its list is non-empty; with 0 file and 0 game downloads the
     * scroll view is hidden and id_tip is shown instead. It reads the list sizes, so it must run
     * after updateListView.
     */
    public void updateListView2() {
        int size1 = data1st.size();
        if (size1 > 0) {
            layout1st.setVisibility(View.VISIBLE);
        } else {
            layout1st.setVisibility(View.GONE);
        }
        int size3 = data3th.size();
        if (size3 > 0) {
            layout3th.setVisibility(View.VISIBLE);
        } else {
            layout3th.setVisibility(View.GONE);
        }

        if (layout3th.getVisibility() == View.GONE && layout1st.getVisibility() == View.GONE) {
            scrollView.setVisibility(View.GONE);
            id_tip.setVisibility(View.VISIBLE);
        } else {
            scrollView.setVisibility(View.VISIBLE);
            id_tip.setVisibility(View.GONE);
        }
    }

    /**
     * Handles both real events and the null call from loadData, re-adding the listeners before
     * each refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(FileDownloaderEvent event) {
        Log.d(tag, "onMessage: ");
        DownLoadManager.getInstance().addAllDownLoadListener(adapter1st);
        GameDownLoadManager.getInstance().addAllGameDownLoadListener(adapter3th);
        updateListView();
        updateListView2();
        // Only on the initial fill, so later download events do not stack new prompts.
        if (event == null) {
            // bannerEntity is tried before ad; refreshIntent sets at most one of them, so at most
            // one download is requested.
            updateInstall(bannerEntity,this);
            updateInstall(ad,this);
        }
    }

    /**
     * Starts the download only when the entity has a download_android URL, the APK for that URL is
     * absent or no path could be built, and no download for it is running. With no connection a
     * toast is shown; on Wi-Fi the download starts at once with the ad id; on other networks a
     * dialog asks first, and only its confirm listener starts the download.
     */
    public static void updateInstall(final IAdExpression entity, final Context context) {
        if (entity != null && entity.getDownload_android() != null) {
            File file = LPDSStorageUtil.createApkPath(entity.getDownload_android());
            if (file == null || !file.exists()) {
                if (DownLoadManager.getInstance().isDownLoading(entity.getDownload_android())) {
                    return;
                }
                if (!NetUtil.isConnected()) {
                    ToastHelper.s(R.string.connectivity_disabled);
                    return;
                }
                if (NetUtil.isWIFI()) {
                    DownLoadManager.getInstance().startDownLoader(entity.getDownload_android(), entity.getAd_id());
                } else {
                    DialogManager.showFileDownloaderDialog(context, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DownLoadManager.getInstance().startDownLoader(entity.getDownload_android(), entity.getAd_id());
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        }
    }

    /**
     * Same rule as the IAdExpression overload, applied to an Ad.
     */
    public static void updateInstall(final Ad entity, final Context context) {
        if (entity != null && entity.getDownload_android() != null) {
            File file = LPDSStorageUtil.createApkPath(entity.getDownload_android());
            if (file == null || !file.exists()) {
                if (DownLoadManager.getInstance().isDownLoading(entity.getDownload_android())) {
                    return;
                }
                if (!NetUtil.isConnected()) {
                    ToastHelper.s(R.string.connectivity_disabled);
                    return;
                }
                if (NetUtil.isWIFI()) {
                    DownLoadManager.getInstance().startDownLoader(entity.getDownload_android(), entity.getAd_id());
                } else {
                    DialogManager.showFileDownloaderDialog(context, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DownLoadManager.getInstance().startDownLoader(entity.getDownload_android(), entity.getAd_id());
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        }
    }

    /**
     * Same rule as the IAdExpression overload, applied to a BannerEntity.
     */
    public static void updateInstall(final BannerEntity entity, final Context context) {
        if (entity != null && entity.getDownload_android() != null) {
            File file = LPDSStorageUtil.createApkPath(entity.getDownload_android());
            if (file == null || !file.exists()) {
                if (DownLoadManager.getInstance().isDownLoading(entity.getDownload_android())) {
                    return;
                }
                if (!NetUtil.isConnected()) {
                    ToastHelper.s(R.string.connectivity_disabled);
                    return;
                }
                if (NetUtil.isWIFI()) {
                    DownLoadManager.getInstance().startDownLoader(entity.getDownload_android(), entity.getAd_id());
                } else {
                    DialogManager.showFileDownloaderDialog(context, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DownLoadManager.getInstance().startDownLoader(entity.getDownload_android(), entity.getAd_id());
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        }
    }

    /**
     * After an install the lists are refreshed without the download request that the null
     * FileDownloaderEvent call makes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(InstallApkSuccessEvent event) {
        updateListView();
        updateListView2();
    }


}
