/*
 * Records the screen to MP4 as a single shared instance. RecordingManager sends its commands
 * through run. startRecording prepares the encoders, virtual display, audio source and muxer on
 * the calling thread, then starts a dedicated thread. That thread loops, feeding audio and
 * draining both encoders into the muxer, until quit is set or the written size nears
 * MAX_FILE_SIZE. Pause and resume are volatile flags plus an accumulated pause duration that both
 * timestamp paths subtract. A MediaProjection must first be built from a stored permission result
 * by startServiceBuildProjection; startRecording does nothing without one, and capture also needs
 * it unless a recording's display is live.
 */
package com.briretra.screenrecordlib.record.record50;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioFormat;
import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.MediaRecorder;
import android.media.audiofx.NoiseSuppressor;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;

import com.briretra.screenrecordlib.RecordingManager;
import com.briretra.screenrecordlib.constant.Configuration;
import com.briretra.screenrecordlib.data.KeepRecordingEvent;
import com.briretra.screenrecordlib.record.API29MicService;
import com.briretra.screenrecordlib.util.ByteUtil;
import com.lorrorex.util.ContextUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 录屏编码：MediaProjection 把屏幕投到 VirtualDisplay，VirtualDisplay 画到 H.264 编码器的输入 Surface，
 * 声音由 AudioRecord 采集（麦克风、内录或两者混合）后编成 AAC，两路数据由 MediaMuxer 写成 mp4。
 * 准备在调用线程完成，编码在录制线程中进行；结果回到主线程交给 RecordingManager。
 */
public class EncodingService implements IHelp {

    private static final String TAG = "EncodingService";

    /**
     * 录音声道（API29MicService 的麦克风也按此声道录制，混音时两路声道一致）
     */
    public static int mChannelConfig = AudioFormat.CHANNEL_IN_MONO;

    private static final String VIDEO_MIME = "video/avc";
    private static final String AUDIO_MIME = "audio/mp4a-latm";
    private static final int SAMPLE_RATE = 44100;
    private static final int AUDIO_BITRATE = 64000;
    private static final int AUDIO_READ_SIZE = 2048;
    /**
     * Every dequeue waits up to 10 ms, so one loop pass with audio can block for roughly 30 ms at
     * most.
     */
    private static final long TIMEOUT_US = 10000;
    /**
     * mp4 文件接近 4G 时结束本段（部分机型到 4G 会中断录制），开启自动继续录制时再录下一段
     */
    private static final long MAX_FILE_SIZE = 4000L * 1024 * 1024;

    private EncodingService() {
    }

    /**
     * The instance is created once, when the holder class is first loaded, which the JVM does
     * lazily and thread-safely.
     */
    public static EncodingService getInstance() {
        return EncodingServiceInstance.INSTANCE;
    }

    private static class EncodingServiceInstance {
        private final static EncodingService INSTANCE = new EncodingService();
    }

    /**
     * Results and the projection stop callback are delivered on the main looper, so
     * RecordingManager is only called from the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Turns the Configuration and the current orientation into the encoder's width and height.
     */
    private final IMeasureConfig measureConfig = new MeasureConfigImp();
    /**
     * 编码器是否在运行：开始录制时置为 true，录制线程释放完所有资源后置为 false
     */
    private final AtomicBoolean isStartRecord = new AtomicBoolean(false);
    /**
     * 录制文件已存在时（同一秒内分段重录）加在文件名后的序号
     */
    private int count = 1;

    /**
     * Kept until startServiceBuildProjection turns them into a projection; resultData is then
     * cleared so one grant yields at most one projection.
     */
    private int resultCode;
    private Intent resultData;
    private MediaProjection mediaProjection;
    /**
     * 当前的 MediaProjection 是否已建立过 VirtualDisplay
     */
    private boolean projectionUsed;

