/*
 * Lets the user type text, tune voice, speed, pitch and volume, turn the text into speech, listen
 * to it, and return the audio file to the caller. The TTS synthesizer writes a PCM file through a
 * FileSaveListener and reports to mainHandler with numbered messages. The handler shows a progress
 * dialog, converts the PCM file to WAV, and then either plays it through AudioPlayer or hands it
 * back through setChoiceResult. The hasChanged flag is set by any edit to the text or a voice
 * setting, and it decides whether play() and save() must synthesize again before they use the last
 * WAV in mOutTempPath. isSaving records which of the two started synthesis, so the 105 branch
 * knows whether to play or to finish.
 */
package com.huawei.hms.videoeditor.ui.mediaeditor.dubbing;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;
import com.huawei.hms.videoeditor.VideoEditorApplication;
import com.huawei.hms.videoeditor.ui.common.bean.AudioData;
import com.huawei.hms.videoeditor.ui.mediaeditor.dubbing.tts.FileSaveListener;
import com.huawei.hms.videoeditor.ui.mediaeditor.dubbing.tts.InitConfig;
import com.huawei.hms.videoeditor.ui.mediaeditor.dubbing.tts.MySyntherizer;
import com.huawei.hms.videoeditor.ui.mediaeditor.dubbing.tts.NonBlockSyntherizer;
import com.huawei.hms.videoeditor.ui.mediaeditor.dubbing.utils.AudioEncodeUtil;
import com.huawei.hms.videoeditor.ui.mediaeditor.dubbing.utils.AudioPlayer;
import com.huawei.hms.videoeditor.ui.mediaeditor.dubbing.utils.KeyBoardHelper;
import com.huawei.hms.videoeditorkit.sdkdemo.R;
import com.briretra.baselibrary.framework.LibBaseActivity;
import com.briretra.baselibrary.utils.DateTimeUtils;
import com.briretra.baselibrary.utils.FileUtils;
import com.briretra.baselibrary.utils.ScreenUtils;
import com.briretra.baselibrary.views.HorizontalProgressDialog;
import com.briretra.baselibrary.views.SysAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen built on LibBaseActivity. It overrides getContentView for the layout, beforeOnCreate to
 * create the player, synthesizer and keyboard listener, and initView to size and wire every view
 * with ScreenUtils.getScaleValue.
 */
public class SynthActivity extends LibBaseActivity {

    private static final String TAG = "SynthActivity";

    /**
     * Extra keys for a synthesized file's name, path and duration; the result built in
     * setChoiceResult uses the "audio_select_result" extra instead.
     */
    public static final String KEY_SYNTH_FILE_NAME = "synth_file_name";

    public static final String KEY_SYNTH_FILE_PATH = "synth_file_path";

    public static final String KEY_SYNTH_FILE_DURATION = "synth_file_duration";

    /**
     * Speaker ids that getParams2 sends as PARAM_SPEAKER; the set is 0, 1, 3 and 4, with no 2, and
     * mVoiceType starts at VOICE_TYPE_MAN.
     */
    public static final int VOICE_TYPE_FEMALE = 0;//度小美

    public static final int VOICE_TYPE_MAN = 1;//度小宇

    public static final int VOICE_TYPE_SWORDS_MAN = 3;//度逍遥

    public static final int VOICE_TYPE_CUTE = 4;//度丫丫

    // 设置APPID/AK/SK
    protected String appId = "YOUR_APP_ID";
    protected String appKey = "YOUR_APP_KEY";
    protected String secretKey = "YOUR_SECRET_KEY";

    /**
     * Passed into InitConfig in initialTts together with the credentials above.
     */
    protected TtsMode ttsMode = TtsMode.ONLINE;

    /**
     * Created in initialTts as a NonBlockSyntherizer bound to mainHandler and released in
     * onDestroy; synthesize() resets its parameters before every run, so later setting changes
     * take effect.
     */
    protected MySyntherizer synthesizer;

    private KeyBoardHelper mKeyBoardHelper;

    /**
     * Created in beforeOnCreate with mainHandler, so it can post playback messages to the same
     * handler as the synthesizer.
     */
    private AudioPlayer mAudioPlayer;
    /**
     * True while playback is considered running: start and seekTo set it, while pause, stop and
     * the 0 message clear it. play() uses it to choose between pause and start, and the 1 message
     * only moves the progress bar while it is true.
     */
    private boolean mIsPlay;

    /**
     * Created lazily on first use in showProgressDialog and then reused, so dismiss hides it and
     * show brings back the same instance.
     */
    private HorizontalProgressDialog mProgressDialog;
    /**
     * Set by save() and cleared by play(); when the 105 message says encoding succeeded, it
     * chooses between returning the file and playing it.
     */
    private boolean isSaving;//确保文件合成完成再存储

    //UI部分
    private TextView tvContentNum, tvContentNumTest;
    private EditText etTranslationContent;
    private ImageView ivPlayControl, ivBlockMan, ivBlockFemale, ivBlockCute, ivBlockSwordsMan;
    private SeekBar sbProgress, sbSpeechRate, sbIntonation, sbVolume;
    private TextView tvTotalTime, tvVoiceType, tvSpeechRate, tvIntonation, tvVolume;
    private CheckBox cbVoiceType, cbSpeechRate, cbIntonation, cbVolume, cbChecked;
    private View rlMenuVoiceType, rlMenuSpeechRate, rlMenuIntonation, rlMenuVolume;

