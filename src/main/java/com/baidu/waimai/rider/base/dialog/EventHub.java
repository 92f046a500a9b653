/*
 * Posts BusEvent objects on the default EventBus through static and instance helpers. The sticky
 * methods keep the last payload for each code in a concurrent map, so replayStickyEvents can post
 * every stored code again.
 */
package com.baidu.waimai.rider.base.dialog;

import de.greenrobot.event.EventBus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 事件中心
 */
public final class EventHub {
    private EventHub() {
    }

    public static void postCode(int code) {
        EventBus.getDefault().post(new BusEvent(code, ""));
    }

    public static void postCodeMessage(int code, String msg) {
        EventBus.getDefault().post(new BusEvent(code, msg));
    }

    public static void postPayload(Object payload) {
        // Posts with the fixed code 34 and an empty message.
        EventBus.getDefault().post(new BusEvent(34, "", payload));
    }

    static final class InstanceHolder {
        static final EventHub INSTANCE = new EventHub();
    }

    public static EventHub getInstance() {
        return InstanceHolder.INSTANCE;
    }


    // 事件粘性处理
    private ConcurrentHashMap<Integer, Object> stickyEvents = new ConcurrentHashMap<>();

    public final void replayStickyEvents() {
        if (stickyEvents.size() > 0) {
            // The map's iterator is weakly consistent, so postSticky rewriting the same keys
            // during the loop does not throw.
            for (Map.Entry<Integer, Object> entry : stickyEvents.entrySet()) {
                if (entry != null) {
                    postSticky(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    public final void postSticky(int code, Object payload) {
        // ConcurrentHashMap rejects null, so payload must be non-null. A later call with the same
        // code replaces the stored payload.
        stickyEvents.put(code, payload);
        EventBus.getDefault().post(new BusEvent(code, "", payload));
    }

    public final void removeSticky(Integer code) {
        stickyEvents.remove(code);
    }

    public final void clearSticky() {
        stickyEvents.clear();
    }
}
