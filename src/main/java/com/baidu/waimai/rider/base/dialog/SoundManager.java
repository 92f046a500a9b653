/*
 * Plays notification ringtones one at a time from a FIFO queue. playCommonNewMsg and
 * playNewOrderRing enqueue an item, and they call playNext only when nothing is playing. Each
 * finished sound calls playNext through SoundCompletionListener until the queue is empty, which
 * clears the playing flag. A phone-state listener stops playback when a call rings or is answered
 * and resumes the queue when the line goes idle; both play methods drop their sound while a call
 * is active. The singleton is built lazily, and its constructor registers the call listener and a
 * headset-plug receiver.
 */
package com.baidu.waimai.rider.base.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.baidu.waimai.rider.base.AppConfig;
import com.baidu.waimai.rider.base.BaiduRiderApplication;
import com.baidu.waimai.rider.base.helper.ModuleManager;
import com.baidu.waimai.rider.base.receiver.HeadsetPlugReceiver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SoundManager {

    private final String TAG = "SoundManager";

    private static SoundManager instance;

    /**
     * Set when a play attempt starts. It is cleared when the queue runs out, when an error escapes
     * the player setup, or when a call stops the sound. The play methods read it to choose between
     * queueing and starting.
     */
    private volatile AtomicBoolean playing = new AtomicBoolean(false);

    private Uri fallbackUri;

    private Uri defaultUri;

    private Uri commonMsgUri;

    private Uri newOrderUri;
    private HeadsetPlugReceiver headsetReceiver;

    private MediaPlayer mediaPlayer;

    @SuppressWarnings("deprecation")
    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    private SoundManager() {
        // Each URI names a raw resource of this package by its numeric id in the android.resource
        // scheme.
        commonMsgUri = Uri.parse("android.resource://" + BaiduRiderApplication.getInstance().getPackageName() + "/"
                + AppConfig.RawResources.commonMsgRing);

        newOrderUri = Uri.parse("android.resource://" + BaiduRiderApplication.getInstance().getPackageName() + "/"
                + AppConfig.RawResources.newOrderRing);

        defaultUri = Uri.parse("android.resource://" + BaiduRiderApplication.getInstance().getPackageName() + "/"
                + AppConfig.RawResources.commonMsgRing);

        fallbackUri = Uri.parse("android.resource://" + BaiduRiderApplication.getInstance().getPackageName() + "/"
                + AppConfig.RawResources.commonMsgRing);

        telephonyManager = (TelephonyManager) BaiduRiderApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        callStateListener = new CallStateListener();
        // LISTEN_CALL_STATE delivers ringing, off-hook and idle transitions to
        // CallStateListener.onCallStateChanged.
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);


        headsetReceiver = new HeadsetPlugReceiver();
        // playNext calls this receiver's restoreVolume before each sound.
        RiderUtils.registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }

    private static boolean isCallActive() {
        TelephonyManager tm = (TelephonyManager) BaiduRiderApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        // Ringing and off-hook both count as an active call.
        return tm.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }


    private OnCompletionListener completionListener = new SoundCompletionListener(this);

    /**
     * Pending sounds in arrival order; playNext consumes them with poll.
     */
    private Queue<RingtoneItem> pendingRingtones = new LinkedList<>();


    /**
     * Queue entry that pairs a sound URI with a string key; playNext matches the key against
     * queuedKeys.
     */
    public static final class RingtoneItem {
        private Uri uri;
        private String key;

        public static RingtoneItem create(Uri uri, String key) {
            RingtoneItem item = new RingtoneItem();
            item.uri = uri;
            item.key = key;
            return item;
        }

        public final Uri getUri() {
            return uri;
        }

        public final String getKey() {
            return key;
        }
    }

    final void playNext() {
        // An empty queue ends the chain, and clearing the flag lets the next play call start at
        // once.
        if (pendingRingtones == null || pendingRingtones.isEmpty()) {
            playing.set(false);
            return;
        }

        try {
            // The head is removed before it plays, so an item that fails is not retried.
            RingtoneItem item = pendingRingtones.poll();
            if (item == null) {
                playing.set(false);
                return;
            }

            Uri uri = item.getUri();

            // While queueDirty is set, pending items whose non-empty key is in queuedKeys are
            // removed, then the key list and the flag are reset; the item already polled plays
            // either way.
            if (queueDirty) {
                if (pendingRingtones != null && pendingRingtones.size() > 0) {
                    Iterator<RingtoneItem> iterator = pendingRingtones.iterator();
                    while (iterator.hasNext()) {
                        RingtoneItem leftItem = iterator.next();
                        if (leftItem == null) {
                            continue;
                        } else if (!RiderUtils.isEmptyText(leftItem.getKey()) && queuedKeys.contains(leftItem.getKey())) {
                            iterator.remove();
                        }
                    }
                    queuedKeys.clear();
                    queueDirty = false;
                }
            }

            try {
                headsetReceiver.restoreVolume();
                playing.set(true);

                if (mediaPlayer != null) {
                    // The previous player is released before a new one is built, so at most one
                    // player is held at a time.
                    mediaPlayer.release();
                }
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener(completionListener);
                mediaPlayer.setDataSource(BaiduRiderApplication.getInstance(), uri);
                // The stream type has to be set before prepare to take effect.
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                mediaPlayer.setLooping(false);
                // prepare is synchronous and blocks the calling thread while the resource loads.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                // On failure the next item is tried. Each attempt consumes one item, so the
                // recursion depth is bounded by the queue length, and reaching an empty queue
                // clears the flag.
                ModuleManager.getSpeechModule().log(TAG, "playRingtone", e.getMessage() + "");
                // 递归播放
                playNext();
            }
        } catch (Exception e) {
            ModuleManager.getSpeechModule().log(TAG, "mOnCompletionListener", e.getMessage() + "");
            // Any other error ends the chain with the flag cleared; remaining items wait for the
            // next play call or an idle call state.
            playing.set(false);
        }
    }

    /**
     * Keys to drop from the queue when queueDirty is true; only playNext reads and resets them.
     */
    private List<String> queuedKeys = new ArrayList<>();
    private boolean queueDirty;

    private TelephonyManager telephonyManager;
    private CallStateListener callStateListener;

    public final void playCommonNewMsg() {
        ModuleManager.getSpeechModule().log(TAG, "playCommonNewMsgRing", "playCommonNewMsgRing sound");


        boolean callActive = isCallActive();
        // 如果正在接电话，不进行此播报
        if (callActive) {
            return;
        }


        List<RingtoneItem> list = new ArrayList<>();
        // Common-message items carry key 1, and new-order items carry key 2.
        list.add(RingtoneItem.create(commonMsgUri, "1"));
        // For example, a second call made while the first sound plays leaves the queue at size 1.
        // When the first sound ends, playNext plays the second, and the following completion finds
        // the queue empty and clears playing.
        pendingRingtones.addAll(list);

        if (playing.get()) {
            ModuleManager.getSpeechModule().log(TAG, "playCommonNewMsgRing", "add to queue, queue.size=" + pendingRingtones.size());
            return;
        } else {
            ModuleManager.getSpeechModule().log(TAG, "playCommonNewMsgRing", "playCommonNewMsgRing sound real");
            playNext();
        }
    }


    public final void playNewOrderRing() {
        ModuleManager.getSpeechModule().log(TAG, "playNewOrderMsgRing", "playNewOrderMsgRing sound");

        boolean callActive = isCallActive();
        // 如果正在接电话，不进行此播报
        if (callActive) {
            return;
        }

        List<RingtoneItem> list = new ArrayList<>();
        // Enqueued before the playing check, so a sound requested during playback waits its turn
        // instead of being lost.
        list.add(RingtoneItem.create(newOrderUri, "2"));
        pendingRingtones.addAll(list);

        if (playing.get()) {
            ModuleManager.getSpeechModule().log(TAG, "playNewOrderMsgRing", "add to queue, queue.size=" + pendingRingtones.size());
            return;
        }

        ModuleManager.getSpeechModule().log(TAG, "playNewOrderMsgRing", "playNewOrderMsgRing sound real");
        playNext();
    }

    /**
     * 电话接入 Listener
     */
    private final class CallStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                // On ringing or off-hook the current sound is stopped; stop does not fire the
                // completion listener, so the rest of the queue stays in place.
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    ModuleManager.getSpeechModule().log(TAG, "onCallStateChanged()", "ring-offHook");
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        playing.set(false);
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    ModuleManager.getSpeechModule().log(TAG, "onCallStateChanged()", "idle");
                    // Going back to idle resumes the queue; with an empty queue this only clears
                    // the flag.
                    playNext();
                    break;
            }
        }
    }
}
