/*
 * Takes the video entity from the fragment arguments and offers two FFmpeg jobs on it. Both jobs
 * go through one helper that shows a cancelable progress dialog, runs the command through RxFFmpeg
 * and treats an existing output file as success. The audio job writes an .aac file named after the
 * video into the audio folder and shows its path. The mute job writes to a new recording path,
 * registers the result as a local video and posts the capture event.
 */
package com.bradatia.component.fragment;

import android.view.View;
import android.widget.TextView;

import com.pelberix.rxffmpeg.utils.FFmpegUtil;
import com.bradatia.R;
import com.bradatia.data.EventManager;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.database.VideoCaptureManager;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.framework.activity.TBaseActivity;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.framework.storage.FileUtil;

import java.io.File;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

/**
 * 音频: saves the sound of the video as an audio file, or saves a copy of the video without its
 * sound as a new local video.
 */
public class AudioFragment extends TBaseFragment {

    /**
     * Set only from the arguments. When none were passed it stays null, and both buttons then do
     * nothing.
     */
    private VideoCaptureEntity entity;
    private TextView result;

    @Override
    protected int getCreateView() {
        return R.layout.fragment_audio;
    }

    @Override
    public void refreshBunble() {
        super.refreshBunble();
        // When there are no arguments the entity is left unchanged, so initView then shows an
        // empty name.
        if (getArguments() != null) {
            entity = (VideoCaptureEntity) getArguments().getSerializable("entity");
        }
    }

    @Override
    public void initView(View view) {
        result = (TextView) view.findViewById(R.id.audio_result);
        ((TextView) view.findViewById(R.id.audio_name)).setText(entity == null ? "" : entity.getVideo_name());
        view.findViewById(R.id.audio_extract).setOnClickListener(v -> extractAudio());
        view.findViewById(R.id.audio_mute).setOnClickListener(v -> muteVideo());
        super.initView(view);
    }

    /**
     * Only called after the null check on entity. For example, a file rec_01.mp4 gives rec_01,
     * while a name with another extension or none is kept whole.
     */
    private String stem() {
        String name = new File(entity.getVideo_path()).getName();
        return name.endsWith(".mp4") ? name.substring(0, name.length() - 4) : name;
    }

    /**
     * The sound is copied as it is (AAC in the recordings), so nothing is re-encoded.
     */
    private void extractAudio() {
        if (entity == null) {
            return;
        }
        // The same video always maps to the same .aac path, so an earlier file is deleted first.
        // Otherwise a leftover file would let run report success even when FFmpeg wrote nothing.
        final String outPath = new File(LPDSStorageUtil.getLpdsAudio(), stem() + ".aac").getPath();
        FileUtil.deleteFile(outPath);
        run(FFmpegUtil.extractAudio(entity.getVideo_path(), outPath), outPath, "提取音频中...", () -> {
            result.setVisibility(View.VISIBLE);
            result.setText(getString(R.string.audio_saved, outPath));
        });
    }

    private void muteVideo() {
        if (entity == null) {
            return;
        }
        final String outPath = LPDSStorageUtil.createRecPath().getPath();
        run(FFmpegUtil.extractVideo(entity.getVideo_path(), outPath), outPath, "去除原声中...", () -> {
            // Registered with the kinds "cut" and "local", after which the capture event is
            // posted.
            VideoCaptureManager.save(outPath, "cut", "local");
            EventManager.postVideoCaptureEvent();
            showToastShort("已保存为新的本地视频");
        });
    }

    /**
     * Runs the command and calls done only when it finished and left the output file.
     */
    private void run(String[] command, final String outPath, String progress, final Runnable done) {
        // The progress dialog is optional. When the host is not a TBaseActivity, the command still
        // runs, just without the dialog.
        final TBaseActivity activity = getActivity() instanceof TBaseActivity ? (TBaseActivity) getActivity() : null;
        if (activity != null) {
            activity.showProgressDialogCancelable(progress);
        }
        RxFFmpegInvoke.getInstance().runCommandRxJava(command).subscribe(new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                if (activity != null) activity.dismissProgressDialog();
                // onFinish alone is not treated as success; the output file must also exist.
                if (new File(outPath).exists()) {
                    done.run();
                } else {
                    showToastShort("处理失败，请重试");
                }
            }

            @Override
            public void onProgress(int progress, long progressTime) {
            }

            // A cancelled run removes its partial output and shows no toast.
            @Override
            public void onCancel() {
                if (activity != null) activity.dismissProgressDialog();
                FileUtil.deleteFile(outPath);
            }

            @Override
            public void onError(String message) {
                // An error closes the dialog and removes any partial output before telling the
                // user, so a retry starts with no leftover file.
                if (activity != null) activity.dismissProgressDialog();
                FileUtil.deleteFile(outPath);
                showToastShort("处理失败，请重试");
            }
        });
    }
}
