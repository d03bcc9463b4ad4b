/*
 * Checks audio and app-op permissions by trying them rather than querying the permission API.
 * getRecordState opens a 44.1 kHz mono 16-bit microphone recorder, starts it and reads one buffer.
 * It maps each outcome to a STATE_ constant and releases the recorder in every case. isOpAllowed
 * calls AppOpsManager.checkOp through reflection and treats any failure to query as allowed.
 */
package com.briretra.screenrecordlib.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Binder;

import java.lang.reflect.Method;

public class PermissionUtil {

    /**
     * 录音权限没有确定下来（读不到数据）
     */
    public static final int STATE_NO_PERMISSION = -1;
    /**
     * 可以录音
     */
    public static final int STATE_SUCCESS = 0;
    /**
     * 开始录音失败（麦克风被占用或没有权限）
     */
    public static final int STATE_RECORDING_FAIL = 1;

    /**
     * 试录一段声音来判断录音状态，6.0以下的系统只能用这种方式判断录音权限
     */
    public static int getRecordState() {
        // The recorder buffer is ten times the minimum size. A negative error value from
        // getMinBufferSize makes the constructor throw, which the catch turns into
        // STATE_RECORDING_FAIL.
        int minBuffer = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = null;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, minBuffer * 10);
            audioRecord.startRecording();
            // A recorder that did not enter the recording state, for example because the
            // microphone is busy, gives STATE_RECORDING_FAIL.
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return STATE_RECORDING_FAIL;
            }
            short[] point = new short[minBuffer];
            int readSize = audioRecord.read(point, 0, point.length);
            // Zero, or a negative error code from read, counts as no permission: the recorder
            // started but delivered no samples.
            return readSize > 0 ? STATE_SUCCESS : STATE_NO_PERMISSION;
        } catch (Exception e) {
            e.printStackTrace();
            return STATE_RECORDING_FAIL;
        } finally {
            if (audioRecord != null) {
                try {
                    // stop can throw when recording never started, so it has its own try to make
                    // sure release still runs.
                    audioRecord.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                audioRecord.release();
            }
        }
    }

    /**
     * 以 AppOps 判断本应用的某项操作是否被允许，如 24 为悬浮窗；查询不到时按允许处理
     */
    public static boolean isOpAllowed(Context context, int op) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            // Outside an incoming binder call, Binder.getCallingUid returns this app's own uid.
            // Only MODE_ALLOWED gives true; every other mode gives false.
            int mode = (Integer) method.invoke(manager, op, Binder.getCallingUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the reflective lookup or call threw, so an unknown result counts as
        // allowed.
        return true;
    }
}
