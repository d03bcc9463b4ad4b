/*
 * Static helpers for FFmpeg audio jobs: each method formats an ffmpeg command line, usually splits
 * it on single spaces into an argument array, and passes that array with the caller's listener to
 * executeWithRxJava. That method keeps one shared MyFFmpegHandler, so starting a job disposes the
 * previous job's subscriber, and only the latest job reports to its listener. Because of the
 * split, paths and parameters must not contain spaces unless the method builds the array itself,
 * as extractAudio and mixVideoAndAudio do. release disposes the shared handler and exits the
 * FFmpeg runner.
 */
package com.pelberix.rxffmpeg.utils;

import android.util.Log;

import com.pelberix.rxffmpeg.handler.MyFFmpegHandler;
import com.pelberix.rxffmpeg.listener.MyFFmpegListener;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class AudioEditor {

    /**
     * Subscriber of the most recently started job; it is static, so all callers share it, every
     * executeWithRxJava call replaces it, and release clears it.
     */
    private static MyFFmpegHandler mMyFFmpegHandler;

    /**
     *重采样
     * ffmpeg -y -i input.mp3 -ar 32000 output.mp3
     */
    public static void resampleAudio(String inputFile, String outputFile,String audioRate,MyFFmpegListener listener) {
        // audioRate is the target sample rate in Hz as text, for example "32000"; -y overwrites an
        // existing output file.
        String commend = String.format("ffmpeg -y -i %s -ar %s %s",inputFile,audioRate,outputFile);
        Log.e("ffmpeg", "重采样，resampleAudio：" + commend);
        executeWithRxJava(commend.split(" "), listener);
    }

    /**
     * wav转pcm
     * ffmpeg -y -i input.wav -acodec pcm_s16le -f s16le -ac 2 -ar 32000 outut.pcm
     */
    public static void audio2Pcm(String inputFile, String outputFile,MyFFmpegListener listener) {
        // Writes headerless raw PCM, signed 16-bit little-endian, 2 channels at 32000 Hz, so
        // whatever reads the output must assume exactly these settings.
        String commend = String.format("ffmpeg -y -i %s -acodec pcm_s16le -f s16le -ac 2 -ar 32000 %s",inputFile,outputFile);
        Log.e("ffmpeg", "重采样，wav2Pcm：" + commend);
        executeWithRxJava(commend.split(" "), listener);
    }

    /**
     * wav转pcm
     * ffmpeg -y -i input.wav -acodec pcm_s16le -f s16le -ac 2 -ar 44100 outut.pcm
     */
    public static void audio2Pcm2(String inputFile, String outputFile,MyFFmpegListener listener) {
        // Same as audio2Pcm except that the sample rate is 44100 Hz.
        String commend = String.format("ffmpeg -y -i %s -acodec pcm_s16le -f s16le -ac 2 -ar 44100 %s",inputFile,outputFile);
        Log.e("ffmpeg", "重采样，wav2Pcm：" + commend);
        executeWithRxJava(commend.split(" "), listener);
    }


    /**
     * 创建静音mp3
     * ffmpeg -f lavfi -t 8.0 -i anullsrc=r=44100:cl=mono out.mp3
     * -t 8.0 表示静音时长为8秒，out.mp3 表示输出的文件
     */
    public static void createMuteAudio(String duration, String outputFile, final MyFFmpegListener listener) {
        // The lavfi anullsrc source generates silent mono audio at 44100 Hz for duration seconds,
        // given as text such as "8.0".
        String commend = String.format("ffmpeg -f lavfi -t %s -i anullsrc=r=44100:cl=mono %s -y", duration, outputFile);
        executeWithRxJava(commend.split(" "), listener);
    }

    /**
     * 音频降噪
     * ffmpeg -y -i input.mp3 -af afftdn output.mp3
     */
    public static void audioDenoise(String inputFile, String outputFile, final MyFFmpegListener listener) {
        // afftdn is FFmpeg's FFT-based denoise filter, applied here with its default settings.
        String commend = String.format("ffmpeg -y -i %s -af afftdn %s",inputFile,outputFile);
        executeWithRxJava(commend.split(" "), listener);
    }

    /**
     * 音频拼接
     */
    public static void concatMutiAudio(List<String> paths, String outputPath, MyFFmpegListener listener) {
        // A null or empty list returns at once without calling the listener, so no callback fires.
        if (paths == null || paths.size() == 0) {
            return;
        }
        // Builds the concat protocol input: for example, [a.mp3, b.mp3] becomes concat:a.mp3|b.mp3
        // once the trailing pipe is cut off.
        StringBuilder sb = new StringBuilder();
        sb.append("concat:");
        for (String path : paths) {
            sb.append(path);
            sb.append("|");
        }
        sb = new StringBuilder(sb.substring(0, sb.length() - 1));

        // The joined inputs are re-encoded with libmp3lame at 128 kbit/s, stereo, 44100 Hz.
        String commend = String.format(
                "ffmpeg -y -i %s -acodec libmp3lame -ab 128k -ac 2 -ar 44100 %s",
                sb.toString(), outputPath);
        executeWithRxJava(commend.split(" "), listener);
    }

    /**
     * 音频拼接
     * ffmpeg -i a.mp3 -i b.mp3 -i c.mp3 -i d.mp3 -filter_complex [0:0][1:0][2:0][3:0]concat=n=4:v=0:a=1[a] -map [a] -b:a 128k -ar 44100 AA.mp3
     */
    public static void concatAudio(List<String> paths, String outputPath, MyFFmpegListener listener) {
        // Uses the concat filter instead of the concat protocol; paths must be non-null and
        // non-empty, because the trailing-space trim below assumes at least one input.
        StringBuilder inputs = new StringBuilder();
        StringBuilder filter = new StringBuilder();
        String count = String.valueOf(paths.size());
        // For two paths this yields inputs "-i a.mp3 -i b.mp3 " and filter
        // "[0:0][1:0]concat=n=2:v=0:a=1[a]", which takes stream 0 of each input in order.
        for (int i = 0; i < paths.size(); i++) {
            inputs.append("-i ").append(paths.get(i)).append(" ");
            filter.append("[").append(i).append(":0]");
        }
        filter.append("concat=n=").append(count).append(":v=0:a=1[a]");

        // The substring drops the trailing space of inputs, so split does not produce an empty
        // argument; the filter output [a] is mapped as the only stream.
        String command = String.format("ffmpeg %s -filter_complex %s -map [a] -b:a 128k -ar 44100 %s",
                inputs.substring(0, inputs.length() - 1), filter.toString(), outputPath);
        Log.e("lzr", "恢复录音：" + command);
        executeWithRxJava(command.split(" "), listener);
    }

    /**
     * 音频提取，音频直转
     */
    public static void extractAudio(String input, String outputPath, MyFFmpegListener listener) {
        // The formatted string is only logged; the real arguments are passed as a ready array, so
        // a path with spaces stays one argument.
        String command = String.format("ffmpeg -y -i %s -acodec copy -vn %s", input, outputPath);
        Log.e("lzr", "音频提取：" + command);
        // -vn drops video, and -acodec copy keeps the audio stream without re-encoding.
        executeWithRxJava(new String[]{"ffmpeg", "-y", "-i", input, "-acodec", "copy", "-vn", outputPath}, listener);
    }

    /**
     * AAC转MP3
     */
    public static void aac2Mp3(String input, String outputPath, MyFFmpegListener listener) {
        // Re-encodes to MP3 with libmp3lame, stereo, at a 16 kbit/s bitrate.
        String commend = String.format("ffmpeg -y -i %s -acodec libmp3lame -ac 2 -ab 16k %s", input, outputPath);
        executeWithRxJava(commend.split(" "), listener);
    }

    /**
     * 音频格式转换
     */
    public static void formatAudio(String inputFile, String outputFile, MyFFmpegListener listener) {
        // The container follows the output file's extension; audio is set to 44100 Hz, 128 kbit/s,
        // 2 channels.
        String commend = String.format("ffmpeg -y -i %s -ar 44100 -ab 128k -ac 2 %s",inputFile,outputFile);
        executeWithRxJava(commend.split(" "), listener);
    }

    /**
     * 按指定码率压缩音频
     */
    public static void compressAudio(String inputFile, String outputFile, String bitRate, MyFFmpegListener listener) {
        // bitRate is passed as an ffmpeg bitrate value such as "128k"; the sample rate and channel
        // count stay fixed at 44100 Hz and stereo.
        String commend = String.format(
                "ffmpeg -y -i %s -ar 44100 -ab %s -ac 2 %s",inputFile,bitRate,outputFile);
        executeWithRxJava(commend.split(" "), listener);
    }

    /**
     * 音频转pcm_s16le编码
     */
    public static void changeAudio(String inputFile, String outputFile, MyFFmpegListener listener) {
        // Encodes to signed 16-bit little-endian PCM, stereo, 44100 Hz; unlike audio2Pcm no raw -f
        // is forced, so the container comes from the output extension, for example .wav.
        String commend = String.format("ffmpeg -y -i %s -acodec pcm_s16le -ac 2 -ar 44100 %s",inputFile,outputFile);
        executeWithRxJava(commend.split(" "), listener);
    }


    /**
     * 左右声道分离--右声道
     * ffmpeg -y -i output.mp3 -map_channel -1 -map_channel 0.0.1 right.mp3
     */
    public static void divierAudioRight(String inputFile, String outputFile, MyFFmpegListener listener) {
        // -map_channel -1 makes the first output channel silent, and 0.0.1 fills the second with
        // channel 1 of input 0's first stream, so only the right side carries sound.
        String commend = String.format("ffmpeg -y -i %s -map_channel -1 -map_channel 0.0.1 %s",inputFile,outputFile);
        executeWithRxJava(commend.split(" "), listener);
    }


    /**
     * 左右声道分离--左声道
     * ffmpeg -y -i output.mp3 -map_channel 0.0.0 -map_channel -1 left.mp3
     */
    public static void divierAudioLeft(String inputFile, String outputFile, MyFFmpegListener listener) {
        // Mirror of divierAudioRight: channel 0 of the input goes to the first output channel, and
        // the second output channel is muted.
        String commend = String.format("ffmpeg -y -i %s -map_channel 0.0.0 -map_channel -1 %s",inputFile,outputFile);
        executeWithRxJava(commend.split(" "), listener);
    }

    /**
     * 音频混合
     */
    public static void mixAudio(String audioPath1, String audioPath2, String outputFile, MyFFmpegListener listener) {
        // amix mixes both inputs, and the output lasts as long as the longer one; -strict -2 lets
        // ffmpeg use encoders marked experimental.
        String commend = String.format("ffmpeg -y -i %s -i %s -filter_complex amix=inputs=2:duration=longest -strict -2 %s",
                audioPath1, audioPath2, outputFile);
        executeWithRxJava(commend.split(" "), listener);
    }

    /**
     * 音频混合，时长以第一个输入为准
     * ffmpeg -i a.wav -i b.wav -filter_complex amix=inputs=2:duration=first -strict -2 AX.wav
     */
    public static void mixAudioVolume(String audioPath1, String audioPath2, String outputFile, MyFFmpegListener listener) {
        // Same mix as mixAudio, except that duration=first cuts the output to the length of
        // audioPath1.
        String commend = String.format(
                "ffmpeg -y -i %s -i %s -filter_complex amix=inputs=2:duration=first -strict -2 %s",
                audioPath1, audioPath2, outputFile);
        executeWithRxJava(commend.split(" "), listener);
    }

    /**
     * 音频混合，输出mp3格式
     */
    public static void mixMusic(String audioPath1, String audioPath2, String outputFile, MyFFmpegListener listener) {
        // dropout_transition=2 renormalizes the volume over 2 seconds when the shorter input ends,
        // and -f mp3 forces MP3 output whatever the extension.
        String commend = String.format(
                "ffmpeg -y -i %s -i %s -filter_complex amix=inputs=2:duration=longest:dropout_transition=2 -f mp3 %s",
                audioPath1, audioPath2, outputFile);
        executeWithRxJava(commend.split(" "), listener);
    }


    /**
     * 音频裁剪
     */
    public static void cutAudio(String inputPath, int startTime, int duration, String outputPath, MyFFmpegListener listener) {
        // startTime and duration are whole seconds written with %d, so 5 and 10 keep seconds 5 to
        // 15; the stream is copied without re-encoding.
        String commend = String.format("ffmpeg -y -i %s -vn -acodec copy -ss %d -t %d %s",
                inputPath, startTime,duration,
                outputPath);
        Log.e("ffmpeg", "裁剪命令：" + commend);

        executeWithRxJava(commend.split(" "), listener);
    }

    /**
     * 音频裁剪(高精度)
     */
    public static void cutAudioAccurate(String inputPath, long startTime, long duration, String outputPath, MyFFmpegListener listener) {
        Log.e("ffmpeg", "裁剪，startTime：" + startTime+",duration:"+duration);
        // Both values are milliseconds turned into HH:mm:ss.SSS by longFormatDuration, so
        // startTime 1500 and duration 2250 give -ss 00:00:01.500 -t 00:00:02.250.
        String commend = String.format("ffmpeg -y -i %s -vn -acodec copy -ss %s -t %s %s",
                inputPath, longFormatDuration(startTime), longFormatDuration(duration),
                outputPath);
        Log.e("ffmpeg", "裁剪命令：" + commend);

        executeWithRxJava(commend.split(" "), listener);
    }

    /**
     * 获取音频波形图
     */
    public static void getAudioWave(String inputPath, String outputPath, MyFFmpegListener listener) {
        // Draws one image (-frames:v 1) of the whole waveform with showwavespic, at a fixed
        // 640x240 size and a fixed colour; the image format follows outputPath's extension.
        String color = "0x2fecc5";
        String s = "640x240";
        String commend = String.format("ffmpeg -y -i %s -filter_complex showwavespic=s=%s:colors=%s -frames:v 1 %s",
                inputPath, s, color, outputPath);

        executeWithRxJava(commend.split(" "), listener);
    }

    /**
     * 获取音频波形图
     */
    public static void getAudioWaveWithSize(String size, String inputPath, String outputPath, MyFFmpegListener listener) {
        String color = "0x2fecc5";
        // size is a WIDTHxHEIGHT string such as "640x240"; aformat first downmixes to mono, so a
        // single combined channel is drawn.
        String commend = String.format("ffmpeg -y -i %s -filter_complex aformat=channel_layouts=mono,showwavespic=s=%s:colors=%s -frames:v 1 %s",
                inputPath,size,color,outputPath);

        executeWithRxJava(commend.split(" "), listener);
    }

    /**
     * 获取音频波形图
     */
    public static void getAudioWaveWithSizeColor(String size, String inputPath, String outputPath, MyFFmpegListener listener) {
        // Same filter chain as getAudioWaveWithSize; only the colour constant differs.
        String color = "0x10c9aa";
        String commend = String.format("ffmpeg -y -i %s -filter_complex aformat=channel_layouts=mono,showwavespic=s=%s:colors=%s -frames:v 1 %s",
                inputPath,size,color,outputPath);
        executeWithRxJava(commend.split(" "), listener);
    }

    /**
     * 调整音量为原来的0.7倍
     * ffmpeg -y -i input.mp3 -filter:a volume=0.7 output.mp3
     */
    public static void raiseVolume(String inputPath, String outputPath, MyFFmpegListener listener) {
        // volume=0.7 scales every sample by 0.7, so the output is quieter than the input.
        String commend = String.format("ffmpeg -y -i %s -filter:a volume=0.7 %s",
                inputPath,outputPath);

        executeWithRxJava(commend.split(" "), listener);
    }

    /**
     * 按比例调整音量
     * ffmpeg -y -i input.mp3 -filter:a volume=0.7 output.mp3
     */
    public static void raiseAudioVolume(String inputPath, String outputPath, String ratio, MyFFmpegListener listener) {
        // ratio is the volume factor as text; for example, "0.5" halves the amplitude and "2"
        // doubles it.
        String commend = String.format("ffmpeg -y -i %s -filter:a volume=%s %s",
                inputPath,ratio, outputPath);
        Log.e("ffmpeg", "调整音频：" + commend);

        executeWithRxJava(commend.split(" "), listener);
    }

    /**
     * 加大音量(超过1.0)
     * ffmpeg -y -i input.mp3 -filter:a volume=1.5 output.mp3
     */
    public static void raiseBigVolume(String inputPath, String outputPath, MyFFmpegListener listener) {
        // volume=1.5 multiplies the amplitude by 1.5, the louder fixed counterpart of raiseVolume.
        String commend = String.format("ffmpeg -y -i %s -filter:a volume=1.5 %s",
                inputPath,outputPath);

        executeWithRxJava(commend.split(" "), listener);
    }


    /**
     * 淡入淡出
     * @param path  输入音频地址
     * @param outputPath  输出地址
     * @param duration  音频总时数
     * @param fadeInDuration  淡入时长
     * @param fadeOutDuration 淡出时长
     * @param listener  监听
     */
    public static void audioFadeInOut(String path, String outputPath, int duration, int fadeInDuration,int fadeOutDuration, MyFFmpegListener listener) {
        // The fade-in runs from 0 for fadeInDuration seconds, and the fade-out starts at duration
        // minus fadeOutDuration: duration 30 with fades 2 and 3 gives
        // afade=t=in:ss=0:d=2,afade=t=out:st=27:d=3.
        String commend = String.format("ffmpeg -i %s -filter_complex afade=t=in:ss=0:d=%d,afade=t=out:st=%d:d=%d %s",
                path,fadeInDuration,(duration-fadeOutDuration),fadeOutDuration,outputPath);
        Log.e("ffmpeg", "淡入淡出命令：" + commend);

        executeWithRxJava(commend.split(" "), listener);

    }


    /**
     * 音频和视频合成
     * ffmpeg -i input.mp4 -i output.aac -c:v copy -map 0:v:0 -map 1:a:0 combine.mp4
     * @param inputVideoPath 输入视频地址
     * @param inputAudioPath 输入音频地址
     * @param outputPath 合成视频地址
     * @param listener 监听
     */
    public static void mixVideoAndAudio(String inputVideoPath, String inputAudioPath, String outputPath, MyFFmpegListener listener) {
        // The formatted string is only logged; the array below copies the video stream untouched,
        // takes video from the first input and audio from the second, and keeps paths with spaces
        // intact.
        String commend = String.format("ffmpeg -i %s -i %s -c:v copy -map 0:v:0 -map 1:a:0 %s",
                inputVideoPath,inputAudioPath,outputPath);
        Log.e("ffmpeg", "音视频合成命令：" + commend);
        executeWithRxJava(new String[]{"ffmpeg", "-i", inputVideoPath, "-i", inputAudioPath, "-c:v", "copy",
                "-map", "0:v:0", "-map", "1:a:0", outputPath}, listener);
    }




    /**
     * 毫秒时长格式化为 HH:mm:ss.SSS
     */
    public static String longFormatDuration(long time) {
        // The 8-hour shift is undone by the GMT+8 zone, so the count prints as a plain duration,
        // for example 65500 gives 00:01:05.500; HH wraps at 24, so whole days are lost.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss.SSS");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return formatter.format(new Date(time - 8 * 3600 * 1000));
    }


    /**
     * Alternative runner: it starts a plain thread that hands the listener straight to runCommand,
     * bypassing the shared handler, so it neither disposes nor replaces a job started by
     * executeWithRxJava.
     */
    private static void execute(final String[] command, final MyFFmpegListener listener) {
        if (command == null) {
            if (listener != null) {
                listener.onError("FFmpeg命令异常");
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                RxFFmpegInvoke.getInstance().runCommand(command, listener);
            }
        }).start();
    }

    /**
     * A null array reports an error through the listener, if one is given, and starts nothing.
     */
    private static void executeWithRxJava(final String[] command, MyFFmpegListener listener) {
        if (command == null) {
            if (listener != null) {
                listener.onError("FFmpeg命令异常");
            }
            return;
        }
        // Disposes the previous subscriber before replacing it, so an earlier job that is still
        // running stops reporting, and only the newest listener gets callbacks.
        if (mMyFFmpegHandler != null) {
            mMyFFmpegHandler.dispose();
        }
        mMyFFmpegHandler = new MyFFmpegHandler(listener);
        // subscribe starts the job and feeds its finish, progress, cancel and error events into
        // the handler, which forwards them to the listener.
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(command)
                .subscribe(mMyFFmpegHandler);
    }


    /**
     * Stops the current job's callbacks and clears the shared handler, so the next
     * executeWithRxJava has nothing to dispose, then calls exit on the shared RxFFmpegInvoke
     * instance.
     */
    public static void release() {
        if (mMyFFmpegHandler != null) {
            mMyFFmpegHandler.dispose();
            mMyFFmpegHandler = null;
        }
        RxFFmpegInvoke.getInstance().exit();
    }
}
