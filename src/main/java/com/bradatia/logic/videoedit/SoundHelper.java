/*
 * Plays short sounds through SoundPool on the system stream, building a new pool on each call.
 */
package com.bradatia.logic.videoedit;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.bradatia.R;
import com.bradatia.framework.AppManager;

public class SoundHelper {
    public static void playSystem(){
        SoundPool soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        // Arguments: sound ID 1, full left and right volume, priority 0, no loop, normal rate.
        soundPool.play(1,1,1,0,0,1);
    }

    public static void playCapture(){
        Context context = AppManager.getInstance().getContext();

        SoundPool soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);//第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量
        // load is asynchronous, so the sound is played once it has loaded.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int loadId, int status) {
                // Full volume on both channels, priority 1, loop 0 plays once, rate 1.0 is normal
                // speed; loadId is the ID that load returned.
                pool.play(loadId,1,1,1,0,1.0F);//返回值 返回播放的音频id
            }
        });
        soundPool.load(context, R.raw.kuaimen, 1);//返回一个int型的soundID ，如果id不为0即为加载成功
    }

}
