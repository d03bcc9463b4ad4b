/*
 * Lets the user choose videos to import, either from a scanned list or through a file picker, and
 * hands the choice on as an event. initView shows a progress dialog and starts a scan; onMessage
 * receives a result with code 3, stores the list and builds the adapter. The select-all and commit
 * buttons act on that adapter, and commit posts an ImportEventMessage and closes the screen. The
 * header button opens the file picker, asking for storage permission first if needed, and
 * onActivityResult turns the picked paths into entities and posts them the same way.
 */
package com.bradatia.component.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briretra.baselibrary.utils.ToastUtils;
import com.bradatia.R;
import com.bradatia.component.adapter.VideoImportAdapterNew;
import com.bradatia.component.manager.permission.APermissionEntity;
import com.bradatia.component.manager.permission.AndroidPermissionManager;
import com.bradatia.component.manager.permission.IPermissionHandler;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.LocalManager;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.database.VideoCaptureResponseObject;
import com.bradatia.data.model.entity.ImportEventMessage;
import com.bradatia.framework.AppManager;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.utils.DisplayUtil;
import com.bradatia.utils.nodoubleclick.AntiShake;
import com.bradatia.views.filepicker.LFilePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频导入界面
 */
public class VideoImportActivity extends TBaseActivity {

    private RecyclerView mVideoListView;
    private TextView mImportCheckAll;   // 全选
    private TextView mImportCheckCount;   // 选择个数
    private TextView mImportCommit;  // 提交
    private LinearLayout mImportNotdataLayout;
    /**
     * Registered under this page's tag in afterOnCreate and removed in onDestroy, so permission
     * results reach the picker only while the activity is alive.
     */
    private IPermissionHandler mStoragePermissionHandler;
    private VideoImportAdapterNew mVideoImportAdapter;
    /**
     * Stays null until onMessage receives a non-empty scan result, so initImportAdapter treats
     * null and empty alike.
     */
    private List<VideoCaptureEntity> mVideoList;
    /**
     * Handed to the adapter's constructor; onActivityResult falls back to it when no adapter
     * exists because the scan found nothing.
     */
    private List<VideoCaptureEntity> mChooseList;
    /**
     * Request code for the file picker; onActivityResult ignores results carrying any other code.
     */
    private final int intent_request_file = 1000;
    /**
     * Mirrors the adapter's all-selected state so the select-all button can toggle it and show the
     * opposite action.
     */
    private boolean isChooseAll = false;

    @Override
    public int getContentView() {
        return R.layout.activity_video_import;
    }

    @Override
    public void beforeOnCreate() {
        super.beforeOnCreate();
    }

