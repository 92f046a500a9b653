/*
 * Records the last headset plug state from the broadcast's "state" extra and, when asked, puts the
 * ring stream back to its maximum volume unless a headset is plugged in. The audio manager and the
 * maximum volume are read from the application instance when the receiver is constructed.
 */
package com.baidu.waimai.rider.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import com.baidu.waimai.rider.base.BaiduRiderApplication;

public class HeadsetPlugReceiver extends BroadcastReceiver {
	/**
	 * Stays -1 until the first broadcast; restoreVolume treats it like 0, so the ring volume is
	 * raised in that case too.
	 */
	private int headsetState = -1; // 0,out
	private AudioManager audioManager =
			(AudioManager) BaiduRiderApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
	private int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);

	public final void restoreVolume() {
		boolean insideHeadset = headsetState == 1; // inside
		if (!insideHeadset) {
			audioManager.setStreamVolume(AudioManager.STREAM_RING, maxVolume, 0);
		}
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		if (null != intent) {
			Log.w("HeadsetPlugReceiver", "headset-onReceive");
			// A missing extra defaults to 0, the unplugged case.
			headsetState = intent.getIntExtra("state", 0);
			if (headsetState == 0) {
				// outside
				Log.w("HeadsetPlugReceiver", "headset-outside");
			} else if (headsetState == 1) {
				// inside
				Log.w("HeadsetPlugReceiver", "headset-inside");
			}
		}
	}
}
