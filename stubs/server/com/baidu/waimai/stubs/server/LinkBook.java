// Replacement servers (stubs/server, test scope): the state of the link (push) server replacement:
// the apps and the push channels each may use (seed key "link"), the bound devices (device ->
// channel id, user, tags), the frames waiting for a device's socket, the messages sent, the acks
// the devices returned and the messages a rider marked read. LinkServer carries the traffic.
package com.baidu.waimai.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Push bindings and messages. Every method is synchronized: the HTTP and socket threads share it.
 */
public class LinkBook {

    /** One device of one app, as /channel/devicebind made it. */
    public static final class Device {
        public String cuid;
        public String appid;
        public String channelId;
        public String uid = "";
        public List<String> tags = new ArrayList<String>();
        /** The vendor channels the app reported: "wm"/"mi"/"hw" -> id. */
        public String pushService = "";
    }

    /** One message sent to a rider: its frame and what came back for it. */
    public static final class Message {
        public String mid;
        public String userid;
        public Map<String, Object> push;
        public boolean notice;
        public String frame;
        /** Ack statuses in the order they came (6 delivered, 4 arrived in the app, 5 clicked). */
        public final List<Integer> acks = new ArrayList<Integer>();
        /** The ack frames as they came. */
        public final List<String> ackFrames = new ArrayList<String>();
        public boolean read;
    }

    /** Sends a frame to a device's open socket; false when it has none. */
    public interface Sender {
        boolean send(String cuid, String frame);
    }

    private final Map<String, List<String>> appChannels = new LinkedHashMap<String, List<String>>();
    private final Map<String, Device> devices = new LinkedHashMap<String, Device>();
    private final Map<String, List<String>> pending = new LinkedHashMap<String, List<String>>();
    private final Map<String, Message> messages = new LinkedHashMap<String, Message>();
    private int nextId = 1;
    private Sender sender;

    /** Reads {"apps": {"<appid>": ["wm", ...]}} of the seed's "link" key. */
    synchronized void load(JsonObject seed) {
        if (!seed.has("link")) {
            return;
        }
        JsonObject apps = seed.getAsJsonObject("link").getAsJsonObject("apps");
        for (Map.Entry<String, JsonElement> app : apps.entrySet()) {
            List<String> channels = new ArrayList<String>();
            for (JsonElement channel : app.getValue().getAsJsonArray()) {
                channels.add(channel.getAsString());
            }
            appChannels.put(app.getKey(), channels);
        }
    }

    synchronized void setSender(Sender sender) {
        this.sender = sender;
    }

    /** The channels of the app, or null for an unknown app. */
    public synchronized List<String> channels(String appid) {
        return appChannels.get(appid);
    }

    /** Sets the channels the service offers the app; null takes the app off (its binds are refused). */
    public synchronized void offer(String appid, List<String> channels) {
        if (channels == null) {
            appChannels.remove(appid);
        } else {
            appChannels.put(appid, new ArrayList<String>(channels));
        }
    }

    /** Binds the device (a known device keeps its channel id). */
    public synchronized Device bindDevice(String appid, String cuid) {
        Device device = devices.get(cuid);
        if (device == null) {
            device = new Device();
            device.cuid = cuid;
            device.channelId = "ch" + (nextId++) + Math.abs(cuid.hashCode());
            devices.put(cuid, device);
        }
        device.appid = appid;
        return device;
    }

    public synchronized Device device(String cuid) {
        return devices.get(cuid);
    }

    public synchronized void unbindDevice(String cuid) {
        devices.remove(cuid);
        pending.remove(cuid);
    }

    /**
     * Sends the event to every device bound to the rider: a pass-through message, or a
     * notification when "notice" is set. A device without an open socket gets it when it connects.
     */
    public void publish(String userid, Map<String, Object> push, boolean notice) {
        List<String> ready = new ArrayList<String>();
        synchronized (this) {
            Message message = new Message();
            message.mid = "m" + (nextId++);
            message.userid = userid;
            message.push = new LinkedHashMap<String, Object>(push);
            message.notice = notice;
            if (!message.push.containsKey("id")) {
                // PushModel.getTime() reads the time from the reversed end of the id.
                long now = System.currentTimeMillis() / 1000;
                message.push.put("id", message.mid.substring(1) + new StringBuilder(String.valueOf(now)).reverse());
            }
            messages.put(message.mid, message);
            for (Device device : devices.values()) {
                if (device.uid.equals(userid)) {
                    message.frame = frame(message, device.appid);
                    queue(device.cuid).add(message.frame);
                    ready.add(device.cuid);
                }
            }
        }
        for (String cuid : ready) {
            flush(cuid);
        }
    }

    /** Sends what waits for the device, as far as its socket takes it. */
    public void flush(String cuid) {
        while (true) {
            String frame;
            Sender out;
            synchronized (this) {
                List<String> queue = pending.get(cuid);
                if (queue == null || queue.isEmpty() || sender == null) {
                    return;
                }
                frame = queue.get(0);
                out = sender;
            }
            if (!out.send(cuid, frame)) {
                return;
            }
            synchronized (this) {
                pending.get(cuid).remove(frame);
            }
        }
    }

    /** Records an ack frame (type "4") of a device. */
    public synchronized void ack(String mid, int status, String frame) {
        Message message = messages.get(mid);
        if (message != null) {
            message.acks.add(status);
            message.ackFrames.add(frame);
        }
    }

    /** Marks the rider's message with the push id read; false when the rider has none such. */
    public synchronized boolean markRead(String userid, String pushId) {
        for (Message message : messages.values()) {
            if (message.userid.equals(userid) && pushId.equals(String.valueOf(message.push.get("id")))) {
                message.read = true;
                return true;
            }
        }
        return false;
    }

    public synchronized List<Message> messages() {
        return new ArrayList<Message>(messages.values());
    }

    private List<String> queue(String cuid) {
        List<String> queue = pending.get(cuid);
        if (queue == null) {
            queue = new ArrayList<String>();
            pending.put(cuid, queue);
        }
        return queue;
    }

    /**
     * The frame the client reads: msg_type "2" with req_args {"apns": {mid, msg_id, aps {title,
     * alert}, ext: the push}}; is_notice "1" makes it a notification.
     */
    private static String frame(Message message, String appid) {
        Map<String, Object> aps = new LinkedHashMap<String, Object>();
        aps.put("title", message.push.containsKey("title") ? message.push.get("title") : "");
        aps.put("alert", message.push.containsKey("content") ? message.push.get("content") : "");
        Map<String, Object> apns = new LinkedHashMap<String, Object>();
        apns.put("mid", message.mid);
        apns.put("msg_id", message.mid);
        apns.put("aps", aps);
        apns.put("ext", message.push);
        Map<String, Object> args = new LinkedHashMap<String, Object>();
        args.put("apns", apns);
        Map<String, Object> frame = new LinkedHashMap<String, Object>();
        frame.put("version", "1.0");
        frame.put("type", "2");
        frame.put("req_id", message.mid);
        frame.put("appid", appid);
        frame.put("mid", message.mid);
        frame.put("msg_type", "2");
        frame.put("msg_id", message.mid);
        frame.put("is_notice", message.notice ? "1" : "0");
        frame.put("req_args", args);
        return JsonServer.GSON.toJson(frame);
    }
}
