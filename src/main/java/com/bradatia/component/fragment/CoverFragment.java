/*
 * Lets the user pick a frame of a saved video and writes it as that video's cover image. loadData
 * reads the length and any existing cover on a worker thread, then posts back to size the seek bar
 * and show that cover or the frame at 0 ms. Releasing the bar calls loadFrame, which grabs the
 * frame at that position and keeps it in frame. saveCover compresses frame into the cover file on
 * another worker thread. The save button stays disabled until a frame has loaded, and saveCover
 * posts event 1 before the write and event 2 only after it succeeds.
 */
package com.bradatia.component.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.data.EventManager;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.framework.thread.ThreadUtil;
import com.bradatia.utils.VideoUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 封面: picks the frame shown for the video in the local list. The chosen frame is written to the
 * video's cover file, which the list reads before it would grab a frame itself.
 */
public class CoverFragment extends TBaseFragment {

    /**
     * Set from the "entity" argument; every step below reads its video path, and loadData stops
     * early when it is null.
     */
    private VideoCaptureEntity entity;
    private ImageView preview;
    private SeekBar seekBar;
    private View save;
    /**
     * Last frame grabbed successfully; saveCover writes this bitmap, and it changes only when a
     * grab returns non-null.
     */
    private Bitmap frame;

    @Override
    protected int getCreateView() {
        return R.layout.fragment_cover;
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
        preview = (ImageView) view.findViewById(R.id.cover_preview);
        seekBar = (SeekBar) view.findViewById(R.id.cover_seek);
        save = view.findViewById(R.id.cover_save);
        ((TextView) view.findViewById(R.id.cover_name)).setText(entity == null ? "" : entity.getVideo_name());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Frames are grabbed only when the finger lifts, not on every progress step, so
                // one drag costs one decode.
                loadFrame(seekBar.getProgress());
            }
        });
        save.setOnClickListener(v -> saveCover());
        // Disabled until loadFrame succeeds, so saveCover normally finds frame set.
        save.setEnabled(false);
        super.initView(view);
    }

    @Override
    public void loadData(View view) {
        super.loadData(view);
        if (entity == null) {
            return;
        }
        // The current cover is shown first, and the bar spans the video in milliseconds.
        ThreadUtil.start(() -> {
            long duration = 0;
            try {
                // A length that cannot be read or parsed leaves duration at 0, giving a bar with
                // max 0 that can only pick the first frame.
                duration = Long.parseLong(VideoUtil.generateVideoLength(entity.getVideo_path()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            File coverFile = LPDSStorageUtil.createCoverPath(entity.getVideo_path());
            // Decoded off the main thread; a missing or undecodable file gives null and falls back
            // to grabbing the frame at 0 ms.
            final Bitmap cover = coverFile.exists() ? BitmapFactory.decodeFile(coverFile.getPath()) : null;
            final int max = (int) duration;
            post(() -> {
                seekBar.setMax(max);
                if (cover != null) {
                    preview.setImageBitmap(cover);
                } else {
                    loadFrame(0);
                }
            });
        });
    }

    private void loadFrame(final int millis) {
        ThreadUtil.start(() -> {
            Bitmap bitmap = null;
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(entity.getVideo_path());
                // The bar is in milliseconds but the retriever takes microseconds, so progress
                // 12500 becomes 12,500,000; OPTION_CLOSEST_SYNC returns the nearest sync frame,
                // which can differ from the exact position.
                bitmap = retriever.getFrameAtTime(millis * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Runs in finally so the retriever is released whether or not the grab threw.
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            final Bitmap result = bitmap;
            post(() -> {
                // A failed grab leaves the previous frame and the save button state as they were.
                if (result == null) {
                    showToastShort("无法读取该画面");
                    return;
                }
                frame = result;
                preview.setImageBitmap(result);
                save.setEnabled(true);
            });
        });
    }

    private void saveCover() {
        if (frame == null) {
            return;
        }
        final String path = entity.getVideo_path();
        // Captured now so a later grab that replaces frame cannot change what this save writes.
        final Bitmap cover = frame;
        // Delivered at once on the main thread: the list drops its cached cover and the old cover
        // file, so the file written below is the one it loads next.
        EventManager.postVideoEditor2VideoManagerEvent(new String[]{path}, 1);
        ThreadUtil.start(() -> {
            boolean ok = false;
            try {
                FileOutputStream fos = new FileOutputStream(LPDSStorageUtil.createCoverPath(path));
                // JPEG at quality 80; ok stays false if opening, compressing or closing threw.
                ok = cover.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            final boolean saved = ok;
            post(() -> {
                showToastShort(saved ? "封面已更新" : "封面保存失败");
                if (saved) {
                    EventManager.postVideoEditor2VideoManagerEvent(new String[]{path}, 2);
                }
            });
        });
    }
}
