/*
 * Tracks wired and Bluetooth headset broadcasts in static fields and posts each one as a
 * SoundNativeChangeEntity on the org.greenrobot EventBus. Before recording with the native audio
 * setting, callers use isWiredHeadsetOnAndSettingNeed, which posts a CHANGE_NEED entity with the
 * last known state when no wired headset is plugged in.
 */
package com.bradatia.component.broadcastreceiver;

import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import com.bradatia.data.model.entity.SoundNativeChangeEntity;
import com.bradatia.data.preferences.PreferencesHepler;
import com.bradatia.framework.AppManager;

import org.greenrobot.eventbus.EventBus;

/**
 * The first broadcast after registration (on a device the sticky one of the current plug state)
 * clears isFirstReceive; every broadcast's state extra is read.
 */
public final class HeadSetBroadcastReceiver extends BroadcastReceiver {

    /**
     * These are the last constructor argument of each posted entity: CHANGE_STATUS marks a
     * broadcast update and CHANGE_NEED marks a failed headset check.
     */
    public static final int CHANGE_STATUS = 0x990;
    public static final int CHANGE_NEED = 0x999;

    private static final String TAG = "HeadSetReceiver";

    /**
     * The fields are static so the check method, which has no receiver instance, sees the last
     * broadcast's values. Until a broadcast arrives, this stays true and state stays 0.
     */
    private static boolean isFirstReceive = true;
    private static int state = 0;

    public static boolean isWiredHeadsetOnAndSettingNeed() {
        String soud = PreferencesHepler.getInstance().getRecordingSetting().getSoud();
        // only the native audio source needs a wired headset
        switch (soud) {
            case "audio_native":
                Context context = AppManager.getInstance().getContext();
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                boolean audioisTrue = audioManager.isWiredHeadsetOn();
                if (!audioisTrue) {
                    SoundNativeChangeEntity soundNativeChangeEntity = new SoundNativeChangeEntity(isFirstReceive, state, 0, CHANGE_NEED);
                    EventBus.getDefault().post(soundNativeChangeEntity);
                }
                return audioisTrue;
        }
        // Any other setting needs no headset, so the check passes.
        return true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(TAG, "HeadSetBroadcastReceiver onReceive: ");
        String action = intent.getAction();
        switch (action) {
            case AudioManager.ACTION_HEADSET_PLUG:
            case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
                if (intent.hasExtra("state")) {
                    // If the state extra is absent, the previous value is kept and posted again.
                    // For ACTION_HEADSET_PLUG, 0 means unplugged and 1 means plugged.
                    state = intent.getIntExtra("state", 0);
                }
                // The flag is cleared before the entity is built, so every entity posted from here
                // carries false.
                isFirstReceive = false;
                SoundNativeChangeEntity soundNativeChangeEntity = new SoundNativeChangeEntity(isFirstReceive, state, 0, CHANGE_STATUS);
                EventBus.getDefault().post(soundNativeChangeEntity);
                break;
        }
    }
}
