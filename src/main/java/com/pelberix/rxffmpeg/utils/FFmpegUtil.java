package com.pelberix.rxffmpeg.utils;

import android.util.Log;

import java.util.List;
import java.util.Locale;

/**
 * Every builder formats one command line and splits it on single spaces into the argument array.
 * So no path or value passed in may contain a space, or it turns into extra arguments.
 */
public class FFmpegUtil {

    public static String[] raiseVolume(String srcFile, String outPath) {
        /*
        * -filter:a 表示 -af
        * volume=1.5 表示提升的音量 1.5倍，
        * */
        return String.format("ffmpeg -i %s -filter:a volume=1.5 %s", srcFile,outPath).split(" ");
    }

    public static String[] transformAudio(String srcFile, String outPath){
        return String.format("ffmpeg -i %s %s", srcFile,outPath).split(" ");
    }

    /**
     * -ar 44100 resamples to 44.1 kHz while -f mp3 forces the container, whatever outPath's
     * extension is.
     */
    public static String[] transformAudioMP3(String srcFile, String outPath) {
        /*
        * -f mp3 转换到这个格式的音频，
        *  %s 输出的目录带上文件名和后缀名
        * */
        return String.format("ffmpeg -i %s -ar 44100 -f mp3 %s", srcFile,outPath).split(" ");
    }

    public static String[] aac2Mp3(String srcFilePath, String outFilePath) {
        return String.format("ffmpeg -i %s -acodec libmp3lame -ac 2 -ab 160k %s", srcFilePath, outFilePath).split(" ");
    }

    public static String[] formatAudio(String inputPath, String outputPath){
        return String.format("ffmpeg -i %s -ar 44100 -ab 128k -ac 2 %s", inputPath, outputPath).split(" ");
    }

    public static String[] changeAudio(String inputPath, String outputPath) {
        /*
        * 转化为44.1KHz, 双声道，s16采样的WAV
        * */
        return String.format("ffmpeg -i %s -acodec pcm_s16le -ac 2 -ar 44100 %s", inputPath, outputPath).split(" ");
    }

    public static String[] createNoVolumeAudio(String inputPath, String outputPath) {
        /*
        * 创建静音音频
        * */
        return String.format("ffmpeg -i %s -filter:a volume=0 %s", inputPath, outputPath).split(" ");
    }

    /**
     * 功能点：音频截取
     */
    public static String[] cutAudio(String inputPath,int startTime,int duration, String outputPath) {
        // startTime and duration are whole seconds. Audio is stream-copied, so no re-encoding
        // happens.
        return String.format("ffmpeg -i %s -acodec copy -ss %d -t %d %s", inputPath,startTime,duration,outputPath).split(" ");
    }

