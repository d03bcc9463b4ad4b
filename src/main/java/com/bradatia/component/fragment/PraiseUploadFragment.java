/*
 * Lets the user pick one gallery image, preview it and upload it as praise proof in three
 * asynchronous steps. pickImage takes the picker result, resolves the content URI to a file path
 * through the "_data" column and stores it only after the preview shows. Submitting shows a
 * loading dialog and asks DataManager for an upload mark; the QiniuData event then supplies the
 * token, key and comment id used to put the file with UploadManager. A successful put notifies the
 * server, and the UploadSuc event moves the host to the feedback fragment in state 1, under
 * review. Each failing step shows a toast and dismisses the loading dialog.
 */
package com.bradatia.component.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrorex.util.UmengAnalyticsHelper3;
import com.bradatia.R;
import com.bradatia.component.activity.PraiseActivity;
import com.bradatia.component.dialog.LoadingDialog;
import com.bradatia.component.toast.ToastHelper;
import com.bradatia.data.DataManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.data.model.entity.praise.ImageInfo;
import com.bradatia.data.model.entity.praise.QiniuData;
import com.bradatia.data.model.entity.praise.QiniuToken;
import com.bradatia.data.model.entity.praise.UploadSuc;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.logic.qiniu.http.ResponseInfo;
import com.bradatia.logic.qiniu.storage.UpCompletionHandler;
import com.bradatia.logic.qiniu.storage.UploadManager;
import com.bradatia.utils.GsonUtil;
import com.bradatia.utils.PhotoHelper;
import com.bradatia.utils.nodoubleclick.AntiShake;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class PraiseUploadFragment extends TBaseFragment implements View.OnClickListener {

    private LinearLayout mAddLayout;
    /**
     * Null unless the host is a PraiseActivity; the progress-dialog calls and the fragment switch
     * depend on it.
     */
    private PraiseActivity mPraiseActivity;
    private ImageView mUploadView;
    private TextView mUploadFile;
    private PhotoHelper mPhotoHelper;
    /**
     * Set only after the preview succeeds; the QiniuData handler uploads the file at this path.
     */
    private String mUploadImagePath;
    private ImageView mImageDel;
    private RelativeLayout mUploadImageLayout;

    /**
     * The arguments Bundle is empty; this fragment takes no parameters.
     */
    public static PraiseUploadFragment newInstance() {
        PraiseUploadFragment fragment = new PraiseUploadFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getCreateView() {
        return R.layout.fragment_praise_upload;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mAddLayout = view.findViewById(R.id.upload_layout);
        mUploadView = view.findViewById(R.id.upload_view);
        mUploadFile = view.findViewById(R.id.upload_file);
        mUploadImageLayout = view.findViewById(R.id.upload_image_layout);
        mImageDel = view.findViewById(R.id.upload_del);

        mAddLayout.setOnClickListener(this);
        mUploadFile.setOnClickListener(this);
        mImageDel.setOnClickListener(this);
    }

    @Override
    public void loadData(View view) {
        super.loadData(view);
        if (getActivity() instanceof PraiseActivity) {
            mPraiseActivity = (PraiseActivity) getActivity();
        }
        // Created here and used by the upload_layout click to open the picker.
        mPhotoHelper = new PhotoHelper();
    }

    public void pickImage(int requestCode, int resultCode, Intent data) {
        // Handles only request code 22 with a non-null Intent; anything else is ignored silently.
        if (requestCode == 22 && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                Cursor cursor = getActivity().getContentResolver().query(
                        uri, null, null, null, null);
                // Every branch below closes the cursor before returning to the UI.
                if (cursor != null && cursor.moveToFirst()) {
                    String imagePath = cursor.getString(
                            cursor.getColumnIndex("_data"));
                    // A null path or a file no longer on disk counts as not found and shows a
                    // toast.
                    if (imagePath == null || !new File(imagePath).exists()) {
                        cursor.close();
                        ToastHelper.s("没有找到您想要的图片");
                    } else {
                        cursor.close();
                        // If displaying throws, the views stay as they were and mUploadImagePath
                        // keeps its old value.
                        try {
                            ImageHelper.displayImageLocal(getActivity(), imagePath, mUploadView);
                            mAddLayout.setVisibility(View.GONE);
                            mUploadImageLayout.setVisibility(View.VISIBLE);
                            // Submit is enabled only once an image is on screen; the delete button
                            // disables it again.
                            mUploadFile.setEnabled(true);
                            mUploadImagePath = imagePath;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (cursor != null) {
                        cursor.close();
                    }
                    ToastHelper.s("没有找到您想要的图片");
                }
            }
        }

    }

    private void requestUploadImage() {
        if (mPraiseActivity != null) {
            mPraiseActivity.showProgressDialog(LoadingDialog.LOADING);
        }
        // The reply arrives as a QiniuData event, handled in onMessage(QiniuData).
        DataManager.uploadPraiseImageMark(PreferencesHepler.getInstance().getMember_id());
    }

    /**
     * fileKey and upLoadToken come from the server reply; cmt_id is returned to the server on
     * success to link the upload to the comment.
     */
    private void upLoadImageToQiniu(String upLoadToken, String fileKey, String filePath, String cmt_id) {
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(new File(filePath), fileKey, upLoadToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // On success the loading dialog stays open until the UploadSuc event
                        // arrives after the server notification.
                        if (info.isOK()) {
                            Log.e("lzr", "图片上传成功：" + response);
                            ImageInfo imageInfo = (ImageInfo) GsonUtil.toObject(response.toString(), ImageInfo.class);
                            //通知服务器图片上传完成
                            DataManager.notifyUploadComplete(PreferencesHepler.getInstance().getMember_id(), cmt_id);
                        } else {
                            Log.e("lzr", "图片上传成功：" + response);
                            // The failure branch closes the loading dialog here, because no later
                            // event will.
                            ToastHelper.s(getString(R.string.praise_upload_image_fail));
                            if (mPraiseActivity != null) {
                                mPraiseActivity.dismissProgressDialog();
                            }
                        }
                    }
                }, null);
    }


    @Override
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.upload_layout:
                if (getActivity() != null) {
                    mPhotoHelper.pickPhoto(getActivity());
                }
                break;
            case R.id.upload_file:
                UmengAnalyticsHelper3.onEvent("2022_LOCAL_VIDEO", "local_video_check_out", "统计用户从本地视频，导出弹窗，免费体验，评价教程，已评价，上传评价，点击【立即提交】跳转次数，点击一次，次数+1");
                requestUploadImage();
                break;
            case R.id.upload_del:
                // Delete only restores the add button and disables submit; the stored path stays
                // until the next pick replaces it.
                mAddLayout.setVisibility(View.VISIBLE);
                mUploadImageLayout.setVisibility(View.GONE);
                mUploadFile.setEnabled(false);
                break;
        }
    }

    /*七牛token的回调*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(QiniuData qiniuData) {
        // The token is used only when the reply is present, flagged as a result and carries data;
        // otherwise the flow stops with a toast.
        if (qiniuData != null && qiniuData.isResult() && qiniuData.getData() != null) {
            QiniuToken qiniuToken = qiniuData.getData();
            upLoadImageToQiniu(qiniuToken.getUploadtoken(), qiniuToken.getQn_key(), mUploadImagePath, qiniuToken.getCmt_id());
        } else {
            ToastHelper.s(getString(R.string.praise_upload_image_fail));
            if (mPraiseActivity != null) {
                mPraiseActivity.dismissProgressDialog();
            }
        }
    }

    /*图片上传成功状态*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(UploadSuc uploadSuc) {
        if (uploadSuc != null && uploadSuc.isResult()) {
            if (mPraiseActivity == null) {
                return;
            }
            // State 1 is the under-review state of PraiseFeedbackFragment.
            mPraiseActivity.initFeedbackFragment(1);
        } else {
            ToastHelper.s(getString(R.string.praise_upload_image_fail));
        }

        // The dialog is closed on both success and failure; the early return above skips it only
        // when there is no host activity holding one.
        if (mPraiseActivity != null) {
            mPraiseActivity.dismissProgressDialog();
        }
    }
}
