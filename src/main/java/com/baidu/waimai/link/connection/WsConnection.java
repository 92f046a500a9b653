/*
 * Owns one websocket client plus the shared state its callbacks update, and answers whether the
 * link should be treated as dead. The constructor builds the socket URL and client but does not
 * connect. connect() starts the handshake, ping() sends ping frames, and InnerWsClient stamps the
 * open and pong times and the connected flag. isTimedOut and isPingTimedOut combine those stamps
 * with the connect timeout and a caller-supplied ping interval. close() drops the listener before
 * closing, so no further callbacks reach it.
 */
package com.baidu.waimai.link.connection;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.baidu.waimai.link.net.NetUtil;
import com.baidu.waimai.link.model.NetRequest;
import com.baidu.waimai.link.util.LogUtil;
import com.baidu.waimai.link.util.MetaDataUtil;
import com.baidu.waimai.link.util.Util;

import java.net.URI;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;

/**
 * web socket 连接
 */
public final class WsConnection {

    private final Context context;

    private final String appId;

    private final String appVersion;

    private final String channel;

    private final int timeout;

    private WebSocketClient client;

    /**
     * Package-visible so InnerWsClient can call it; close sets it to null.
     */
    WsCallback listener;

    /**
     * Set true once the client is built and again on open; set false on close or error.
     */
    final AtomicBoolean connected = new AtomicBoolean(false);

    /**
     * All four stamps use elapsedRealtime in milliseconds and start at construction time in
     * declaration order. Until a callback updates them, lastOpenTime never exceeds
     * connectStartTime and lastPongTime never exceeds lastPingTime.
     */
    final AtomicLong lastOpenTime = new AtomicLong(SystemClock.elapsedRealtime());

    private final AtomicLong connectStartTime = new AtomicLong(SystemClock.elapsedRealtime());

    final AtomicLong lastPongTime = new AtomicLong(SystemClock.elapsedRealtime());

    private final AtomicLong lastPingTime = new AtomicLong(SystemClock.elapsedRealtime());

    public WsConnection(Context context, String appId, String appVersion, String channel, int timeout,
                        WsCallback callback) {
        this.context = context;
        this.appId = appId;
        this.appVersion = appVersion;
        this.channel = channel;
        this.timeout = timeout;
        this.listener = callback;
        try {
            NetRequest.Builder uri = new NetRequest.Builder(MetaDataUtil.getHost(this.context), "/websocket")
                    .protocol("ws", MetaDataUtil.getPort(this.context));
            uri.addQueryParameter("cuid", Util.getCuid(this.context));
            uri.addQueryParameter("os", "android");
            uri.addQueryParameter("osver", Util.getOsVersion());
            uri.addQueryParameter("model", Util.getDeviceModel());
            uri.addQueryParameter("brand", Build.BRAND);
            uri.addQueryParameter("appid", appId);
            uri.addQueryParameter("appver", appVersion);
            uri.addQueryParameter("channel", this.channel);
            // net is 0 on Wi-Fi; otherwise it is the cellular class from NetUtil.networkType (1 to
            // 3, or 0 when unknown).
            uri.addQueryParameter("net", String.valueOf(NetUtil.isWifi(this.context) ? 0 : NetUtil
                    .networkType(this.context)));
            uri.addQueryParameter("op", NetUtil.networkOperator(this.context));
            uri.addQueryParameter("sdkver", "3.1.4.0");
            client = null;
            client = new InnerWsClient(this, new URI(uri.build().getUrl()), new Draft_17(), timeout);
            connected.set(true);
            LogUtil.info("LinkWsInterface", "construct", 0, "sucess", "lcs");
        } catch (Throwable t) {
            LogUtil.info("LinkWsInterface", "construct", 1, t.toString(), "lcs");
        }
    }

    private boolean isClosed() {
        boolean flag = !connected.get();
        if (flag) {
            LogUtil.info("LinkWsInterface", "isClosed", 0, "false", "lcs");
        }
        return flag;
    }

