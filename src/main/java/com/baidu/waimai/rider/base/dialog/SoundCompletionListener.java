/*
 * MediaPlayer completion listener that calls SoundManager.playNext, so queued sounds play one
 * after another.
 */
package com.baidu.waimai.rider.base.dialog;

import android.media.MediaPlayer;

final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {

    final SoundManager soundManager;

    SoundCompletionListener(SoundManager soundManager) {
        this.soundManager = soundManager;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        soundManager.playNext();
    }
}