    @Override
    public void afterOnCreate() {
        super.afterOnCreate();

        setSystemBarBackgroundWhite();
        setStatusBar(Color.WHITE, true);

        setAbTitle(getString(R.string.import_title));
        abFeedback.setText(getString(R.string.import_dir));
        abFeedback.setVisibility(View.VISIBLE);

        // The permission callback checks again before opening the picker, because an event can
        // also arrive when access was denied.
        mStoragePermissionHandler = new IPermissionHandler() {
            @Override
            public void onMessage(APermissionEntity event) {

                if (AndroidPermissionManager.isHadStoragePermission()) {
                    startFilePicker();
                }
            }
        };
        AndroidPermissionManager.registerMessage(tag, mStoragePermissionHandler);

        abFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickAudioFile();
            }
        });

        // 系统底部处理
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.import_bot_layout), ((view, insets) -> {
            // The bottom bar's margin becomes the navigation bar's height, so the bar sits above
            // it; returning the insets unconsumed lets other views see them too.
            Insets systemBarWindowInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.bottomMargin = systemBarWindowInsets.bottom;
            view.setLayoutParams(layoutParams);
            return insets;
        }));
    }

    @Override
    public void initView() {
        mVideoListView = findViewById(R.id.import_video_list);
        mImportCheckAll = findViewById(R.id.import_check_all);
        mImportCheckCount = findViewById(R.id.import_check_count);
        mImportCommit = findViewById(R.id.import_commit);
        mImportNotdataLayout = findViewById(R.id.import_notdata_layout);
        // Both buttons share onViewClicked, which tells them apart by view id.
        mImportCheckAll.setOnClickListener(this::onViewClicked);
        mImportCommit.setOnClickListener(this::onViewClicked);
        super.initView();
        mChooseList = new ArrayList<>();

        // 扫描视频
        showProgressDialog("扫描视频中...");
        LocalManager.importVideoCaptures();

        if (AppManager.getInstance().isAndroid16()) {
            // Replaces all four margins of the list, setting the top to 43.7dp converted to pixels
            // and the other sides to 0.
            ConstraintLayout.LayoutParams mGoogleLogLayoutParams = (ConstraintLayout.LayoutParams) mVideoListView.getLayoutParams();
            mGoogleLogLayoutParams.setMargins(0, DisplayUtil.dip2px(this, 43.7f), 0, 0);
            mVideoListView.setLayoutParams(mGoogleLogLayoutParams);
        }
    }

    private void initImportAdapter() {
        // With nothing scanned, the empty layout is shown, the count reads 0 and no adapter is
        // created, so both buttons in onViewClicked do nothing.
        if (mVideoList == null || mVideoList.isEmpty()) {
            mVideoListView.setVisibility(View.GONE);
            mImportNotdataLayout.setVisibility(View.VISIBLE);
            mImportCheckCount.setText(getString(R.string.import_checked_count, 0));
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mVideoListView.setLayoutManager(layoutManager);
        mVideoImportAdapter = new VideoImportAdapterNew(mVideoList, mChooseList);
        mVideoListView.setAdapter(mVideoImportAdapter);
        mVideoListView.setVisibility(View.VISIBLE);
        mImportNotdataLayout.setVisibility(View.GONE);
        mImportCheckCount.setText(getString(R.string.import_checked_count, mChooseList.size()));

        // Fires when the user ticks items one at a time, so the shared flag and button styling
        // stay in step with the adapter. Otherwise the next select-all tap could toggle the wrong
        // way.
        mVideoImportAdapter.setOnChooseChangeListener((chooseSize, isChooseAll) -> {
            this.isChooseAll = isChooseAll;
            changeChooseSizeText(getString(R.string.import_checked_count, chooseSize), chooseSize);
            mImportCheckAll.setText(isChooseAll ? getString(R.string.import_checked_empty) : getString(R.string.videomanager_allSelected));
            mImportCheckAll.setBackgroundResource(isChooseAll ? R.drawable.bg_shape_import_empty : R.drawable.bg_shape_import_all);
            mImportCheckAll.setTextColor(isChooseAll ? ContextCompat.getColor(this, R.color.color_40A7FF) : ContextCompat.getColor(this, R.color.color_707070));
        });
    }

    /**
     * Colours the count number inside the formatted text, grey for zero and blue otherwise. The
     * span covers the first match of the digits: for a count of 12 it spans the two characters
     * where "12" first appears.
     */
    private void changeChooseSizeText(String allText, int needChar) {
        try {
            String findStr = String.valueOf(needChar);
            int startIndex = allText.indexOf(findStr);
            SpannableString spannableString = new SpannableString(allText);
            ForegroundColorSpan fcs;
            if (needChar == 0) {
                fcs = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_B8BABF));
            } else {
                fcs = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_40A7FF));
            }
            // If the digits are not found, startIndex is -1 and setSpan throws; the catch then
            // shows the text without colour.
            spannableString.setSpan(fcs, startIndex, startIndex + findStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mImportCheckCount.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
            mImportCheckCount.setText(allText);
        }
    }

    // 音频视频选择文件
    private void pickAudioFile() {
        // With access already granted the picker opens at once; otherwise the request is tagged
        // with this page so the handler registered in afterOnCreate receives the result.
        if (AndroidPermissionManager.isHadStoragePermission()) {
            startFilePicker();
            return;
        }
        //没有写文件的权限，去申请存储权限
        String pageTag = this.tag;
        // Devices that AppManager reports as Android 13 or newer get a different permission set.
        if (AppManager.getInstance().isAndroid13()) {
            AndroidPermissionManager.requestAndroidPermission(pageTag, AndroidPermissionManager.SIMPLE_PERMISSION_STRINGS_13);
        } else {
            AndroidPermissionManager.requestAndroidPermission(pageTag, AndroidPermissionManager.SIMPLE_PERMISSION_STRINGS);
        }


    }

    private void startFilePicker() {
        // Opens in the public DCIM folder, allows several files at once and passes a size value of
        // 1024 × 1024 × 1024 = 1,073,741,824 bytes. The result returns to onActivityResult under
        // intent_request_file.
        new LFilePicker()
                .withActivity(this)
                .withRequestCode(intent_request_file)
                .withTitle(getString(R.string.import_video_title))
                .withStartPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath())
                .withIsGreater(false)
                .withMutilyMode(true)
                .withFileSize(1024L * 1024 * 1024)
                .withFileFilter(new String[]{"mp4"})
                .start();
    }

    /**
     * Returns the part of the name before its first dot: "/sdcard/DCIM/a.b.mp4" gives "a". A path
     * with no slash is returned unchanged, suffix included, and empty or null input gives "".
     */
    public String getFileNameWithoutSfx(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        int separatorIndex = path.lastIndexOf('/');
        if (separatorIndex > -1) {
            path = path.substring(separatorIndex + 1); //提取文件原名和文件后缀
            String[] split = path.split("\\.");  //将原名和后缀分割
            if (split.length > 0) { //获取原名
                path = split[0];
            }
        }
        return path;
    }

    public void onViewClicked(View view) {
        // A repeated tap on the same view, as judged by AntiShake, is dropped.
        if (AntiShake.check(view.getId())) return;    //判断是否多次点击
        int id = view.getId();
        if (id == R.id.import_check_all) {
            // 全选
            if (mVideoImportAdapter != null) {
                // The flag is flipped before the adapter call, so chooseAllOrCancel receives the
                // new state and returns the resulting selection count.
                isChooseAll = !isChooseAll;
                int chooseCount = mVideoImportAdapter.chooseAllOrCancel(isChooseAll);
                changeChooseSizeText(getString(R.string.import_checked_count, chooseCount), chooseCount);
                mImportCheckAll.setText(isChooseAll ? getString(R.string.import_checked_empty) : getString(R.string.videomanager_allSelected));
                mImportCheckAll.setBackgroundResource(isChooseAll ? R.drawable.bg_shape_import_empty : R.drawable.bg_shape_import_all);
                mImportCheckAll.setTextColor(isChooseAll ? ContextCompat.getColor(this, R.color.color_40A7FF) : ContextCompat.getColor(this, R.color.color_707070));
            }
        } else if (id == R.id.import_commit) {
            if (mVideoImportAdapter != null) {
                List<VideoCaptureEntity> chooseResultList = mVideoImportAdapter.getChooseList();
                // An empty selection shows a toast and keeps the screen open.
                if (chooseResultList.size() > 0) {
                    ImportEventMessage eventEntity = new ImportEventMessage();
                    eventEntity.setDatas(chooseResultList);
                    EventBus.getDefault().post(eventEntity);
                    finish();
                } else ToastUtils.toastShort(this, getString(R.string.import_checked_null_toast));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancelled picker, leaves the current selection untouched.
        if (resultCode == RESULT_OK && requestCode == intent_request_file) {
            // 本地没有扫描到视频时适配器尚未创建
            List<VideoCaptureEntity> datas = mVideoImportAdapter != null ? mVideoImportAdapter.getChooseList() : mChooseList;
            // Picked files replace the current selection rather than being added to it.
            datas.clear();
            List<String> list = data.getStringArrayListExtra("paths");

            // The event is posted and the screen closed only when at least one path came back.
            if (list != null && list.size() > 0) {
                for (String path : list) { //将选择的文件添加到选中列表
                    final File mFile = new File(path);
                    // 文件名
                    String file_name = getFileNameWithoutSfx(path);
                    VideoCaptureEntity importVideo = new VideoCaptureEntity();
                    // File.lastModified gives 0 when the file cannot be read or does not exist.
                    importVideo.setLastModified(mFile.lastModified());
                    importVideo.setVideo_name(file_name);
                    importVideo.setVideo_path(path);
                    datas.add(importVideo);
                }
                ImportEventMessage eventEntity = new ImportEventMessage();
                eventEntity.setDatas(datas);
                EventBus.getDefault().post(eventEntity);
                finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(VideoCaptureResponseObject event) {
        Log.d(tag, "onMessage: event=" + event);
        Log.e("devlog", "录制完成.VideoCaptureResponseObject");
        int code = event.getResultCode();
        // Only code 3 is handled; any other code does nothing and leaves the progress dialog
        // showing.
        switch (code) {
            case 3: {
                try {
                    dismissProgressDialog();
                    // An empty result shows a toast but does not call initImportAdapter, so the
                    // list stays as it was.
                    if (event.getData() == null || event.getData().isEmpty()) {
                        ToastHelper.s("本地没有相关视频");
                        return;
                    }
                    mVideoList = event.getData();
                    initImportAdapter();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops permission results from calling
        // startFilePicker on a destroyed activity.
        AndroidPermissionManager.removeMessage(tag);
        super.onDestroy();
    }
}