    private boolean isConnectTimedOut() {
        long t1;
        // Uses open minus start when an open followed the last connect start, otherwise the time
        // waited so far. With timeout 10000 and start 0, an open at 3000 gives 3000 (not timed
        // out); no open by 12000 gives 12000 (timed out).
        long t2 = lastOpenTime.get() - connectStartTime.get();
        if (t2 > 0) {
            t1 = t2;
        } else {
            t1 = SystemClock.elapsedRealtime() - connectStartTime.get();
        }
        boolean flag = t1 > timeout;
        if (flag) {
            LogUtil.info("LinkWsInterface", "isConnectTimedOut", 0, "true", "lcs");
        }
        return flag;
    }

    private long pingIdleTime() {
        // A pong newer than the last ping gives the round-trip gap; otherwise it is the time since
        // the ping. For example, a ping at 1000 with no pong by 5000 gives 4000.
        long t = lastPongTime.get() - lastPingTime.get();
        if (t > 0) {
            return t;
        }
        return SystemClock.elapsedRealtime() - lastPingTime.get();
    }

    public final void ping() {
        if (client != null && client.getConnection() != null) {
            try {
                client.getConnection().sendFrame(new PingFrame());
                // lastPingTime moves only after a pong has answered the previous ping. Repeated
                // unanswered pings therefore keep the first one's time, and pingIdleTime keeps
                // growing.
                if (lastPongTime.get() > lastPingTime.get()) {
                    lastPingTime.set(SystemClock.elapsedRealtime());
                }
            } catch (Throwable t) {
                LogUtil.info("LinkWsInterface", "ping", 1, t.toString(),
                        "lcs");
            }
        } else {
            LogUtil.info("LinkWsInterface", "ping", 1, "mClient is null",
                    "lcs");
        }
    }

    public final void send(String msg) {
        if (client != null) {
            try {
                client.send(msg);
                LogUtil.info("LinkWsInterface", "send", 0, "", "lcs");
            } catch (Throwable e) {
                LogUtil.info("LinkWsInterface", "send", 1, e.toString(), "lcs");
            }
        }
    }

    /**
     * 连接超时判断方法：1. 判断是否连接成功 不成功则超时 2. 如果收到过open 判断lastOpenTime && lastpong时间 3.
     * 如果没收到过open 判断connectStartTime
     */
    public final boolean isTimedOut(long pingInterval) {
        return isClosed() || isConnectTimedOut() || pingIdleTime() > pingInterval;
    }

    public final void connect() {
        if (client != null) {
            try {
                client.connect();
                // The start time is restamped only after a previous open, so the first connect
                // measures from construction time.
                if (lastOpenTime.get() > connectStartTime.get()) {
                    connectStartTime.set(SystemClock.elapsedRealtime());
                }
                LogUtil.info("LinkWsInterface", "connect", 0, "", "lcs");
            } catch (Throwable e) {
                LogUtil.info("LinkWsInterface", "connect", 1, e.toString(), "lcs");
            }
        } else {
            LogUtil.info("LinkWsInterface", "connect", 1, "mClient is null",
                    "lcs");
        }
    }

    public final boolean isPingTimedOut(long timeout) {
        // Same test as isTimedOut, with a log line added when it fires.
        boolean flag = isClosed() || isConnectTimedOut() || pingIdleTime() > timeout;
        if (flag) {
            LogUtil.info("LinkWsInterface", "isPingTimedOut", 0, "true", "lcs");
        }
        return flag;
    }

    public final void close() {
        // 在仅需要关闭连接而不接收回调时，置为null
        listener = null;
        if (client != null) {
            try {
                client.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // client is set only in the constructor, so once it is null this instance cannot
            // reconnect; ping, send and connect become no-ops.
            client = null;
        }
        LogUtil.info("LinkWsInterface", "close");
    }
}
