/*
 * A process-wide registry of the three counters, keyed by each counter's preferences key. init
 * must run before the getters, which return null until then. Calling init again replaces the
 * counters with new instances, and each new instance registers with EventBus again.
 */
package com.bradatia.component.manager.count;

import java.util.HashMap;
import java.util.Map;

/**
 * type     key
 * 录屏     sc_count_key
 * 导出     ex_p
 * 完成视频广告  video_ad
 */
public class CountManager {

    static CountManager countManager = new CountManager();

    final Map<String, CountBase> map = new HashMap<>();

    public void init() {
        ScreenCountManager screenCount = new ScreenCountManager();
        map.put(screenCount.getCountKey(), screenCount);

        ExportFileCount exportFile = new ExportFileCount();
        map.put(exportFile.getCountKey(), exportFile);

        CountBase countVideoAd = new VideoAdCount();
        map.put(countVideoAd.getCountKey(), countVideoAd);
    }

    public static CountManager getInstance() {
        return countManager;
    }

    public CountBase getExport() {
        return map.get("ex_p");
    }

    public CountBase getVideoAd() {
        return map.get("video_ad");
    }

    public CountBase getScreen() {
        return map.get("sc_count_key");
    }
}
