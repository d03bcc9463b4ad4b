/*
 * Shows video durations in ListView rows. displayDuration uses a per-instance cache of raw
 * millisecond strings; otherwise it reads the duration on a single shared background thread,
 * caches it, and posts the formatted text to the view tagged with the path written twice.
 * formatTime turns the raw value into clock text.
 */
package com.bradatia.data.image;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bradatia.logic.videoedit.VideoDuration;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 列表中视频时长的显示：在后台读取，读过的缓存起来
 */
public class VideoDurationHelper {

    private final ListView listView;
    private final Map<String, String> cache = new ConcurrentHashMap<>();
    /**
     * One thread serves all instances, so duration reads run one at a time in submission order.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VideoDurationHelper(ListView listView) {
        this.listView = listView;
    }

    /**
     * 毫秒字符串转 mm:ss(超过一小时为 hh:mm:ss)，不是数字时返回 00:00
     */
    public String formatTime(String millis) {
        long ms;
        try {
            // A null string also ends up in the catch, through the NullPointerException thrown by
            // trim.
            ms = Long.parseLong(millis.trim());
        } catch (Exception e) {
            return "00:00";
        }
        // For example, 3725000 ms is 3725 s, or one hour, giving 01:02:05, and 125000 ms gives
        // 02:05; fractional seconds are truncated.
        long s = ms / 1000;
        long h = s / 3600;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, s % 3600 / 60, s % 60);
        }
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60);
    }

    /**
     * 时长控件的tag为路径写两遍(与封面的tag区分)；读出时长后按tag找到仍显示这个视频的行再设置
     */
    public void displayDuration(final String path, TextView textView) {
        if (path == null || textView == null) {
            return;
        }
        String duration = cache.get(path);
        if (duration != null) {
            textView.setText(formatTime(duration));
            return;
        }
        // The text is cleared so a reused row shows nothing while the read runs.
        textView.setText("");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final String value = VideoDuration.getDuration(path);
                // A null result is not cached, so the next display tries the read again.
                if (value == null) {
                    return;
                }
                cache.put(path, value);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        View view = listView.findViewWithTag(path + path);
                        if (view instanceof TextView) {
                            ((TextView) view).setText(formatTime(value));
                        }
                    }
                });
            }
        });
    }
}