    //语音配置音参数
    private int mVoiceType = VOICE_TYPE_MAN;//音色
    /**
     * Each setting is a level from 1 to 9 that always equals its seek bar progress plus one, so
     * the default 5 matches progress 4.
     */
    private int mSpeechRate = 5;//语速 1~9级，默认5
    private int mVolume = 5;//音量 1~9级，默认5
    private int mIntonation = 5;//音调 1~9级，默认5

    /**
     * Binds the speech-rate panel: the seek bar sets the level directly, and the "slow" and "fast"
     * labels move it one step down or up by setting the bar's progress, which runs the same change
     * listener.
     */
    private void initSpeechRateMenu() {

        rlMenuSpeechRate = findViewById(R.id.rl_menu_speech_rate);
        sbSpeechRate = findViewById(R.id.sb_speech_rate);
        sbSpeechRate.setPadding(ScreenUtils.getScaleValue(30), 0, ScreenUtils.getScaleValue(30), 0);
        ((RelativeLayout.LayoutParams) sbSpeechRate.getLayoutParams()).bottomMargin = ScreenUtils.getScaleValue(16);

        sbSpeechRate.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is zero-based while the level starts at 1. Marking the settings as
                // changed forces the next play or save to synthesize again.
                mSpeechRate = progress + 1;
                hasChanged = true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the bar stops any playback and resets its position, because the current
                // WAV was made with the old setting.
                stop();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        TextView tvSlow = findViewById(R.id.tv_sr_slow);
        ((RelativeLayout.LayoutParams) tvSlow.getLayoutParams()).leftMargin = ScreenUtils.getScaleValue(30);
        tvSlow.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(26));
        tvSlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Current progress is mSpeechRate - 1, so this sets it one lower. For example,
                // rate 5 (progress 4) becomes progress 3, which is rate 4. The check stops at rate
                // 1, where the target would be -1.
                if (mSpeechRate - 2 >= 0)
                    sbSpeechRate.setProgress(mSpeechRate - 2);
            }
        });
        TextView tvNormal = findViewById(R.id.tv_sr_normal);
        tvNormal.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(26));

        TextView tvFast = findViewById(R.id.tv_sr_fast);
        ((RelativeLayout.LayoutParams) tvFast.getLayoutParams()).rightMargin = ScreenUtils.getScaleValue(30);
        tvFast.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(26));
        tvFast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting progress to mSpeechRate moves one step up. For example, rate 5 (progress
                // 4) becomes progress 5, which is rate 6. The check keeps the target at 8 or
                // below, so the level never passes 9.
                if (mSpeechRate <= 8)
                    sbSpeechRate.setProgress(mSpeechRate);
            }
        });
    }

    /**
     * Same layout and one-step slow/fast logic as the speech-rate panel, applied to the pitch
     * level mIntonation.
     */
    private void initIntonationMenu() {

        rlMenuIntonation = findViewById(R.id.rl_menu_intonation);
        sbIntonation = findViewById(R.id.sb_intonation);
        sbIntonation.setPadding(ScreenUtils.getScaleValue(30), 0, ScreenUtils.getScaleValue(30), 0);
        ((RelativeLayout.LayoutParams) sbIntonation.getLayoutParams()).bottomMargin = ScreenUtils.getScaleValue(16);

        sbIntonation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mIntonation = progress + 1;
                hasChanged = true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                stop();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        TextView tvSlow = findViewById(R.id.tv_intonation_slow);
        ((RelativeLayout.LayoutParams) tvSlow.getLayoutParams()).leftMargin = ScreenUtils.getScaleValue(30);
        tvSlow.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(26));
        tvSlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIntonation - 2 >= 0)
                    sbIntonation.setProgress(mIntonation - 2);
            }
        });
        TextView tvNormal = findViewById(R.id.tv_intonation_normal);
        tvNormal.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(26));

        TextView tvFast = findViewById(R.id.tv_intonation_fast);
        ((RelativeLayout.LayoutParams) tvFast.getLayoutParams()).rightMargin = ScreenUtils.getScaleValue(30);
        tvFast.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(26));
        tvFast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIntonation <= 8)
                    sbIntonation.setProgress(mIntonation);
            }
        });
    }

    /**
     * Same one-step logic as the other panels, applied to mVolume, except that its step buttons
     * are square scaled icons instead of labels.
     */
    private void initVolumeMenu() {

        rlMenuVolume = findViewById(R.id.rl_menu_volume);
        sbVolume = findViewById(R.id.sb_volume);
        sbVolume.setPadding(ScreenUtils.getScaleValue(30), 0, ScreenUtils.getScaleValue(30), 0);
        ((RelativeLayout.LayoutParams) sbVolume.getLayoutParams()).bottomMargin = ScreenUtils.getScaleValue(16);

        sbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mVolume = progress + 1;
                hasChanged = true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                stop();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        ImageView ivSlow = findViewById(R.id.iv_volume_slow);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivSlow.getLayoutParams();
        // Both icons get the same scaled width and height, so they stay square.
        layoutParams.width = layoutParams.height = ScreenUtils.getScaleValue(34);
        layoutParams.leftMargin = ScreenUtils.getScaleValue(30);
        ivSlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At volume 1 the target progress would be -1, so nothing happens; otherwise the
                // bar moves down one step, for example from volume 3 (progress 2) to progress 1.
                if (mVolume - 2 >= 0)
                    sbVolume.setProgress(mVolume - 2);
            }
        });
        TextView tvNormal = findViewById(R.id.tv_volume_normal);
        tvNormal.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(26));

        ImageView ivFast = findViewById(R.id.iv_volume_fast);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ivFast.getLayoutParams();
        layoutParams1.width = layoutParams1.height = ScreenUtils.getScaleValue(34);
        layoutParams1.rightMargin = ScreenUtils.getScaleValue(30);
        ivFast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVolume <= 8)
                    sbVolume.setProgress(mVolume);
            }
        });
    }

    /**
     * Sets up the test-listen button, which runs the same play() as the main play control, and the
     * second character counter that the text watcher keeps in step with the first.
     */
    private void initBottomView() {

        View view = findViewById(R.id.iv_test_listening);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = ScreenUtils.getScaleValue(140);
        layoutParams.height = ScreenUtils.getScaleValue(52);
        layoutParams.setMargins(ScreenUtils.getScaleValue(30), ScreenUtils.getScaleValue(16),
                0, ScreenUtils.getScaleValue(16));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play();
            }
        });
        tvContentNumTest = findViewById(R.id.tv_content_num_test);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tvContentNumTest.getLayoutParams();
        layoutParams2.width = ScreenUtils.getScaleValue(75);
        layoutParams2.height = ScreenUtils.getScaleValue(36);
        layoutParams2.setMargins(0, 0, ScreenUtils.getScaleValue(30), 0);
        tvContentNumTest.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(20));
        tvContentNumTest.setText("0");
    }

    /**
     * Lays out the four voice radio buttons, which share mOnVoiceTypeChangeListener, and the thin
     * marker images under them; the listener shows only the marker of the checked voice.
     */
    private void initVoiceTypeMenu() {

        rlMenuVoiceType = findViewById(R.id.rl_menu_voice_type);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlMenuVoiceType.getLayoutParams();
        layoutParams.setMargins(ScreenUtils.getScaleValue(30), 0, ScreenUtils.getScaleValue(30),
                ScreenUtils.getScaleValue(80));
        RadioButton rbVoiceTypeMan = findViewById(R.id.rb_voice_type_man);
        rbVoiceTypeMan.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(25));
        rbVoiceTypeMan.setPadding(ScreenUtils.getScaleValue(30), ScreenUtils.getScaleValue(22),
                ScreenUtils.getScaleValue(30), ScreenUtils.getScaleValue(22));
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rbVoiceTypeMan.getLayoutParams();
        lp.rightMargin = ScreenUtils.getScaleValue(83);
        rbVoiceTypeMan.setOnCheckedChangeListener(mOnVoiceTypeChangeListener);

        RadioButton rbVoiceTypeFemale = findViewById(R.id.rb_voice_type_female);
        rbVoiceTypeFemale.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(25));
        rbVoiceTypeFemale.setPadding(ScreenUtils.getScaleValue(30), ScreenUtils.getScaleValue(22),
                ScreenUtils.getScaleValue(30), ScreenUtils.getScaleValue(22));
        lp = (LinearLayout.LayoutParams) rbVoiceTypeFemale.getLayoutParams();
        lp.rightMargin = ScreenUtils.getScaleValue(84);
        rbVoiceTypeFemale.setOnCheckedChangeListener(mOnVoiceTypeChangeListener);

        RadioButton rbVoiceTypeCute = findViewById(R.id.rb_voice_type_cute);
        rbVoiceTypeCute.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(25));
        rbVoiceTypeCute.setPadding(ScreenUtils.getScaleValue(30), ScreenUtils.getScaleValue(22),
                ScreenUtils.getScaleValue(30), ScreenUtils.getScaleValue(22));
        lp = (LinearLayout.LayoutParams) rbVoiceTypeCute.getLayoutParams();
        lp.rightMargin = ScreenUtils.getScaleValue(83);
        rbVoiceTypeCute.setOnCheckedChangeListener(mOnVoiceTypeChangeListener);

        RadioButton rbVoiceTypeSwordsMan = findViewById(R.id.rb_voice_type_swords_man);
        rbVoiceTypeSwordsMan.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(25));
        rbVoiceTypeSwordsMan.setPadding(ScreenUtils.getScaleValue(30), ScreenUtils.getScaleValue(22),
                ScreenUtils.getScaleValue(30), ScreenUtils.getScaleValue(22));
        rbVoiceTypeSwordsMan.setOnCheckedChangeListener(mOnVoiceTypeChangeListener);

        View bottomLine = findViewById(R.id.voice_type_bottom_line);
        bottomLine.getLayoutParams().height = ScreenUtils.getScaleValue(2);

        // Each marker is 92 scaled units wide. Its left margin puts it under its button, counted
        // from the end of the marker before it in the same linear row.
        ivBlockMan = findViewById(R.id.iv_block_man);
        lp = (LinearLayout.LayoutParams) ivBlockMan.getLayoutParams();
        lp.width = ScreenUtils.getScaleValue(92);
        lp.height = ScreenUtils.getScaleValue(2);
        lp.leftMargin = ScreenUtils.getScaleValue(9);
        ivBlockFemale = findViewById(R.id.iv_block_female);
        lp = (LinearLayout.LayoutParams) ivBlockFemale.getLayoutParams();
        lp.width = ScreenUtils.getScaleValue(92);
        lp.height = ScreenUtils.getScaleValue(2);
        lp.leftMargin = ScreenUtils.getScaleValue(101);
        ivBlockCute = findViewById(R.id.iv_block_cute);
        lp = (LinearLayout.LayoutParams) ivBlockCute.getLayoutParams();
        lp.width = ScreenUtils.getScaleValue(92);
        lp.height = ScreenUtils.getScaleValue(2);
        lp.leftMargin = ScreenUtils.getScaleValue(102);
        ivBlockSwordsMan = findViewById(R.id.iv_block_swords_man);
        lp = (LinearLayout.LayoutParams) ivBlockSwordsMan.getLayoutParams();
        lp.width = ScreenUtils.getScaleValue(92);
        lp.height = ScreenUtils.getScaleValue(2);
        lp.leftMargin = ScreenUtils.getScaleValue(101);
    }

    /**
     * Set after the first -28 message, so only later -28 messages report a playback error.
     */
    private boolean hasInit; //判断初始化完成
    /**
     * True when the text or any voice setting differs from what the last WAV was made with.
     * synthesize() clears it when it starts, success (105) clears it again, and the failure cases
     * 104, 106 and -28 set it back.
     */
    private boolean hasChanged;//文本有改变的标志位
    /**
     * PCM file path reported by message 101; once conversion succeeds (105) the file is deleted.
     */
    private String mCompoundPath;//语音合成的pcm文件路径
    /**
     * WAV file derived from mCompoundPath in the 103 branch. start, seekTo and save all refuse to
     * act while it is empty.
     */
    private String mOutTempPath;//输出到手机的文件
    /**
     * Trimmed text length from synthesize(), used as the denominator for the 102 progress
     * percentage and reset to 0 once synthesis ends or encoding fails.
     */
    private int mCompoundSize;//用于计算转换进度
    /**
     * Built while the activity object is constructed, so it runs on the main thread and its
     * branches may touch views. Each case handles one numeric code posted by the synthesizer, the
     * file listener, the player or the PCM converter, all of which receive this handler.
     */
    private Handler mainHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1://同步下进度
                    // The position is an int in milliseconds, the same unit that message 2 uses to
                    // set the bar maximum.
                    mStartPosition = (int) msg.obj;
                    if (mIsPlay) {
                        tvTotalTime.setText(DateTimeUtils.stringForMillisecondTime(mStartPosition, true, true));
                        sbProgress.setProgress(mStartPosition);
                    }
                    break;
                case -28://重置合成文本有改变的标志位
                    // The first -28 message is consumed silently. Each later one marks the audio
                    // as needing synthesis again, shows an error, and posts 0 so the play controls
                    // reset.
                    if (hasInit) {//初始化时的首次回调不提示
                        hasChanged = true;
                        onToast("播放该音频出现异常");
                        mainHandler.obtainMessage(0).sendToTarget();
                    }
                    hasInit = true;
                    break;
                case 101://输出到手机目录的文件
                    // A new synthesis replaces the previous WAV, so that file is deleted before
                    // the new PCM path is stored.
                    if (!TextUtils.isEmpty(mOutTempPath)) {
                        FileUtils.deleteFile(new File(mOutTempPath));
                        mCompoundPath = "";
                    }
                    mCompoundPath = (String) msg.obj;
                    // The dialog opens on the first file callback, and the 102 messages that
                    // follow move its bar.
                    showProgressDialog();
                    break;
                case 102://语音合成进度
                    if (mProgressDialog != null) {
                        int progress = (int) msg.obj;
                        // The reported progress is divided by the text length and scaled to a
                        // percentage. For example, 25 out of a 50-character text gives 0.5, so the
                        // dialog shows 50.
                        float percent = progress / (float) mCompoundSize;
                        logMsg("传过来进度：" + progress + ",转化后进度：" + percent + ",总进度：" + mCompoundSize);
                        mProgressDialog.setProgress((int) (percent * 100));
                    }
                    break;
                case 103://合成后，播放文件之前做编码处理
                    mCompoundSize = 0;
                    // The WAV file sits next to the PCM one with the extension swapped, for
                    // example ".../Temp/a.pcm" becomes ".../Temp/a.wav".
                    mOutTempPath = mCompoundPath.replace(".pcm", ".wav");
                    // mainHandler is passed in, so the outcome of the conversion comes back
                    // through the 104 and 105 branches below.
                    AudioEncodeUtil.convertPcm2Wav(mCompoundPath, mOutTempPath, 16000, 2,
                            16, mainHandler);
                    // The dialog closes as soon as conversion is started, not when it finishes.
                    dismissProgressDialog();
                    etTranslationContent.clearFocus();
                    break;
                case 104://编码失败
                    // Encoding failed: the text must be synthesized again on the next play or
                    // save, and the message object holds the text to show.
                    mCompoundSize = 0;
                    hasChanged = true;
                    dismissProgressDialog();
                    String msg3 = (String) msg.obj;
                    onToast(msg3);
                    break;
                case 105://编码成功
                    // The WAV now exists, so the intermediate PCM file is deleted and the audio
                    // counts as current.
                    FileUtils.deleteFile(new File(mCompoundPath));
                    hasChanged = false;
                    // Continues whichever action started the synthesis: save() hands the file
                    // back, and play() starts playback from mStartPosition.
                    if (isSaving) {
                        save();
                    } else {
                        start();
                    }
                    break;
                case 106://语音合成失败,需要重新合成
                    // Synthesis failed: hasChanged is set back so the next play or save tries
                    // again.
                    hasChanged = true;
                    onToast("语音配音失败！");
                    break;
                case 0://播放完成
                    // Playback ended: the resume position goes back to 0, and the bar, time label
                    // and play icon are reset.
                    mIsPlay = false;
                    mStartPosition = 0;
                    sbProgress.setProgress(mStartPosition);
                    tvTotalTime.setText(DateTimeUtils.stringForMillisecondTime(mStartPosition, true, true));
                    ivPlayControl.setImageResource(R.drawable.img_synth_play);
                    break;
                case 2://音频准备完成，获取进度
                    logMsg("音频时长是：" + mAudioPlayer.getDuration());
                    // The bar's maximum becomes the duration in milliseconds, so the positions
                    // from message 1 map directly onto it.
                    sbProgress.setMax((int) mAudioPlayer.getDuration());
                    break;
                default:
                    // Any other code is only logged, and only when it carries an object.
                    if (msg.obj != null) {
                        logMsg(msg.obj.toString());
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run afterwards, which does
            // nothing on a plain Handler.
            return false;
        }
    });
    /**
     * Resume point in milliseconds: message 1 updates it, stop and message 0 reset it to 0, and
     * start passes it to playUrl, so pause followed by play continues where it left off.
     */
    private int mStartPosition = 0;

    /**
     * Makes the four menu checkboxes act like tabs, with one panel visible at a time. The selected
     * box is disabled so a second tap can't uncheck it, and its label turns purple.
     */
    private CompoundButton.OnCheckedChangeListener mOnMenuChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            int id = compoundButton.getId();
            int nomalColor = getResources().getColor(R.color.item_duration_txcolor);
            int pressColor = getResources().getColor(R.color.main_purple);
            if (isChecked) {
                if (cbChecked != null) {
                    int checkedId = cbChecked.getId();
                    // Checking the box that is already selected does nothing.
                    if (id == checkedId) {
                        return;
                    }
                    // The previous box is re-enabled before it is unchecked. Unchecking it runs
                    // this listener again through the else branch, which sets cbChecked to null;
                    // the new box is stored after that.
                    cbChecked.setEnabled(true);
                    cbChecked.setChecked(false);
                    if (checkedId == cbVoiceType.getId()) {
                        tvVoiceType.setTextColor(nomalColor);
                        rlMenuVoiceType.setVisibility(View.GONE);
                    } else if (checkedId == cbSpeechRate.getId()) {
                        tvSpeechRate.setTextColor(nomalColor);
                        rlMenuSpeechRate.setVisibility(View.GONE);
                    } else if (checkedId == cbIntonation.getId()) {
                        tvIntonation.setTextColor(nomalColor);
                        rlMenuIntonation.setVisibility(View.GONE);
                    } else if (checkedId == cbVolume.getId()) {
                        tvVolume.setTextColor(nomalColor);
                        rlMenuVolume.setVisibility(View.GONE);
                    }
                }
                if (id == cbVoiceType.getId()) {
                    tvVoiceType.setTextColor(pressColor);
                    rlMenuVoiceType.setVisibility(View.VISIBLE);
                } else if (id == cbSpeechRate.getId()) {
                    tvSpeechRate.setTextColor(pressColor);
                    rlMenuSpeechRate.setVisibility(View.VISIBLE);
                } else if (id == cbIntonation.getId()) {
                    tvIntonation.setTextColor(pressColor);
                    rlMenuIntonation.setVisibility(View.VISIBLE);
                } else if (id == cbVolume.getId()) {
                    tvVolume.setTextColor(pressColor);
                    rlMenuVolume.setVisibility(View.VISIBLE);
                }
                // The new tab is disabled so it stays selected until another tab is chosen.
                cbChecked = (CheckBox) compoundButton;
                cbChecked.setEnabled(false);
            } else {
                // Unchecking only restores the label colour; the panel itself is hidden by the
                // checking branch above.
                if (id == cbVoiceType.getId()) {
                    tvVoiceType.setTextColor(nomalColor);
                } else if (id == cbSpeechRate.getId()) {
                    tvSpeechRate.setTextColor(nomalColor);
                } else if (id == cbIntonation.getId()) {
                    tvIntonation.setTextColor(nomalColor);
                } else if (id == cbVolume.getId()) {
                    tvVolume.setTextColor(nomalColor);
                }
                cbChecked = null;
            }
        }
    };

    /**
     * Shared by the four voice radio buttons. Any check change first rewinds and stops playback,
     * then only the newly checked button moves the marker and updates mVoiceType.
     */
    private CompoundButton.OnCheckedChangeListener mOnVoiceTypeChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            synchronized (SynthActivity.this) {
                // seekTo(0) marks playback as running, so the stop() that follows reliably stops
                // the player and resets the position to 0.
                if (mIsPlay) {
                    seekTo(0);
                    stop();
                }

                if (isChecked) {
                    ivBlockMan.setVisibility(View.INVISIBLE);
                    ivBlockFemale.setVisibility(View.INVISIBLE);
                    ivBlockCute.setVisibility(View.INVISIBLE);
                    ivBlockSwordsMan.setVisibility(View.INVISIBLE);
                    int voiceType = VOICE_TYPE_MAN;
                    int id = compoundButton.getId();
                    if (id == R.id.rb_voice_type_man) {
                        ivBlockMan.setVisibility(View.VISIBLE);
                        voiceType = VOICE_TYPE_MAN;
                    } else if (id == R.id.rb_voice_type_female) {
                        ivBlockFemale.setVisibility(View.VISIBLE);
                        voiceType = VOICE_TYPE_FEMALE;
                    } else if (id == R.id.rb_voice_type_cute) {
                        ivBlockCute.setVisibility(View.VISIBLE);
                        voiceType = VOICE_TYPE_CUTE;
                    } else {
                        ivBlockSwordsMan.setVisibility(View.VISIBLE);
                        voiceType = VOICE_TYPE_SWORDS_MAN;
                    }
                    // Picking the voice already in use does not force a new synthesis.
                    if (voiceType != mVoiceType) {
                        hasChanged = true;
                        mVoiceType = voiceType;
                    }
                }
            }
        }
    };

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        // The synthesizer is released first, then the player is stopped and released, before the
        // base class finishes teardown.
        synthesizer.release();
        mAudioPlayer.stop();
        mAudioPlayer.release();//release，从而真正做到资源释放
        super.onDestroy();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_synth;
    }

    @Override
    public void refreshIntent() {

    }

    /**
     * Collects those of the four permissions that are not yet granted and asks for them in one
     * request with code 123.
     */
    private void initPermission() {
        String permissions[] = {Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        ArrayList<String> toApplyList = new ArrayList<String>();

        for (String perm : permissions) {
            if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, perm)) {
                toApplyList.add(perm);
            }
        }
        String tmpList[] = new String[toApplyList.size()];
        // The request is made only if something is missing; when all four are granted, no dialog
        // appears.
        if (!toApplyList.isEmpty()) {
            ActivityCompat.requestPermissions(this, toApplyList.toArray(tmpList), 123);
        }

    }

    /**
     * Only passes the result on to the base class; no branch here reacts to a denied permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 初始化语音合成服务
     */
    protected void initialTts() {
        // The listener writes synthesized PCM files into the export directory's "Temp" folder and
        // reports through mainHandler; message 101 carries the path.
        FileSaveListener listener = new FileSaveListener(mainHandler,
                VideoEditorApplication.getInstance().getExportDir() + File.separator + "Temp"
                        + File.separator);
        // Uses the setting fields as they are at creation, which are the defaults; synthesize()
        // sends fresh values before each run.
        Map<String, String> params = getParams2();
        //集成步骤1：创建InitConfig类的实例
        InitConfig initConfig = new InitConfig(appId, appKey, secretKey, ttsMode, params, listener);
        //集成步骤2：创建MySyntherizer类的实例
        synthesizer = new NonBlockSyntherizer(this, initConfig, mainHandler);
    }

    /**
     * 合成的参数，可以初始化时填写，也可以在合成前设置。
     *
     * @return 合成参数
     */
    protected Map<String, String> getParams2() {
        // Builds the synthesizer parameter map from the four setting fields, each written as a
        // decimal string (for example, volume 5 becomes "5"), and requests PCM output at the PCM
        // rate the library defines.
        Map<String, String> params = new HashMap<>();
        // 设置在线发音人
        params.put(SpeechSynthesizer.PARAM_SPEAKER, mVoiceType + "");
        // 音量
        params.put(SpeechSynthesizer.PARAM_VOLUME, mVolume + "");
        // 语速
        params.put(SpeechSynthesizer.PARAM_SPEED, mSpeechRate + "");
        // 设置合成的音调
        params.put(SpeechSynthesizer.PARAM_PITCH, mIntonation + "");
        // 设置音频编码
        params.put(SpeechSynthesizer.PARAM_AUDIO_ENCODE, SpeechSynthesizer.AUDIO_ENCODE_PCM);
        // 设置音频采样率
        params.put(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_PCM);

        return params;
    }

    /**
     * 播放
     */
    private void play() {
        // A play request clears isSaving, so after synthesis the 105 branch plays the file instead
        // of returning it.
        isSaving = false;
        // If anything changed, this tap only starts synthesis; playback then starts on its own
        // from the 105 branch after conversion.
        if (hasChanged) {// 文本有改变重新合成
            synthesize();
            return;
        }
        if (mIsPlay) {
            pause();
        } else {
            start();
        }
    }

    private void start() {
        // Nothing has been synthesized yet, so the user sees a message instead.
        if (TextUtils.isEmpty(mOutTempPath)) {
            onToast("没有可以播放的音频文件");
            return;
        }

        // Starts at the saved position, which resumes after pause and starts from 0 after stop or
        // completion.
        mAudioPlayer.playUrl(mOutTempPath, mStartPosition);

        mIsPlay = true;
        ivPlayControl.setImageResource(R.drawable.img_synth_pause);
    }

    private void pause() {
        // Pausing keeps mStartPosition, so the next start resumes from the last reported position.
        if (mAudioPlayer != null && mIsPlay) {
            mAudioPlayer.pause();

            mIsPlay = false;
            ivPlayControl.setImageResource(R.drawable.img_synth_play);
        }
    }

    private void stop() {
        if (mAudioPlayer != null && mIsPlay) {
            // Unlike pause, stop rewinds, so the next start begins from 0. Both do nothing unless
            // playback is running.
            mStartPosition = 0;
            mAudioPlayer.stop();// 停止播放

            mIsPlay = false;
            ivPlayControl.setImageResource(R.drawable.img_synth_play);
        }
    }

    /**
     * Moves the player to a position in milliseconds and marks playback as running, changing the
     * icon to pause. Without a WAV file it shows a message and puts the bar back to 0.
     */
    private void seekTo(int position) {
        if (TextUtils.isEmpty(mOutTempPath)) {
            onToast("没有可以播放的音频文件");
            sbProgress.setProgress(0);
            return;
        }

        mAudioPlayer.seekTo(position);

        mIsPlay = true;
        ivPlayControl.setImageResource(R.drawable.img_synth_pause);
    }

    private void synthesize() {
        // Surrounding whitespace is trimmed, so text made only of spaces counts as empty.
        String contentStr = etTranslationContent.getText().toString().trim();
        if (TextUtils.isEmpty(contentStr)) {
            onToast("请在输入框中输入你需要转换的内容！");
            return;
        }

        // This length is the denominator for the 102 progress percentage.
        mCompoundSize = contentStr.length();

        Map<String, String> params = getParams2();
        // 重设合成参数
        synthesizer.setParams(params);
        // The call returns without waiting; the results come back later to mainHandler as 101,
        // 102, 103 or 106.
        synthesizer.synthesize(contentStr);
        // Cleared as soon as synthesis starts, so repeated taps during synthesis don't start it
        // again; the failure branches set it back.
        hasChanged = false;
    }


    /**
     * Returns the current WAV to the caller, synthesizing it first if needed. In that case the 105
     * branch calls save() again with isSaving still true, and that second call reaches
     * setChoiceResult.
     */
    private void save() {
        isSaving = true;
        if (hasChanged) {//文本有改变重新合成
            synthesize();
        } else {
            // 还没有合成出的文件时不保存
            if (TextUtils.isEmpty(mOutTempPath))
                return;
            // The result is sent only if the WAV file is still on disk.
            File file = new File(mOutTempPath);
            if (file.exists())
                setChoiceResult(file.getName(), mOutTempPath);
        }
    }

    /**
     * @param name     文件名
     * @param filePath 文件路径
     */
    public void setChoiceResult(String name, String filePath) {
        // Either value being empty ends the call without a result and without closing the screen.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(filePath)) return;

        Intent intent = new Intent();
        AudioData audioData = new AudioData();
        audioData.setName(name);
        audioData.setPath(filePath);
        intent.putExtra("audio_select_result", audioData);
        // Result code 200 carries an AudioData with the file name and path under
        // "audio_select_result", and the activity then closes.
        setResult(200, intent);
        finish();
    }

    private void showProgressDialog() {
        // The dialog can't be cancelled by the user, and its cancel callback does nothing.
        if (mProgressDialog == null)
            mProgressDialog = SysAlertDialog.showHoriProgressDialog(this, "转换中...", false, false, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
        else
            mProgressDialog.show();
    }

    private void dismissProgressDialog() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }


    /**
     * 设置软键盘监听
     */
    private void setKeyBordListener() {
        // While the keyboard is open, the play controls, menu tabs and settings area are hidden
        // and the test-listen bar is shown; closing the keyboard reverses this.
        mKeyBoardHelper = new KeyBoardHelper(this);
        mKeyBoardHelper.onCreate();
        mKeyBoardHelper.setOnKeyBoardStatusChangeListener(new KeyBoardHelper.OnKeyBoardStatusChangeListener() {

            @Override
            public void OnKeyBoardPop(int keyBoardheight) {
                tvContentNum.setVisibility(View.GONE);
                findViewById(R.id.ll_play_control).setVisibility(View.GONE);
                findViewById(R.id.ll_control_menu).setVisibility(View.GONE);
                findViewById(R.id.rl_control).setVisibility(View.GONE);//智能音频功能分段

                findViewById(R.id.rl_bottom_test).setVisibility(View.VISIBLE);
                // Opening the keyboard also stops playback and rewinds it, because editing the
                // text makes the audio outdated.
                stop();
            }

            @Override
            public void OnKeyBoardClose(int oldKeyBoardheight) {
                tvContentNum.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_play_control).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_control_menu).setVisibility(View.VISIBLE);
                findViewById(R.id.rl_control).setVisibility(View.VISIBLE);//智能音频功能分段

                findViewById(R.id.rl_bottom_test).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void beforeOnCreate(Bundle savedInstanceState) {
        // The player is created first, the needed permissions are requested, then the synthesizer
        // is initialised and the keyboard listener installed.
        mAudioPlayer = new AudioPlayer(this, mainHandler);
        initPermission();//申请合成所需权限
        initialTts();//语音合成初始化
        setKeyBordListener();
    }

    @Override
    public void afterOnCreate() {

    }

    @Override
    public void initView() {
        // This padding is a raw pixel value, unlike the scaled values used everywhere else.
        ImageView ivLeft = (ImageView) findViewById(R.id.btnLeft);
        ivLeft.setPadding(25, 0, 0, 0);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.smart_audio);

        //标题右侧图标的处理
        ImageView ivRight = findViewById(R.id.btnRight);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar right icon returns the synthesized audio, synthesizing it first if
                // the text or settings changed.
                save();
            }
        });
        etTranslationContent = findViewById(R.id.tv_translation_content);
        RelativeLayout.LayoutParams layoutParams0 = (RelativeLayout.LayoutParams) etTranslationContent.getLayoutParams();
        layoutParams0.setMargins(ScreenUtils.getScaleValue(30), ScreenUtils.getScaleValue(30),
                ScreenUtils.getScaleValue(30), ScreenUtils.getScaleValue(22));
        etTranslationContent.setPadding(ScreenUtils.getScaleValue(14), ScreenUtils.getScaleValue(18), ScreenUtils.getScaleValue(14), ScreenUtils.getScaleValue(18));
        etTranslationContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(26));
        // Any edit, even one that leaves the text identical, marks the audio as outdated and
        // updates both counters with the raw length, whitespace included.
        etTranslationContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvContentNum.setText(editable.length() + "字");
                tvContentNumTest.setText(editable.length() + "");

                hasChanged = true;
            }
        });
        tvContentNum = findViewById(R.id.tv_content_num);
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tvContentNum.getLayoutParams();
        layoutParams2.width = ScreenUtils.getScaleValue(75);
        layoutParams2.height = ScreenUtils.getScaleValue(36);
        layoutParams2.setMargins(ScreenUtils.getScaleValue(44), 0,
                0, ScreenUtils.getScaleValue(40));
        tvContentNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(20));
        tvContentNum.setText("0字");
        ivPlayControl = findViewById(R.id.iv_play_control);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPlayControl.getLayoutParams();
        layoutParams.width = ScreenUtils.getScaleValue(26);
        layoutParams.height = ScreenUtils.getScaleValue(30);
        layoutParams.leftMargin = ScreenUtils.getScaleValue(30);
        ivPlayControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });
        sbProgress = findViewById(R.id.sb_progress);
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only drags by the user seek; the setProgress calls from message 1 and from reset
                // paths are ignored here.
                if (b)
                    seekTo(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback pauses as soon as the user grabs the bar.
                pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        tvTotalTime = findViewById(R.id.tv_total_time);
        tvTotalTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(20));
        ((LinearLayout.LayoutParams) tvTotalTime.getLayoutParams()).rightMargin = ScreenUtils.getScaleValue(30);

        cbVoiceType = findViewById(R.id.cb_voice_type);
        ViewGroup.LayoutParams layoutParams4 = cbVoiceType.getLayoutParams();
        layoutParams4.width = layoutParams4.height = ScreenUtils.getScaleValue(106);
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) findViewById(R.id.ll_voice_type).getLayoutParams();
        layoutParams5.setMargins(ScreenUtils.getScaleValue(30), ScreenUtils.getScaleValue(61),
                0, ScreenUtils.getScaleValue(20));
        // The voice-type tab is treated as the selected one from the start, so choosing another
        // tab first hides the voice panel.
        cbChecked = cbVoiceType;
        cbVoiceType.setOnCheckedChangeListener(mOnMenuChangeListener);

        cbSpeechRate = findViewById(R.id.cb_speech_rate);
        ViewGroup.LayoutParams layoutParams6 = cbSpeechRate.getLayoutParams();
        layoutParams6.width = layoutParams6.height = ScreenUtils.getScaleValue(106);
        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) findViewById(R.id.ll_speech_rate).getLayoutParams();
        layoutParams7.setMargins(ScreenUtils.getScaleValue(89), ScreenUtils.getScaleValue(61),
                0, ScreenUtils.getScaleValue(20));
        cbSpeechRate.setOnCheckedChangeListener(mOnMenuChangeListener);

        cbIntonation = findViewById(R.id.cb_intonation);
        ViewGroup.LayoutParams layoutParams8 = cbIntonation.getLayoutParams();
        layoutParams8.width = layoutParams8.height = ScreenUtils.getScaleValue(106);
        LinearLayout.LayoutParams layoutParams9 = (LinearLayout.LayoutParams) findViewById(R.id.ll_intonation).getLayoutParams();
        layoutParams9.setMargins(ScreenUtils.getScaleValue(88), ScreenUtils.getScaleValue(61),
                0, ScreenUtils.getScaleValue(20));
        cbIntonation.setOnCheckedChangeListener(mOnMenuChangeListener);

        cbVolume = findViewById(R.id.cb_volume);
        ViewGroup.LayoutParams layoutParams10 = cbVolume.getLayoutParams();
        layoutParams10.width = layoutParams10.height = ScreenUtils.getScaleValue(106);
        LinearLayout.LayoutParams layoutParams11 = (LinearLayout.LayoutParams) findViewById(R.id.ll_volume).getLayoutParams();
        layoutParams11.setMargins(ScreenUtils.getScaleValue(89), ScreenUtils.getScaleValue(61),
                0, ScreenUtils.getScaleValue(20));
        cbVolume.setOnCheckedChangeListener(mOnMenuChangeListener);

        tvVoiceType = findViewById(R.id.tv_voice_type);
        tvVoiceType.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(22));
        LinearLayout.LayoutParams layoutParams12 = (LinearLayout.LayoutParams) tvVoiceType.getLayoutParams();
        layoutParams12.topMargin = ScreenUtils.getScaleValue(20);
        tvSpeechRate = findViewById(R.id.tv_speech_rate);
        tvSpeechRate.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(22));
        LinearLayout.LayoutParams layoutParams13 = (LinearLayout.LayoutParams) tvSpeechRate.getLayoutParams();
        layoutParams13.topMargin = ScreenUtils.getScaleValue(20);
        tvIntonation = findViewById(R.id.tv_intonation);
        tvIntonation.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(22));
        LinearLayout.LayoutParams layoutParams14 = (LinearLayout.LayoutParams) tvIntonation.getLayoutParams();
        layoutParams14.topMargin = ScreenUtils.getScaleValue(20);
        tvVolume = findViewById(R.id.tv_volume);
        tvVolume.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getScaleValue(22));
        LinearLayout.LayoutParams layoutParams15 = (LinearLayout.LayoutParams) tvVolume.getLayoutParams();
        layoutParams15.topMargin = ScreenUtils.getScaleValue(20);
        // 设置控制栏高度
        findViewById(R.id.rl_control).getLayoutParams().height = ScreenUtils.getScaleValue(220);

        // The panels are wired after the tab views above exist, because their listeners refer to
        // those fields.
        initVoiceTypeMenu();
        initSpeechRateMenu();
        initIntonationMenu();
        initVolumeMenu();
        initBottomView();
    }

    /**
     * Every debug line, including progress traces, is logged at error level under TAG.
     */
    private void logMsg(String msg) {
        Log.e(TAG, msg);
    }

    @Override
    public void loadData() {

    }
}