    private String path;
    private Configuration configuration;
    private MediaCodec videoCodec;
    private MediaCodec audioCodec;
    private Surface inputSurface;
    private VirtualDisplay virtualDisplay;
    private int videoWidth;
    private int videoHeight;
    private AudioRecord audioRecord;
    private NoiseSuppressor noiseSuppressor;
    private boolean mixMic;
    private MediaMuxer muxer;
    /**
     * A value of -1 means the track has not been added yet; drain starts the muxer only once the
     * needed tracks are non-negative.
     */
    private int videoTrack = -1;
    private int audioTrack = -1;
    private boolean muxerStarted;
    /**
     * Sums only the encoded sample sizes written, not container overhead, and is compared against
     * MAX_FILE_SIZE on each loop pass.
     */
    private long writtenBytes;
    /**
     * The last timestamp written per track, used to keep each track strictly increasing.
     */
    private long lastVideoPts;
    private long lastAudioPts;
    /**
     * Reused between reads and reallocated only when the read length changes; micBytes always has
     * the same length as audioBytes.
     */
    private byte[] audioBytes;
    private byte[] micBytes;

    /**
     * These are set from the main thread or the projection callback and read by the recording
     * thread, which is why they are volatile.
     */
    private volatile boolean quit;
    private volatile boolean paused;
    /**
     * Both are in microseconds from System.nanoTime, the same clock used for audio timestamps.
     */
    private volatile long pauseStartUs;
    private volatile long pausedUs;
    /**
     * Reported to RecordingManager when the session ends and reset at every start.
     */
    private boolean stopByUser;
    private boolean keepRecording;

    public AtomicBoolean getIsStartRecord() {
        return isStartRecord;
    }

    /**
     * Sets the next suffix number used when the target file already exists.
     */
    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 保存用户同意录屏后得到的结果，旧的 MediaProjection 作废
     */
    public void setPermissionResult(int resultCode, Intent resultData) {
        // Stops the old projection first, so needPermission reports true until
        // startServiceBuildProjection runs with the new result.
        releaseProjection();
        this.resultCode = resultCode;
        this.resultData = resultData;
    }

    /**
     * 是否需要重新申请录屏权限：没有 MediaProjection，或它已用过而不能再用
     * （Android 14 起每次录制都要重新同意；mediaProjectModel 为 1 时也每次都申请）
     */
    public boolean needPermission(Configuration configuration) {
        // For example, an existing projection already used on SDK 33 with mediaProjectModel 2
        // returns false and is reused, while the same case on SDK 34 returns true.
        if (mediaProjection == null) {
            return true;
        }
        return projectionUsed && (Build.VERSION.SDK_INT >= 34
                || (configuration != null && configuration.getMediaProjectModel() == 1));
    }

