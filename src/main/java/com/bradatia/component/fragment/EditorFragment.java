/*
 * Cuts a time range out of a saved video into a new file and leaves the source as it is. loadData
 * reads the length on a worker thread and posts back to set both bars in whole seconds, start at 0
 * and end at the last second; moving either bar relabels both times as hh:mm:ss. cut checks the
 * range, shows a cancelable progress dialog when the host is a TBaseActivity, and hands source,
 * output path, start and length to FFmpegHelper. The listener then closes the dialog and either
 * records the new file or deletes the partial one.
 */
package com.bradatia.component.fragment;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelberix.rxffmpeg.helper.FFmpegHelper;
import com.pelberix.rxffmpeg.listener.MyFFmpegListener;
import com.bradatia.R;
import com.bradatia.data.EventManager;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.framework.storage.FileUtil;
import com.bradatia.framework.thread.ThreadUtil;
import com.bradatia.utils.VideoUtil;

import java.io.File;
import java.util.Locale;

/**
 * 剪辑: keeps the part of the video between the two handles as a new local video ("cut"); the
 * original stays as it is.
 */
public class EditorFragment extends TBaseFragment {

    /**
     * Read from the "entity" argument; its path is the cut source and its name fills the title.
     */
    private VideoCaptureEntity entity;
    private TextView startText;
    private TextView endText;
    private SeekBar startBar;
    private SeekBar endBar;
    private View cut;

    @Override
    protected int getCreateView() {
        return R.layout.fragment_editor;
    }

    @Override
    public void refreshBunble() {
        super.refreshBunble();
        if (getArguments() != null) {
            entity = (VideoCaptureEntity) getArguments().getSerializable("entity");
        }
    }

    @Override
    public void initView(View view) {
        startText = (TextView) view.findViewById(R.id.editor_start_text);
        endText = (TextView) view.findViewById(R.id.editor_end_text);
        startBar = (SeekBar) view.findViewById(R.id.editor_start);
        endBar = (SeekBar) view.findViewById(R.id.editor_end);
        cut = view.findViewById(R.id.editor_cut);
        // One listener serves both bars, so the labels follow whichever bar moves, including the
        // setProgress calls in loadData.
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                refreshTimes();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        startBar.setOnSeekBarChangeListener(listener);
        endBar.setOnSeekBarChangeListener(listener);
        cut.setOnClickListener(v -> cut());
        // Enabled only once loadData knows the video is at least one second long.
        cut.setEnabled(false);
        ((TextView) view.findViewById(R.id.editor_name)).setText(entity == null ? "" : entity.getVideo_name());
        super.initView(view);
    }

    @Override
    public void loadData(View view) {
        super.loadData(view);
        if (entity == null) {
            return;
        }
        // The length is read from the file off the UI thread; the handles span it in seconds.
        ThreadUtil.start(() -> {
            long duration = 0;
            try {
                duration = Long.parseLong(VideoUtil.generateVideoLength(entity.getVideo_path()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Truncated to whole seconds: 125,400 ms gives 125, so the last fraction of a second
            // cannot be reached by the end bar.
            final int seconds = (int) (duration / 1000);
            post(() -> {
                startBar.setMax(seconds);
                endBar.setMax(seconds);
                startBar.setProgress(0);
                endBar.setProgress(seconds);
                // An unreadable length (0) or a clip shorter than one second keeps cut disabled.
                cut.setEnabled(seconds > 0);
                refreshTimes();
            });
        });
    }

    private void refreshTimes() {
        startText.setText(format(startBar.getProgress()));
        endText.setText(format(endBar.getProgress()));
    }

    private static String format(int seconds) {
        // Hours, minutes and seconds with two digits each: 3725 gives 01:02:05.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    private void cut() {
        final int start = startBar.getProgress();
        final int end = endBar.getProgress();
        // The bars move independently, so the end can be dragged before the start; equal or
        // reversed handles are refused here.
        if (end <= start) {
            showToastShort("结束时间要晚于开始时间");
            return;
        }
        // A fresh recording path, removed again on cancel or error.
        final String outPath = LPDSStorageUtil.createRecPath().getPath();
        final TBaseActivity activity = getActivity() instanceof TBaseActivity ? (TBaseActivity) getActivity() : null;
        if (activity != null) {
            activity.showProgressDialogCancelable("剪辑中...");
        }
        // The third and fourth arguments are the start and the length, not the end: start 65 and
        // end 200 pass 00:01:05 and 00:02:15.
        FFmpegHelper.getInstance().cutVideo(entity.getVideo_path(), outPath, format(start), format(end - start), new MyFFmpegListener() {
            @Override
            public void onFinish() {
                super.onFinish();
                if (activity != null) activity.dismissProgressDialog();
                // Success is judged by the output file existing; only then is it saved as a local
                // "cut" video and the capture event posted.
                if (new File(outPath).exists()) {
                    VideoCaptureManager.save(outPath, "cut", "local");
                    EventManager.postVideoCaptureEvent();
                    showToastShort("剪辑完成，已保存到本地视频");
                } else {
                    showToastShort("剪辑失败，请重试");
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (activity != null) activity.dismissProgressDialog();
                // A cancelled or failed run may leave a partial file at outPath, so it is deleted.
                FileUtil.deleteFile(outPath);
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                if (activity != null) activity.dismissProgressDialog();
                FileUtil.deleteFile(outPath);
                showToastShort("剪辑失败，请重试");
            }
        });
    }
}
