/*
 * Floating panel shown after a screen recording finishes. It inflates its layout into itself,
 * reads the recorded video's path and database entry, shows a cover image, and turns each tap into
 * a hand-off to the main video page or to the video editor. The path is read once, at
 * construction, and drives everything. When it is empty, no cover is loaded and every action
 * button does nothing except close the panel. Each accepted click ends by asking
 * FloatWindowManager to remove the completed window, so the panel is used once.
 */
package com.bradatia.logic.floatview;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bradatia.R;
import com.bradatia.component.ActivityManager;
import com.bradatia.component.activity.MainActivity;
import com.bradatia.component.manager.ScreenManager;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.data.image.ImageHelper;
import com.bradatia.framework.AppManager;
import com.bradatia.logic.videoedit.VideoCover;
import com.bradatia.utils.nodoubleclick.AntiShake;

/**
 * 录制完成后
 *   1.0分享
 *   2.0导出/保存
 *   3.0编辑
 *   4.0删除
 *
 */
public class VideoCompletedView extends FrameLayout implements  View.OnClickListener {

    /**
     * Static, so these hold the size declared for the root layout by the most recently built
     * instance. If the layout uses match_parent or wrap_content, they hold the negative
     * LayoutParams constants, not pixel sizes.
     */
    public static int viewWidth, viewHeight;

    private Context mContext;
    private String mVideoPath; //视频路径
    private Bitmap mBitmap;
    /**
     * Database record for the recorded video, looked up by path. It stays null when the path is
     * empty or no row matches, and editing is then refused.
     */
    private VideoCaptureEntity mVideoCaptureEntity;

    public VideoCompletedView(Context context) {
        this(context,null);
    }

    public VideoCompletedView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VideoCompletedView(Context context, AttributeSet attrs, int defStyleAttr ) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initViews();
    }

    private void initViews() {
        // Inflating with this view as root attaches the layout to this FrameLayout, so the lookups
        // below search the children just added.
        View view = LayoutInflater.from( mContext ).inflate(R.layout.float_video_completed ,this);
        ConstraintLayout mRootLayout = view.findViewById(R.id.complete_root_layout);
        CardView mCoverLayout = view.findViewById(R.id.complete_cover_layout);
        ImageView mCoverImage = view.findViewById(R.id.complete_cover);
        TextView mShareText = view.findViewById(R.id.complete_share);
        TextView mEditText = view.findViewById(R.id.complete_edit);
        TextView mExportText = view.findViewById(R.id.complete_export);
        TextView mDeleteText = view.findViewById(R.id.complete_deleted);

        viewWidth  = mRootLayout.getLayoutParams().width;
        viewHeight = mRootLayout.getLayoutParams().height;


        mRootLayout.setOnClickListener(this);
        mCoverLayout.setOnClickListener(this);
        mShareText.setOnClickListener(this);
        mEditText.setOnClickListener(this);
        mExportText.setOnClickListener(this);
        mDeleteText.setOnClickListener(this);


        // The path is taken from ScreenManager only here, so a panel already built keeps the path
        // it saw at construction.
        mVideoPath = ScreenManager.getInstance().getRecordVideoPath();
        if(!TextUtils.isEmpty(mVideoPath)){
            // 从数据库中查询录制结果
            mVideoCaptureEntity = VideoCaptureManager.findByPath(mVideoPath);

            //显示视频封面图片
            mBitmap = VideoCover.generateBitmap(mVideoPath);
            // A cover generated from the video is used when it is available and not recycled;
            // otherwise the image loader is pointed at the video file itself.
            if(mBitmap!=null && !mBitmap.isRecycled()){
                mCoverImage.setImageBitmap(mBitmap);
            }else {
                //显示视频第一帧
                ImageHelper.displayImageLocal( mContext, mVideoPath, mCoverImage );
            }

        }
    }



    /**
     * Opens the main activity's video page in a new task with the given action code: 2 share, 3
     * export, 4 delete, as mapped in onClick. Nothing happens when no path was recorded.
     */
    private void startMainActivity(int action) {
        if (!TextUtils.isEmpty(mVideoPath)) {
            ActivityManager.startMainActivityNewTask(MainActivity.PAGE_VIDEO,
                    1, action, mVideoPath, null);
        }
    }

    /**
     * Needs both the path and its database record. The main video page is launched first; the
     * editor is started 500 ms later from the MainActivity instance AppManager holds at that
     * moment. Action 5 (cover tap) passes true to the editor and action 1 (edit button) passes
     * false.
     */
    private void startEditActivity( int action) {
        if (TextUtils.isEmpty(mVideoPath) || mVideoCaptureEntity == null) {
            return;
        }

        ActivityManager.startMainActivityNewTask(MainActivity.PAGE_VIDEO,
                1, action, mVideoPath, null);

        try {
            postDelayed(() -> ActivityManager
                            .startVideoEditorActivity(AppManager.getInstance().getActivity(MainActivity.class),
                                    mVideoCaptureEntity, action == 5 ? true : false),
                    500);
        } catch (Exception e) {
            // If scheduling the delayed task throws, the editor is started at once, with no delay.
            e.printStackTrace();

            ActivityManager
                    .startVideoEditorActivity(AppManager.getInstance().getActivity(MainActivity.class),
                            mVideoCaptureEntity, action == 5 ? true : false);
        }

    }

    @Override
    public void onClick(View v) {
        // When AntiShake reports this id as a repeat click, the tap is ignored entirely and the
        // panel stays open.
        if (AntiShake.check(v.getId())) {    //判断是否多次点击
            return;
        }

        switch ( v.getId()){
            // A tap on the panel background starts nothing but still reaches the code below that
            // closes the panel.
            case R.id.complete_root_layout:
                break;

            case R.id.complete_cover_layout:
                startEditActivity( 5);
                break;
            case R.id.complete_edit:
                startEditActivity( 1);
                break;
            case R.id.complete_share:
                startMainActivity( 2);
                break;
            case R.id.complete_export:
                startMainActivity(3);
                break;
            case R.id.complete_deleted:
                startMainActivity(4);
                break;
        }

        //删除录制结果浮窗
        FloatWindowManager.getInstance().removeCompletedWindow( mContext );
        // Only clears the field, so this view no longer references the cover bitmap; the bitmap
        // itself is not recycled here.
        if(mBitmap!=null && !mBitmap.isRecycled()){
            mBitmap = null;
        }

    }


}
