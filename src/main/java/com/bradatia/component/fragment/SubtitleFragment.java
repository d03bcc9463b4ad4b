/*
 * Edits a video's subtitles as a list of timed cues and stores them as an SRT file at the path
 * LPDSStorageUtil.createSubtitlePath derives from the video path. refreshBunble takes the video
 * record from the arguments; loadData then reads the video length and any saved SRT on a worker
 * thread and posts both to the UI thread, which sets the seek bar range and fills the cue list.
 * Every change to the cue list is followed by refreshCues, so list rows and cues stay in the same
 * order and a row's position is its cue's index. save turns the cues into numbered SRT blocks and
 * writes them on a worker thread, then reports the result in a toast.
 */
package com.bradatia.component.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bradatia.R;
import com.bradatia.component.DialogManager;
import com.bradatia.data.database.VideoCaptureEntity;
import com.bradatia.data.storage.LPDSStorageUtil;
import com.bradatia.framework.fragment.TBaseFragment;
import com.bradatia.framework.storage.FileUtil;
import com.bradatia.framework.thread.ThreadUtil;
import com.bradatia.utils.VideoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 字幕: the video's subtitles as SRT cues. A cue starts where the bar stands and lasts
 * CUE_MILLIS; a tap on a cue removes it. Saving writes the video's subtitle file.
 */
public class SubtitleFragment extends TBaseFragment {

    /**
     * Default cue length in milliseconds; addCue clips it at the video's end when the length is
     * known.
     */
    private static final long CUE_MILLIS = 3000;

    private VideoCaptureEntity entity;
    private SeekBar seekBar;
    private TextView timeText;
    private EditText input;
    private ArrayAdapter<String> adapter;
    /**
     * Kept sorted by start time by addCue; refreshCues adds one adapter row per cue in this order,
     * so item positions index this list.
     */
    private final List<Cue> cues = new ArrayList<>();
    /**
     * Video length in milliseconds; stays 0 until loadData posts it, and also when the length
     * could not be parsed.
     */
    private long duration;

    @Override
    protected int getCreateView() {
        return R.layout.fragment_subtitle;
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
        seekBar = (SeekBar) view.findViewById(R.id.subtitle_seek);
        timeText = (TextView) view.findViewById(R.id.subtitle_time);
        input = (EditText) view.findViewById(R.id.subtitle_input);
        ListView listView = (ListView) view.findViewById(R.id.subtitle_list);
        listView.setEmptyView(view.findViewById(R.id.subtitle_empty));
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Works because the row at position was built from the cue at the same index in
                // refreshCues.
                cues.remove(position);
                refreshCues();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same text as SRT time with '.' for the comma, e.g. progress 65432 shows
                // "00:01:05.432".
                timeText.setText(format(progress).replace(',', '.'));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        view.findViewById(R.id.subtitle_add).setOnClickListener(v -> addCue());
        view.findViewById(R.id.subtitle_save).setOnClickListener(v -> save());
        view.findViewById(R.id.subtitle_clear).setOnClickListener(v -> clear());
        super.initView(view);
    }

