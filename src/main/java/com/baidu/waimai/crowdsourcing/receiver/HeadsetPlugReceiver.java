/*
 * Receives broadcasts that carry an integer "state" extra, keeps the last value and logs whether
 * it means removed (0) or inserted (1). The constructor looks up the audio service through the
 * application singleton and caches the music stream's maximum volume.
 */
package com.baidu.waimai.crowdsourcing.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import com.baidu.waimai.rider.base.BaiduRiderApplication;

public class HeadsetPlugReceiver extends BroadcastReceiver {


    /**
     * Stays -1 until the first broadcast arrives; after that it holds the last received state.
     */
    private int headsetState = -1;

    private AudioManager audioManager;

    // 最大音量
    private int maxVolume;

    public HeadsetPlugReceiver () {

        // Gets the service from the application singleton rather than from a Context argument, so
        // the application must exist before this receiver is built.
        audioManager = (AudioManager) BaiduRiderApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            Log.w("HeadsetPlugReceiver", "headset-onReceive");
            // A missing extra defaults to 0 and is logged as removed; values other than 0 and 1
            // are stored but not logged.
            headsetState = intent.getIntExtra("state", 0);
            if(headsetState == 0){
                Log.w("HeadsetPlugReceiver", "headset-outside");
            }else if(headsetState == 1){
                Log.w("HeadsetPlugReceiver", "headset-inside");
            }
        }
    }

}
