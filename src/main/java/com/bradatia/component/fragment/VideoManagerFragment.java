/*
 * Hosts the video manager: a pager of local, cloud and screenshot pages under an action bar that
 * can switch into a delete mode. Selection lives in static lists shared with the page adapters, a
 * Boolean flag per row plus the picked records; select, cancel and allSelect change them, then
 * refreshPages rebinds both lists and refreshAbTitle recounts. A batch delete copies the picked
 * records, leaves delete mode and then runs: local videos lose their files and database records on
 * a worker thread before LocalManager reloads the list, while cloud videos get one delete request
 * each through DataManager. The fragment also mirrors MainActivity's red point onto the cloud tab
 * and offers a static share that adds a watermark for non-SVIP members.
 */
package com.bradatia.component.fragment;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelberix.rxffmpeg.listener.MyFFmpegListener;
import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.DialogManager;
import com.bradatia.component.FragmentManeger;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.activity.VideoImportActivity;
import com.bradatia.component.manager.VipManager;
import com.bradatia.component.manager.advertisement.itf.IAD;
import com.bradatia.component.popupwindows.SelectPopupWindow;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.LocalManager;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.data.model.entity.VideoImage;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.entity.BaseAdEntity;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.framework.storage.FileUtil;
import com.bradatia.framework.thread.ThreadUtil;
import com.bradatia.framework.thread.UITask;
import com.bradatia.utils.StringUtil;
import com.bradatia.utils.VideoUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 视频管理 (MainActivity's first tab): local videos, cloud videos and screenshots in a pager. The
 * pages hand this fragment to their adapters; "select" turns on a delete mode in which the rows of
 * the local or cloud page are picked and deleted together.
 */
public class VideoManagerFragment extends TBaseFragment {

    /**
     * Pager positions; they must match the order in which initView adds the pages to the adapter
     * list.
     */
    public static final int PAGE_LOCAL = 0;
    public static final int PAGE_CLOUD = 1;
    public static final int PAGE_SCREENSHOT = 2;

    /**
     * Delete-mode selection, one flag per row of the local page's list, and the records picked.
     * The adapters keep the flag lists as long as their data.
     */
    public static final List<Boolean> myLocalVideoDeleteData = new ArrayList<>();
    public static final List<VideoCaptureEntity> myLocalData = new ArrayList<>();
    /**
     * The same for the cloud page.
     */
    public static final List<Boolean> myCloudVideoDeleteData = new ArrayList<>();
    public static final List<VideoImage> myCloudData = new ArrayList<>();

    /**
     * Made with the fragment, so MainActivity can reach the cloud page before this tab was shown.
     */
    public MyLocalVideoFragment myLocalVideoFragment = FragmentManeger.newMyLocalVideoFragment(this);
    public MyCloudVideoFragment myCloudVideoFragment = FragmentManeger.newMyCloudVideoFragment(this);
    private MyScreenShotFragment myScreenShotFragment = FragmentManeger.newMyScreenShotFragment(this);

    /**
     * The page shown: PAGE_LOCAL, PAGE_CLOUD or PAGE_SCREENSHOT.
     */
    public int inWitchPage = PAGE_LOCAL;
    /**
     * Leaves delete mode; MainActivity clicks it on back.
     */
    public TextView abCancel;

    private TextView abSelect;
    private TextView abAllSelect;
    private TextView abTitle;
    private View tabsLayout;
    private TextView[] tabs;
    private View cloudPoint;
    private ViewPager viewPager;
    private View deleteLayout;
    private TextView deleteButton;

    private SelectPopupWindow selectPopupWindow;

    /**
     * Read by the pages through getBooleanByKey("isDeleteMode").
     */
    private boolean isDeleteMode = false;

    @Override
    protected int getCreateView() {
        return R.layout.fragment_videomanager;
    }

    @Override
    public void initView(View view) {
        abCancel = (TextView) view.findViewById(R.id.videomanager_cancel);
        abSelect = (TextView) view.findViewById(R.id.videomanager_select);
        abAllSelect = (TextView) view.findViewById(R.id.videomanager_allselect);
        abTitle = (TextView) view.findViewById(R.id.videomanager_title);
        tabsLayout = view.findViewById(R.id.videomanager_tabs);
        tabs = new TextView[]{
                (TextView) view.findViewById(R.id.videomanager_tab_local),
                (TextView) view.findViewById(R.id.videomanager_tab_cloud),
                (TextView) view.findViewById(R.id.videomanager_tab_screenshot)};
        cloudPoint = view.findViewById(R.id.videomanager_cloud_point);
        viewPager = (ViewPager) view.findViewById(R.id.videomanager_viewpager);
        deleteLayout = view.findViewById(R.id.videomanager_delete_layout);
        deleteButton = (TextView) view.findViewById(R.id.videomanager_delete);

        for (int i = 0; i < tabs.length; i++) {
            final int page = i;
            // page is a per-iteration copy, so each tab opens its own position.
            tabs[i].setOnClickListener(v -> viewPager.setCurrentItem(page));
        }
        abSelect.setOnClickListener(v -> showSelectPopup());
        abCancel.setOnClickListener(v -> cancel());
        abAllSelect.setOnClickListener(v -> allSelect());
        deleteButton.setOnClickListener(v -> deleteSelected());
        super.initView(view);

        final List<Fragment> pages = new ArrayList<>();
        pages.add(myLocalVideoFragment);
        pages.add(myCloudVideoFragment);
        pages.add(myScreenShotFragment);
        // With three pages the limit is 2, so no page is torn down while another is shown.
        viewPager.setOffscreenPageLimit(pages.size() - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Hands out the instances created with this fragment, the same objects
                // refreshPages and allSelect reach through the fields.
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A selection belongs to one page, so switching pages ends the delete mode.
                if (isDeleteMode) {
                    cancel();
                }
                // Set after cancel(), which chose the select button's visibility from the previous
                // page; refreshTabs then sets it for the new page.
                inWitchPage = position;
                refreshTabs();
                if (position == PAGE_CLOUD) {
                    // Opening the cloud page counts as reading its red point.
                    readCloudDeleteTip();
                }
            }
        });
        refreshTabs();
        refreshAbTitle();
        checkCloudDeleteTip();
    }

    @Override
    public boolean getBooleanByKey(String key) {
        if ("isDeleteMode".equals(key)) {
            return isDeleteMode;
        }
        return super.getBooleanByKey(key);
    }

    /**
     * A long press on a row goes straight into delete mode.
     */
    public void performClickSelect() {
        if (abSelect != null) {
            // Skips the popup menu and enters delete mode directly.
            select();
        }
    }

    public void performClickCancel() {
        if (abCancel != null) {
            // Runs cancel() through the listener set in initView; before initView there is no
            // button and nothing happens.
            abCancel.performClick();
        }
    }

    /**
     * secondTab of MainActivity's event, less one; an index outside the pages is ignored.
     */
    public void setCurrentItem(int item) {
        // Out-of-range indexes are dropped, e.g. 3 with three pages; viewPager is null until
        // initView.
        if (viewPager != null && item >= 0 && item < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(item);
        }
    }

    /**
     * A recording finished with a follow-up action (share, export, delete): it runs on the local
     * page.
     */
    public void recordCompletedType(VideoCaptureEntity record, int type) {
        setCurrentItem(PAGE_LOCAL);
        if (myLocalVideoFragment != null) {
            myLocalVideoFragment.handleCompletedType(record, type);
        }
    }

    public void setMyLocalVideoSize(int size) {
        if (tabs != null) {
            tabs[PAGE_LOCAL].setText(getString(R.string.videomanager_tab_local_size, size));
        }
    }

    /**
     * Mirrors MainActivity's red point on the video tab onto the cloud tab. Seeing it on the cloud
     * page counts as having read the notice.
     */
    public void checkCloudDeleteTip() {
        if (cloudPoint == null || !(getActivity() instanceof MainActivity)) {
            return;
        }
        // The cloud tab's point follows MainActivity's point on the second bottom tab.
        boolean show = ((MainActivity) getActivity()).getbottom_second_point() == View.VISIBLE;
        cloudPoint.setVisibility(show ? View.VISIBLE : View.GONE);
        // Only marked as read when the cloud page is the one on screen; otherwise the point stays
        // until that page is selected.
        if (show && inWitchPage == PAGE_CLOUD && isVisible()) {
            readCloudDeleteTip();
        }
    }

    private void readCloudDeleteTip() {
        // Returns early once the point is hidden, so markPoint and the MainActivity update run
        // once per shown point.
        if (cloudPoint == null || cloudPoint.getVisibility() != View.VISIBLE) {
            return;
        }
        cloudPoint.setVisibility(View.GONE);
        MyCloudVideoFragment.markPoint(getMember_id());
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).bottom_second_point(false);
        }
    }

    private void refreshTabs() {
        for (int i = 0; i < tabs.length; i++) {
            // The shown page's tab gets the highlight colour, the others grey.
            tabs[i].setTextColor(ActivityCompat.getColor(getActivity(),
                    i == inWitchPage ? R.color.menu_help_blue_1 : R.color.color_666666));
        }
        // Screenshots have no delete mode.
        abSelect.setVisibility(inWitchPage == PAGE_SCREENSHOT ? View.GONE : View.VISIBLE);
    }

    /**
     * "Select" opens its menu: pick videos to delete, or import videos from the phone.
     */
    private void showSelectPopup() {
        // The popup is built once on first use and reused afterwards.
        if (selectPopupWindow == null) {
            selectPopupWindow = SelectPopupWindow.newInstance(getActivity(), abSelect, new SelectPopupWindow.ClickListener() {
                @Override
                public void onSelect() {
                    selectPopupWindow.dismiss();
                    select();
                }

                @Override
                public void onImport() {
                    selectPopupWindow.dismiss();
                    startActivity(new Intent(getActivity(), VideoImportActivity.class));
                }
            });
        }
        selectPopupWindow.showPopupWindow(abSelect);
    }

    private void select() {
        // A repeated call would clear the picked records again, so it is ignored while delete mode
        // is on; the flag lists are reset by cancel and allSelect, not here.
        if (inWitchPage == PAGE_SCREENSHOT || isDeleteMode) {
            return;
        }
        isDeleteMode = true;
        myLocalData.clear();
        myCloudData.clear();
        tabsLayout.setVisibility(View.GONE);
        abSelect.setVisibility(View.GONE);
        abTitle.setVisibility(View.VISIBLE);
        abCancel.setVisibility(View.VISIBLE);
        abAllSelect.setVisibility(View.VISIBLE);
        deleteLayout.setVisibility(View.VISIBLE);
        refreshPages();
        refreshAbTitle();
    }

    private void cancel() {
        isDeleteMode = false;
        myLocalData.clear();
        myCloudData.clear();
        // fill keeps the lists' sizes, so the flags still line up with the adapters' rows.
        Collections.fill(myLocalVideoDeleteData, false);
        Collections.fill(myCloudVideoDeleteData, false);
        tabsLayout.setVisibility(View.VISIBLE);
        abSelect.setVisibility(inWitchPage == PAGE_SCREENSHOT ? View.GONE : View.VISIBLE);
        abTitle.setVisibility(View.GONE);
        abCancel.setVisibility(View.GONE);
        abAllSelect.setVisibility(View.GONE);
        deleteLayout.setVisibility(View.GONE);
        refreshPages();
        refreshAbTitle();
    }

    /**
     * Rebinds both lists, so the rows show or hide their check boxes.
     */
    private void refreshPages() {
        // The local page's adapter can be null before that page has built its view.
        if (myLocalVideoFragment.adapter != null) {
            myLocalVideoFragment.refreshContentView();
        }
        myCloudVideoFragment.refreshContentView();
    }

    /**
     * Picks every video row of the shown page (ad rows are never picked), or drops the whole
     * selection when every video row is already picked.
     */
    private void allSelect() {
        if (inWitchPage == PAGE_LOCAL) {
            List<VideoCaptureEntity> data = myLocalVideoFragment.data;
            // Toggles: with 5 video rows and 1 ad row, 3 picked gives 3 < 5, so all 5 videos are
            // picked and flags are [t,t,t,t,t,f]; with all 5 picked, 5 < 5 is false and every flag
            // becomes false.
            boolean select = myLocalData.size() < countVideos(data);
            myLocalData.clear();
            // The flags are rebuilt with one entry per row, ad rows included, so positions match
            // the adapter's data.
            myLocalVideoDeleteData.clear();
            for (VideoCaptureEntity record : data) {
                boolean pick = select && record.getAdMold() == IAD.NO_AD;
                myLocalVideoDeleteData.add(pick);
                if (pick) {
                    myLocalData.add(record);
                }
            }
        } else if (inWitchPage == PAGE_CLOUD) {
            List<VideoImage> data = myCloudVideoFragment.data;
            boolean select = myCloudData.size() < countVideos(data);
            myCloudData.clear();
            myCloudVideoDeleteData.clear();
            for (VideoImage record : data) {
                boolean pick = select && record.getAdMold() == IAD.NO_AD;
                myCloudVideoDeleteData.add(pick);
                if (pick) {
                    myCloudData.add(record);
                }
            }
        }
        refreshPages();
        refreshAbTitle();
    }

    /**
     * Rows whose ad mold is not NO_AD are ads and are left out of the count.
     */
    private static int countVideos(List<? extends BaseAdEntity> data) {
        int count = 0;
        for (BaseAdEntity entity : data) {
            if (entity.getAdMold() == IAD.NO_AD) {
                count++;
            }
        }
        return count;
    }

    /**
     * The bar shows how many rows of the shown page are picked.
     */
    public void refreshAbTitle() {
        if (abTitle == null) {
            return;
        }
        int count;
        int videos;
        // The screenshot page falls into the else branch, but select() never turns on delete mode
        // there.
        if (inWitchPage == PAGE_CLOUD) {
            count = myCloudData.size();
            videos = countVideos(myCloudVideoFragment.data);
        } else {
            count = myLocalData.size();
            videos = countVideos(myLocalVideoFragment.data);
        }
        abTitle.setText(getString(R.string.videomanager_selected, count));
        // The button switches to its cancel-all label once every video is picked; the count > 0
        // test keeps an empty page at "select all", since 0 >= 0.
        abAllSelect.setText(count > 0 && count >= videos ? R.string.videomanager_allselect_cancel : R.string.videomanager_allselect);
        deleteButton.setEnabled(count > 0);
        deleteButton.setText(getString(R.string.videomanager_delete_count, count));
    }

    private void deleteSelected() {
        if (inWitchPage == PAGE_LOCAL && !myLocalData.isEmpty()) {
            // A copy, because performClickCancel in the confirm handler clears myLocalData before
            // the delete runs.
            final List<VideoCaptureEntity> records = new ArrayList<>(myLocalData);
            DialogManager.showVideoManagerDeleteDialog(getActivity(),
                    "确定删除选中的<font color=#fe5e5e>" + records.size() + "</font>个视频吗？",
                    (dialog, which) -> {
                        // Leaves delete mode before deleting, so the rows lose their check boxes
                        // first.
                        performClickCancel();
                        deleteLocalVideos(records);
                    });
        } else if (inWitchPage == PAGE_CLOUD && !myCloudData.isEmpty()) {
            final List<VideoImage> records = new ArrayList<>(myCloudData);
            DialogManager.showVideoManagerDeleteDialog(getActivity(),
                    "确定删除选中的<font color=#fe5e5e>" + records.size() + "</font>个云端视频吗？",
                    (dialog, which) -> {
                        performClickCancel();
                        for (VideoImage record : records) {
                            // One server request per picked cloud video.
                            DataManager.deletevideoCloudList(getMember_id(), record.getVideo_id());
                        }
                    });
        }
    }

    /**
     * Asks, then deletes one local video (file, cover, subtitle and record).
     */
    public void deleteMyLocalVideo(final VideoCaptureEntity record) {
        if (record == null) {
            return;
        }
        DialogManager.showVideoManagerDeleteDialog(getActivity(),
                "确定删除视频“" + Html.escapeHtml(StringUtil.isNull(record.getVideo_name()) ? "" : record.getVideo_name()) + "”吗？",
                (dialog, which) -> deleteLocalVideos(Collections.singletonList(record)));
    }

    /**
     * Asks, then asks the server to delete one cloud video; the cloud page reloads on the answer.
     */
    public void deleteMyCloudVideo(final VideoImage record) {
        if (record == null) {
            return;
        }
        DialogManager.showVideoManagerDeleteDialog(getActivity(),
                "确定删除云端视频“" + Html.escapeHtml(StringUtil.isNull(record.getTitle()) ? "" : record.getTitle()) + "”吗？",
                (dialog, which) -> DataManager.deletevideoCloudList(getMember_id(), record.getVideo_id()));
    }

    /**
     * Videos being uploaded are kept. The files go on a worker thread; the list reloads after.
     */
    private void deleteLocalVideos(List<VideoCaptureEntity> records) {
        final List<VideoCaptureEntity> deletes = new ArrayList<>();
        for (VideoCaptureEntity record : records) {
            // The database record is checked first, with the passed record's state as a fallback
            // when none is found.
            VideoCaptureEntity saved = VideoCaptureManager.findByPath(record.getVideo_path());
            String station = saved != null ? saved.getVideo_station() : record.getVideo_station();
            // Videos in these two upload states are skipped with a toast; the rest are still
            // deleted.
            if ("uploading".equals(station) || "pause".equals(station)) {
                ToastHelper.s("视频“" + record.getVideo_name() + "”正在上传中，不能删除");
            } else {
                deletes.add(record);
            }
        }
        if (deletes.isEmpty()) {
            return;
        }
        ThreadUtil.start(new Runnable() {
            @Override
            public void run() {
                for (VideoCaptureEntity record : deletes) {
                    String path = record.getVideo_path();
                    FileUtil.deleteFile(path);
                    // The cover and subtitle paths are derived from the video path; the encoded
                    // copy is removed only when one is recorded.
                    FileUtil.deleteFile(LPDSStorageUtil.createCoverPath(path).getPath());
                    FileUtil.deleteFile(LPDSStorageUtil.createSubtitlePath(path).getPath());
                    if (!StringUtil.isNull(record.getEncoding_path())) {
                        FileUtil.deleteFile(record.getEncoding_path());
                    }
                    VideoCaptureManager.deleteByPath(path);
                }
                // The list is reloaded once after every file and record in the batch is gone.
                LocalManager.loadVideoCaptures();
                // The toast is posted because this code runs on the worker thread.
                UITask.post(() -> ToastHelper.s("删除成功"));
            }
        });
    }

    /**
     * Shares a video that was not opened from the list (e.g. one just saved by the editor). SVIP
     * members share the file itself; others share a copy with the watermark, as from the list.
     */
    public static void share(final TBaseActivity activity, final VideoCaptureEntity record) {
        if (activity == null || record == null || StringUtil.isNull(record.getVideo_path())) {
            return;
        }
        // Sharing needs a login; others are sent to the phone login screen.
        if (!PreferencesHepler.getInstance().isLogin()) {
            ActivityManager.startLoginPhoneActivity(activity, true);
            return;
        }
        // Level-3 (SVIP) members share the original file without transcoding.
        if (VipManager.getInstance().isLevel3()) {
            ActivityManager.startShareActivity_MyLocalVideo(activity, record.getVideo_path());
            return;
        }
        // A fresh recording path receives the watermarked copy.
        final String tmpPath = LPDSStorageUtil.createRecPath().getPath();
        activity.showProgressDialogCancelable("视频转码中...");
        VideoUtil.addWaterMark(activity, record.getVideo_path(), tmpPath, new MyFFmpegListener() {
            @Override
            public void onFinish() {
                super.onFinish();
                activity.dismissProgressDialog();
                // Success is judged by the output file existing once FFmpeg finishes.
                if (new File(tmpPath).exists()) {
                    ActivityManager.startShareActivity_MyLocalVideo(activity, tmpPath);
                } else {
                    ToastHelper.s("视频转码失败");
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                activity.dismissProgressDialog();
                // A cancelled or failed transcode deletes the partial copy.
                FileUtil.deleteFile(tmpPath);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                activity.dismissProgressDialog();
                FileUtil.deleteFile(tmpPath);
                ToastHelper.s("视频转码失败");
            }
        });
    }
}