    public static String[] concatAudio(List<String> paths,String outPath) {
        /**
         * ffmpeg -i concat:a.mp3|b.mp3 -acodec libmp3lame -ab 128k -ac 2 -ar 44100 output.mp3
         * 注意"|"内部不能够有空格！
         */
        if(paths == null || paths.size() == 0){
            // Returns null for a null or empty list, so callers must check before running the
            // command.
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("concat:");
        for(String vPath:paths){
            sb.append(vPath).append("|");
        }
        // substring drops the "|" left by the loop: ["a.mp3", "b.mp3"] gives "concat:a.mp3|b.mp3".
        // Any entry containing a space breaks the split.
        return String.format("ffmpeg -i %s -acodec libmp3lame -ab 128k -ac 2 -ar 44100 %s", sb.substring(0, sb.length() - 1),outPath).split(" ");
    }

    public static String[] concatAudioWav(String inputPath1,String inputPath2,String outputPath) {
        // ffmpeg -i test1.wav -i test2.wav -filter_complex '[0:0] [1:0] concat=n=2:v=0:a=1 [out]' -map [out] linkout.wav
        return String.format("ffmpeg -i %s -i %s -filter_complex [0:0][1:0]concat=n=2:v=0:a=1[out] -map [out] %s",
                inputPath1,inputPath2,outputPath).split(" ");
    }

    /**
     * "-map_channel -1" fills the second output channel with silence. The result stays
     * two-channel, with only the left channel audible.
     */
    public static String[] divierAudioLeft(String inputPath, String outputPath) {
        /*
        * ffmpeg -i input -map_channel 0.0.0 -map_channel -1 %s
        * 音频分离 左声道
        *
        * */
        return String.format("ffmpeg -i %s -map_channel 0.0.0 -map_channel -1 %s", inputPath, outputPath).split(" ");
    }
    /**
     * Builds the same command as divierAudioLeft.
     */
    public static String[] divierAudioLeft2(String inputPath, String outputPath) {
        /*
        * ffmpeg -i input -map_channel 0.0.0 -map_channel -1 %s
        * 音频分离 左声道
        *
        * */
        return String.format("ffmpeg -i %s -map_channel 0.0.0 -map_channel -1 %s", inputPath, outputPath).split(" ");
    }
    /**
     * The first output channel is silenced and the second takes the input's right channel.
     */
    public static String[] divierAudioRight(String inputPath, String outputPath) {
        /*
        * ffmpeg -i input -map_channel -1 -map_channel 0.0.1 %s
        * 音频分离 右声道
        * */
        return String.format("ffmpeg -i %s -map_channel -1 -map_channel 0.0.1 %s", inputPath, outputPath).split(" ");
    }

    /**
     * duration=longest makes the mix as long as the longer input. "-strict -2" lets ffmpeg use
     * encoders marked experimental.
     */
    public static String[] mixAudio(String inputPath1, String inputPath2, String outputPath) {
        // ffmpeg -i test1.wav -i test2.wav -filter_complex amix=inputs=2:duration=longest -strict -2 output
        return String.format("ffmpeg -i %s -i %s -filter_complex amix=inputs=2:duration=longest -strict -2 %s",
                inputPath1,inputPath2,outputPath).split(" ");
    }

    /**
     * amerge joins the channels of both inputs into one stream [a]. Two stereo inputs give four
     * channels. The filter graph has no spaces, so it stays one argument.
     */
    public static String[] stereoMixAudio(String inputPath1,String inputPath2,String outputPath) {
        return String.format("ffmpeg -i %s -i %s -filter_complex [0:a][1:a]amerge=inputs=2[a] -map [a] %s",
                inputPath1,inputPath2,outputPath).split(" ");
    }

    /**
     * 两个音乐合并
     */
    public static String[] mixMusic(String videoPath, String musicPath, String out) {
        // ffmpeg -y -i video.mp4 -i a1.m4a -filter_complex amix=inputs=2:duration=longest:dropout_transition=2 -f mp3 out.mp3
        return String.format("ffmpeg -y -i %s -i %s -filter_complex amix=inputs=2:duration=longest:dropout_transition=2 -f mp3 %s", videoPath, musicPath, out).split(" ");
    }

    /**
     * 两个音乐拼接
     */
    public static String[] connectMusic(String videoPath, String musicPath, String out) {
        // ffmpeg -y -i 'concat:video.mp4|a1.m4a' -acodec copy out.mp4
        String cmd = String.format("ffmpeg -y -i concat:%s|%s -acodec copy %s", videoPath, musicPath, out);
        Log.e("lzr","混音.音频拼接："+cmd);
        return cmd.split(" ");
    }

    /**
     * duration is whole seconds and caps the muxed output length.
     */
    public static String[] mediaMux(String videoPath, String wavPath, int duration,String outPath) {
        /*
        * -t 设置输出时长
        * */
        return String.format("ffmpeg -i %s -i %s -t %d %s", videoPath, wavPath,duration, outPath).split(" ");
    }

    /**
     * -vn drops every video stream, and the audio is copied as is.
     */
    public static String[] extractAudio(String srcFile, String outPath) {
        /*
        * 提取音频
        * ffmpeg -i input.flv -vn -acodec copy output.aac
        * */
        return String.format("ffmpeg -i %s -acodec copy -vn %s", srcFile,outPath).split(" ");
    }
    public static String[] extractVideo(String srcFile, String outPath) {
        /*
        * ffmpeg -i input.flv -vcodec copy -an output.h264
        * */
        return String.format("ffmpeg -y -i %s -vcodec copy -an %s", srcFile,outPath).split(" ");
    }

    public static String[] transformVideo(String srcFile, String outPath) {
        /*
        * 视频格式转化
        * ffmpeg -i test.flv test.mp4    -i : 后面接输入文件
        * -vcodec copy 表示，沿用原视频编码
        * -acodec copy 表示，沿用原音频编码
        * 还可以写成 -codec copy == -c:v copy -c:a copy    v:video 的缩写，a:audio的缩写
        * */
        return String.format("ffmpeg -i %s -vcodec copy -acodec copy %s", srcFile,outPath).split(" ");
    }

    public static String[] cutVideo(String srcFile,int startTime,int duration, String outPath) {
        /*
        * -acodec copy -vcodec copy 保持音频频编码格式不变，视频视频编码格式不变。
        * ffmpeg -i input.mp4 -ss 30 -t 5 -acodec copy -vcodec copy output.mp4
        * 截取，-ss 表示起始偏移量，这里是30秒，-t 表示截取多少，这里是5秒
        * */
        return String.format("ffmpeg -i %s -ss %d -t %d -acodec copy -vcodec copy %s", srcFile,startTime,duration,outPath).split(" ");
    }

    public static String[] screenShot(String srcFile,int time, String outPath) {
        /*
        * 截图
        * ffmpeg -i ./a.mp4 -f image2 -ss 10 -vframes 1 -an out.jpg
        * */
        return String.format(Locale.getDefault(), "ffmpeg -i %s -f image2 -ss %d -vframes 1 -an %s", srcFile,time, outPath).split(" ");
    }

    /**
     * bitRate is in kbit/s and gets a "k" suffix, so 500 becomes "-b:v 500k". decodeName is passed
     * to -s as the output frame size.
     */
    public static String[] addWaterMark(String srcFile,String pictureFile, String decodeName, int bitRate, String outPath) {
        /*
        * 加水印
        * overlay=0:0  水印叠加在左上角
        * ffmpeg -i test.mp4 -i logo.png -s 720*480 -b:v 500k -filter_complex overlay=0:0 water.mp4
        * */
        return String.format("ffmpeg -i %s -i %s -s %s -b:v %s -filter_complex overlay=0:0 %s", srcFile,pictureFile,decodeName,bitRate+"k",outPath).split(" ");
    }

    public static String[] generateGif(String srcFile, int startTime, int duration, String size, int fps, String outPath) {
        /*
        * 视频转GIF
        * 参数size :设置输出后的gif图片大小
        * 参数fps:gif每秒的刷新次数
        * -f 输出格式
        * */
        return String.format("ffmpeg -i %s -ss %d -t %d -s %s -r %d -f gif %s", srcFile,startTime,duration,size,fps,outPath).split(" ");
    }

    public static String[] screenRecord(String screenSize, int time, String outPath) {
        /*
        * 录屏
        * ffmpeg -vcodec mpeg4 -b 1000 -r 10 -g 300 -vd x11:0,0 -s 800*600 -t 10 output.mpg
        * x11:0,0的意思是，采集第一个屏幕的数据，输出坐标是0,0。
        * */
        return String.format("ffmpeg -vcodec mpeg4 -b 1000 -r 10 -g 300 -vd x11:0,0 -s %s -t %d %s", screenSize,time,outPath).split(" ");
    }

    /**
     * imagePath is joined straight to "img", so it must end with its separator. "/sdcard/pics/"
     * with fps 1 gives input "/sdcard/pics/img%d.jpg".
     */
    public static String[] pictureToVideo(String imagePath, int fps,String outPath) {
        /*
        * 图片转视频
        * -r 表帧率fps，
        * ffmpeg -f image2 -r 1 -i image%d.jpg -vcodec mpeg4 a.mp4
        * "#" 先占位，格式化后替换为 "%"
        * */
        return String.format("ffmpeg -f image2 -r %d -i %simg#d.jpg -vcodec mpeg4 %s",
                fps, imagePath, outPath).replace("#","%").split(" ");
    }

    public static String[] convertResolution(String srcFile, String decodeName,String outPath) {
        /*
        * 视频分辨率
        * -s 设置输出的分辨率多大
        * */
        return String.format("ffmpeg -i %s -s %s %s", srcFile,decodeName,outPath).split(" ");
    }

    /**
     * -f, -ar and -ac come before -i, so they describe the raw PCM input, which carries no header.
     * sampleRate and channelCount must match how the data was produced. decodeName is the output
     * file here.
     */
    public static String[] encodeAudio(String srcFile, String decodeName, int sampleRate, int channelCount) {
        /*
        * 音频编码，输入为 PCM 裸数据
        * -f s16le 输入格式：有符号16位小端 PCM
        * -ar 采样率
        * -ac 声道数
        * decodeName 为输出文件
        * */
        return String.format("ffmpeg -f s16le -ar %d -ac %d -i %s %s", sampleRate, channelCount, srcFile, decodeName).split(" ");
    }

    public static String[] reverseVideo(String srcFile, String outPath) {
        /*
        * 视频倒放，只输出视频流
        * */
        return String.format("ffmpeg -i %s -filter_complex [0:v]reverse[v] -map [v] %s", srcFile, outPath).split(" ");
    }

    public static String[] denoiseVideo(String srcFile, String outPath) {
        /*
        * 视频降噪
        * -nr 参数越大，降噪程度越高
        * */
        return String.format("ffmpeg -i %s -nr 500 %s", srcFile, outPath).split(" ");
    }

    /**
     * outPath is a name prefix, not a file. The frame pattern is appended after String.format so
     * that format never reads "%3d" as a conversion of its own. "/sdcard/out/f" becomes
     * "/sdcard/out/f%3d.jpg".
     */
    public static String[] videoToImage(String srcFile,int startTime,int duration,int frequency, String outPath) {
        /*
        * 渲染帧到图片中
        * 截取 startTime 起 duration 秒，-r 设置每秒输出的帧数，输出到jpg
        * */
        return (String.format(Locale.CHINESE, "ffmpeg -i %s -ss %s -t %s -r %s %s",
                srcFile, startTime, duration, frequency, outPath)+"%3d.jpg").split(" ");
    }

    public static String[] picInPicVideo(String puppetFile,String rooFile,int x, int y, String outPath) {
        /*
        * ffmpeg -i a.mp4 -i b.mp4 -filter_complex overlay=50:50 out.mp4
        * 视频画中画
        * 定位到坐标 50：50 处
        * */
        return String.format("ffmpeg -i %s -i %s -filter_complex overlay=%d:%d %s",
                puppetFile,rooFile,x,y,outPath).split(" ");
    }

    public static String[] moveMoovAhead(String srcFile, String outPath) {
        /*
        * 将元数据置于头部
         * 执行命令 ： ffmpeg -i video.mp4 -movflags faststart -acodec copy -vcodec copy out.mp4
          * moov 这个元数据一般在视频后面，有的播放器会等到moov 元数据才开始解码播放
          * moov 在前，先解析moov，可以减少黑屏等待时间
          *
          * movflags 可以将元数据转移到 头部
        * */
        return String.format(Locale.getDefault(), "ffmpeg -i %s -movflags faststart -acodec copy -vcodec copy %s", srcFile, outPath).split(" ");
    }

    /**
     * The program token is ffprobe, not ffmpeg. Output is JSON on stdout, not a file.
     */
    public static String[] probeFormat(String srcFile) {
        /*
        * 以 json 格式输出媒体流与封装格式信息
        * */
        return String.format(Locale.getDefault(), "ffprobe -i %s -show_streams -show_format -print_format json", srcFile).split(" ");
    }

    /**
     * The filter string has no spaces, so it survives the split as one argument. One 640x240 frame
     * is written.
     */
    public static String[] getFrame(String srcFile,String outPath) {
        /*
        * 生成音频波形图
        * */
        return String.format("ffmpeg -i %s -filter_complex %s -frames:v 1 %s", srcFile, "showwavespic=s=640x240:colors=0x1cff5b", outPath).split(" ");
    }

}
