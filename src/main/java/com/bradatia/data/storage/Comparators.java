/*
 * Sorts lists of video-capture and screenshot entities in place, newest first by their
 * last-modified value. Each sort method builds the matching comparator and passes it to
 * Collections.sort, which reorders the list it is given.
 */
package com.bradatia.data.storage;

import com.bradatia.data.database.VideoCaptureEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A bunch of sorting methods.
 * 文件比较器
 */

public class Comparators {

    /**
     * The list must be modifiable. Collections.sort is stable, so entries with equal timestamps
     * keep their existing relative order.
     */
    public static void sortVideoCapture(List<VideoCaptureEntity> vList) {
        Collections.sort(vList, new VideoCaptureLastModifiedComparator());
    }

    public static void sortScreenShot(List<ScreenShotEntity> vList) {
        Collections.sort(vList, new ScreenShotLastModifiedComparator());
    }
    /**
     * VideoCapture 录屏文件 生成时间比较器（lastModified）
     */
    public static class VideoCaptureLastModifiedComparator implements Comparator<VideoCaptureEntity> {

        /**
         * Uses comparisons rather than subtracting the two values, so large time values cannot
         * overflow. For example, 200 versus 100 returns -1, placing 200 first.
         */
        @Override
        public int compare(VideoCaptureEntity lhs, VideoCaptureEntity rhs) {
            // 最後修改時間長的放前面
            if (lhs.getLastModified() > rhs.getLastModified()) return -1;
            if (lhs.getLastModified() == rhs.getLastModified()) return 0;
            return 1;
        }
    }

    /**
     * ScreenShot 截屏文件 生成时间比较器（lastModified）
     */
    public static class ScreenShotLastModifiedComparator implements Comparator<ScreenShotEntity> {

        @Override
        public int compare(ScreenShotEntity lhs, ScreenShotEntity rhs) {
            // 最後修改時間長的放前面
            if (lhs.getLastModified() > rhs.getLastModified()) return -1;
            // Equal times return 0, so Collections.sort leaves those screenshots in their current
            // order.
            if (lhs.getLastModified() == rhs.getLastModified()) return 0;
            return 1;
        }
    }
}
