/*
 * Builds and shows a bottom sheet of actions for one local video record. newInstance inflates the
 * shared layout, and init inserts an extra denoise row, fills the header with the file's name,
 * modification time, duration, size and extension, resizes the buttons and wires each action to
 * the caller's callback, passing the window itself. showPopupWindow dims the activity window
 * before showing the sheet at the bottom, and the overridden dismiss restores full opacity, so the
 * activity field must be set before either runs. Only the cancel row closes the menu by itself.
 */
package com.bradatia.component.popupwindows;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.adapter.MyLocalVideoAdapter;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.storage.VideoCaptureHelper;
import com.bradatia.framework.storage.FileUtil;
import com.bradatia.utils.TextUtil;

/**
 * 本地视频"更多"底部菜单：上传、降噪、编辑、重命名、复制、删除、取消
 */
public class LocalVideoMorePopWindow extends BasePopupWindow {
    protected final String tag = getClass().getSimpleName();
    private Activity activity;
    private View view;

    public LocalVideoMorePopWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * durationText is the duration as the row shows it, e.g. "01:15". The callback must be
     * non-null; it decides itself when the menu closes.
     */
    public static LocalVideoMorePopWindow newInstance(Activity activity,
                                                      VideoCaptureEntity record,
                                                      MyLocalVideoAdapter.MoreListenerCallBack moreListenerCallBack,
                                                      String durationText) {
        // Inflated without a parent; the window's own MATCH_PARENT by WRAP_CONTENT size applies
        // instead.
        View layout = LayoutInflater.from(activity).inflate(R.layout.pop_local_video_more, null, false);
        LocalVideoMorePopWindow popupWindow = new LocalVideoMorePopWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.init(activity, layout, record, moreListenerCallBack, durationText);
        return popupWindow;
    }

    private void init(Activity activity, View v, VideoCaptureEntity record,
                      final MyLocalVideoAdapter.MoreListenerCallBack callBack, String durationText) {
        this.activity = activity;
        this.view = v;
        setFocusable(true);
        setOutsideTouchable(true);
        // Animation style used when the sheet appears and disappears.
        setAnimationStyle(R.style.scaleBottomAnim);

        // The shared layout has no denoise row, so it is added just above delete.
        TextView delete = v.findViewById(R.id.pop_local_video_bottom_delete);
        // The denoise row goes into whatever container holds delete, whatever layout type that is.
        ViewGroup bottom = (ViewGroup) delete.getParent();
        // Inflated against bottom but not attached, so the row gets layout params of that
        // container's type.
        TextView denoise = (TextView) LayoutInflater.from(activity)
                .inflate(R.layout.pop_local_video_more_denoise, bottom, false);
        // Inserting at delete's index pushes delete down one place, so denoise sits directly above
        // it.
        bottom.addView(denoise, bottom.indexOfChild(delete));

        // The path feeds the time, size and format fields below; a null path gives an empty
        // format, e.g. "/x/a.mp4" gives "mp4".
        String path = record.getVideo_path();
        ((TextView) v.findViewById(R.id.pop_video_name)).setText("视频文件" + record.getVideo_name());
        ((TextView) v.findViewById(R.id.pop_video_upload_title)).setText("录制于 ");
        ((TextView) v.findViewById(R.id.pop_video_upload_time)).setText(VideoCaptureHelper.getLastModified(path));
        ((TextView) v.findViewById(R.id.pop_local_video_tv_total_time)).setText("时长 " + durationText);
        ((TextView) v.findViewById(R.id.pop_local_video_tv_file_size)).setText("大小 " + FileUtil.formatFileSize(FileUtil.getFileSize(path)));
        ((TextView) v.findViewById(R.id.pop_local_video_tv_file_type)).setText("格式 " + (path == null ? "" : path.substring(path.lastIndexOf(".") + 1)));

        ((TextView) v.findViewById(R.id.pop_local_video_bottom_upload)).setText("上传云端");
        ((TextView) v.findViewById(R.id.pop_local_video_bottom_edit)).setText("编辑视频");
        ((TextView) v.findViewById(R.id.pop_local_video_bottom_rename)).setText("重命名");
        ((TextView) v.findViewById(R.id.pop_local_video_bottom_copy)).setText("复制");
        delete.setText("删除");
        ((TextView) v.findViewById(R.id.pop_local_video_bottom_back)).setText("取消");

        // Sizes go through TextUtil.getScaleValue like the cloud menu, as raw pixels.
        int[] buttons = {R.id.pop_local_video_bottom_upload, R.id.pop_local_video_bottom_edit,
                R.id.pop_local_video_bottom_rename, R.id.pop_local_video_bottom_copy,
                R.id.pop_local_video_bottom_delete, R.id.pop_local_video_bottom_back};
        for (int id : buttons) {
            scaleButton((TextView) v.findViewById(id));
        }
        // The denoise row is not in the id list above, so it is resized on its own to match the
        // other rows.
        scaleButton(denoise);

        // The menu stays open after a choice; the callback closes it when its action allows.
        v.findViewById(R.id.pop_local_video_bottom_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing this window lets the callback call dismiss, which also brings the
                // activity back to full opacity.
                callBack.upload(LocalVideoMorePopWindow.this);
            }
        });
        denoise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.denoise(LocalVideoMorePopWindow.this);
            }
        });
        v.findViewById(R.id.pop_local_video_bottom_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.edit(LocalVideoMorePopWindow.this);
            }
        });
        v.findViewById(R.id.pop_local_video_bottom_rename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.rename(LocalVideoMorePopWindow.this);
            }
        });
        v.findViewById(R.id.pop_local_video_bottom_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.copy(LocalVideoMorePopWindow.this);
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.delete(LocalVideoMorePopWindow.this);
            }
        });
        v.findViewById(R.id.pop_local_video_bottom_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel is the only row that closes the menu without going through the callback.
                dismiss();
            }
        });
    }

    private void scaleButton(TextView button) {
        // Layout params exist because every button was inflated with a parent; setting the height
        // field changes them in place before the first layout.
        button.getLayoutParams().height = TextUtil.getScaleValue(110);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtil.getScaleValue(30));
    }

    /**
     * dismiss() resets the alpha, so the dim is set after it, right before showing.
     */
    public void showPopupWindow() {
        // A menu that is already showing is closed and shown again.
        if (isShowing()) {
            dismiss();
        }
        // Alpha 0.8 makes the whole activity window 80% opaque while the menu is up.
        setBackgroundAlpha(activity, 0.8f);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        // Runs on every close that goes through dismiss(), whether from cancel, a callback, an
        // outside tap or Back, so the dim is undone each time.
        super.dismiss();
        setBackgroundAlpha(activity, 1f);
    }

    /**
     * Changes the alpha of the whole activity window through its layout attributes; 1f is fully
     * opaque.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }
}
