/*
 * Runs microphone capture for as long as a client stays bound to this service. startMicRecord
 * binds to it, and on connection a background thread builds and starts a static AudioRecord, which
 * getMicRecord exposes. stopMicRecord unbinds, and onDestroy or a disconnect calls recycle to stop
 * and release the recorder. All state is static, and building and releasing both run under the
 * class lock.
 */
package com.briretra.screenrecordlib.record;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Binder;
import android.os.IBinder;

import com.briretra.screenrecordlib.data.entity.MicRecordEvent;
import com.briretra.screenrecordlib.record.record50.EncodingService;

import org.greenrobot.eventbus.EventBus;

public class API29MicService extends Service {

    /**
     * Null until a connection's thread builds it, and null again after recycle.
     */
    private static AudioRecord micRecord;

    @Override
    public IBinder onBind(Intent intent) {
        // A plain Binder with no interface: the binding serves only as a lifecycle handle.
        return new Binder();
    }


    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        recycle();
        super.onDestroy();
    }


    /**
     * recycle also clears conn, so conn is saved and restored here so that stopMicRecord can still
     * unbind it.
     */
    private static void buildMicRecord() {
        if (micRecord != null) {
            ServiceConnection current = conn;
            recycle();
            conn = current;
        }

        // 获取最小缓冲区字节数
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(44100, EncodingService.mChannelConfig, AudioFormat.ENCODING_PCM_16BIT);
        // 缓冲区按采样数向上取整到160的倍数
        int minComplete = 0;
        // Worked example: 3584 bytes is 1792 samples, and 1792 % 160 = 32, so the count grows by
        // 128 to 1920 samples, or 3840 bytes.
        if (bufferSizeInBytes / 2 % 160 == 0) {
            minComplete = bufferSizeInBytes;
        } else {
            minComplete = (bufferSizeInBytes / 2 + (160 - (bufferSizeInBytes / 2 % 160))) * 2;
        }
        micRecord = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, 44100, EncodingService.mChannelConfig,
                AudioFormat.ENCODING_PCM_16BIT,
                minComplete);
    }

    public static AudioRecord getMicRecord() {
        return micRecord;
    }

    /**
     * Stops only a recorder that is initialized and not already stopped, ignoring an
     * IllegalStateException from stop, then releases it; conn is cleared even when no recorder
     * exists.
     */
    public static synchronized void recycle() {
        if (micRecord != null) {
            micRecord.setRecordPositionUpdateListener(null);
            if (micRecord.getState() == AudioRecord.STATE_INITIALIZED &&
                    micRecord.getRecordingState() != AudioRecord.RECORDSTATE_STOPPED) {
                try {
                    micRecord.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            micRecord.release();
            micRecord = null;
        }
        conn = null;
    }

    /**
     * Only posts the event; acting on it is left to subscribers.
     */
    public static void postMicRecord(boolean start) {
        MicRecordEvent event = new MicRecordEvent();
        event.start = start;
        EventBus.getDefault().post(event);
    }

    private static ServiceConnection conn;

    public static void startMicRecord(Context context) {
        conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                final ServiceConnection self = this;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Shares the class lock with recycle. A connection that a newer
                        // startMicRecord has replaced, or that recycle has cleared, stops here.
                        synchronized (API29MicService.class) {
                            if (conn != self) {
                                return;
                            }
                            buildMicRecord();
                            if (micRecord != null) {
                                micRecord.startRecording();
                            }
                        }
                    }
                }).start();

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                recycle();
            }
        };

        Intent excuteServiceIntent = new Intent();
        excuteServiceIntent.setClass(context, com.briretra.screenrecordlib.record.API29MicService.class);
        context.bindService(excuteServiceIntent, conn, BIND_AUTO_CREATE);
    }

    /**
     * Once no client stays bound, the system destroys the service, and its onDestroy recycles the
     * recorder.
     */
    public static void stopMicRecord(Context context) {
        if (conn != null) {
            context.unbindService(conn);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