    @Override
    public void loadData(View view) {
        super.loadData(view);
        if (entity == null) {
            return;
        }
        // Length probing and file reading stay off the UI thread; the fields and views are only
        // changed inside the posted task.
        ThreadUtil.start(() -> {
            long length = 0;
            try {
                // If the length does not parse, it stays 0: the seek bar then has max 0 and addCue
                // does not clip cue ends.
                length = Long.parseLong(VideoUtil.generateVideoLength(entity.getVideo_path()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            final long videoLength = length;
            final List<Cue> saved = read(LPDSStorageUtil.createSubtitlePath(entity.getVideo_path()));
            post(() -> {
                duration = videoLength;
                // Seek bar progress is in milliseconds, so the bar's position maps straight onto
                // cue start times.
                seekBar.setMax((int) videoLength);
                cues.clear();
                cues.addAll(saved);
                refreshCues();
            });
        });
    }

    private void addCue() {
        String text = input.getText() != null ? input.getText().toString().trim() : "";
        if (text.isEmpty()) {
            showToastShort("请输入字幕内容");
            return;
        }
        long start = seekBar.getProgress();
        // With duration 10000, a start of 8500 ends at 10000, and a start of 10000 gives end
        // 10000, which the check below rejects; with duration 0 the end is simply start + 3000.
        long end = duration > 0 ? Math.min(start + CUE_MILLIS, duration) : start + CUE_MILLIS;
        if (end <= start) {
            showToastShort("已到视频结尾，请往前选择时间");
            return;
        }
        cues.add(new Cue(start, end, text));
        // Collections.sort is stable, so cues with the same start keep the order they were added
        // in.
        Collections.sort(cues, (a, b) -> Long.compare(a.start, b.start));
        input.setText("");
        refreshCues();
    }

    private void clear() {
        if (cues.isEmpty()) {
            return;
        }
        // Only on confirm are the list and the saved subtitle file both removed.
        DialogManager.showSubtitleDialog(getActivity(), null, (dialog, which) -> {
            cues.clear();
            refreshCues();
            FileUtil.deleteFile(LPDSStorageUtil.createSubtitlePath(entity.getVideo_path()).getPath());
        });
    }

    private void save() {
        if (entity == null) {
            return;
        }
        final File file = LPDSStorageUtil.createSubtitlePath(entity.getVideo_path());
        // The text is built on the UI thread before the worker starts, so the worker only sees the
        // finished string and not the list.
        final StringBuilder srt = new StringBuilder();
        for (int i = 0; i < cues.size(); i++) {
            Cue cue = cues.get(i);
            // Each block is the 1-based index, the time range and the text, then a blank line,
            // e.g. "1\n00:00:01,000 --> 00:00:04,000\nHi\n\n".
            srt.append(i + 1).append('\n')
                    .append(format(cue.start)).append(" --> ").append(format(cue.end)).append('\n')
                    .append(cue.text).append("\n\n");
        }
        ThreadUtil.start(() -> {
            boolean ok = false;
            try {
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(srt.toString().getBytes("UTF-8"));
                }
                ok = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            final boolean saved = ok;
            post(() -> showToastShort(saved ? "字幕已保存" : "字幕保存失败"));
        });
    }

    private void refreshCues() {
        adapter.clear();
        for (Cue cue : cues) {
            adapter.add(format(cue.start).replace(',', '.') + "  " + cue.text);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * SRT time, e.g. 65432 ms is "00:01:05,432".
     */
    private static String format(long millis) {
        // A fixed locale keeps the digits independent of the device's settings; hours are not
        // wrapped, so 3600000 ms gives "01:00:00,000".
        return String.format(Locale.CHINA, "%02d:%02d:%02d,%03d",
                millis / 3600000, millis / 60000 % 60, millis / 1000 % 60, millis % 1000);
    }

    private static long parse(String time) {
        // Accepts either ',' or '.' before the milliseconds: "00:01:05,432" gives 0 + 60000 + 5000
        // + 432 = 65432; fewer than four fields throws, which read catches per block.
        String[] hms = time.trim().replace('.', ',').split("[:,]");
        return Long.parseLong(hms[0]) * 3600000 + Long.parseLong(hms[1]) * 60000
                + Long.parseLong(hms[2]) * 1000 + Long.parseLong(hms[3]);
    }

    /**
     * Reads an SRT file; a block that does not parse is skipped, a missing file gives no cues.
     */
    private static List<Cue> read(File file) {
        List<Cue> list = new ArrayList<>();
        if (!file.exists()) {
            return list;
        }
        try {
            // The buffer is sized from the file length and filled in a loop, since one read may
            // return fewer bytes than asked.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            try (FileInputStream fis = new FileInputStream(file)) {
                while (read < bytes.length) {
                    int n = fis.read(bytes, read, bytes.length - read);
                    if (n < 0) break;
                    read += n;
                }
            }
            // Carriage returns are dropped first so CRLF files also split into blocks on blank
            // lines.
            for (String block : new String(bytes, 0, read, "UTF-8").replace("\r", "").split("\n\n")) {
                String[] lines = block.trim().split("\n");
                // A block needs an index line, a time line containing "-->" and at least one text
                // line; the index value itself is not used.
                if (lines.length < 3 || !lines[1].contains("-->")) {
                    continue;
                }
                try {
                    String[] times = lines[1].split("-->");
                    // Text lines after the first are joined back with '\n', so multi-line cues
                    // survive a save and read.
                    StringBuilder text = new StringBuilder(lines[2]);
                    for (int i = 3; i < lines.length; i++) {
                        text.append('\n').append(lines[i]);
                    }
                    list.add(new Cue(parse(times[0]), parse(times[1]), text.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private static class Cue {
        final long start;
        final long end;
        final String text;

        Cue(long start, long end, String text) {
            this.start = start;
            this.end = end;
            this.text = text;
        }
    }
}
