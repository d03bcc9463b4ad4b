/*
 * Keeps three listener lists and calls every listener in one list when that list's notify method
 * runs. The lists cover recording start and stop, recording pause and resume, and the front camera
 * window. Registration ignores a listener already in the list, and notifying an empty list does
 * nothing.
 */
package com.bradatia.logic.observe;

import com.bradatia.logic.observe.listener.FrontCameraObservable;
import com.bradatia.logic.observe.listener.Recording2Observable;
import com.bradatia.logic.observe.listener.RecordingObservable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 录屏状态和前置摄像头变化的观察者管理。
 * Callbacks run on the notifying thread; the screens post to their own handlers.
 */
public final class ObserveManager {

    private static final ObserveManager INSTANCE = new ObserveManager();

    /**
     * Copy-on-write lists let notify iterate a snapshot, so a listener may remove itself or others
     * during a callback without breaking the loop; such changes apply from the next notify.
     */
    private final List<RecordingObservable> recordingObservables = new CopyOnWriteArrayList<>();
    private final List<Recording2Observable> recording2Observables = new CopyOnWriteArrayList<>();
    private final List<FrontCameraObservable> frontCameraObservables = new CopyOnWriteArrayList<>();

    private ObserveManager() {
    }

    public static ObserveManager getInstance() {
        return INSTANCE;
    }

    public void addRecordingObservable(RecordingObservable observable) {
        // contains compares with equals, so registering the same observer twice keeps one entry,
        // called once per notify.
        if (!recordingObservables.contains(observable)) {
            recordingObservables.add(observable);
        }
    }

    public void removeRecordingObservable(RecordingObservable observable) {
        // Removing an observer that was never added does nothing.
        recordingObservables.remove(observable);
    }

    public void addRecording2Observable(Recording2Observable observable) {
        if (!recording2Observables.contains(observable)) {
            recording2Observables.add(observable);
        }
    }

    public void removeRecording2Observable(Recording2Observable observable) {
        recording2Observables.remove(observable);
    }

    public void addFrontCameraObservable(FrontCameraObservable observable) {
        if (!frontCameraObservables.contains(observable)) {
            frontCameraObservables.add(observable);
        }
    }

    public void removeFrontCameraObservable(FrontCameraObservable observable) {
        frontCameraObservables.remove(observable);
    }

    public void notifyRecordingObservable() {
        // Listeners run synchronously in registration order, and an exception from one stops the
        // rest.
        for (RecordingObservable observable : recordingObservables) {
            observable.onRecording();
        }
    }

    public void notifyRecording2Observable() {
        for (Recording2Observable observable : recording2Observables) {
            observable.onRecording2();
        }
    }

    public void notifyFrontCameraObservable() {
        for (FrontCameraObservable observable : frontCameraObservables) {
            observable.onCamera();
        }
    }
}