    @Override
    public void startServiceBuildProjection() {
        // Does nothing if a projection already exists or no permission result is stored.
        if (mediaProjection != null || resultData == null) {
            return;
        }
        Context context = ContextUtil.getBaseContext();
        MediaProjectionManager manager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // 结果只能用一次
        mediaProjection = manager.getMediaProjection(resultCode, resultData);
        resultData = null;
        projectionUsed = false;
        if (mediaProjection != null) {
            final MediaProjection projection = mediaProjection;
            // Android 14 起建立 VirtualDisplay 之前必须注册回调；用户在系统界面停止投屏时结束录制
            projection.registerCallback(new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    // Stops from a replaced projection are ignored. releaseProjection clears the
                    // field before calling stop, so stopping the projection ourselves also returns
                    // here without setting quit.
                    if (projection != mediaProjection) {
                        return;
                    }
                    mediaProjection = null;
                    if (isStartRecord.get()) {
                        // Setting quit ends the loop normally, so the file is still finalized and
                        // saved.
                        quit = true;
                    }
                }
            }, mainHandler);
        }
    }

    @Override
    public int orientation() {
        // Returns the platform Configuration orientation constant, which measureConfig uses to
        // decide whether to swap width and height.
        return ContextUtil.getBaseContext().getResources().getConfiguration().orientation;
    }

    @Override
    public IMeasureConfig getMeasureConfig() {
        return measureConfig;
    }

    /**
     * 执行 RecordingManager 发来的操作
     */
    public void run(EncodingRunEntity entity) {
        switch (entity.getAction()) {
            case EncodingRunEntity.START_RECODING:
                startRecording(entity.getPath(), entity.getConfiguration());
                break;
            case EncodingRunEntity.PAUSE_RECODING:
                // Only one pause start is recorded; a second PAUSE while already paused is
                // ignored.
                if (isStartRecord.get() && !paused) {
                    pauseStartUs = System.nanoTime() / 1000;
                    paused = true;
                }
                break;
            case EncodingRunEntity.RESTART_RECODING:
                if (isStartRecord.get() && paused) {
                    // For example, pausing at 5,000,000 µs and resuming at 7,500,000 µs adds
                    // 2,500,000 µs, which shifts later timestamps back so playback has no gap.
                    pausedUs += System.nanoTime() / 1000 - pauseStartUs;
                    paused = false;
                    // Resumed video needs a keyframe to be decodable right away, because frames
                    // dropped during the pause may have included the one it depends on.
                    requestSyncFrame();
                }
                break;
            case EncodingRunEntity.STOP_RECODING:
                if (isStartRecord.get()) {
                    stopByUser = entity.isStop_by_user();
                    quit = true;
                }
                break;
            case EncodingRunEntity.SCREEN_CAP:
                capture(entity.getPath());
                break;
        }
    }

    /**
     * Ignored while a session runs or when no projection exists, and then no callback fires.
     */
    private void startRecording(String path, Configuration configuration) {
        if (isStartRecord.get() || mediaProjection == null) {
            return;
        }
        File file = new File(path);
        // For example, if clip.mp4 exists and count is 1, the new name is clip_1.mp4 and count
        // becomes 2; a name without a dot, such as clip, becomes clip_1.
        if (file.exists()) {
            String name = file.getName();
            int dot = name.lastIndexOf('.') >= 0 ? name.lastIndexOf('.') : name.length();
            file = new File(file.getParentFile(), name.substring(0, dot) + "_" + count++ + name.substring(dot));
        }
        this.path = file.getPath();
        this.configuration = configuration;
        // The instance is reused, so all per-session state is reset before preparing.
        quit = false;
        paused = false;
        pausedUs = 0;
        stopByUser = false;
        keepRecording = false;
        videoTrack = -1;
        audioTrack = -1;
        muxerStarted = false;
        writtenBytes = 0;
        lastVideoPts = 0;
        lastAudioPts = 0;
        try {
            prepare();
        } catch (Exception e) {
            Log.e(TAG, "startRecording: 录制准备失败", e);
            release();
            RecordingManager.getInstance().onEncodingFinished(this.path, false, false);
            return;
        }
        // Set before the thread starts, so pause and stop commands are accepted and a second start
        // is rejected.
        isStartRecord.set(true);
        RecordingManager.getInstance().onEncodingStarted(this.path, configuration);
        new Thread(new Runnable() {
            @Override
            public void run() {
                record();
            }
        }, TAG).start();
    }

    /**
     * The video encoder must be started before createVirtualDisplay because the display draws into
     * its input surface. The muxer is created last, and its tracks are added later in drain once
     * the encoders report their output formats.
     */
    private void prepare() throws Exception {
        Context context = ContextUtil.getBaseContext();
        int[] size = measureConfig.measureRecordingConfig(configuration, orientation());
        videoWidth = size[0];
        videoHeight = size[1];

        MediaFormat videoFormat = MediaFormat.createVideoFormat(VIDEO_MIME, videoWidth, videoHeight);
        videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, configuration.getBitrate());
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, configuration.getFps());
        // Requests a keyframe every second.
        videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        videoCodec = MediaCodec.createEncoderByType(VIDEO_MIME);
        videoCodec.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        inputSurface = videoCodec.createInputSurface();
        videoCodec.start();

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The display is created at the encoder size, so each frame maps one-to-one onto the
        // encoded video.
        virtualDisplay = mediaProjection.createVirtualDisplay(TAG + "-display", videoWidth, videoHeight, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, inputSurface, null, null);
        projectionUsed = true;

        if (configuration.isAudio()) {
            prepareAudio(context);
        }
        muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
    }

    /**
     * sound 0 录麦克风；1 内录（Android 10 起，之前退回麦克风）；2 内录并混入 API29MicService 的麦克风
     */
    private void prepareAudio(Context context) throws Exception {
        // For example, a minimum buffer of 3,584 bytes gives max(3584, 4096) * 2 = 8,192 bytes.
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, mChannelConfig, AudioFormat.ENCODING_PCM_16BIT);
        int bufferSize = Math.max(minBuffer, 4096) * 2;
        int sound = configuration.getSound();
        // A nonzero sound value below Android 10 falls through to the microphone branch.
        if (sound != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Captures only playback tagged as media, game or unknown usage; other playback is not
            // recorded.
            AudioPlaybackCaptureConfiguration captureConfig = new AudioPlaybackCaptureConfiguration.Builder(mediaProjection)
                    .addMatchingUsage(android.media.AudioAttributes.USAGE_MEDIA)
                    .addMatchingUsage(android.media.AudioAttributes.USAGE_GAME)
                    .addMatchingUsage(android.media.AudioAttributes.USAGE_UNKNOWN)
                    .build();
            audioRecord = new AudioRecord.Builder()
                    .setAudioFormat(new AudioFormat.Builder()
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(SAMPLE_RATE)
                            .setChannelMask(mChannelConfig)
                            .build())
                    .setBufferSizeInBytes(bufferSize)
                    .setAudioPlaybackCaptureConfig(captureConfig)
                    .build();
            // With sound 2, the second microphone is started here, and mix later reads it
            // alongside the playback capture.
            mixMic = sound == 2;
            if (mixMic) {
                API29MicService.startMicRecord(context);
            }
        } else {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, mChannelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            // Noise suppression applies only to the microphone branch and is skipped when the
            // device lacks it or creation returns null.
            if (configuration.isDenoise() && NoiseSuppressor.isAvailable()) {
                noiseSuppressor = NoiseSuppressor.create(audioRecord.getAudioSessionId());
                if (noiseSuppressor != null) {
                    noiseSuppressor.setEnabled(true);
                }
            }
        }
        // Throws so that startRecording releases everything and reports a failed start.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            throw new IllegalStateException("AudioRecord init failed");
        }

        // Declared with one channel to match the mono mChannelConfig; the two must agree for the
        // PCM to be read correctly.
        MediaFormat audioFormat = MediaFormat.createAudioFormat(AUDIO_MIME, SAMPLE_RATE, 1);
        audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, AUDIO_BITRATE);
        audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, bufferSize);
        audioCodec = MediaCodec.createEncoderByType(AUDIO_MIME);
        audioCodec.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        audioCodec.start();
        // Capture starts last, so no samples build up before the encoder is ready.
        audioRecord.startRecording();
    }

    /**
     * 录制线程
     */
    private void record() {
        // Each pass feeds one audio block, drains audio, then drains video, interleaving both
        // tracks without extra threads.
        boolean success = true;
        try {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (!quit) {
                if (audioCodec != null) {
                    feedAudio(false);
                    drain(audioCodec, info, false);
                }
                drain(videoCodec, info, false);
                // Breaking here instead of setting quit still runs the end-of-stream steps below,
                // so the segment is closed as a playable file.
                if (writtenBytes >= MAX_FILE_SIZE) {
                    keepRecording = configuration.isKeepRecording();
                    break;
                }
            }
            // Surface input ends through signalEndOfInputStream; then drain waits for the end flag
            // or up to 20 empty polls.
            videoCodec.signalEndOfInputStream();
            drain(videoCodec, info, true);
            if (audioCodec != null) {
                feedAudio(true);
                drain(audioCodec, info, true);
            }
        } catch (Exception e) {
            Log.e(TAG, "record: 录制出错", e);
            success = false;
        }
        // If both formats never arrived, the muxer never started, so the session counts as failed.
        if (muxerStarted) {
            try {
                muxer.stop();
            } catch (Exception e) {
                Log.e(TAG, "record: 保存文件失败", e);
                success = false;
            }
        } else {
            success = false;
        }
        release();
        if (!success) {
            // 没有写完的文件无法播放
            new File(path).delete();
        }
        // On Android 14 and later, a projection cannot start a second recording, so it is stopped
        // here, and needPermission then asks again.
        if (Build.VERSION.SDK_INT >= 34 && mediaProjection != null) {
            // 用过的 MediaProjection 不能再录，停止以去掉系统的投屏提示
            releaseProjection();
        }
        // Copied into finals before posting, because the fields may be reset by a following
        // startRecording.
        final String path = this.path;
        final boolean saved = success;
        final boolean byUser = stopByUser;
        final boolean keep = keepRecording;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // 在主线程置为停止，等待编码器停止后再开始下一段的页面在结束回调之后才开始
                isStartRecord.set(false);
                RecordingManager.getInstance().onEncodingFinished(path, saved, byUser);
                // Posted after the finished callback so the next segment starts only after this
                // one is reported.
                if (keep) {
                    EventBus.getDefault().post(new KeepRecordingEvent());
                }
            }
        });
    }

    /**
     * 读一段声音交给音频编码器。暂停时照常读取（丢弃），不送进编码器
     */
    private void feedAudio(boolean endOfStream) {
        // If no input buffer frees within 10 ms, nothing is read this pass, and the samples wait
        // in the AudioRecord buffer.
        int index = audioCodec.dequeueInputBuffer(TIMEOUT_US);
        if (index < 0) {
            return;
        }
        ByteBuffer buffer = audioCodec.getInputBuffer(index);
        buffer.clear();
        if (endOfStream) {
            // End of stream is an empty buffer carrying the flag.
            audioCodec.queueInputBuffer(index, 0, 0, nextAudioPts(), MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            return;
        }
        // 每次最多读约 23ms 的声音，读声音时会阻塞，读得太多会耽误取出屏幕帧
        int length = Math.min(buffer.remaining(), AUDIO_READ_SIZE) / 2 * 2;
        if (audioBytes == null || audioBytes.length != length) {
            audioBytes = new byte[length];
            micBytes = new byte[length];
        }
        int read = audioRecord.read(audioBytes, 0, length);
        // The microphone is read even while paused, so both sources keep draining and stay
        // aligned.
        if (read > 0 && mixMic) {
            mix(read);
        }
        // The buffer still has to be handed back, so an empty one is queued; its timestamp has no
        // effect because it has no data.
        if (read <= 0 || paused) {
            audioCodec.queueInputBuffer(index, 0, 0, nextAudioPts(), 0);
            return;
        }
        buffer.put(audioBytes, 0, read);
        audioCodec.queueInputBuffer(index, 0, read, nextAudioPts(), 0);
    }

    /**
     * 把 API29MicService 的麦克风声音叠加到内录声音上，超出范围的采样截断
     */
    private void mix(int length) {
        // Without a recording microphone, the playback audio passes through unmixed.
        AudioRecord mic = API29MicService.getMicRecord();
        if (mic == null || mic.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            return;
        }
        // Any samples past what the microphone returned stay unmixed; a whole sample is needed,
        // hence the i + 1 < read check.
        int read = mic.read(micBytes, 0, length);
        for (int i = 0; i + 1 < read; i += 2) {
            int sum = ByteUtil.byte2Short(audioBytes[i + 1], audioBytes[i]) + ByteUtil.byte2Short(micBytes[i + 1], micBytes[i]);
            // Sums are clamped to the 16-bit range; for example, 30,000 plus 10,000 gives 32,767
            // rather than wrapping to a negative value.
            byte[] bs = ByteUtil.short2Byte((short) Math.max(Math.min(sum, Short.MAX_VALUE), Short.MIN_VALUE));
            audioBytes[i] = bs[0];
            audioBytes[i + 1] = bs[1];
        }
    }

    /**
     * 声音的时间戳取当前时间减去暂停的时长，与屏幕帧的时间戳同一时钟
     */
    private long nextAudioPts() {
        return System.nanoTime() / 1000 - pausedUs;
    }

    /**
     * 取出编码好的数据写入文件。两路的格式都确定后才启动 MediaMuxer，之前的数据丢弃。
     * endOfStream 时等到结束标志，最多等若干个空轮询。
     */
    private void drain(MediaCodec codec, MediaCodec.BufferInfo info, boolean endOfStream) {
        // Decides which track a buffer belongs to by comparing the codec object, and writes to the
        // muxer only after it has started.
        boolean isVideo = codec == videoCodec;
        int idle = 0;
        while (true) {
            int index = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // During normal passes, the first empty poll returns. At end of stream, up to 20
                // empty polls of about 10 ms each are allowed before giving up.
                if (!endOfStream || ++idle > 20) {
                    return;
                }
                continue;
            }
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // MediaMuxer cannot add tracks after start, so a format change reported later is
                // ignored.
                if (!muxerStarted) {
                    if (isVideo) {
                        videoTrack = muxer.addTrack(codec.getOutputFormat());
                    } else {
                        audioTrack = muxer.addTrack(codec.getOutputFormat());
                    }
                    // For example, if video reports first, videoTrack becomes 0 while audioTrack
                    // is still -1, so the muxer waits; the audio format then starts it. Without
                    // audio, video alone is enough.
                    if (videoTrack >= 0 && (audioCodec == null || audioTrack >= 0)) {
                        muxer.start();
                        muxerStarted = true;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                RecordingManager.getInstance().onMuxerStarted();
                            }
                        });
                    }
                }
                continue;
            }
            // Other negative status codes carry no data and are skipped.
            if (index < 0) {
                continue;
            }
            ByteBuffer data = codec.getOutputBuffer(index);
            // Codec config data is already in the format passed to addTrack, so it is not written
            // as a sample.
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                info.size = 0;
            }
            // 暂停期间的屏幕帧丢弃；声音在暂停时没有送进编码器
            if (info.size > 0 && muxerStarted && !(isVideo && paused)) {
                // Video frames are stamped with the capture time, so the pause total is subtracted
                // here; audio already had it subtracted in nextAudioPts. For example, 10,000,000
                // µs minus 2,500,000 µs gives 7,500,000 µs.
                long pts = isVideo ? info.presentationTimeUs - pausedUs : info.presentationTimeUs;
                long last = isVideo ? lastVideoPts : lastAudioPts;
                // A timestamp equal to or earlier than the last one becomes last + 1, so each
                // track stays strictly increasing as the muxer requires.
                if (pts <= last) {
                    pts = last + 1;
                }
                if (isVideo) {
                    lastVideoPts = pts;
                } else {
                    lastAudioPts = pts;
                }
                info.presentationTimeUs = pts;
                // Narrows the buffer to exactly this sample before writing.
                data.position(info.offset);
                data.limit(info.offset + info.size);
                muxer.writeSampleData(isVideo ? videoTrack : audioTrack, data, info);
                writtenBytes += info.size;
            }
            // Every output buffer is returned to the codec, including those that were dropped, or
            // the encoder would stall.
            codec.releaseOutputBuffer(index, false);
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                return;
            }
        }
    }

    /**
     * 继续录制后马上要一个关键帧
     */
    private void requestSyncFrame() {
        // setParameters can throw if the codec is no longer running; the failure is only logged.
        try {
            Bundle params = new Bundle();
            params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
            videoCodec.setParameters(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tears down in dependency order: the audio source first, then the virtual display before the
     * video encoder so nothing keeps drawing into its surface, and the muxer last. Runs after a
     * failed prepare or at the end of record.
     */
    private void release() {
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            audioRecord.release();
            audioRecord = null;
        }
        if (noiseSuppressor != null) {
            noiseSuppressor.release();
            noiseSuppressor = null;
        }
        // Clearing mixMic means the second microphone is stopped only once.
        if (mixMic) {
            API29MicService.stopMicRecord(ContextUtil.getBaseContext());
            mixMic = false;
        }
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (videoCodec != null) {
            try {
                videoCodec.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            videoCodec.release();
            videoCodec = null;
        }
        if (audioCodec != null) {
            try {
                audioCodec.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            audioCodec.release();
            audioCodec = null;
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        if (muxer != null) {
            try {
                muxer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            muxer = null;
        }
    }

    /**
     * The field is cleared before stop so the onStop callback sees a mismatch and does not end a
     * recording.
     */
    private void releaseProjection() {
        if (mediaProjection != null) {
            MediaProjection projection = mediaProjection;
            mediaProjection = null;
            projection.stop();
        }
    }

    /**
     * 截屏：录制中时把录制的 VirtualDisplay 暂时画到 ImageReader 上取一帧，否则用一个新的 VirtualDisplay
     */
    private void capture(final String capturePath) {
        // Needs either a projection to build a temporary display or a live recording display to
        // borrow.
        if (mediaProjection == null && virtualDisplay == null) {
            return;
        }
        Context context = ContextUtil.getBaseContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Whether a recording is running is judged by the live virtual display; while recording,
        // the screenshot uses the encoder size.
        final boolean recording = virtualDisplay != null;
        final int width;
        final int height;
        if (recording) {
            width = videoWidth;
            height = videoHeight;
        } else {
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        final HandlerThread thread = new HandlerThread(TAG + "-capture");
        thread.start();
        // Allows two images, so acquireLatestImage can skip a stale one.
        final ImageReader reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2);
        final VirtualDisplay display;
        if (recording) {
            display = virtualDisplay;
        } else {
            display = mediaProjection.createVirtualDisplay(TAG + "-capture", width, height, metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, reader.getSurface(), null, null);
            // Building a display consumes the projection, just as recording does.
            projectionUsed = true;
        }
        reader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader imageReader) {
                Image image = imageReader.acquireLatestImage();
                if (image == null) {
                    return;
                }
                // Unregistered after the first frame, so only one screenshot is saved.
                imageReader.setOnImageAvailableListener(null, null);
                boolean saved = saveImage(image, width, height, capturePath);
                image.close();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Hands the display back to the encoder only if it is still the live
                        // recording display; a temporary display is released instead.
                        if (recording && display == virtualDisplay) {
                            display.setSurface(inputSurface);
                        } else if (!recording) {
                            display.release();
                        }
                        reader.close();
                        thread.quitSafely();
                        RecordingManager.getInstance().onCaptureFinished(capturePath, saved);
                    }
                });
            }
        }, new Handler(thread.getLooper()));
        if (recording) {
            // While redirected, frames go to the reader instead of the encoder, so the recording
            // briefly misses frames.
            display.setSurface(reader.getSurface());
        }
    }

    /**
     * Rows can be padded, so the bitmap is built at rowStride / pixelStride pixels wide and then
     * cropped. For example, rowStride 4,352 with pixelStride 4 gives 1,088 columns, cropped to a
     * width of 1,080. PNG is lossless, so the quality value of 100 has no effect.
     */
    private boolean saveImage(Image image, int width, int height, String capturePath) {
        Image.Plane plane = image.getPlanes()[0];
        int pixelStride = plane.getPixelStride();
        int rowStride = plane.getRowStride();
        Bitmap bitmap = Bitmap.createBitmap(rowStride / pixelStride, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(plane.getBuffer());
        Bitmap cropped = Bitmap.createBitmap(bitmap, 0, 0, width, height);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(capturePath);
            return cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            Log.e(TAG, "saveImage: 保存截图失败", e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            bitmap.recycle();
            cropped.recycle();
        }
    }
}
