/*
 * Shows the app's list of downloads and, when opened with a banner or ad entity, starts
 * downloading that entity's Android APK. refreshIntent keeps whichever entity type the "entity"
 * extra holds, plus the downloadSYSJ flag, which initView passes to FmDownloadAdapter. The adapter
 * is registered with DownLoadManager as a download listener and removed again in onDestroy. Each
 * FileDownloaderEvent or InstallApkSuccessEvent refreshes data2nd from DownLoadManager and shows
 * the list container only when the list has entries.
 */
package com.bradatia.component.activity;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bradatia.R;
import com.bradatia.component.DialogManager;
import com.bradatia.component.adapter.FmDownloadAdapter;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.banner.BannerEntity;
import com.bradatia.data.database.FileDownloaderEntity;
import com.bradatia.data.download.DownLoadManager;
import com.bradatia.data.model.entity.Ad;
import com.bradatia.data.model.event.FileDownloaderEvent;
import com.bradatia.data.model.event.InstallApkSuccessEvent;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.NetUtil;
import com.bradatia.utils.OverscrollDecorHelper;
import com.bradatia.views.ListViewY1;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FmNativeDownloadActivity extends TBaseActivity {

    /**
     * Shared with DownLoadManager as a download listener from initView until onDestroy.
     */
    private FmDownloadAdapter adapter2nd;

    private ScrollView scrollView;
    private LinearLayout layout1st;
    private LinearLayout layout2nd;
    private LinearLayout layout3th;


    private ListViewY1 listView2nd;


    /**
     * Rows shown by adapter2nd. The field is never reassigned; updateListView hands this same list
     * to DownLoadManager.updateToView, since the adapter was built on it.
     */
    private List<FileDownloaderEntity> data2nd = new ArrayList<>();

    private BannerEntity bannerEntity;
    private Ad ad;

    private boolean downloadSYSJ = false;

    @Override
    public void refreshIntent() {
        super.refreshIntent();
        Serializable object = null;
        try {
            object = getIntent().getSerializableExtra("entity");
            Log.d(tag, "refreshIntent: object=" + object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only one of bannerEntity and ad is set. An extra of any other type, or no extra, leaves
        // both null, and updateInstall then does nothing.
        if (object != null) {
            if (object instanceof BannerEntity) {
                bannerEntity = (BannerEntity) object;
            } else if (object instanceof Ad) {
                ad = (Ad) object;
            }
        }

        try {
            // The flag falls back to false if reading the extra throws.
            downloadSYSJ = getIntent().getBooleanExtra("downloadSYSJ", false);
        } catch (Exception e) {
            e.printStackTrace();
            downloadSYSJ = false;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_fm_native_download;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
        setSystemBar(true);
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();
        setAbTitle(R.string.discover_download);

        setStatusBar(Color.WHITE, true);
    }




    @Override
    public void initView() {
        scrollView = (ScrollView) findViewById(R.id.scrollView);

        listView2nd = (ListViewY1) findViewById(R.id.secondListView);
        layout1st = (LinearLayout) findViewById(R.id.firstContainer);
        layout2nd = (LinearLayout) findViewById(R.id.secondContainer);
        layout3th = (LinearLayout) findViewById(R.id.thirdContainer);

        super.initView();

        // All three containers start hidden; in this class only layout2nd is ever shown again, by
        // updateListView2.
        layout1st.setVisibility(View.GONE);
        layout2nd.setVisibility(View.GONE);
        layout3th.setVisibility(View.GONE);

        OverscrollDecorHelper.scrollView(scrollView);

        adapter2nd = new FmDownloadAdapter(this, data2nd, downloadSYSJ);
        listView2nd.setAdapter(adapter2nd);
        adapter2nd.notifyDataSetChanged();

        DownLoadManager.getInstance().addAllDownLoadListener(adapter2nd);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Does the first fill through the event handler. A null argument marks this first fill.
        onMessage((FileDownloaderEvent) null);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        DownLoadManager.getInstance().removeAllDownLoadListener(adapter2nd);
    }

    /**
     * Fetches the current entries with getAllFeimo, lets updateToView reconcile data2nd against
     * them, then redraws.
     */
    public void updateListView() {
        List<FileDownloaderEntity> list = DownLoadManager.getInstance().getAllFeimo();
        DownLoadManager.getInstance().updateToView(data2nd, list);
        adapter2nd.notifyDataSetChanged();
    }

    public void updateListView2() {
        // An empty list hides the whole second container rather than showing an empty ListView.
        boolean visible = data2nd.size() > 0;
        layout2nd.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(FileDownloaderEvent message) {
        Log.d(tag, "onMessage: ");
        // The adapter is registered again on every event, including the first fill from loadData.
        DownLoadManager.getInstance().addAllDownLoadListener(adapter2nd);

        updateListView();
        updateListView2();

        // Runs only for the first fill from loadData, not for later download events. Each call skips
        // starting when the APK file exists or its URL is already downloading.
        if (message == null) {
            updateInstall(bannerEntity, FmNativeDownloadActivity.this);
            updateInstall(ad, FmNativeDownloadActivity.this);
        }
    }

    /**
     * Starts the APK download for a banner when its URL is set, the APK file from LPDSStorageUtil
     * is absent and that URL is not already downloading. On Wi-Fi the download begins at once. On
     * another connected network a dialog asks first, and only its confirm listener starts the
     * download. When offline, a connectivity toast is shown.
     */
    public static void updateInstall(BannerEntity bannerEntity, final Context context) {
        if (bannerEntity != null && bannerEntity.getDownload_android() != null) {
            // isExist is false when createApkPath returns null, so a missing path counts as not
            // downloaded.
            File file = LPDSStorageUtil.createApkPath(bannerEntity.getDownload_android());
            boolean isExist = file != null && file.exists();
            if (!isExist && !DownLoadManager.getInstance().isDownLoading(bannerEntity.getDownload_android())) {
                // Final copy captured by the dialog's confirm listener.
                final BannerEntity entity = bannerEntity;
                // Example: on mobile data with the file absent the dialog appears; cancel does
                // nothing, so the next time this screen opens it asks again.
                if (NetUtil.isConnected()) {
                    if (NetUtil.isWIFI()) {
                        DownLoadManager.getInstance().startDownLoader(bannerEntity.getDownload_android(), bannerEntity.getAd_id());
                    } else {
                        DialogManager.showFileDownloaderDialog(context, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DownLoadManager.getInstance().startDownLoader(entity.getDownload_android(), entity.getAd_id());
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // nothing
                            }
                        });
                    }
                } else {
                    ToastHelper.s(R.string.connectivity_disabled);
                }
            }
        }
    }

    /**
     * Same flow as the BannerEntity overload, reading the URL and ad id from an Ad instead.
     */
    public static void updateInstall(Ad ad, final Context context) {
        if (ad != null && ad.getDownload_android() != null) {
            File file = LPDSStorageUtil.createApkPath(ad.getDownload_android());
            boolean isExist = file != null && file.exists();
            if (!isExist && !DownLoadManager.getInstance().isDownLoading(ad.getDownload_android())) {
                final Ad entity = ad;
                if (NetUtil.isConnected()) {
                    if (NetUtil.isWIFI()) {
                        DownLoadManager.getInstance().startDownLoader(ad.getDownload_android(), ad.getAd_id());
                    } else {
                        DialogManager.showFileDownloaderDialog(context, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DownLoadManager.getInstance().startDownLoader(entity.getDownload_android(), entity.getAd_id());
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // nothing
                            }
                        });
                    }
                } else {
                    ToastHelper.s(R.string.connectivity_disabled);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(InstallApkSuccessEvent message) {
        // Refreshes the rows and the container's visibility the same way as a download event, but
        // without the install check.
        updateListView();
        updateListView2();
    }

}
