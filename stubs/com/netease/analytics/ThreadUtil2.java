// Stand-in for the NetEase analytics SDK: the worker thread, event timers and two-value message payloads.
package com.netease.analytics;

import android.os.HandlerThread;

import java.util.concurrent.TimeUnit;

public class ThreadUtil2 {
    public static HandlerThread createHandlerThread(String name) {
        HandlerThread thread = new HandlerThread("NeteaseDA-" + name);
        thread.start();
        return thread;
    }

    /** Times an event; the duration is read in the unit the timer was started with. */
    public static class EventTimer {
        private final TimeUnit timeUnit;
        private long startTime = System.currentTimeMillis();
        private long accumulatedDuration;
        private long endTime;

        public EventTimer(TimeUnit timeUnit) {
            this.timeUnit = timeUnit;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getAccumulatedDuration() {
            return accumulatedDuration;
        }

        public void setAccumulatedDuration(long accumulatedDuration) {
            this.accumulatedDuration = accumulatedDuration;
        }

        /** Stops the timer and returns the time run so far. */
        public long getDuration() {
            endTime = System.currentTimeMillis();
            return timeUnit.convert(accumulatedDuration + endTime - startTime, TimeUnit.MILLISECONDS);
        }

        public long getEndTime() {
            return endTime;
        }
    }

    public static class MessagePayload {
        public final Object first;
        public final Object second;

        public MessagePayload(Object first, Object second) {
            this.first = first;
            this.second = second;
        }
    }
}
